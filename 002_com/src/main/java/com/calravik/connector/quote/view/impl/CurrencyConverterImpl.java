package com.calravik.connector.quote.view.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.quote.CurrencyConverter;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.Quote;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.LastQuoteCache;

import fip.utils.core.util.MathUtility;

/**
 * Implementation of {@link CurrencyConverter} which uses
 * data provided by {@link LastQuoteCache} to convert
 * currency.
 */
public class CurrencyConverterImpl extends AbstractService implements CurrencyConverter {

  private final LastQuoteCache lastQuoteCache;

  public CurrencyConverterImpl(ServiceEnvironment env) {
    super(env);
    lastQuoteCache = getService(LastQuoteCache.class);
  }

  @Override
  public double convertRTCurrency(String sourceCurrency, String destinationCurrency, double amount) throws IllegalArgumentException {

    // Pivot currency for cross conversion when neither direct nor inverse pair has a quote.
    String marginCurrency = "USD";

    if ((sourceCurrency == null) || (destinationCurrency == null)) {
      throw new IllegalArgumentException(
          "Can't convertCurrency to/from null currency: sourceCurrency=" + sourceCurrency + ", destinationCurrency=" + destinationCurrency);
    }

    double result;
    // Zero amount or same currency returns the amount unchanged without looking up any quote.
    if (sourceCurrency.equals(destinationCurrency) || MathUtility.isEqualZero(amount)) {

      result = amount;

    } else {

      // Tries SOURCE/DEST first; a quote there means the amount is in the base currency.
      String cpSymbol = sourceCurrency + "/" + destinationCurrency;
      CurrencyPair cp = CurrencyPair.getInstance(cpSymbol);
      Quote lastCTQuote = null;
      try {
        lastCTQuote = lastQuoteCache.getLastQuote(cp);
      } catch (UnknownCurrencyPairException uCP) {
        // lastCTQuote == null
      }

      if (lastCTQuote != null) {
        result = directConversion(amount, lastCTQuote);

      } else {

        // Falls back to the inverse pair DEST/SOURCE, where the amount is in the counter currency.
        cpSymbol = destinationCurrency + "/" + sourceCurrency;
        cp = CurrencyPair.getInstance(cpSymbol);

        try {
          lastCTQuote = lastQuoteCache.getLastQuote(cp);
        } catch (UnknownCurrencyPairException uCP) {
          // lastCTQuote == null
        }

        if (lastCTQuote != null) {
          result = indirectConversion(amount, lastCTQuote);

        } else {
          // Refuses to cross through USD when USD is itself one leg, since both lookups for that
          // leg have already failed.
          if (marginCurrency.equals(sourceCurrency) || marginCurrency.equals(destinationCurrency)) {
            throw new IllegalArgumentException(
                "Can't convertCurrency currency from " + sourceCurrency + " to " + destinationCurrency + ": there is no necessary currency pair or quote.");
          } else {
            // cross convert source currency into marginCurrency
            result = convertRTCurrency(sourceCurrency, marginCurrency, amount);
            // cross convert marginCurrency into destination currency
            result = convertRTCurrency(marginCurrency, destinationCurrency, result);
          }
        }
      }
    }

    return result;
  }

  /**
   * Positive amount takes the ask, negative takes the bid, zero gives rate 0.
   */
  private double getRate(double amount, Quote quote) {
    double result;
    if (amount > 0) {
      result = quote.getAskPrice();
    } else if (amount < 0) {
      result = quote.getBidPrice();
    } else {
      result = 0;
    }
    return result;
  }

  /**
   * Returns the equivalent amount in alias currency for the
   * provided amount in cp's base currency.
   *
   * @param amount amount in base currency
   * @param quote quote to use
   * @return equivalent amount in alias currency
   */
  private double directConversion(double amount, Quote quote) {
    // Negated amount, so a positive amount uses the bid: 100 EUR at bid 1.10 gives 110.
    double rate = getRate(0 - amount, quote);
    return amount * rate;
  }

  /**
   * Returns the amount in base currency equivalent to
   * provided amount in alias currency for the quote's cp.
   *
   * @param amount amount of alias currency
   * @param quote quote to use
   * @return equivalent amount in base currency for the quote's cp
   */
  private double indirectConversion(double amount, Quote quote) {
    // Positive amount uses the ask: 110 USD on EUR/USD at ask 1.10 gives 100 EUR.
    double rate = getRate(amount, quote);
    return amount / rate;
  }

}
