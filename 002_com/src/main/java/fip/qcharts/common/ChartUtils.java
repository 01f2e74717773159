package fip.qcharts.common;

/**
 * Chart helpers.
 */
public final class ChartUtils {

    /**
     * The time steps a chart may have, in ms, ascending: the lengths of the candle periods.
     */
    public static final long[] TIME_STEP_GRADATIONS = new long[CandlePeriod.values().length];

    static {
        for (CandlePeriod period : CandlePeriod.values()) {
            TIME_STEP_GRADATIONS[period.ordinal()] = period.toMilliseconds();
        }
    }

    private ChartUtils() {
    }
}
