/*
 * A named trade variant that supplies a lot size and a leverage for each currency pair.
 */
package com.calravik.connector.trader;

import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;

public interface TradeVariant {
    String getName();
    String getDescription();
    /**
     * Pairs with no value are reported by throwing UnknownCurrencyPairException.
     */
    double getLotSize(CurrencyPair currencyPair) throws UnknownCurrencyPairException;
    double getLeverage(CurrencyPair currencyPair) throws UnknownCurrencyPairException;
    /**
     * Redeclared so that implementations define variant identity themselves.
     */
    boolean equals(Object obj);
    int hashCode();
}
