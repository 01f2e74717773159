/*
 * Immutable serializable key pairing an account ID with a currency pair ID; equality and hashing
 * use both values.
 */
package fip.fxdeals.common;

import java.io.Serializable;

public final class FxDealSettingKey implements Serializable {
    private static final long serialVersionUID = 9036430226292711212L;

    private final long first;
    private final long second;

    public FxDealSettingKey(final long first, final long second) {
        this.first = first;
        this.second = second;
    }

    @Deprecated
    public long getFirst() {
        return first;
    }

    @Deprecated
    public long getSecond() {
        return second;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof FxDealSettingKey)) return false;

        final FxDealSettingKey that = (FxDealSettingKey) o;

        if (first != that.first) return false;
        if (second != that.second) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XORing its high and low halves, then combines the two
        // with the multiplier 31, so keys that are equal always hash alike.
        int result = ((int) (first ^ (first >>> 32)));
        result = 31 * result + ((int) (second ^ (second >>> 32)));
        return result;
    }

    /**
     * Argument order matters: of(1, 2) and of(2, 1) give unequal keys.
     */
    public static FxDealSettingKey of(final long accountId, final long currencyPairId) {
        return new FxDealSettingKey(accountId, currencyPairId);
    }

    public long getAccountId() { return first; }

    public long getCurrencyPairId() { return second; }
}
