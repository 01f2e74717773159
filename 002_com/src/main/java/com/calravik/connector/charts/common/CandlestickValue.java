/*
 * Holds one candle's high, low, open, close and volume, together with its start time and period,
 * in final fields set once through the static factory. equals and hashCode take all seven fields
 * into account, so two candles match only when every price, the volume, the start time and the
 * period agree.
 */
package com.calravik.connector.charts.common;

import java.util.Date;

public class CandlestickValue {

    private final double high;
    private final double low;
    private final double open;
    private final double close;
    private final double volume;
    private final Date startTime;
    private final CandlePeriod candlePeriod;

    private CandlestickValue(double high, double low, double open, double close, double volume,
                             Date startTime, CandlePeriod candlePeriod) {
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
        this.volume = volume;
        this.startTime = startTime;
        this.candlePeriod = candlePeriod;
    }

    /**
     * Values pass through unchecked; nothing enforces low <= open, close <= high. startTime and
     * candlePeriod must be non-null, because equals and hashCode dereference them.
     */
    public static CandlestickValue createCandlestickValue(double high, double low, double open, double close,
                                                          double volume, Date startTime, CandlePeriod candlePeriod) {
        return new CandlestickValue(high, low, open, close, volume, startTime, candlePeriod);
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getOpen() {
        return open;
    }

    public double getClose() {
        return close;
    }

    public double getVolume() {
        return volume;
    }

    public Date getStartTime() {
        return startTime;
    }

    public CandlePeriod getPeriod() {
        return candlePeriod;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CandlestickValue that = (CandlestickValue) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, so
        // two candles whose volume is NaN still compare equal.
        if (Double.compare(that.close, close) != 0) return false;
        if (Double.compare(that.high, high) != 0) return false;
        if (Double.compare(that.low, low) != 0) return false;
        if (Double.compare(that.open, open) != 0) return false;
        if (Double.compare(that.volume, volume) != 0) return false;
        // Enum constants are singletons, so comparing references is enough.
        if (candlePeriod != that.candlePeriod) return false;
        if (!startTime.equals(that.startTime)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Each double is folded into an int by xoring the high and low halves of its bits. Both
        // 0.0 and -0.0 compare equal to +0.0d, so both hash to 0; equals still tells them apart,
        // and the hashCode contract allows that.
        temp = high != +0.0d ? Double.doubleToLongBits(high) : 0L;
        result = (int) (temp ^ (temp >>> 32));
        temp = low != +0.0d ? Double.doubleToLongBits(low) : 0L;
        // Each step multiplies the running result by 29 before adding the next field, so the field
        // order is part of the hash and reordering these lines changes every hash value.
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        temp = open != +0.0d ? Double.doubleToLongBits(open) : 0L;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        temp = close != +0.0d ? Double.doubleToLongBits(close) : 0L;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        temp = volume != +0.0d ? Double.doubleToLongBits(volume) : 0L;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        result = 29 * result + startTime.hashCode();
        result = 29 * result + candlePeriod.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // Gives one line such as "startTime=..., high=1.2, low=1.1, open=1.15, close=1.18,
        // volume=300.0, candlePeriod=ONE_HOUR;".
        result.append("startTime=").append(startTime).append(", ");
        result.append("high=").append(high).append(", ");
        result.append("low=").append(low).append(", ");
        result.append("open=").append(open).append(", ");
        result.append("close=").append(close).append(", ");
        result.append("volume=").append(volume).append(", ");
        result.append("candlePeriod=").append(candlePeriod).append(";");
        return result.toString();
    }
}
