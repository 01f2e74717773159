/*
 * High and low price range for a currency pair and client tier; clientTierId PURE_MM_HIGH_LOW
 * marks the mid-market range. NaN in a field means no data yet. init seeds the range from one bid
 * and ask, update widens it, and reset returns it to NaN. These three build a new instance and
 * leave the receiver unchanged, so callers must keep the returned object.
 */
package fip.quotes.common;

import java.io.Serializable;

/**
 * Object - holder for high & low prices for mid-market, Client Tier (CT) and Bank.
 */
public class HighLowValues
        implements
        Serializable {

    /**
     * Sentinel client tier id for the mid-market range, tested by isMMHighLow.
     */
    public static final long PURE_MM_HIGH_LOW = -1L;

    private static final long serialVersionUID = -2043657342835738904L;

    private long clientTierId;

    private long currencyPairId;

    private double highValue;

    private double lowValue;

    public HighLowValues(long clientTierId,
                         long currencyPairId) {

        // Both sides start as NaN, which isHighLowValuesAvailable reports as not available.
        this(clientTierId,
             currencyPairId,
             Double.NaN,
             Double.NaN);
    }

    public HighLowValues(long clientTierId,
                         long currencyPairId,
                         double higherValue,
                         double lowValue) {

        this.clientTierId = clientTierId;
        this.currencyPairId = currencyPairId;
        this.highValue = higherValue;
        this.lowValue = lowValue;
    }

    public long getClientTierId() {

        return clientTierId;
    }

    public long getCurrencyPairId() {

        return currencyPairId;
    }

    public double getHighValue() {

        return highValue;
    }

    public double getLowValue() {

        return lowValue;
    }

    public HighLowValues update(double bid,
                                double ask) {

        // Each side is handled on its own. A NaN high becomes the ask and a NaN low becomes the
        // bid, with no comparison and no zero floor. Otherwise the high becomes the max of the old
        // high, bid and ask, and the low the min of the old low, bid and ask, each then raised to
        // at least 0. Example: high 1.25, low 1.20, bid 1.19, ask 1.22 gives high 1.25, low 1.19;
        // a negative low becomes 0.
        HighLowValues highLowValues = new HighLowValues(clientTierId,
                                                        currencyPairId,
                                                        Double.isNaN(highValue) ? ask : Math.max(Math.max(highValue,
                                                                                                          Math.max(bid,
                                                                                                                   ask)),
                                                                                                 0.0),
                                                        Double.isNaN(lowValue) ? bid : Math.max(Math.min(lowValue,
                                                                                                         Math.min(bid,
                                                                                                                  ask)),
                                                                                                0.0));
        return highLowValues;
    }

    public HighLowValues reset() {

        // Keeps tier and pair, and clears both values back to NaN.
        HighLowValues highLowValues = new HighLowValues(clientTierId,
                                                        currencyPairId);
        return highLowValues;
    }

    public HighLowValues init(double bid,
                              double ask) {

        // Ignores any previous range. High is max(bid, ask, 0) and low is max(min(bid, ask), 0),
        // so bid 1.3 and ask 1.2 give high 1.3, low 1.2, while bid -0.5 and ask 2 give high 2, low
        // 0.
        HighLowValues highLowValues = new HighLowValues(clientTierId,
                                                        currencyPairId,
                                                        Math.max(Math.max(bid,
                                                                          ask),
                                                                 0.0),
                                                        Math.max(Math.min(bid,
                                                                          ask),
                                                                 0.0));
        return highLowValues;
    }

    public boolean isHighLowValuesAvailable() {

        // A range counts only when both sides are set; a single NaN side makes it unavailable.
        return !Double.isNaN(highValue) && !Double.isNaN(lowValue);
    }

    public boolean isMMHighLow() {

        return clientTierId == PURE_MM_HIGH_LOW;
    }

    @Override
    public String toString() {

        final StringBuilder buf = new StringBuilder();
        buf.append("clientTierId=").append(clientTierId).append(", currencyPairId=").append(currencyPairId).append(", highValue=")
           .append(highValue).append(", lowValue=").append(lowValue);
        return buf.toString();
    }

}
