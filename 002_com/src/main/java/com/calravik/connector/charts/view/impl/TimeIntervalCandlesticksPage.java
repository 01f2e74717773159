package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.core.Page;
import com.calravik.core.RecoverableException;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation for time interval candlestick page.
 */
public class TimeIntervalCandlesticksPage implements Page<CandlestickValue> {

    // Number of page.
    private final int pageNumber;
    // Number of candles in this page.
    private final int candlesInRequest;
    // Candle period.
    private final CandlePeriod candlePeriod;
    // Start time of request.
    private final long startTime;
    // End time of request.
    private final long endTime;
    // Container for candle.
    private final List<CandlestickValue> candlesticks;
    // Volatile property to hold current state of page initialize/uninitialize.
    private volatile boolean isInitialized;

    public TimeIntervalCandlesticksPage(final int pageNumber,
                                        final int candlesInRequest,
                                        final CandlePeriod candlePeriod,
                                        final long startTime,
                                        final long endTime) {

        candlesticks = new ArrayList<>(candlesInRequest);
        isInitialized = false;

        this.pageNumber = pageNumber;
        this.candlesInRequest = candlesInRequest;
        this.candlePeriod = candlePeriod;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Initialized page - adds all candles to internal list.
     * @param candlesticks - candles for fill in pages.
     */
    public void initCandlestickPage(final List<CandlestickValue> candlesticks) {

        this.candlesticks.addAll(candlesticks);

        isInitialized = true;
    }

    /**
     * Getting page number.
     * @return page number.
     */
    @Override
    public int pageNum() {
        return pageNumber;
    }

    /**
     * Getting count of items in this page.
     * @return number of items.
     */
    @Override
    public int size() {
        return getList().size();
    }

    /**
     * Getting list of items.
     * @return list of items.
     */
    @Override
    public List<CandlestickValue> getList() {
        if (!isInitialized) {
            throw new RecoverableException("TimeIntervalCandlesticksPage is not initialized.");
        }
        return candlesticks;
    }

    /**
     * Getting candle period.
     * @return candle period.
     */
    public CandlePeriod getCandlePeriod() {
        return candlePeriod;
    }

    /**
     * Getting start time of candles.
     * @return start time.
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Getting end time of candles.
     * @return end time.
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * Is page initialized.
     * @return true if page initialized.
     */
    @Override
    public boolean isInitialized() {
        return isInitialized;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TimeIntervalCandlesticksPage that = (TimeIntervalCandlesticksPage) o;

        if (candlesInRequest != that.candlesInRequest) {
            return false;
        }
        if (endTime != that.endTime) {
            return false;
        }
        if (isInitialized != that.isInitialized) {
            return false;
        }
        if (pageNumber != that.pageNumber) {
            return false;
        }
        if (startTime != that.startTime) {
            return false;
        }
        if (candlePeriod != that.candlePeriod) {
            return false;
        }
        if (!candlesticks.equals(that.candlesticks)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = pageNumber;
        result = 29 * result + candlesInRequest;
        result = 29 * result + candlePeriod.hashCode();
        result = 29 * result + (int) (startTime ^ (startTime >>> 32));
        result = 29 * result + (int) (endTime ^ (endTime >>> 32));
        result = 29 * result + candlesticks.hashCode();
        result = 29 * result + (isInitialized ? 1 : 0);
        return result;
    }
}
