/*
 * Converts amounts from a margin currency into a configurable display currency. Both conversions
 * are forwarded to an IMMCurrencyConverter with the display currency as the destination.
 */
package fip.quotes.common.currencyconverter;

public class Margin2DisplayCurrencyConverterImpl implements IMargin2DisplayCurrencyConverter {

    private IMMCurrencyConverter mmCurrencyConverter = null;
    private String displayCurrency = null;

    /**
     * Constructor.
     * 
     * @param mmCurrencyConverter
     * @param displayCurrency
     */
    public Margin2DisplayCurrencyConverterImpl(IMMCurrencyConverter mmCurrencyConverter, String displayCurrency) {
        this.mmCurrencyConverter = mmCurrencyConverter;
        this.displayCurrency = displayCurrency;
    }

    /**
     * The display currency is read at each call, so a setDisplayCurrency change applies to every
     * later conversion.
     */
    @Override
    public double convertMTCurrencyByCommonRule(long mmId, long mtUserId, String marginCurrency, double amount)
            throws CurrencyConversionException {
        return mmCurrencyConverter.convertMTCurrencyByCommonRule(mmId, mtUserId, marginCurrency, getDisplayCurrency(),
                amount);
    }

    @Override
    public double convertMTCurrency(long mmId, long mtUserId, String marginCurrency, double amount)
            throws CurrencyConversionException {
        return mmCurrencyConverter.convertMTCurrency(mmId, mtUserId, marginCurrency, getDisplayCurrency(), amount);
    }

    @Override
    public String getDisplayCurrency() {
        return displayCurrency;
    }

    /**
     * Null is not rejected here; any null is simply passed on as the destination currency.
     */
    @Override
    public void setDisplayCurrency(String displayCurrency) {
        this.displayCurrency = displayCurrency;
    }

}
