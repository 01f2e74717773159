/*
 * Contract for market-maker currency conversion: by a common rule, for a trading id, or at a past
 * moment using a supplied quote source, plus lookup of the quote used. Two nested supplier
 * interfaces let callers hand in where quotes come from.
 */
package fip.quotes.common.currencyconverter;

import fip.quotes.common.IQuote;

import java.util.Date;

public interface IMMCurrencyConverter {

    interface IQuotesServiceSupplier {
        /**
         * Looks up a quote for an order type, dealing desk and currency pair at the given UTC
         * time.
         */
        IQuote findQuote(long orderTypeId, long dealingDeskId, long currencyPairId, Date timestampUtc);
    }

    interface ILastBankQuotesSupplier {
        /**
         * Returns the latest bank quote for a market maker and currency pair.
         */
        IQuote getLastBankQuote(long mmId, long currencyPairId);
    }

    double convertMTCurrencyByCommonRule(long mtId, long mmId, String baseCurrency, String marginCurrency, double amount) throws CurrencyConversionException;

    double convertMTCurrencyforTime(long mtId, long mmId, String baseCurrency, String marginCurrency, double amount, Date time,
                                    IQuotesServiceSupplier serviceQuoteSupplier) throws CurrencyConversionException;

    double convertMTCurrency(long mtId, long mmId, String baseCurrency, String marginCurrency, double amount) throws CurrencyConversionException;

    double convertMMCurrencyByCommonRule(long mmId, String baseCurrency, String marginCurrency, double amount) throws CurrencyConversionException;

    IQuote getMTQoute(String marginCurrency, String mtCurrency, long mtId, long mmId);
}
