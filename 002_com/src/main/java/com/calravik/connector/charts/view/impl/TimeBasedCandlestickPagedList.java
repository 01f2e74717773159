/*
 * Lays out candles of a fixed-length period, each spanning the step length from
 * candlePeriodToTimeStep. candleCounter divides the window length by that step. The two init
 * methods turn a page index into start and end timestamps by stepping whole pages, either back
 * from endTime or forward from startTime. Only the last page uses the pageSize argument; the
 * others use candlesInPages.
 */
package com.calravik.connector.charts.view.impl;

import static com.calravik.connector.charts.common.ChartUtil.candlePeriodToTimeStep;

import com.calravik.connector.charts.common.CandlePeriod;

import java.util.Date;

public class TimeBasedCandlestickPagedList extends AbstractCandlestickPagedList
        implements CandlestickPageLayout {

    private static final String[] MESSAGES = {decode(unmask("")),
            decode(unmask(""))};

    /**
     * Used to calculate number of pages by number of candles available between
     * two time series datapoints.
     */
    @Override
    protected int candleCounter() {
        // Integer division drops a trailing partial step. A 150-minute window at a 60-minute step
        // gives 2 candles, and a window shorter than one step gives 0.
        long timeStep = candlePeriodToTimeStep(candlePeriod);
        return (int) ((endTime.getTime() - startTime
                .getTime()) / timeStep);
    }

    public TimeBasedCandlestickPagedList(DataProviderFactory dataProviderFactory,
                                         com.calravik.connector.charts.common.OrderingAlgorithm orderingAlgorithm,
                                         CandlePeriod candlePeriod, Date startTime, Date endTime, int pageSize) {
        super(dataProviderFactory, orderingAlgorithm, candlePeriod,
                startTime, endTime, pageSize);
    }

    //reversed algorithm
    @Override
    public TimeIntervalCandlesticksPage initPageForReverse(Date endTime,
                                            int pageIndex,
                                            int pagesCount,
                                            int pageSize,
                                            int candlesInPages) {
        // The running value is the start of page i. Example: step 60000 ms, endTime T,
        // candlesInPages 10, last pageSize 5 and 3 pages give page 0 as T-600000..T, page 1 as
        // T-1200000..T-600000 and page 2 as T-1500000..T-1200000.
        long timeStep = candlePeriodToTimeStep(candlePeriod);
        long lastPageStartTimeStamp = endTime.getTime();
        for (int i = 0; i < pagesCount; i++) {
            lastPageStartTimeStamp =
                    (i == pagesCount - 1) ? (lastPageStartTimeStamp - timeStep
                            * pageSize)
                            : (lastPageStartTimeStamp - timeStep * candlesInPages);
            if (i == pageIndex) {
                // The second argument is this page's candle count, so the end timestamp equals
                // start plus count times step.
                return new TimeIntervalCandlesticksPage(
                        i,
                        (i == pagesCount - 1) ? pageSize : candlesInPages,
                        candlePeriod,
                        lastPageStartTimeStamp,
                        lastPageStartTimeStamp
                                + timeStep
                                * ((i == pagesCount - 1) ? pageSize
                                : candlesInPages));
            }
        }
        // Reached when pageIndex is negative or not below pagesCount.
        throw new IndexOutOfBoundsException(MESSAGES[1]
                + pageIndex + "");
    }

    //forward algorithm
    @Override
    public TimeIntervalCandlesticksPage initPagesForForward(Date startTime, int pageIndex,
                                             int pagesCount,
                                             int pageSize,
                                             int candlesInPages) {
        // The running value is the end of page i, and its start is that end minus this page's
        // span. With the same numbers from startTime S, page 0 is S..S+600000 and page 2 is
        // S+1200000..S+1500000.
        long timeStep = candlePeriodToTimeStep(candlePeriod);
        long lastPageStartTimeStamp = startTime.getTime();
        for (int i = 0; i < pagesCount; i++) {
            lastPageStartTimeStamp =
                    (i == pagesCount - 1) ? (lastPageStartTimeStamp + timeStep
                            * pageSize)
                            : (lastPageStartTimeStamp + timeStep * candlesInPages);
            if (i == pageIndex) {
                return new TimeIntervalCandlesticksPage(
                        i,
                        (i == pagesCount - 1) ? pageSize : candlesInPages,
                        candlePeriod,
                        lastPageStartTimeStamp
                                - timeStep
                                * ((i == pagesCount - 1) ? pageSize
                                : candlesInPages),
                        lastPageStartTimeStamp);
            }
        }
        // Reached when pageIndex is negative or not below pagesCount.
        throw new IndexOutOfBoundsException(MESSAGES[0]
                + pageIndex + "");
    }

    //decodes the masked message strings
    private static char[] unmask(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x20;
        }
        return cs;
    }

    /**
     * XORs each character with one of five keys chosen by its position modulo 5 and returns the
     * interned result.
     */
    private static String decode(char[] cs) {
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 32;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }
}
