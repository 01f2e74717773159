package fip.accounts.common;

/**
 * Extends the error codes, so implementors see operation types, statuses, selectors and error
 * codes under one name.
 */
public interface IAccountsConstants extends ICODAdjustmentConstants {
    /**
     * Account's OFMs margin currency
     */
    String MARGIN_CURRENCY_ID = "USD";

    /**
     * @deprecated cache identifier for FXTrader
     */
    @Deprecated
    long FXTRADER_ACCOUNTS_CACHE = 991;

    /**
     * @deprecated cache identifier for DealingDesk
     */
    @Deprecated
    long DEALING_DESK_ACCOUNTS_CACHE = 992;

    /**
     * The sign bit alone, which equals Integer.MIN_VALUE, so it cannot clash with the positive
     * operation codes 1 to 28.
     */
    @Deprecated
    int UNDEFINED_OPERATION = 0x80000000;

    /**
     * Charge commissions operation
     */
    int CHARGE_COMMISSIONS = 1;

    /**
     * Realized profit and loss adjustment operation
     */
    int REALIZED_PROFIT_LOSS_ADJUSTMENT = 2;

    /**
     * Realized profit and loss operation
     */
    int REALIZED_PROFIT_LOSS = 3;

    /**
     * Deposit/withdrawal operation
     */
    int DEPOSIT_WITHDRAWAL_ADJUSTMENT = 4;

    /**
     * Account's rollover operation
     */
    int ACCOUNT_ROLLOVER = 5;

    /**
     * Account conversion operation
     */
    int ACCOUNT_CONVERSION = 6;

    /**
     * Commissions adjustment operation
     */
    int COMMISSIONS_ADJUSTMENT = 7;

    /**
     * Rollover debit/credit adjustment operation
     */
    int ROLLOVER_DEBIT_CREDIT_ADJUSTMENT = 8;

    /**
     * Account status cahnge operation
     */
    int ACCOUNT_STATUS_CHANGE = 9;

    /**
     * Account redemption
     */
    int ACCOUNT_REDEMPTION = 10;

    /**
     * Bonus operation
     */
    int BONUS = 11;

    /**
     * Good will operation
     */
    int GOOD_WILL = 12;
    /**
     * Trade Adjustment operation
     */
    int TRADE_ADJUSTMENT = 13;
    /**
     * Wiring fees operation
     */
    int WIRING_FEES = 14;

    /**
     * Transfer in operation
     */
    int TRANSFER_IN = 15;

    /**
     * Transfer out operation
     */
    int TRANSFER_OUT = 16;

    /**
     * Account deposit operation
     */
    int ACCOUNT_DEPOSIT = 17;

    /**
     * IB's MM rebates application operation
     */
    int IB_MM_REBATES = 18;

    /**
     * IB's MM commissions application operation
     */
    int IB_MM_COMMISSIONS = 19;

    /**
     * IB's MM PS commissions application
     */
    int IB_MM_PROFIT_SHARING = 20;

    /**
     * IB's rebates application
     */
    int IB_REBATES = 21;

    /**
     * IB's commissions application
     */
    int IB_COMMISSIONS = 22;

    /**
     * MiscAdjustment operation
     */
    int MISC_ADJUSTMENT = 23;

    /**
     * Restitution operation
     */
    int RESTITUTION = 24;
    /**
     * Account creation operation
     */
    int ACCOUNT_CREATION = 25;
    /**
     * Markup broker profit percent allocation
     */
    int MARKUP_BROKER_PROFIT = 26;

    /**
     * Follower commissions on strategy based accounts
     */
    int FOLLOWER_COMMISSIONS = 27;

    /**
     * LeaderAccProfit on strategy based accounts
     */
    int LEADER_PROFIT = 28;

    /**
     * Account's status while trading in OFM
     */
    short TRADING_STATUS = 20;

    /**
     * Account's status holding in OFM
     */
    short HOLDING_STATUS = 25;

    /**
     * Account's status margin call in OFM
     */
    short MARGIN_CALL_STATUS = 30;

    /**
     * Account's status liquidation in OFM
     */
    short LIQUIDATION_STATUS = 35;

    /**
     * @deprecated Account's status is changed event identifier in OFM
     */
    @Deprecated
    short ACCOUNT_STATUS_CHANGED_EVENT = 40;


    /** @deprecated */
    @Deprecated
    short COD_CHANGED_EVENT = 50;
    /**
     * Message selector for Account ID in JMS messages
     */
    String ACCOUNT_ID_MSG_SELECTOR = "accountID";
    /**
     * Message selector for DealingDesk ID in JMS messages
     */
    String DD_ID_MSG_SELECTOR = "DDID";

    /**
     * Message selector for Broker ID in JMS messages
     */
    String BROKER_ID_MSG_SELECTOR = "brokerID";

    /**
     * Message selector for LeaderAccID != LeaderID in JMS messages
     */
    String IS_LEADER_DEAL_MSG_SELECTOR = "isLeaderDeal";

    /**
     * Message selector for Market taker ID in JMS messages
     */
    String MARKET_TAKER_ID_MSG_SELECTOR = "MTID";

    /**
     * Message selector for weight of ProfileEntry in JMS message
     */
    String WEIGHT_SELECTOR = "weight";

    /**
     * Value for commission accounts operation ID not defined
     */
    int COMMISSION_AO_ID_NOT_DEFINED = 0;
    /** @deprecated */
    @Deprecated
    int PL_AO_ID_NOT_DEFINED = 0;
    /** @deprecated */
    @Deprecated
    int SWEEPING_AO_ID_NOT_DEFINED = 0;
    /**
     * Kept only for compatibility; new code should not rely on this key.
     */
    @Deprecated
    String LAST_AO_ID = "LAST_AO_ID";
    /**
     *  MCO deposit property
     */
    String DEPOSIT_AMOUNT_PROPERTY = "depositAmount";
    /**
     * Identifier that pointed to unset or null value
     */
    long UNDEFINED_ID = Long.MIN_VALUE;

    /**
     * Account status topic
     */
    String ACCOUNT_STATUS_TOPIC = "weblogic.fip.jms.AccountStatusTopic";

    /**
     * Transfer founds topic
     */
    String TRANSFER_FUNDS_TOPIC = "weblogic.fip.jms.TransferFundTopic";

    /**
     * OFM operations topic
     */
    String OFM_OPERATIONS_TOPIC = "weblogic.fip.jms.OFMOperationsTopic";

    /** @deprecated */
    @Deprecated
    String ACCOUNT_CACHE_DISABLED_PROPERTY = "fip.accountcache.disable";

    /**
     * Property names carried on JMS messages; senders and receivers must use the same spelling.
     */
    String MESSAGE_TYPE = "MESSAGE_TYPE";
    String MESSAGE_ID = "MESSAGE_ID";

    /**
     * Property, that allows to pass account operation ID
     */
    String ACCOUNT_OPERATION_ID = "ACCOUNT_OPERATION_ID";

    /**
     * Property, that allows to get initial rollover executor ID
     */
    String ACCOUNT_ROLLOVER_ID = "ACCOUNT_ROLLOVER_ID";

    /**
     * Property, that allows to get cp amount, that
     * has been transferred by initial rollover
     * transfer given in account cp currency
     */
    String AMOUNT = "AMOUNT";

    /**
     * Property, that allows to get account cp
     */
    String ACCOUNT_ROLLOVER_CP_ID = "ACCOUNT_ROLLOVER_CP_ID";
}
