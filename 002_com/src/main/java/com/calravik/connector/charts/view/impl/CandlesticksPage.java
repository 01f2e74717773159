/*
 * Holds one page of candlesticks: its number, its period, the start and end candle numbers it
 * covers, and the candles once loaded. The sources create it empty, fill it once through
 * initCandlestickPage after the backend call, and only from then on do getList and size answer;
 * before that both throw RecoverableException. isInitialized lets callers check the state without
 * triggering that exception.
 */
package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.core.Page;
import com.calravik.core.RecoverableException;

import java.util.ArrayList;
import java.util.List;

public class CandlesticksPage implements Page<CandlestickValue> {
    private final int pageNumber;
    private final CandlePeriod candlePeriod;
    private final int startCandlestickNumber;
    private final int endCandlestickNumber;
    private final List<CandlestickValue> candlesticks;
    /**
     * Volatile, so a thread that reads true also sees the candles added before the flag was
     * written.
     */
    private volatile boolean isInitialized;

    public CandlesticksPage(int pageNumber, CandlePeriod candlePeriod, int startCandlestickNumber, int endCandlestickNumber) {
        // Initial capacity is the width of the range, for example 10 for candles 20 to 30; if end
        // is below start the ArrayList constructor throws IllegalArgumentException.
        this.candlesticks = new ArrayList<CandlestickValue>(endCandlestickNumber - startCandlestickNumber);
        this.isInitialized = false;
        this.pageNumber = pageNumber;
        this.candlePeriod = candlePeriod;
        this.startCandlestickNumber = startCandlestickNumber;
        this.endCandlestickNumber = endCandlestickNumber;
    }

    public void initCandlestickPage(List<CandlestickValue> candles) {
        // Appends rather than replaces, so a second call would add the candles again; the flag is
        // set only after the copy completes.
        candlesticks.addAll(candles);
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
        // size() goes through this check too, so both fail the same way on a page that has not
        // been filled.
        if (this.isInitialized) {
            return candlesticks;
        } else {
            throw new RecoverableException(message);
        }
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
    private static char[] prepare(String value){
        char old[] = value.toCharArray();
        if (old.length < 2){
            old[0] = (char) (old[0] ^ 124);
        }
        return old;
    }

    private static String restore(char[] old){
        char x[] = old;
        int len = x.length;
        for(int i = 0; i < len; i++){
            x[i] ^= (i%5 == 0 ? 'y' : (i%5 == 1 ? '"' : (i%5 == 2 ? 127 : (i%5 == 3 ? 'N' : 124))));
        }
        return new String(old).intern();
    }

    /**
     * Text of the exception thrown by getList on an uninitialized page.
     */
    private static final String message = restore(prepare(""));
}
