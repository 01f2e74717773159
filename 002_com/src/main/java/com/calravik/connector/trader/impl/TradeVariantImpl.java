/*
 * A package-private trade variant that holds an id, a name, a description and two raw maps from
 * currency pair to Double. The maps are stored by reference and never copied, so later changes by
 * the caller show through here. Lookups cast the entry to Double and throw
 * UnknownCurrencyPairException when it is absent. Equality and hashing rest only on the id, so two
 * instances with the same defined id are equal even if their names or maps differ. A variant whose
 * id is ID_UNDEFINED is equal only to itself.
 */
package com.calravik.connector.trader.impl;

import com.calravik.connector.core.HashUtility;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.trader.TradeVariant;
import com.google.common.base.Preconditions;

import java.util.Map;

class TradeVariantImpl implements TradeVariant {

    public static final long ID_UNDEFINED = 0L;
    private final long id;
    private final String name;
    private final String description;
    /**
     * The map is raw, so a value that is not a Double causes a ClassCastException in getLotSize.
     */
    private final Map lotSizes;
    private final Map leverages;

    public TradeVariantImpl(long id, String name, Map lotSizes, Map leverages, String description) {
        // Guava throws NullPointerException with this message. The name and description are not
        // checked and may be null.
        Preconditions.checkNotNull(lotSizes, "lotSizes=null");
        Preconditions.checkNotNull(leverages, "leverages=null");

        this.id = id;
        this.name = name;
        this.lotSizes = lotSizes;
        this.leverages = leverages;
        this.description = description;
    }

    /**
     * Returns the trade variant identifier.
     *
     * @return ID_UNDEFINED when no identifier is set; the identifier otherwise.
     */
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
    
    @Override
    public String getDescription() {
    	return description;
    }

    @Override
    public double getLotSize(CurrencyPair cp) throws UnknownCurrencyPairException {
        // A missing key and a key mapped to null both end in UnknownCurrencyPairException, and the
        // non-null result is unboxed on return.
        Double v = (Double)lotSizes.get(cp);
        if (v == null) {
            throw new UnknownCurrencyPairException("Unknown CP: " + cp);
        }
        return v;
    }

    @Override
    public double getLeverage(CurrencyPair cp) throws UnknownCurrencyPairException {
        Double v = (Double)leverages.get(cp);
        if (v == null) {
            throw new UnknownCurrencyPairException("Unknown CP: " + cp);
        }
        return v;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        // Two new variants that both have id 0 therefore stay distinct. Their equal hash codes are
        // allowed.
        if (id == ID_UNDEFINED) {
            return false;
        }

        // Also handles null, because instanceof is false for null.
        if (!(obj instanceof TradeVariantImpl)) {
            return false;
        }

        final TradeVariantImpl that = (TradeVariantImpl) obj;
        return this.id == that.id;
    }

    @Override
    public int hashCode() {
        // Uses only the id, which keeps the hash consistent with equals.
        return HashUtility.hashCode(id);
    }

    @Override
    public String toString() {
        // For example, id 7 with name "Std" gives "7[Std]".
        return "" + id + "[" + name + "]";
    }
}
