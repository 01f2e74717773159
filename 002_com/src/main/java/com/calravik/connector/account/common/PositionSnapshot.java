package com.calravik.connector.account.common;

import com.calravik.connector.quote.common.CurrencyPair;

/**
 * Interface for position snapshot
 */
public interface PositionSnapshot {
    static final long ID_UNDEFINED = 0;

    /**
     * Get Account Id
     *
     * @return Account Id
     */
    long getAccountId();

    CurrencyPair getCurrencyPair();

    /**
     * @return Position version
     */
    long getVersion();

    /**
     * Actual side of the position.
     * invariant (getSide() == PositionSide.BUY) == (getBaseSize() >= 0) must hold
     *
     * @return Side of the position.
     */
    PositionSide getSide();

    /**
     * @return Position size, in signed quantity of Base Currency
     */
    double getBaseSize();

    double getAverageRate();

    double getMargin();

    double getWeight();
}
