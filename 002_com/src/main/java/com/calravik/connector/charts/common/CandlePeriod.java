/*
 * Lists the candle durations this connector supports, each holding its length in milliseconds
 * built from the nested Milliseconds unit constants; convert maps an exact millisecond count back
 * to its period and toMilliseconds returns it.
 */
package com.calravik.connector.charts.common;

import java.util.concurrent.TimeUnit;

public enum CandlePeriod {
    ONE_MIN(1 * Milliseconds.MINUTE),
    FIVE_MIN(5 * Milliseconds.MINUTE),
    TEN_MIN(10 * Milliseconds.MINUTE),
    FIFTEEN_MIN(15 * Milliseconds.MINUTE),
    THIRTY_MIN(30 * Milliseconds.MINUTE),
    ONE_HOUR(1 * Milliseconds.HOUR),
    TWO_HOUR(2 * Milliseconds.HOUR),
    FOUR_HOUR(4 * Milliseconds.HOUR),
    ONE_DAY(1 * Milliseconds.DAY),
    ONE_WEEK(7 * Milliseconds.DAY),
    /**
     * A month here is a fixed 30 days, 2,592,000,000 ms, not a calendar month, so convert matches
     * only that exact count.
     */
    ONE_MONTH(30 * Milliseconds.DAY);

    private final long ms;

    private CandlePeriod(long ms) {
        this.ms = ms;
    }

    /**
     * Scans values() in declaration order for an exact match, e.g. 300000 gives FIVE_MIN, while
     * 300001 or any unlisted length returns null rather than throwing, so callers must check for
     * null.
     */
    public static CandlePeriod convert(long ms) {
        for (CandlePeriod period : CandlePeriod.values()) {
            if (period.ms == ms) {
                return period;
            }
        }

        return null;
    }

    public long toMilliseconds() {
        return ms;
    }

    public static final class Milliseconds {
        /**
         * Unit minute in milliseconds
         */
        public static final long MINUTE = TimeUnit.MINUTES.toMillis(1);

        /**
         * Unit hour in milliseconds
         */
        public static final long HOUR = TimeUnit.HOURS.toMillis(1);

        /**
         * Unit day in milliseconds
         */
        public static final long DAY = TimeUnit.DAYS.toMillis(1);

        private Milliseconds() {
        }

    }
}
