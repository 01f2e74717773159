package com.calravik.connector.account.common;

import com.calravik.connector.trader.ProcessingMode;

public interface AccountSnapshot {
    public static final long ID_UNDEFINED = 0;

    /**
     * @return Account Id, or ID_UNDEFINED, if snapshot corresponds to an unaccepted register request
     */
    long getId();

    /**
     * @return Version
     */
    long getVersion();

    /**
     * @return AccountStatus
     */
    AccountStatus getStatus();

    /**
     * @return Cash-on-deposit
     */
    double getCod();

    /**
     * @return Margin
     */
    double getMargin();

    /**
     * Get Money Manager's Id
     *
     * @return Money Manager's Id, or 0 if unknown
     */
    long getMMId();

    long getMTId();

    /**
     * @return Client's Id if any
     */
    long getHolderId();

    /**
     * @return Liquidation level
     */
    double getLiquidationLevel();

    /**
     * @return Margin call level
     */
    double getMarginCallLevel();

    double getTradingLevel();

    /**
     * Get Margin Currency Code
     *
     * @return Margin Currency Code
     */
    String getMarginCurrency();

    /**
     * Get Deposit Currency Code
     *
     * @return Deposit Currency Code
     */
    String getDepositCurrency();


    /**
     *
     * @return Position processing mode
     */
    ProcessingMode getProcessingMode();
}
