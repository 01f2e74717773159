/*
 * A per-pair rollover rate, with separate proceeds for the buy and sell sides.
 */
package com.calravik.connector.rollover;

import com.calravik.connector.quote.common.CurrencyPair;

public interface RolloverRate {
    CurrencyPair getCurrencyPair();

    double getSellProceeds();

    double getBuyProceeds();
}
