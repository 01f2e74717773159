/*
 * Holds one OHLC bar: a start time in epoch milliseconds, four prices and a traded volume.
 * Instances come only from the static getCandlestick factories, which all go through the private
 * constructor's sanity check. Prices stay mutable through setters and volume can grow through
 * increaseVolume, so a bar can be adjusted after it is created. Equality and hashing cover all six
 * fields.
 */
package fip.qcharts.common;

import java.io.Serializable;
import java.sql.Timestamp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Candle store the the OHLC data (see <a href="http://en.wikipedia.org/wiki/Open-high-low-close_chart">http://en.wikipedia.org/wiki/Open-high-low-close_chart</a> for details).
 */
public class Candlestick implements Serializable {
    private static final Logger logger = LoggerFactory.getLogger(Candlestick.class.getSimpleName());
    private static final long serialVersionUID = -1514799087212674007L;

    /**
     * Precision is used in order to avoid situations when some technical values would appear like low > open
     */
    private static final double PRECISION = 1e-10;

    private long time;
    private double open;
    private double close;
    private double high;
    private double low;
    private long volume;

    private Candlestick(long masterTime, double open, double close, double high, double low, long volume) {
        // Each bound is checked with the PRECISION tolerance: low must not exceed high or the
        // lower of open and close, and the higher of open and close must not exceed high. A breach
        // only logs an error with a synthetic exception for the stack trace; construction still
        // completes with the given values.
        if (low > high + PRECISION || low > Math.min(open, close) + PRECISION || Math.max(open, close) > high + PRECISION) {
            String errorMsg = "WARNING! WRONG CANDLE. SEE BACKEND LOGS\n" +
                    "CANDLE low: " + low + "open: " + open + "close: " + close + "high: " + high + "~: " + PRECISION + "volume: " + volume + " masterTime: " + masterTime;
            logger.error(errorMsg, new IllegalArgumentException("CALL STACK"));
        }

        time = masterTime;
        this.open = open;
        this.close = close;
        this.high = high;
        this.low = low;
        this.volume = volume;
    }

    public static Candlestick getCandlestick(long masterTime, double open, double close, double high, double low, long volume) {
        return new Candlestick(masterTime, open, close, high, low, volume);
    }

    /**
     * Flat bar where all four prices equal the one given; for example 1.25 gives open, close, high
     * and low of 1.25.
     */
    public static Candlestick getCandlestick(long masterTime, double generalPrice, long volume) {
        return new Candlestick(masterTime, generalPrice, generalPrice, generalPrice, generalPrice, volume);
    }

    /**
     * Copies all six values from another bar, and the copy passes through the constructor's check
     * again.
     */
    public static Candlestick getCandlestick(Candlestick candlestick) {
        return new Candlestick(candlestick.getLongTime(), candlestick.getOpen(), candlestick.getClose(), candlestick.getHigh(), candlestick.getLow(), candlestick.getVolume());
    }

    public double getOpen() {
        return open;
    }

    /**
     * The setters change one price without rerunning the constructor's range check, so a bar can
     * be left with low above high.
     */
    public void setOpen(double value) {
        open = value;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double value) {
        close = value;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double value) {
        high = value;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double value) {
        low = value;
    }

    public String getStringTime() {
        Timestamp t = new Timestamp(time);
        return t.toString();
    }

    public long getLongTime() {
        return time;
    }

    /**
     * Adds to the running volume and returns the new total; for example 10 plus 5 returns 15.
     */
    public long increaseVolume(long value) {
        volume += value;
        return volume;
    }

    public long getVolume() {
        return volume;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Candlestick that = (Candlestick) o;

        // Double.compare is used so NaN equals NaN and 0.0 differs from -0.0, unlike ==.
        if (Double.compare(that.close, close) != 0)
            return false;
        if (Double.compare(that.high, high) != 0)
            return false;
        if (Double.compare(that.low, low) != 0)
            return false;
        if (Double.compare(that.open, open) != 0)
            return false;
        if (time != that.time)
            return false;
        if (volume != that.volume)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = (int) (time ^ (time >>> 32));
        // A price of 0.0 or -0.0 fails the != test and hashes as 0; this stays consistent with
        // equals, because bars that are equal have identical bits.
        temp = open != +0.0d ? Double.doubleToLongBits(open) : 0;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        temp = close != +0.0d ? Double.doubleToLongBits(close) : 0;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        temp = high != +0.0d ? Double.doubleToLongBits(high) : 0;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        temp = low != +0.0d ? Double.doubleToLongBits(low) : 0;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        result = 29 * result + (int) (volume ^ (volume >>> 32));
        return result;
    }
}
