package com.calravik.connector.account.common;

import com.calravik.connector.quote.common.CurrencyAmount;
import com.calravik.connector.quote.common.CurrencyPair;

import java.util.Date;

/**
 * Deal is fixed part of a position
 */
public interface Deal {
    public static final long ID_UNDEFINED = 0;
    /**
     * @return Deal's Id, or ID_UNDEFINED, if Deal has not been accepted yet
     */
    long getId();

    /**
     * @return Position Id, or ID_UNDEFINED, if unknown
     */
    long getPositionId();

    /**
     * @return Currency pair traded
     */
    CurrencyPair getCurrencyPair();

    /**
     * @return Fixed Size in Base Currency
     */
    double getSize();

    /**
     * @return Execution Date
     */
    Date getExecDate();

    /**
     * @return Account Id or ID_UNDEFINED, if unknown
     */
    long getAccountId();

    double getRate();

    double getRealizedProfitLoss();

    CurrencyAmount getCommision();

    boolean equals(Object o);

    int hashCode();
}
