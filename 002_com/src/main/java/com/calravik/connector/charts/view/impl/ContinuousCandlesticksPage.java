/*
 * Holds one page of converted candles together with the candle index range it was requested for.
 * The paged list's index calculation creates it empty, and it becomes readable only after
 * initCandlestickPage fills it. Until then, getList and size throw RecoverableException.
 */
package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.core.Page;
import com.calravik.core.RecoverableException;

import java.util.ArrayList;
import java.util.List;

public class ContinuousCandlesticksPage implements Page<CandlestickValue> {

    private final int pageNumber;
    private final CandlePeriod candlePeriod;
    private final int startCandlestickNumber;
    private final int endCandlestickNumber;
    private final List<CandlestickValue> candlesticks;
    private volatile boolean isInitialized;

    public ContinuousCandlesticksPage(int pageNumber, CandlePeriod candlePeriod, int startCandlestickNumber, int endCandlestickNumber) {
        // Capacity is the width of the index range, for example 50 for indices 1200 to 1250; a
        // range whose end is below its start makes ArrayList throw.
        this.candlesticks = new ArrayList<CandlestickValue>(endCandlestickNumber - startCandlestickNumber);
        this.isInitialized = false;
        this.pageNumber = pageNumber;
        this.candlePeriod = candlePeriod;
        this.startCandlestickNumber = startCandlestickNumber;
        this.endCandlestickNumber = endCandlestickNumber;
    }

    public void initCandlestickPage(final List<CandlestickValue> candlesticks) {
        // Appends to whatever the page already holds.
        this.candlesticks.addAll(candlesticks);
        // The volatile write comes after addAll, so a thread that reads isInitialized as true also
        // sees the added candles.
        isInitialized = true;
    }

    @Override
    public int pageNum() {
        return pageNumber;
    }

    @Override
    public int size() {
        return getList().size();
    }

    @Override
    public List<CandlestickValue> getList() {
        if (!isInitialized) {
            throw new RecoverableException("ContinuousCandlesticksPage is not initialized.");
        }
        return candlesticks;
    }

    public CandlePeriod getCandlePeriod() {
        return candlePeriod;
    }

    public int getStartCandlestickNumber() {
        return startCandlestickNumber;
    }

    public int getEndCandlestickNumber() {
        return endCandlestickNumber;
    }

    @Override
    public boolean isInitialized() {
        return isInitialized;
    }
}
