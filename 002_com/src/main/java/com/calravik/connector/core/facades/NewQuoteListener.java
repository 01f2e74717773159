/*
 * Callback that receives each new quote as a DealingDeskCurrencyPair.
 */
package com.calravik.connector.core.facades;

public interface NewQuoteListener {
    public void onNewQuote(DealingDeskCurrencyPair quote);
}
