package fip.quotes.common.currencyconverter;

/**
 * Converts amounts from a margin currency into a display currency that can be changed at run time.
 */
public interface IMargin2DisplayCurrencyConverter {

    /**
     * Convert margin currency to display currency by common rule.
     *
     * @return converted value
     */
    double convertMTCurrencyByCommonRule(long dealingDeskId, long dealingTradingDeskId,
                                         String marginCurr, double amount)
            throws CurrencyConversionException;

    /**
     * Converts from the base currency given to the current display currency.
     */
    double convertMTCurrency(long dealingDeskId, long dealingTradingDeskId,
                             String baseCurr, double amount)
            throws CurrencyConversionException;

    /**
     * Getter for displayCurrency property.
     *
     * @return the displayCurrency
     */
    String getDisplayCurrency();

    /**
     * Setter for displayCurrency property.
     *
     * @param displayCurrency the displayCurrency to set
     */
    void setDisplayCurrency(String displayCurrency);
}
