/*
 * Immutable serializable set of per-currency-pair parameters whose multiplier is worked out on
 * demand by calcMultiplier rather than stored. equals, hashCode and toString all cover the same
 * five fields, so instances behave consistently as map keys or set members.
 */
package fip.fxdeals.common;

import com.google.common.base.MoreObjects;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.util.Objects;

public class CfdParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Divides tickPrice by tickSize and then by contractSize, skipping any divisor that
     * MathUtility treats as zero so no division by zero occurs. Example: tickPrice 10, tickSize
     * 0.01, contractSize 100 gives 10 / 0.01 = 1000, then 1000 / 100 = 10; with contractSize 0 the
     * result stays 1000.
     */
    public static double calcMultiplier(double tickPrice, double tickSize, double contractSize) {
        double v = tickPrice;

        if (!MathUtility.isEqualZero(tickSize)) {
            v /= tickSize;
        }

        if (!MathUtility.isEqualZero(contractSize)) {
            v /= contractSize;
        }

        return v;
    }

    private final long currencyPairId;
    private final double percentage;
    private final double tickSize;
    private final double tickPrice;
    private final double contractSize;

    public CfdParam(long currencyPairId,
                    double percentage,
                    double tickSize,
                    double tickPrice,
                    double contractSize) {
        this.currencyPairId = currencyPairId;
        this.percentage = percentage;
        this.tickSize = tickSize;
        this.tickPrice = tickPrice;
        this.contractSize = contractSize;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public double getPercentage() {
        return percentage;
    }

    public double getTickSize() {
        return tickSize;
    }

    public double getTickPrice() {
        return tickPrice;
    }

    public double getContractSize() {
        return contractSize;
    }

    public double getMultiplier() {
        return calcMultiplier(
                this.tickPrice,
                this.tickSize,
                this.contractSize);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CfdParam)) return false;

        CfdParam that = (CfdParam) o;

        // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches the boxed
        // Double hashing used in hashCode.
        return currencyPairId == that.currencyPairId
                && Double.compare(that.percentage, percentage) == 0
                && Double.compare(that.tickSize, tickSize) == 0
                && Double.compare(that.tickPrice, tickPrice) == 0
                && Double.compare(that.contractSize, contractSize) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                currencyPairId,
                percentage,
                tickSize,
                tickPrice,
                contractSize);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("currencyPairId", currencyPairId)
                .add("percentage", percentage)
                .add("tickSize", tickSize)
                .add("tickPrice", tickPrice)
                .add("contractSize", contractSize)
                .toString();
    }
}
