package fip.base.common.country;

import java.util.Locale;

/**
 * Country description object.<br>
 *
 * Provides the necessary Interface for storing and obtaining information about
 * the country<br>
 *
 */

public interface ICountry {

    /**
     * Get country identifier.
     *
     * @return country identifier.
     */
    long getId();

    /**
     * Get the country code.
     *
     * @return country code
     */
    String getCode();

    /**
     * Get the default locale for the country
     *
     * @return default locale for the country
     */
    Locale getDefaultLocale();

    /**
     * Get the short name of the country.
     *
     * For example: "USA" (United States of America).
     *
     * @return short name of the country.
     */
    String getShortName();

    /**
     * Get the full name of the country.
     *
     * For example: "United States of America".
     *
     * @return full name of the country.
     */
    String getFullName();

    /**
     * Get the current locale for the country.
     *
     * @return current locale for the country.
     *
     *         Note: The result <code>locale.getLanguage()</code> may be equal
     *         to the result of the <code> defaultlocale.getLanguage()</code>
     *
     * @see ICountry#getDefaultLocale()
     */
    Locale getLocale();

    /**
     * Get the short name of the country in a local language.
     *
     * @return short country name in a local language.
     */
    String getLocalizedShortName();

    /**
     * Get the full name of the country in a local language.
     *
     * @return the full name of the country in a local language.
     */
    String getLocalizedFullName();
}
