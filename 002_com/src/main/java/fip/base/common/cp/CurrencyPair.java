/*
 * Describes one tradable instrument: base and counter currency, pip price, count of useful digits,
 * optional alias and description, and an instrument type. Both currency ids and the type are
 * rejected when null at construction. The rate view precision and the maximum possible rate are
 * derived on first use and cached in transient volatile fields. They are therefore rebuilt after
 * deserialization, and concurrent callers may each compute them. Equality and hashing depend only
 * on the id.
 */
package fip.base.common.cp;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Implements ICurrencyPair interface.
 *
 */

public class CurrencyPair implements ICurrencyPair, Serializable {
    private static final long serialVersionUID = 6555922885634086587L;

    private final long id;
    private final String baseCurrencyId;
    private final String counterCurrencyId;
    private final double pipPrice;
    private final int usefulDigits;
    @Nullable
    private final String alias;
    @Nullable
    private final String description;
    private final InstrumentType type;

    // Transient fields that will be evaluated when they will be used
    private transient volatile int rateViewPrecision;
    /**
     * As with rateViewPrecision, zero marks the value as not yet computed, and transient means a
     * deserialized copy starts at zero again.
     */
    private transient volatile double maxPossibleRate;

    /**
     * Constructor.
     *
     * @param id
     *            .
     * @param baseCurrencyId
     *            - the first currency in the pair.
     * @param counterCurrencyId
     *            - the second currency in the pair.
     * @param pipPrice
     *            - pip price.
     * @param available_digits
     *            - number of significant digits.
     * @param alias
     *            - alias (means "short name") like "Yen",
     * @param description
     *            - description (means "name") like "United States Dollar/Turkey
     *            Lira" for instrument USDTRY=F.
     * @param type
     *            - type of instrument.
     */
    public CurrencyPair(long id, String baseCurrencyId, String counterCurrencyId, double pipPrice,
            int available_digits, @Nullable String alias, @Nullable String description, InstrumentType type) {
        this.id = id;
        this.baseCurrencyId = Objects.requireNonNull(baseCurrencyId, "baseCurrencyId should not be null");
        this.counterCurrencyId = Objects.requireNonNull(counterCurrencyId, "counterCurrencyId should not be null");
        this.pipPrice = pipPrice;
        this.usefulDigits = available_digits;
        this.alias = alias;
        this.description = description;
        this.type = Objects.requireNonNull(type, "type should not be null");
    }

    // Static helpers

    public static String getSymbol(final String baseCurrencyId, final String counterCurrencyId) {
        // Joins the two ids with a slash, so "EUR" and "USD" give "EUR/USD"; a null id appears as
        // the text "null".
        return baseCurrencyId + "/" + counterCurrencyId;
    }

    // Impl

    /** {@inheritDoc} */
    @Override
    public long getId() {
        return id;
    }

    /** {@inheritDoc} */
    @Override
    public String getBaseCurrencyId() {
        return baseCurrencyId;
    }

    /** {@inheritDoc} */
    @Override
    public String getCounterCurrencyId() {
        return counterCurrencyId;
    }

    /** {@inheritDoc} */
    @Override
    public String getSymbol() {
        return getSymbol(baseCurrencyId, counterCurrencyId);
    }

    /** {@inheritDoc} */
    @Override
    public String getFlagName() {
        return getBaseCurrencyId() + getCounterCurrencyId() + ".gif";
    }

    /** {@inheritDoc} */
    @Override
    public double getPipPrice() {
        return pipPrice;
    }

    /** {@inheritDoc} */
    @Override
    public int getRateViewPrecision() {
        // Reads the volatile field once into a local, so the check and the return use the same
        // value.
        int precision = rateViewPrecision;
        if (precision == 0) {
            // The absolute scale of the pip price is cached. Zero doubles as the not-yet-computed
            // marker, so a computed scale of zero is worked out again on each call.
            precision = (int) Math.abs(MathUtility.getScale(pipPrice));
            rateViewPrecision = precision;
        }
        // The cached value excludes the extra digit, which is added on every return, so callers
        // get one digit more than the pip price's scale.
        return precision + 1;
    }

    /** {@inheritDoc} */
    @Override
    public int getUsefulDigits() {
        return usefulDigits;
    }

    /** {@inheritDoc} */
    @Override
    public double getMinPossibleRate() {
        // One tenth of a pip, for example 0.00001 for a pip price of 0.0001.
        return pipPrice / 10;
    }

    /** {@inheritDoc} */
    @Override
    public double getMaxPossibleRate() {
        double maxRate = this.maxPossibleRate;
        if (maxRate == 0) {
            // Takes the largest number with usefulDigits digits, counted in pips, and passes the
            // pip price to roundDouble; for example, pip price 0.0001 with 5 useful digits gives
            // 0.0001 * 99999, about 9.9999.
            maxRate = MathUtility.roundDouble(getPipPrice() * (Math.pow(10, getUsefulDigits()) - 1), pipPrice);
            maxPossibleRate = maxRate;
        }
        return maxRate;
    }

    /** {@inheritDoc} */
    @Override
    @Nullable
    public String getAlias() {
        return alias;
    }

    /** {@inheritDoc} */
    @Override
    @Nullable
    public String getDescription() {
        return description;
    }

    /** {@inheritDoc} */
    @Override
    public InstrumentType getType() {
        return type;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object obj) {
        // Any ICurrencyPair with the same id is equal, whatever its currencies or type; null
        // yields false.
        return obj instanceof ICurrencyPair ? ((ICurrencyPair) obj).getId() == this.getId() : false;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Includes the cached fields, which show 0 until their getters have been called.
        return new StringBuilder("CurrencyPair{").append("id=").append(id).append(", baseCurrencyId='")
                .append(baseCurrencyId).append('\'').append(", counterCurrencyId='").append(counterCurrencyId)
                .append('\'').append(", pipPrice=").append(pipPrice).append(", usefulDigits=").append(usefulDigits)
                .append(", alias='").append(alias).append('\'').append(", description='").append(description)
                .append('\'').append(", rateViewPrecision=").append(rateViewPrecision).append(", maxPossibleRate=")
                .append(maxPossibleRate).append('}').toString();
    }
}
