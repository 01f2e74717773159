/*
 * Serializable pair of a currency pair id and the open position amount for it, used as the
 * elements of AccountRolloverData. equals compares the amount with Double.compare, and hashCode
 * uses its bit pattern. toString labels the output OpenPositionInfo.
 */
package fip.rollovermgmt.common;

import java.io.Serializable;

public class OpenPositionData implements Serializable {

    private static final long serialVersionUID = -4412503787954862069L;

    private final long currencyPairId;

    private final double amountOfOpenPosition;

    public OpenPositionData(long currencyPairId, double amountOfOpenPosition) {
        this.currencyPairId = currencyPairId;
        this.amountOfOpenPosition = amountOfOpenPosition;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public double getAmountOfOpenPosition() {
        return amountOfOpenPosition;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OpenPositionData that = (OpenPositionData) o;

        // Double.compare makes a NaN amount equal to another NaN and keeps 0.0 and -0.0 apart.
        if (Double.compare(that.amountOfOpenPosition, amountOfOpenPosition) != 0) return false;
        if (currencyPairId != that.currencyPairId) return false;

        return true;
    }

    public int hashCode() {
        int result;
        long temp;
        result = (int) (currencyPairId ^ (currencyPairId >>> 32));
        // Both 0.0 and -0.0 hash to 0 here. For example, pair id 7 with amount 0.0 gives 7*31+0 =
        // 217.
        temp = amountOfOpenPosition != +0.0d ? Double.doubleToLongBits(amountOfOpenPosition) : 0L;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    public String toString() {
        return "OpenPositionInfo{" +
                "currencyPairId=" + currencyPairId +
                ", amountOfOpenPosition=" + amountOfOpenPosition +
                '}';
    }
}
