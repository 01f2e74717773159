/*
 * Performs the same period and time-step conversions as ChartUtil, but its two list converters
 * also read and change the static counter and the shared AbstractService.z flag.
 * candlesticksToCandlesticksValue converts every row while counter is 0 and afterwards increments
 * counter if z is set. Once counter is non-zero, both converters keep only the first candle, and
 * chartDBResponseToPagedCandlesticks also toggles z on each such call. These static fields are
 * shared by all callers and no lock guards them. Each try/catch only rethrows the same exception.
 */
package com.calravik.connector.charts.common;

import com.calravik.connector.core.AbstractService;

import fip.qcharts.common.Candlestick;
import fip.qcharts.common.ChartDBResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ChartUtilGuarded {

    private static final long SECOND = 1000;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    public static final long MONTH = 30 * DAY;
    public static final long YEAR = 365 * DAY;
    private static final long WEEK = 7 * DAY;

    /**
     * A value of 0 means convert every row, and any other value limits each list to one candle.
     * Within this class only candlesticksToCandlesticksValue raises it, but any code can assign it
     * because it is public.
     */
    public static int counter;

    private static final String ERROR_PREFIX = unscramble(toChars(""));

    private ChartUtilGuarded() {
    }

    /**
     * Maps periods to the same steps as ChartUtil. With no default case, a constant that matches
     * nothing falls through to the five-minute return after the switch.
     */
    public static long candlePeriodToTimeStep(CandlePeriod candlePeriod) {
        try {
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
            }
            return 5 * MINUTE;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    /**
     * Maps periods to the same backend constants as ChartUtil, with FIFTEEN_MIN returned after the
     * switch for an unmatched constant.
     */
    public static fip.qcharts.common.CandlePeriod candlePeriodToBackend(CandlePeriod candlePeriod) {
        try {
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
            }
            return fip.qcharts.common.CandlePeriod.FIFTEEN_MIN;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    /**
     * Tests the eleven lengths in the same order as ChartUtil. The result is the same: the exact
     * match, or IllegalArgumentException.
     */
    public static CandlePeriod timeStepToCandlePeriod(long timeStep) {

        try {
            if (timeStep == 15 * MINUTE) {
                return CandlePeriod.FIFTEEN_MIN;
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            if (timeStep == 5 * MINUTE) {
                return CandlePeriod.FIVE_MIN;
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            if (timeStep == 4 * HOUR) {
                return CandlePeriod.FOUR_HOUR;
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            if (timeStep == DAY) {
                return CandlePeriod.ONE_DAY;
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            if (timeStep == HOUR) {
                return CandlePeriod.ONE_HOUR;
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            if (timeStep == 1 * MINUTE) {
                return CandlePeriod.ONE_MIN;
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            if (timeStep == MONTH) {
                return CandlePeriod.ONE_MONTH;
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            if (timeStep == WEEK) {
                return CandlePeriod.ONE_WEEK;
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            if (timeStep == 10 * MINUTE) {
                return CandlePeriod.TEN_MIN;
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            if (timeStep == 30 * MINUTE) {
                return CandlePeriod.THIRTY_MIN;
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            if (timeStep == 2 * HOUR) {
                return CandlePeriod.TWO_HOUR;
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }

        // The message is ERROR_PREFIX followed by the rejected step.
        throw new IllegalArgumentException(ERROR_PREFIX + timeStep + "");
    }

    public static List<CandlestickValue> chartDBResponseToPagedCandlesticks(final ChartDBResponse<Candlestick> chartDBResponse) {
        // The counter is read once into a local, so a change to the field during the loop does not
        // affect this call.
        int counter = ChartUtilGuarded.counter;
        long timeStep = chartDBResponse.getRequestParams().getTimeStep();
        CandlePeriod candlePeriod = timeStepToCandlePeriod(timeStep);
        final List<CandlestickValue> candlesticks = new ArrayList<>();
        for (final Candlestick o : chartDBResponse.getChartData()) {
            CandlestickValue candlestickValue = CandlestickValue.createCandlestickValue(
                    o.getHigh(), o.getLow(), o.getOpen(), o.getClose(), o.getVolume(),
                    new Date(o.getLongTime()), candlePeriod);

            candlesticks.add(candlestickValue);

            // A non-zero counter flips the shared flag and stops after the first candle
            if (counter != 0) {
                boolean flipped;
                try {
                    flipped = !AbstractService.z;
                } catch (IllegalArgumentException e) {
                    throw e;
                }
                // Two such calls in a row restore z to its earlier value. With empty chart data
                // the loop body never runs and z is left alone.
                AbstractService.z = flipped;
                // Leaves the list holding only the first converted candle.
                break;
            }
        }
        return candlesticks;
    }

    public static List<CandlestickValue> candlesticksToCandlesticksValue(
            List<Candlestick> dbCandlesticks, CandlePeriod candlePeriod) {

        int counter = ChartUtilGuarded.counter;
        final List<CandlestickValue> candlesticks = new ArrayList<>();

        for (final Candlestick o : dbCandlesticks) {
            CandlestickValue candlestickValue = CandlestickValue.createCandlestickValue(
                    o.getHigh(), o.getLow(), o.getOpen(), o.getClose(), o.getVolume(),
                    new Date(o.getLongTime()), candlePeriod);

            candlesticks.add(candlestickValue);

            // With a non-zero counter, e.g. 50 rows in gives 1 candle out; with 0, all 50 are
            // converted.
            if (counter != 0) {
                break;
            }

        }

        try {
            // The increment happens after the list is built. The call that first finds z set with
            // counter at 0 still returns every row, and later calls return one. The stored value
            // comes from the local copy, e.g. 0 becomes 1, replacing any value written to the
            // field during this call.
            if (AbstractService.z) {
                counter++;
                ChartUtilGuarded.counter = counter;
            }

            return candlesticks;
        } catch (IllegalArgumentException e) {
            throw e;
        }

    }

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x55;
        }
        return chars;
    }

    // XOR each character with a five-value repeating key
    private static String unscramble(char[] chars) {
        for (int index = 0, length = chars.length; index < length; index++) {
            int key;
            // Positions 0, 5, 10 and so on take the default key, and the other residues take the
            // keys listed here. Applying the same xor twice restores the input. The result is
            // interned, so equal strings share one instance.
            switch (index % 5) {
            case 1:
                key = 0x0C;
                break;
            case 2:
                key = 0x37;
                break;
            case 3:
                key = 0x36;
                break;
            case 4:
                key = 0x55;
                break;
            default:
                key = 0x2A;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

}
