/*
 * Pages candles of a fixed-length period by time arithmetic instead of backend indices. The candle
 * count is the interval length divided by the period. Each page is the time window of its candles,
 * stepping pageSize periods at a time backward or forward from an anchor time. It fills in the
 * hooks of TimeIntervalCandlesPagedList, whose candlePeriod, startTime and endTime fields it
 * reads.
 */
package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.ChartUtil;
import com.calravik.connector.charts.common.OrderingAlgorithm;

import java.util.Date;

public class FixedPeriodCandlesticksPagedList extends TimeIntervalCandlesPagedList implements TimeIntervalCandlesticksPagedList {

    public FixedPeriodCandlesticksPagedList(DataProviderFactory dataProviderFactory, OrderingAlgorithm orderingAlgorithm,
            CandlePeriod candlePeriod, Date startTime, Date endTime, int pageSize) {
        super(dataProviderFactory, orderingAlgorithm, candlePeriod, startTime, endTime, pageSize);
    }

    @Override
    protected int candleCounter() {
        // Counts whole periods only, rounded down: a 3,600,000 ms period over 10,000,000 ms gives
        // 2 candles.
        final long candlePeriodInMS = ChartUtil.candlePeriodToTimeStep(candlePeriod);
        final long totalTime = endTime.getTime() - startTime.getTime();
        return (int) (totalTime / candlePeriodInMS);
    }

    @Override
    public TimeIntervalCandlesticksPage initPageForReverse(Date start, int pageNumber, int numberOfPage, int lastPageSize, int pageSize) {
        long startTime;
        long endTime;
        int candlesInRequest;
        final long candlePeriodInMS = ChartUtil.candlePeriodToTimeStep(candlePeriod);
        // Page 0 ends at start, and each page ends where the previous one began. With a 60,000 ms
        // period and pageSize 600, a full page spans 36,000,000 ms, so page 1 ends 36,000,000 ms
        // before start.
        endTime = start.getTime();
        for (int pageNumberCounter = 0; pageNumberCounter < numberOfPage; ++pageNumberCounter) {
            if (pageNumberCounter == (numberOfPage - 1)) {
                candlesInRequest = lastPageSize;
                startTime = endTime - (candlePeriodInMS * candlesInRequest);
                if (pageNumberCounter == pageNumber) {
                    return new TimeIntervalCandlesticksPage(pageNumberCounter, candlesInRequest, candlePeriod, startTime, endTime);
                }
            } else {
                candlesInRequest = pageSize;
                startTime = endTime - (candlePeriodInMS * candlesInRequest);
                if (pageNumberCounter == pageNumber) {
                    return new TimeIntervalCandlesticksPage(pageNumberCounter, candlesInRequest, candlePeriod, startTime, endTime);
                }
            }
            endTime = startTime;
        }
        // Reached when pageNumber is negative or not below numberOfPage.
        throw new IndexOutOfBoundsException("Can not get page number = " + pageNumber + ";");
    }

    @Override
    public TimeIntervalCandlesticksPage initPagesForForward(Date start, int numberOfPage, int lastPageSize, int pageNumber, int pageSize) {
        long startTime;
        long endTime;
        int candlesInRequest;
        final long candlePeriodInMS = ChartUtil.candlePeriodToTimeStep(candlePeriod);
        // Page 0 begins at start, and each page begins where the previous one ended; only the
        // final page covers lastPageSize periods instead of pageSize.
        startTime = start.getTime();
        for (int pageNumberCounter = 0; pageNumberCounter < numberOfPage; ++pageNumberCounter) {
            if (pageNumberCounter == (numberOfPage - 1)) {
                candlesInRequest = lastPageSize;
                endTime = startTime + (candlePeriodInMS * candlesInRequest);
                if (pageNumberCounter == pageNumber) {
                    return new TimeIntervalCandlesticksPage(pageNumberCounter, candlesInRequest, candlePeriod, startTime, endTime);
                }
            } else {
                candlesInRequest = pageSize;
                endTime = startTime + (candlePeriodInMS * candlesInRequest);
                if (pageNumberCounter == pageNumber) {
                    return new TimeIntervalCandlesticksPage(pageNumberCounter, candlesInRequest, candlePeriod, startTime, endTime);
                }
            }
            startTime = endTime;
        }

        throw new IndexOutOfBoundsException("Can not get page number = " + pageNumber + ";");
    }
}
