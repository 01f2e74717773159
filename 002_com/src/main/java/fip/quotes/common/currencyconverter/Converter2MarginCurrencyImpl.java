/*
 * Adapter that implements margin-currency conversion by forwarding each call to a wrapped
 * IMMCurrencyConverter. It holds no state beyond that reference and does no conversion itself.
 */
package fip.quotes.common.currencyconverter;

public class Converter2MarginCurrencyImpl implements IConverter2MarginCurrency {
    private IMMCurrencyConverter mmCurrencyConverter;

    public Converter2MarginCurrencyImpl(IMMCurrencyConverter mmCurrencyConverter) {
        this.mmCurrencyConverter = mmCurrencyConverter;
    }

    @Override
    public double convertCurrency(long mmId, long mtId, String baseCurrency, String marginCurrency, double amount) throws CurrencyConversionException {
        // Goes through the wrapped converter's convertMTCurrency, so any
        // CurrencyConversionException it throws reaches the caller unchanged.
        return mmCurrencyConverter.convertMTCurrency(mmId, mtId, baseCurrency, marginCurrency, amount);
    }

    @Override
    public double convertCurrency(long mmId, String baseCurrency, String marginCurrency, double amount) throws CurrencyConversionException {
        // Without a trading id, the market-maker common rule is used instead.
        return mmCurrencyConverter.convertMMCurrencyByCommonRule(mmId, baseCurrency, marginCurrency, amount);
    }

    @Override
    public IMMCurrencyConverter getMMCurrencyConverter() {
        return mmCurrencyConverter;
    }
}
