package com.calravik.connector.quote.view;

import com.calravik.connector.Service;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.CurrencyPairState;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;

import java.util.Comparator;
import java.util.Set;

/**
 * Accepts subscriptions to market data
 */
public interface QuoteProvider extends Service {

  /**
   * Returns {@link CurrencyPair}s for which the connector has knowledge of
   * trade mode >= min. trade mode for Client Tier currently being dealt.
   * This CP list will be returned with default unmodifiable comparator.
   *
   * @return CurrencyPairs for which the connector has knowledge  >= min.
   */
  Set<CurrencyPair> getCurrencyPairList();

  /**
   * Returns {@link CurrencyPairState} of the {@link CurrencyPair}
   * for associated {@link ClientTier}. If cp is unknown, {@link UnknownCurrencyPairException}
   * is thrown.
   *
   * @param cp The currency pair to request state of.
   * @return the CurrencyPairState.
   * @throws UnknownCurrencyPairException if cp is unknown
   */
  CurrencyPairState getCurrencyPairState(CurrencyPair cp) throws UnknownCurrencyPairException;

  /**
   * Returns {@link Comparator} that shall be used to sort
   * {@link CurrencyPair}s.
   * The comparator shall be used to create any kind of tables having {@link CurrencyPair}
   * in the first column of the table.
   *
   * @return default CP comparator.
   */
  Comparator<CurrencyPair> getCurrencyPairComparator();

  /**
   * Registers {@link CurrencyPairListener} to with the connect so that the listener will be
   * notified about trade mode changes for {@link CurrencyPair}.
   *
   * @param listener the CurrencyPairListener which gets notified about changes.
   */
  void addCurencyPairListener(CurrencyPairListener listener);

  /**
   * De-registers {@link CurrencyPairListener}.
   *
   * @param listener the CurrencyPairListener to be de-registered.
   */
  void removeCurencyPairListener(CurrencyPairListener listener);

  /**
   * Registers {@link QuoteListener} to connector so that the
   * listener will be notified about new Quotes that have been received
   * for {@link CurrencyPair CurrencyPairs} associated with
   * {@link ClientTier} being dealt.
   *
   * @param listener The Listener which will get notified about new Quotes.
   */
  void addQuoteListener(QuoteListener listener);

  /**
   * De-registers {@link QuoteListener}
   *
   * @param listener the QuoteListener to be de-registered.
   */
  void removeQuoteListener(QuoteListener listener);

  /**
   * Registers {@link HighLowListener} to connector so that the
   * listener will be notified about new High or Low values for
   * daily hi/lo prices for currently configured CurrencyPairs.
   *
   * @param listener The listener which will get notified about new hi/lo prices.
   */
  void addHighLowListener(HighLowListener listener);

  /**
   * De-registers {@link HighLowListener}
   *
   * @param listener the HighLowListener to be de-registered.
   */
  void removeHighLowListener(HighLowListener listener);

}
