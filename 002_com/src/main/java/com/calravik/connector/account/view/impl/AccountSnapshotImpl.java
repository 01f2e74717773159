/*
 * Immutable record of one account's state: ids, version, status, deposit and margin figures, risk
 * levels, currencies and processing mode. All fields are final and only getters exist, so a
 * snapshot never changes after construction. It is built either from explicit values or from an
 * IAccount plus a status supplied separately.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.AccountStatus;
import com.calravik.connector.trader.ProcessingMode;

import fip.accounts.common.IAccount;

final class AccountSnapshotImpl implements AccountSnapshot {
    /*****************************************************************************************************************
     *  Construction
     ****************************************************************************************************************/
    AccountSnapshotImpl(long id, double cod, String depositCurrency, double margin, String marginCurrency,
                        double tradingLevel, double marginCallLevel, double liquidationLevel, AccountStatus status,
                        long mtId, long mmId, long holderId, long version, ProcessingMode processingMode) {
        // Fields are assigned in a different order from the parameters; each still takes its
        // matching argument.
        this.id = id;
        this.version = version;
        this.status = status;
        this.cod = cod;
        this.liquidationLevel = liquidationLevel;
        this.marginCallLevel = marginCallLevel;
        this.tradingLevel = tradingLevel;
        this.margin = margin;
        this.mmId = mmId;
        this.mtId = mtId;
        this.marginCurrency = marginCurrency;
        this.depositCurrency = depositCurrency;
        this.holderId = holderId;
        this.processingMode = processingMode;
    }

    /**
     * Status is not read from the IAccount; the caller passes it in. The processing mode is parsed
     * from the account's string with ProcessingMode.fromString.
     */
    AccountSnapshotImpl(IAccount account, AccountStatus status) {
        // cod takes the value from getCODInDepositCurrency, so it is in the deposit currency.
        // Liquidation level comes from getLiquidationCallLevel.
        this(account.getAccountId(), account.getCODInDepositCurrency(), account.getDepositCurrencyID(), account.getMargin(),
                account.getMarginCurrencyID(), account.getTradingLevel(),  account.getMarginCallLevel(), account.getLiquidationCallLevel(),
                status, account.getMTId(), account.getMMId(), account.getHolderID(), account.getVersion(), ProcessingMode.fromString(account.getProcessingMode()));
    }
    /*****************************************************************************************************************
     *  AccountSnapshot Implementation
     ****************************************************************************************************************/
    public ProcessingMode getProcessingMode()  {
        // The value parsed by ProcessingMode.fromString when built from an IAccount, or as passed
        // to the full constructor.
        return processingMode;
    }

    public long getHolderId() {
        // Filled from getHolderID when built from an IAccount.
        return holderId;
    }

    public String getMarginCurrency() {
        // Currency id for margin; it may differ from the deposit currency.
        return marginCurrency;
    }

    public String getDepositCurrency() {
        // Currency id for cod, as taken from getDepositCurrencyID.
        return depositCurrency;
    }

    public long getId() {
        return id;
    }

    public long getMMId()  {
        return mmId;
    }

    public long getMTId() {
        return mtId;
    }

    public long getVersion() {
        // Taken from IAccount.getVersion when built from an account, so two snapshots of one
        // account can be ordered by it.
        return version;
    }

    public AccountStatus getStatus() {
        // Whatever status the constructor received; no check is made against the account.
        return status;
    }

    public double getCod() {
        // Expressed in the deposit currency when built from an IAccount.
        return cod;
    }

    public double getLiquidationLevel() {
        return liquidationLevel;
    }

    public double getMarginCallLevel() {
        return marginCallLevel;
    }

    public double getTradingLevel() {
        return tradingLevel;
    }

    public double getMargin() {
        // Expressed in the currency given by getMarginCurrency.
        return margin;
    }
    /*****************************************************************************************************************
     *  Other
     ****************************************************************************************************************/
    public String toString() {
        // holderId and processingMode are not part of the string.
        return "AccountSnapshotImpl{" +
                "id=" + id +
                "" + mmId +
                "" + mtId +
                ", version=" + version +
                ", status=" + status +
                "" + cod +
                ", liquidationLevel=" + liquidationLevel +
                ", marginCallLevel=" + marginCallLevel +
                ", tradingLevel=" + tradingLevel +
                ", margin=" + margin +
                ", marginCurrency='" + marginCurrency + '\'' +
                ", depositCurrency='" + depositCurrency + '\'' +
                '}';
    }
    /*****************************************************************************************************************
     *  Member Data
     ****************************************************************************************************************/
    private final long id;
    private final long mmId;
    private final long mtId;
    private final long holderId;
    /**
     * Never read back from IAccount after construction; parsing happens once in the constructor.
     */
    private final ProcessingMode processingMode;
    private final long version;
    private final AccountStatus status;
    /**
     * Deposit-currency value from getCODInDepositCurrency.
     */
    private final double cod;
    /**
     * The three level fields hold the account's liquidation, margin call and trading levels,
     * copied once at construction.
     */
    private final double liquidationLevel;
    private final double marginCallLevel;
    private final double tradingLevel;
    private final double margin;
    /**
     * Currency id strings are kept as given, with no check made against each other.
     */
    private final String marginCurrency;
    private final String depositCurrency;
}
