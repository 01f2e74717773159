/*
 * Converts between the connector's CandlePeriod, a millisecond time step, and the qcharts backend
 * period, and turns backend Candlestick rows into CandlestickValue objects. A backend response is
 * mapped by reading the time step of its request, resolving that step to a period, and giving
 * every converted candle that period.
 */
package com.calravik.connector.charts.common;

import fip.qcharts.common.Candlestick;
import fip.qcharts.common.ChartDBResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ChartUtil {

    /**
     * These unit constants give the same values as CandlePeriod.Milliseconds, with MONTH fixed at
     * 30 days, so the time steps here equal CandlePeriod.toMilliseconds for every listed period.
     */
    private static final long SECOND = 1000;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /**
     * YEAR is 365 days, 31,536,000,000 ms, and is public like MONTH; within this class only MONTH
     * is used.
     */
    public static final long MONTH = 30 * DAY;
    public static final long YEAR = 365 * DAY;
    private static final long WEEK = 7 * DAY;

    private ChartUtil() {
    }

    /**
     * Gives the same result as CandlePeriod.toMilliseconds, e.g. FOUR_HOUR gives 4 * 3,600,000 =
     * 14,400,000. A null argument makes the switch throw NullPointerException.
     */
    public static long candlePeriodToTimeStep(CandlePeriod candlePeriod) {
        switch (candlePeriod) {
            case FIFTEEN_MIN:
                return 15 * MINUTE;
            case FIVE_MIN:
                return 5 * MINUTE;
            case FOUR_HOUR:
                return 4 * HOUR;
            case ONE_DAY:
                return DAY;
            case ONE_HOUR:
                return HOUR;
            case ONE_MIN:
                return MINUTE;
            case ONE_MONTH:
                return MONTH;
            case ONE_WEEK:
                return WEEK;
            case TEN_MIN:
                return 10 * MINUTE;
            case THIRTY_MIN:
                return 30 * MINUTE;
            case TWO_HOUR:
                return 2 * HOUR;
            // No current constant reaches this branch; a constant added to CandlePeriod without
            // its own case here gets five minutes.
            default:
                return 5 * MINUTE;
        }
    }

    /**
     * Maps each constant to the backend constant of the same name. A constant with no case falls
     * back to FIFTEEN_MIN, and null throws NullPointerException.
     */
    public static fip.qcharts.common.CandlePeriod candlePeriodToBackend(CandlePeriod candlePeriod) {
        switch (candlePeriod) {
            case FIFTEEN_MIN:
                return fip.qcharts.common.CandlePeriod.FIFTEEN_MIN;
            case FIVE_MIN:
                return fip.qcharts.common.CandlePeriod.FIVE_MIN;
            case FOUR_HOUR:
                return fip.qcharts.common.CandlePeriod.FOUR_HOUR;
            case ONE_DAY:
                return fip.qcharts.common.CandlePeriod.ONE_DAY;
            case ONE_HOUR:
                return fip.qcharts.common.CandlePeriod.ONE_HOUR;
            case ONE_MIN:
                return fip.qcharts.common.CandlePeriod.ONE_MIN;
            case ONE_MONTH:
                return fip.qcharts.common.CandlePeriod.ONE_MONTH;
            case ONE_WEEK:
                return fip.qcharts.common.CandlePeriod.ONE_WEEK;
            case TEN_MIN:
                return fip.qcharts.common.CandlePeriod.TEN_MIN;
            case THIRTY_MIN:
                return fip.qcharts.common.CandlePeriod.THIRTY_MIN;
            case TWO_HOUR:
                return fip.qcharts.common.CandlePeriod.TWO_HOUR;
            default:
                return fip.qcharts.common.CandlePeriod.FIFTEEN_MIN;
        }
    }

    /**
     * Reverses candlePeriodToTimeStep but accepts only the eleven exact lengths, e.g. 7,200,000
     * gives TWO_HOUR. 7,200,001 throws IllegalArgumentException, whereas CandlePeriod.convert
     * would return null.
     */
    public static CandlePeriod timeStepToCandlePeriod(long timeStep) {
        if (timeStep == 15 * MINUTE) {
            return CandlePeriod.FIFTEEN_MIN;
        }
        if (timeStep == 5 * MINUTE) {
            return CandlePeriod.FIVE_MIN;
        }
        if (timeStep == 4 * HOUR) {
            return CandlePeriod.FOUR_HOUR;
        }
        if (timeStep == DAY) {
            return CandlePeriod.ONE_DAY;
        }
        if (timeStep == HOUR) {
            return CandlePeriod.ONE_HOUR;
        }
        if (timeStep == 1 * MINUTE) {
            return CandlePeriod.ONE_MIN;
        }
        if (timeStep == MONTH) {
            return CandlePeriod.ONE_MONTH;
        }
        if (timeStep == WEEK) {
            return CandlePeriod.ONE_WEEK;
        }
        if (timeStep == 10 * MINUTE) {
            return CandlePeriod.TEN_MIN;
        }
        if (timeStep == 30 * MINUTE) {
            return CandlePeriod.THIRTY_MIN;
        }
        if (timeStep == 2 * HOUR) {
            return CandlePeriod.TWO_HOUR;
        }
        throw new IllegalArgumentException("ChartUtil.timeStepToCandlePeriod: Wrong timeStep=" + timeStep + ";");
    }

    /**
     * The period comes from the request's time step rather than from each row, so all candles
     * share it, and an unknown step throws before any row is converted. Each row's long time
     * becomes a Date as epoch milliseconds. Rows keep the backend's order, and empty chart data
     * gives an empty list.
     */
    public static List<CandlestickValue> chartDBResponseToPagedCandlesticks(final ChartDBResponse<Candlestick> chartDBResponse) {
        long timeStep = chartDBResponse.getRequestParams().getTimeStep();
        CandlePeriod candlePeriod = timeStepToCandlePeriod(timeStep);
        final List<CandlestickValue> candlesticks = new ArrayList<>();
        for (final Candlestick o : chartDBResponse.getChartData()) {
            CandlestickValue candlestickValue = CandlestickValue.createCandlestickValue(
                    o.getHigh(), o.getLow(), o.getOpen(), o.getClose(), o.getVolume(),
                    new Date(o.getLongTime()), candlePeriod);

            candlesticks.add(candlestickValue);
        }
        return candlesticks;
    }

    /**
     * Works like the response variant, but the caller supplies the period and nothing checks that
     * it fits the rows.
     */
    public static List<CandlestickValue> candlesticksToCandlesticksValue(
            List<Candlestick> dbCandlesticks, CandlePeriod candlePeriod) {

        final List<CandlestickValue> candlesticks = new ArrayList<>();
        for (final Candlestick o : dbCandlesticks) {
            CandlestickValue candlestickValue = CandlestickValue.createCandlestickValue(
                    o.getHigh(), o.getLow(), o.getOpen(), o.getClose(), o.getVolume(),
                    new Date(o.getLongTime()), candlePeriod);

            candlesticks.add(candlestickValue);
        }
        return candlesticks;
    }

}
