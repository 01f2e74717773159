package com.calravik.connector.quote.view;

import com.calravik.connector.Service;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.Quote;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;

/**
 * Read-only view of the most recent market data per currency pair; every getter throws
 * UnknownCurrencyPairException for a pair the cache does not know.
 */
public interface LastQuoteCache extends Service {

  /**
   * Returns last recorded {@link Quote} for {@link CurrencyPair}
   *
   * @param cp the CurrencyPair to get Quote for
   * @return Quote for CurrencyPair
   */
  Quote getLastQuote(CurrencyPair cp) throws UnknownCurrencyPairException;

  /**
   * Daily high as a raw price, reported to HighLowListener through onHighChanged.
   */
  double getHiPrice(CurrencyPair cp) throws UnknownCurrencyPairException;

  double getLoPrice(CurrencyPair cp) throws UnknownCurrencyPairException;

  Quote getOpenPrice(CurrencyPair cp) throws UnknownCurrencyPairException;

  Quote getClosePrice(CurrencyPair cp) throws UnknownCurrencyPairException;

}
