package com.calravik.connector.quote.view;

import com.calravik.connector.quote.common.Quote;

/**
 * Gets notified when a new {@link Quote} is received for a known {@link CurrencyPair}.
 */
public interface QuoteListener {

  /**
   * Called once per received quote; the quote carries its own currency pair.
   */
  void onQuote(Quote quote);

}
