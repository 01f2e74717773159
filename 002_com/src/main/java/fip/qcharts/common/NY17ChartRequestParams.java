/*
 * Chart request parameters that pin the start date and a fixed end date to 17:00 America/New_York
 * on their own calendar date, and that count durations in New York calendar days, so daylight
 * saving shifts do not skew the day count. Setting either date rounds it and recomputes the
 * duration; setting the duration steps back that many calendar days from the rounded end.
 */
package fip.qcharts.common;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Chart request parameters whose dates are rounded to 5 PM New York time.
 */
public class NY17ChartRequestParams extends ChartRequestParams {

    private static final TimeZone NY_TIME_ZONE = TimeZone.getTimeZone("America/New_York");

    private static final long serialVersionUID = 1922547809607109888L;

    public static long roundToNY17(long time) {
        Calendar calendar = Calendar.getInstance(NY_TIME_ZONE);
        calendar.setTimeInMillis(time);
        // Keeps the New York calendar date and sets the clock to 17:00:00.000, so 09:00 moves
        // forward to 17:00 and 20:00 moves back to 17:00 on the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 17);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static long addDays(long time, int days) {
        Calendar calendar = Calendar.getInstance(NY_TIME_ZONE);
        calendar.setTimeInMillis(time);
        // Adds calendar days, not fixed 24 hour blocks, so a day that crosses a daylight saving
        // change lasts 23 or 25 hours.
        calendar.add(Calendar.DAY_OF_WEEK, days);
        return calendar.getTimeInMillis();
    }

    public static long between(long start, long end) {
        long delta = end - start;
        int full_days = (int) (delta / CandlePeriod.Milliseconds.DAY);
        long new_end = addDays(start, full_days);
        long result;
        // Guesses from 24 hour days, then corrects by one. Across the spring change, 17:00 to
        // 17:00 is 23 hours, so full_days is 0, adding 0 days falls short of the end, and the
        // result is 1.
        if (new_end == end) {
            result = full_days;
        } else if (new_end < end) {
            result = full_days + 1;
        } else {
            result = full_days - 1;
        }
        return result;
    }

    @Override
    public void setEndDate(long time) {
        if (endDate != time) {
            if (time == IChartConsts.Base.REALTIME) {
                isRealtime = true;
                endDate = System.currentTimeMillis();
            } else {
                endDate = time;
                isRealtime = false;
                endDate = roundToNY17(endDate);
            }
            updateDayDuration();
        }
    }

    @Override
    public void setStartDate(long time) {
        if (startDate != time) {
            startDate = time;
            startDate = roundToNY17(startDate);
            updateDayDuration();
        }
    }

    @Override
    public String toString() {
        return getClass().getCanonicalName() + "{" + super.toString() + "}";
    }

    @Override
    protected void updateDayDuration() {
        if (startDate != 0L) {
            final long tempEndDate;
            if (isRealtime) {
                tempEndDate = roundToNY17(System.currentTimeMillis());
            } else {
                tempEndDate = endDate;
            }
            final int tempDaysDuration = (int) between(startDate, tempEndDate);
            daysDuration = Math.max(tempDaysDuration, 1);
        }
    }

    @Override
    protected void updateStartTime() {
        final long tempEndDate;
        if (isRealtime) {
            tempEndDate = roundToNY17(System.currentTimeMillis());
        } else {
            tempEndDate = endDate;
        }
        startDate = addDays(tempEndDate, -daysDuration);
    }
}
