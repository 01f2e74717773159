/*
 * Immutable, serializable total of a position for one alias, holding its BC and CC amounts,
 * opening and closing rates and upl as computed by the caller. Getters return the stored values;
 * isBuy gives the direction from the sign of amountBc, and the amount getters return magnitudes.
 */
package com.calravik.report.data.basic;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

public final class TotalPosition implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String alias;
    private final double amountBc;
    private final int lotSize;
    @Nullable
    private final Double rate;
    /**
     * Stored as given rather than computed from amountBc and rate, so it stays available even when
     * rate is null; it is read back as a magnitude.
     */
    private final double amountCc;

    @Nullable
    private final Double closingRate;
    private final double closingAmountCc;
    private final double upl;

    public TotalPosition(String alias,
                         double amountBc,
                         int lotSize,
                         @Nullable Double rate,
                         double amountCc,
                         @Nullable Double closingRate,
                         double closingAmountCc,
                         double upl) {
        this.alias = Objects.requireNonNull(alias, "alias");
        this.amountBc = amountBc;
        this.lotSize = lotSize;
        this.rate = rate;
        this.amountCc = amountCc;

        this.closingRate = closingRate;
        this.closingAmountCc = closingAmountCc;
        this.upl = upl;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isBuy() {
        return amountBc > 0D;
    }

    public double getAmountBc() {
        return Math.abs(amountBc);
    }

    /**
     * The int lot size is widened to double, so 300000 over 100000 gives 3.0, and a zero lot size
     * gives Infinity or NaN rather than an exception.
     */
    public double getAmountBcInLots() {
        return Math.abs(amountBc / lotSize);
    }

    public int getLotSize() {
        return lotSize;
    }

    @Nullable
    public Double getRate() {
        return rate;
    }

    public double getAmountCc() {
        return Math.abs(amountCc);
    }

    @Nullable
    public Double getClosingRate() {
        return closingRate;
    }

    public double getClosingAmountCc() {
        return Math.abs(closingAmountCc);
    }

    public double getUpl() {
        return upl;
    }
}
