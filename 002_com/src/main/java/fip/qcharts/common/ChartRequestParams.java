/*
 * Describes the time window and candle step of a chart request, either as a realtime window that
 * ends at the current moment and spans a number of days, or as a fixed start and end date. The
 * start date and the day count are kept in step: setting the start or end recomputes the day
 * count, and setting the day count recomputes the start. isDataOverload estimates the candles the
 * window needs, and correctOverload then coarsens the step or shortens the window, chosen by
 * hasPeriodPriority, and marks the request corrected.
 */
package fip.qcharts.common;

import com.google.common.base.Preconditions;

import fip.utils.i18n.ResourceFactory;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChartRequestParams implements Serializable, IChartRequestParams {
    private static final long serialVersionUID = -7676060588855912685L;

    protected int daysDuration;
    protected long startDate;
    protected long endDate;
    protected long timeStep = CandlePeriod.Milliseconds.MINUTE * 5;
    protected boolean isRealtime = true;
    protected boolean hasPeriodPriority;
    protected boolean wasCorrected;

    public ChartRequestParams() {
    }

    public ChartRequestParams(int duration, long timeStep, boolean hasPeriodPriority) {
        daysDuration = duration;
        isRealtime = true;
        setTimeStep(timeStep);
        this.hasPeriodPriority = hasPeriodPriority;
        wasCorrected = false;
        updateStartTime();
    }

    /**
     * The end is set before the start so the realtime flag is known when setStartDate recomputes
     * the day count. Passing REALTIME (0) as the end leaves endDate at 0, because setEndDate
     * ignores an unchanged value, so isRealtime keeps its default true.
     */
    public ChartRequestParams(long startDate, long endDate, long timeStep, boolean hasPeriodPriority) {
        setEndDate(endDate);
        setStartDate(startDate);
        setTimeStep(timeStep);
        this.hasPeriodPriority = hasPeriodPriority;
        wasCorrected = false;
    }

    /**
     * Fields are copied directly rather than through the setters, so no day count or start date is
     * recomputed; only the time step is validated again.
     */
    public ChartRequestParams(IChartRequestParams params) {
        startDate = params.getStartDate();
        endDate = params.getEndDate();
        daysDuration = params.getDaysDuration();
        setTimeStep(params.getTimeStep());
        hasPeriodPriority = params.hasPeriodPriority();
        isRealtime = params.isRealtime();
        wasCorrected = params.wasCorrected();
    }

    @Override
    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        if (this.startDate != startDate) {
            this.startDate = startDate;
            updateDayDuration();
        }
    }

    @Override
    public long getEndDate() {
        // In realtime mode the stored endDate is ignored and each call returns the current clock.
        return isRealtime ? System.currentTimeMillis() : endDate;
    }

    public void setEndDate(long time) {
        if (endDate != time) {
            isRealtime = time == IChartConsts.Base.REALTIME;
            if (isRealtime) {
                endDate = System.currentTimeMillis();
            } else {
                endDate = time;
            }
            updateDayDuration();
        }
    }

    @Override
    public int getDaysDuration() {
        return daysDuration;
    }

    public void setDaysDuration(int days) {
        if (daysDuration != days) {
            daysDuration = days;
            updateStartTime();
        }
    }

    @Override
    public long getTimeStep() {
        return timeStep;
    }

    public void setTimeStep(long timeStep) {
        // a year is 365 days
        Preconditions.checkArgument(timeStep >= CandlePeriod.Milliseconds.MINUTE && timeStep <= 31536000000L, "time step should be between minute and year, but timeStep=%s", timeStep);
        this.timeStep = timeStep;
    }

    @Override
    public boolean hasPeriodPriority() {
        return hasPeriodPriority;
    }

    @Override
    public boolean hasStepPriority() {
        return !hasPeriodPriority;
    }

    @Override
    public boolean isRealtime() {
        return isRealtime;
    }

    @Override
    public boolean wasCorrected() {
        return wasCorrected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ChartRequestParams))
            return false;

        ChartRequestParams other = (ChartRequestParams) o;

        // Equality and the hash use only the stored start, end and step fields, so duration,
        // realtime flag and priority are ignored, and realtime requests compare their stored
        // endDate, not the live clock.
        return endDate == other.endDate && startDate == other.startDate && timeStep == other.timeStep;

    }

    @Override
    public int hashCode() {
        int result;
        result = (int) (startDate ^ (startDate >>> 32));
        result = 29 * result + (int) (endDate ^ (endDate >>> 32));
        result = 29 * result + (int) (timeStep ^ (timeStep >>> 32));
        return result;
    }

    @Override
    public String toString() {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm", ResourceFactory.getDefaultLocale());
        if (isRealtime())
            return "ChartRequestParams: REALTIME  Duration (days): " + daysDuration + " StartDate: " + (startDate == 0 ? "N/A" : dateFormat.format(new Date(startDate)))
                    + " timeStep (min): " + timeStep / CandlePeriod.Milliseconds.MINUTE;
        else
            return "ChartRequestParams:  StartDate: " + (startDate == 0 ? "N/A" : dateFormat.format(new Date(startDate))) + " EndDate: " + (endDate == 0 ? "N/A" : dateFormat.format(new Date(endDate))) + " timeStep (min): " + timeStep / CandlePeriod.Milliseconds.MINUTE;
    }

    protected void inspect() {
        Logger logger = LoggerFactory.getLogger(IChartConsts.LOG_NAME);
        if (isRealtime) {
            if (daysDuration < 1)
                logger.warn("The duration isn't specified for the realtime chart!");
        } else {
            if (startDate <= 0L)
                logger.warn("The start date isn't specified for the chart!");
            if (endDate <= 0L)
                logger.warn("The end date isn't specified for the chart!");
        }
    }

    public void setHasPeriodPriority(boolean hasPeriodPriority) {
        this.hasPeriodPriority = hasPeriodPriority;
    }

    /**
     * setEndDate with REALTIME records the current time as endDate and recomputes the day count,
     * unless endDate is already 0, in which case only the flag changes.
     */
    public void setRealtime() {
        if (!isRealtime) {
            isRealtime = true;
            setEndDate(IChartConsts.Base.REALTIME);
        }
    }

    protected void updateDayDuration() {
        if (startDate != 0L) {
            final long tempEndDate = isRealtime ? System.currentTimeMillis() : endDate;
            // Whole days between start and end, floored by long division and raised to at least 1;
            // for example 36 hours gives 1, and 12 hours gives 0, which is raised to 1.
            final int tempDaysDuration = (int) Math.floor((tempEndDate - startDate) / CandlePeriod.Milliseconds.DAY);
            daysDuration = Math.max(tempDaysDuration, 1);
        }
    }

    protected void updateStartTime() {
        final long tempEndDate = isRealtime ? System.currentTimeMillis() : endDate;
        startDate = tempEndDate - CandlePeriod.Milliseconds.DAY * daysDuration;
    }

    @Override
    public boolean isDataOverload(int maxDataSize) {
        inspect();
        if (isRealtime) {
            // Realtime estimate: 30 days at a five minute step is 8640 candles, over the
            // MAX_CANDLES of 600.
            final long candlesCount = daysDuration * CandlePeriod.Milliseconds.DAY / timeStep;
            return candlesCount > maxDataSize;
        } else {
            final long duration = endDate - startDate;
            // Ceiling division so a partial last candle counts; for example 61 minutes at a five
            // minute step gives 12 plus 1, so 13 candles.
            final long possibleCandlesCount = duration / timeStep + (duration % timeStep == 0 ? 0 : 1);
            return possibleCandlesCount > maxDataSize;
        }
    }

    public void correctOverload(int maxCandlesCount) {
        // Period priority keeps the window and takes the first entry of
        // ChartUtils.TIME_STEP_GRADATIONS, in index order, that is not below the step needed to
        // fit maxCandlesCount candles. With no duration or start date it returns early and leaves
        // wasCorrected unchanged.
        if (hasPeriodPriority) {
            long newTimeStep = 0;
            if (isRealtime) {
                if (daysDuration != 0)
                    newTimeStep = daysDuration * CandlePeriod.Milliseconds.DAY / maxCandlesCount;
                else
                    return;
            } else {
                if (startDate != 0L)
                    newTimeStep = (endDate - startDate) / maxCandlesCount;
                else
                    return;
            }
            boolean isFound = false;
            for (int index = 0; index < ChartUtils.TIME_STEP_GRADATIONS.length; index++)
                if (newTimeStep <= ChartUtils.TIME_STEP_GRADATIONS[index]) {
                    setTimeStep(ChartUtils.TIME_STEP_GRADATIONS[index]);
                    isFound = true;
                    break;
                }
            // When no entry is large enough, the last entry is used and the method recurses once
            // with step priority so that the window shrinks instead; the finally block restores
            // hasPeriodPriority to true.
            if (!isFound)
                //use the largest step and shorten the period instead
                try {
                    setTimeStep(ChartUtils.TIME_STEP_GRADATIONS[ChartUtils.TIME_STEP_GRADATIONS.length - 1]);
                    hasPeriodPriority = false;
                    correctOverload(maxCandlesCount);
                } finally {
                    hasPeriodPriority = true;
                }
        } else {
            long newStartDate = 0L;
            if (isRealtime) {
                // Step priority keeps the step and shrinks the window to maxCandlesCount steps;
                // for example 600 five minute steps is 180000000 ms, about 2.08 days, floored to
                // 2.
                int newDayDuration = (int) Math.floor(timeStep * maxCandlesCount / CandlePeriod.Milliseconds.DAY);
                newDayDuration = Math.max(newDayDuration, 1);
                setDaysDuration(newDayDuration);
            } else {
                // For a fixed window the start moves back that many steps from the end, 50 hours
                // for 600 five minute steps, and setStartDate recomputes the day count.
                newStartDate = endDate - timeStep * maxCandlesCount;
                setStartDate(newStartDate);
            }
        }
        wasCorrected = true;
    }
}
