package fip.orders.common;

/**
 * Shared order constants; status, failure reason and error code values may be compared against
 * values stored or sent elsewhere, so existing values should not be changed.
 */
public interface IOrderConstants {
	@Deprecated
	String ORDER_CONCURRENT_NUMBER = "ORDER_CONCURRENT_NUMBER";

	@Deprecated
	int DEF_ORDERS_CONCURRENT_NUMBER = 30;

	/**
	 * JMS topic names; publishers and subscribers must use the same strings.
	 */
	String CREATE_ORDER_TOPIC = "weblogic.fip.jms.CreateOrder";

	String CHANGE_STATUS_TOPIC = "weblogic.fip.jms.ChangeStatus";

	String TICKET_CHANGE_STATUS_TOPIC = "weblogic.fip.jms.TicketChangeStatus";

	String ORDER_ERROR_TOPIC = "weblogic.fip.jms.OrderErrorTopic";

	String SUBSCRIPTION_GROUP = "order";

	/**
     * Order JMS message property for the DDId.
     */
	@Deprecated
	String MM_ID_PROPERTY = "DDID";

	/**
     * Order JMS message property for the CPID.
     */
	@Deprecated
    String CP_ID_PROPERTY = "CPID";

	/**
     * Order JMS message property for the Account ID.
     */
	@Deprecated
    String ACCOUNT_ID_PROPERTY = "acntId";

	/**
     * Order JMS message property for the Action.
     */
	@Deprecated
    String ACTION_PROPERTY = "action";

    /**
      * Order JMS message property for the IsPending.
    */
    String IS_PENDING_PROPERTY = "IS_PENDING";
    /**
     * JMS message property names; senders and message selectors must agree on the exact spelling.
     */
    String IS_OFFLINE_PROPERTY = "IS_OFFLINE";
    String IS_COVERING = "IS_COVERING";

	/**
	 * Order JMS message property for the IssuerId.
	 */
    String ISSUER_ID_PROPERTY = "issuer_id";

	/**
	 * Order JMS message property for the OrderStatus.
	 */
    String ORDER_STATUS_PROPERTY = "orderStatus";

    /**
     * Order JMS message property for the OrderType.
     */
    String ORDER_TYPE_PROPERTY = "orderType";


    /**
     * Order status values
     */
    String NOT_ACCEPTED_STATUS = "N";
    /**
     * Single-letter status codes; each letter must stay unique among the statuses.
     */
    String EXECUTED_ORDER_STATUS = "E";
    String SPLITTED_ORDER_STATUS = "S";
    String REJECTED_ORDER_STATUS = "R";
    String CANCELED_ORDER_STATUS = "C";
    String WAITING_ORDER_STATUS = "W";
    String ACTIVE_ORDER_STATUS = "A";
    String PENDING_ORDER_STATUS = "P";
    String LOCKED_ORDER_STATUS = "L";


    /**
     *  Indicates which "Order ticket" frame was active
     */
	@Deprecated
	int CUSTOMER_ORDER_TICKET_FRAME = 1;
	@Deprecated
    int DEALER_ORDER_TICKET_FRAME = 2;


    /**
     * Single order failure reasons
     */
    int NO_FAILURE = 0;
    /**
     * Failure reasons returned by getFailureReason; values 7, 12 and 14 are not used.
     */
    int PRICE_TOO_FAR_FROM_MARKET_PRICE = 1;
    int PRICE_TOO_CLOSE_TO_MARKET_PRICE = 2;
    int TECHNICAL_ORAND_MARKET_REASON = 3;
    // massive trading was disabled after some drop was detected
    int LIQUIDATION_IN_PROGRESS = 4;
    // credit/balance/equity exceeded necessary margin required due to
    // some variation after the order (this applies to trading/amount change/and executing pending)
    int EXCEED_NECESSARY_MARGIN = 5;
    // means that just does not allow new positions or change to them
    // although do allow executing pending
    int MARKET_IS_TRADE_OFF = 6;
    // order was closed while it processing
    int ORDER_ALREADY_CLOSED = 8;
    // this is a special reason which is returned if timeout was elapsed while covering trade was processing
    int COVERING_TRADE_REASON = 9;
    // Too many concurrent orders. That means that pending order should be rejected
    //NOTE: this is not error, this is indication that pending order should be rejected.
    int TOO_MANY_CONCURRENT_ORDERS = 10;
    // order has been already changed on real marker, so omm, executed, cenceled or ...
    //NOTE: it means that client executed order which we have not received updates yet.
    int PRICE_ALREADY_CHANGED_REASON = 11;
    // the price is too close, this corresponds to contingent (stop/limit)
    int CONTINGENT_PART_TOO_CLOSE_REASON = 13;
    
    // Margin check is require to perform
    int MARGIN_CHECK_REQUIRED = 15;
    
    // Too fast trading error. Too fast free margin change. Case for MT.
    int TOO_FAST_TRADING = 16;
    
    // Trading on account disabled
    int TRADING_DISABLED = 17;
    
    // Max amount of pendings tickets in MT4
    int PENDINGS_TICKETS_LIMIT_EXCEEDED = 18;

    
    
    /**
      * Special constants that do not have corresponding error codes
      */
	int NO_ERROR_CODE = 0;

	/**
	 * Error codes, separate from the failure reasons above; they start at 9000 and up, so they do
	 * not clash with failure reasons.
	 */
	int NO_ENABLED_MM_FOR_COVERING = 9005;

	int UNPROFITABLE_COVERING_PRICE = 9006;

	int INTERNAL_COVERING_ERROR = 9007;

	int BUSINESS_COVERING_ERROR = 9008;

	/**
	 * Failover related errors in response to a request read from MIB.
	 */

	// Message chain error between FIP and MIB, 
	// e.g. FIP receives an "order failed by MIB"
	// but there is no in-progress order in order tracker 
	int FAILOVER_INCOMPLETE_CHAIN = 9101;

	// Order is expired.
	int FAILOVER_ORDER_EXPARED = 9102;

	/**
	 * "Duplicated reference ID"
	 */
	int DUPLICATE_ORDER_ID = 9201;

	/**
	 * "Unknown account ID"
	 */
	int UNKNOWN_ACCOUNT_ID = 9202;

	// Timeout for the bank, NO business reasons for rejection.
    int BANK_TIMEOUT_ELAPSED = 9010;

	/**
	 * Order amount limit violations, in the 9010 range together with bank timeout.
	 */
	int MAX_ORDER_AMOUNT_VIOLATION = 9011;

	int MIN_ORDER_AMOUNT_VIOLATION = 9012;

	int FRACTIONAL_ORDER_AMOUNT_VIOLATION = 9013;

	int RESULTING_POSITION_AMOUNT_VIOLATION = 9014;

	// FIP has lost the connection to the client.
	int NOT_CONNECTED = 9015;
    
    // There's no liquidity for amount on best quotes, there's fake rates. (MIB)
    int NO_LIQUIDITY = 9016;
}
