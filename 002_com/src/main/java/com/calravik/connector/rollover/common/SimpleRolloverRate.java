/*
 * Holds a currency pair and its buy and sell proceeds, set once in the constructor and only read
 * afterwards.
 */
package com.calravik.connector.rollover.common;

import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.rollover.RolloverRate;

public class SimpleRolloverRate implements RolloverRate {
    private CurrencyPair currencyPair;
    private double buyProceed;
    private double sellProceed;

    /**
     * Buy proceeds come before sell proceeds; passing them in the interface's order would swap
     * what the two getters return.
     */
    public SimpleRolloverRate(CurrencyPair currencyPair, double buyProceed, double sellProceed) {
        this.currencyPair = currencyPair;
        this.buyProceed = buyProceed;
        this.sellProceed = sellProceed;
    }

    @Override
    public CurrencyPair getCurrencyPair() {
        return this.currencyPair;
    }

    @Override
    public double getSellProceeds() {
        return this.sellProceed;
    }

    @Override
    public double getBuyProceeds() {
        return this.buyProceed;
    }
}
