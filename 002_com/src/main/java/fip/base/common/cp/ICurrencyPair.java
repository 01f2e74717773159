package fip.base.common.cp;

import javax.annotation.Nullable;

/**
 * Interface for operations with currency pair.
 *
 */
public interface ICurrencyPair {

    /**
     * Return db id.
     *
     * @return currency pair id
     */
    long getId();

    /**
     * Return the first currency in the pair.
     *
     * @return string currency code, for example "USD"
     * 
     * @see #getCounterCurrencyId()
     */
    String getBaseCurrencyId();

    /**
     * Returns the second currency in the pair.
     * <p>
     * For example, for the currency pair "AUD USD" first currency is "AUD", the
     * second currency is "USD".
     *
     * @return string currency code, for example "USD"
     * 
     * @see #getBaseCurrencyId()
     */
    String getCounterCurrencyId();

    /**
     * Return the currency pair symbol, like AUD/USD.
     *
     * @return currency pair symbol.
     */
    String getSymbol();

    /**
     * Return flag gif file name.
     *
     * @return name of gif file for example "EURUSD.gif".
     */
    String getFlagName();

    /**
     * Returns the (current) pip price.
     *
     * @return the pip price, for example 0.0001 for EURUSD.
     */
    double getPipPrice();

    /**
     * Returns precision for displaying rates.
     *
     * @return precision for this pair.
     */
    int getRateViewPrecision();

    /**
     * Returns number of significant digits in rate (DO NOT USE IN CLIENT!).
     *
     * @return usefulDigits count.
     */
    int getUsefulDigits();

    /**
     * Returns the minimum possible rate.
     *
     * @return the minimum possible rate.
     */
    double getMinPossibleRate();

    /**
     * Return maximum value for rate.
     *
     * @return maximum value for rate.
     */
    double getMaxPossibleRate();

    /**
     * Return alias (means "short name") like "Yen" or null.
     *
     * @return alias.
     */
    @Nullable
    String getAlias();

    /**
     * Return description (means "name").
     * <br>
     * For example: for instrument USDTRY=F it will return
     * "United States Dollar/Turkey Lira".
     *
     * @return instrument description or null.
     */
    @Nullable
    String getDescription();

    /**
     * Return {@link InstrumentType} of instrument.
     *
     * @return type of instrument.
     */
    InstrumentType getType();
}
