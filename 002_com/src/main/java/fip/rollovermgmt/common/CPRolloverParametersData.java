/*
 * Serializable value holding buy and sell proceeds for one currency pair id.
 * RolloverParametersData stores these as map values, and RolloverValueDateParameters extends it
 * with a value date. equals uses Double.compare and hashCode uses the raw bit patterns, so both
 * treat doubles by their exact representation rather than by ==.
 */
package fip.rollovermgmt.common;

import java.io.Serializable;

public class CPRolloverParametersData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long currencyPairId;

    private final double buyProceeds;
    private final double sellProceeds;

    public CPRolloverParametersData(
            long currencyPairId,
            double buyProceeds,
            double sellProceeds) {

        this.currencyPairId = currencyPairId;
        this.buyProceeds = buyProceeds;
        this.sellProceeds = sellProceeds;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public double getBuyProceeds() {
        return buyProceeds;
    }

    public double getSellProceeds() {
        return sellProceeds;
    }

    public String toString() {
        return "CPRolloverParametersData{" +
                "currencyPairId=" + currencyPairId +
                ", buyProceeds=" + buyProceeds +
                ", sellProceeds=" + sellProceeds +
                '}';
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CPRolloverParametersData that = (CPRolloverParametersData) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals reflexive for NaN proceeds.
        if (Double.compare(that.buyProceeds, buyProceeds) != 0) return false;
        if (currencyPairId != that.currencyPairId) return false;
        if (Double.compare(that.sellProceeds, sellProceeds) != 0) return false;

        return true;
    }

    public int hashCode() {
        int result;
        long temp;
        result = (int) (currencyPairId ^ (currencyPairId >>> 32));
        // In Java, -0.0 != +0.0 is false, so both zeros hash to 0 even though equals tells them
        // apart; this is allowed, since equal objects still hash alike. For example, pair id 1
        // with both proceeds 0.0 gives 31*(31*1+0)+0 = 961.
        temp = buyProceeds != +0.0d ? Double.doubleToLongBits(buyProceeds) : 0L;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = sellProceeds != +0.0d ? Double.doubleToLongBits(sellProceeds) : 0L;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
