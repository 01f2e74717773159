/*
 * Read-only view of a chart request's window and step, with MAX_CANDLES of 600 as a common candle
 * limit and an overload test against a given limit.
 */
package fip.qcharts.common;

public interface IChartRequestParams {

    public static final int MAX_CANDLES = 600;

    public long getStartDate();

    public long getEndDate();

    public int getDaysDuration();

    public long getTimeStep();

    public boolean hasPeriodPriority();

    public boolean hasStepPriority();

    public boolean isRealtime();

    public boolean wasCorrected();

    public boolean isDataOverload(int maxDataSize);
}
