/*
 * Fixed set of candle lengths, each holding its span in milliseconds built from the nested minute,
 * hour and day constants, with lookup from a raw millisecond value and conversion to whole
 * minutes.
 */
package fip.qcharts.common;

public enum CandlePeriod {
    ONE_MIN(Milliseconds.MINUTE),
    FIVE_MIN(5 * Milliseconds.MINUTE),
    TEN_MIN(10 * Milliseconds.MINUTE),
    FIFTEEN_MIN(15 * Milliseconds.MINUTE),
    THIRTY_MIN(30 * Milliseconds.MINUTE),
    ONE_HOUR(60 * Milliseconds.MINUTE),
    TWO_HOUR(2 * 60 * Milliseconds.MINUTE),
    FOUR_HOUR(4 * 60 * Milliseconds.MINUTE),
    ONE_DAY(Milliseconds.DAY),
    ONE_WEEK(7 * Milliseconds.DAY),
    ONE_MONTH(30 * Milliseconds.DAY);

    public static final class Milliseconds {
        public static final long MINUTE = 60000;
        public static final long HOUR = MINUTE * 60;
        public static final long DAY = HOUR * 24;

        private Milliseconds() {
            //private empty constructor to hide the default public constructor
        }
    }

    /**
     * Linear scan for an exact millisecond match: 300000 gives FIVE_MIN, while 120000 matches
     * nothing and yields null.
     */
    public static CandlePeriod convert(long milliseconds) {
        for (CandlePeriod candleStickPeriod : CandlePeriod.values())
            if (candleStickPeriod.ms == milliseconds)
                return candleStickPeriod;
        return null;
    }

    private long ms;

    private CandlePeriod(long milliseconds) {
        ms = milliseconds;
    }

    public long toMilliseconds() {
        return ms;
    }

    /**
     * Integer division; ONE_MONTH gives 43200.
     */
    public int toMinutes() {
        return (int) (ms / Milliseconds.MINUTE);
    }
}
