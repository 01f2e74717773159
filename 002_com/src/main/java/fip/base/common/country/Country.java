/*
 * Holds an immutable description of one country: a numeric id, a code, short and full names, a
 * locale, and the names in that locale. All fields are set once in the constructor. The default
 * locale is one static value shared by every instance rather than stored per country. Equality and
 * hashing use only the id, so two objects with the same id compare equal even when their names
 * differ.
 */
package fip.base.common.country;

import fip.utils.i18n.IL8NConstants;

import java.io.Serializable;
import java.util.Locale;

/**
 * Country description object.<br>
 *
 * Implements the methods of {@link ICountry} interface, to facilitate
 * operations with an object that contains information about the country<br>
 */

public class Country implements ICountry, Serializable {
    private static final long serialVersionUID = -7635287597656380655L;

    /**
     * Static, so it is the same for all countries and is not written when an instance is
     * serialized; getDefaultLocale returns it whatever the locale field holds.
     */
    private static final Locale defaultLocale = IL8NConstants.DEFAULT_LOCALE;

    private final long id;
    private final String code;
    private final String shortName;
    private final String fullName;
    private final Locale locale;
    private final String localizedShortName;
    private final String localizedFullName;

    public Country(final long id, final String code, final String shortName, final String fullName,
            final Locale locale, final String localizedShortName, final String localizedFullName) {
        this.id = id;
        this.code = code;
        this.shortName = shortName;
        this.fullName = fullName;
        this.locale = locale;
        this.localizedShortName = localizedShortName;
        this.localizedFullName = localizedFullName;
    }

    /** {@inheritDoc} */
    @Override
    public long getId() {
        return id;
    }

    /** {@inheritDoc} */
    @Override
    public String getCode() {
        return code;
    }

    /** {@inheritDoc} */
    @Override
    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    /** {@inheritDoc} */
    @Override
    public String getShortName() {
        return shortName;
    }

    /** {@inheritDoc} */
    @Override
    public String getFullName() {
        return fullName;
    }

    /** {@inheritDoc} */
    @Override
    public Locale getLocale() {
        return locale;
    }

    /** {@inheritDoc} */
    @Override
    public String getLocalizedShortName() {
        return localizedShortName;
    }

    /** {@inheritDoc} */
    @Override
    public String getLocalizedFullName() {
        return localizedFullName;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object obj) {
        // Matches any ICountry implementation, not just this class, by id alone; null fails the
        // instanceof test and yields false.
        return obj instanceof ICountry ? ((ICountry) obj).getId() == id : false;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Folds the high 32 bits of the id into the low 32 bits; for example, id 4294967297 (high
        // word 1, low word 1) gives 0.
        return (int) (id ^ (id >>> 32));
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return new StringBuilder("Country( ").append("id => ").append(id).append(", ").append("code => ").append(code)
                .append(", ").append("defaultLocale  => ").append(defaultLocale).append(", ").append("shortName => ")
                .append(shortName).append(", ").append("fullName => ").append(fullName).append(", ").append("locale => ")
                .append(locale).append(", ").append("localizedShortName => ").append(localizedShortName).append(", ")
                .append("localizedFullName => ").append(localizedFullName).append(" )").toString();
    }
}
