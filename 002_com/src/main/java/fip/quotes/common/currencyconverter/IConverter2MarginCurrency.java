/*
 * Contract for converting an amount from a base currency into a margin currency, with or without a
 * trading id, and for exposing the underlying market-maker converter.
 */
package fip.quotes.common.currencyconverter;

public interface IConverter2MarginCurrency {

    double convertCurrency(long mmId, long mtId, String baseCurrency, String marginCurrency, double amount) throws CurrencyConversionException;

    double convertCurrency(long mmId, String baseCurrency, String marginCurrency, double amount) throws CurrencyConversionException;

    IMMCurrencyConverter getMMCurrencyConverter();
}
