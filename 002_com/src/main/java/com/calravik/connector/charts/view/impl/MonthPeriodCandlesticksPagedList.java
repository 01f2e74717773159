/*
 * Time-interval paging for the ONE_MONTH period, using calendar months in the JVM default time
 * zone instead of a fixed step in milliseconds. candleCounter counts how many calendar months the
 * start..end interval touches, and the base class's pageCount and getLastPageSize use that count.
 * initPageForReverse walks back month by month from a given instant to find one page's start and
 * end times. Forward paging is not supported and always throws.
 */
package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.OrderingAlgorithm;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 *  Implementation time interval paged list for CandlePeriod.ONE_MONTH.
 */
public class MonthPeriodCandlesticksPagedList extends TimeIntervalCandlesPagedList
        implements TimeIntervalCandlesticksPagedList {

    public MonthPeriodCandlesticksPagedList(final DataProviderFactory dataProviderFactory,
                                            final OrderingAlgorithm orderingAlgorithm,
                                            final Date startTime,
                                            final Date endTime,
                                            final int pageSize) {
        // The period is fixed to ONE_MONTH, so callers cannot pass any other period.
        super(dataProviderFactory, orderingAlgorithm, CandlePeriod.ONE_MONTH, startTime, endTime, pageSize);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int candleCounter() {

        // Both ends are snapped to month starts, and the end is first moved one month ahead so
        // that its own month is counted. Example: Jan 15 to Mar 3 becomes Jan 1 to Apr 1, which
        // gives 3.
        final Calendar startDate = Calendar.getInstance(TimeZone.getDefault());
        startDate.setTime(startTime);
        setFirstDayOfMonth(startDate);

        final Calendar endDate = Calendar.getInstance(TimeZone.getDefault());
        endDate.setTime(endTime);
        endDate.add(Calendar.MONTH, 1);
        setFirstDayOfMonth(endDate);

        final Calendar counter = Calendar.getInstance(TimeZone.getDefault());
        counter.setTime(startDate.getTime());
        int itemsCounter = 0;
        // Counts whole months from the snapped start up to the exclusive snapped end. If end is
        // before start, the loop never runs and the result is 0.
        while (counter.getTime().before(endDate.getTime())) {
            itemsCounter++;
            counter.add(Calendar.MONTH, 1);
        }

        return itemsCounter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TimeIntervalCandlesticksPage initPageForReverse(final Date start,
                                                           final int pageNumber,
                                                           final int numberOfPage,
                                                           final int lastPageSize,
                                                           final int pageSize) {

        // The calendar moves to the start of the month containing start, while endTime keeps the
        // exact instant of start.
        final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTime(start);
        setFirstDayOfMonth(calendar);
        long endTime = start.getTime();

        for (int pageNumberCounter = 0; pageNumberCounter < numberOfPage; pageNumberCounter++) {

            final long startTime;

            if (pageNumberCounter == numberOfPage - 1) { // last page
                final int candlesInRequest = lastPageSize;
                final int candlesInRequestValue;
                // A page that ends exactly on a month start steps back its full count. A page that
                // ends mid-month counts the partial month as one candle, so it steps back one
                // month less. Example with pageSize 3 and start Mar 10: the page is Jan 1..Mar 10,
                // and the next page is Oct 1..Jan 1.
                if (calendar.getTime().getTime() == endTime) {
                    candlesInRequestValue = candlesInRequest;
                } else {
                    candlesInRequestValue = candlesInRequest - 1;
                }

                // The last page applies the same boundary rule, using lastPageSize as its count.
                calendar.add(Calendar.MONTH, -candlesInRequestValue);
                startTime = calendar.getTime().getTime();

                if (pageNumberCounter == pageNumber) {
                    // The page records the unreduced count, candlesInRequest, not the number of
                    // months actually stepped.
                    return new TimeIntervalCandlesticksPage(pageNumberCounter, candlesInRequest, candlePeriod,
                            startTime, endTime);
                }
            } else {
                final int candlesInRequest = pageSize;
                final int candlesInRequestValue;
                if (calendar.getTime().getTime() == endTime) {
                    candlesInRequestValue = candlesInRequest;
                } else {
                    candlesInRequestValue = candlesInRequest - 1;
                }

                // Moves the calendar back in place, so it already sits at the next page's end when
                // the loop continues.
                calendar.add(Calendar.MONTH, -candlesInRequestValue);
                startTime = calendar.getTime().getTime();

                if (pageNumberCounter == pageNumber) {
                    return new TimeIntervalCandlesticksPage(pageNumberCounter, candlesInRequest, candlePeriod,
                            startTime, endTime);
                }
            }

            // The next page ends where this one starts.
            endTime = startTime;
        }

        // Reached for a negative pageNumber or one not below numberOfPage.
        throw new IndexOutOfBoundsException("Can not get page number = " + pageNumber + ";");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TimeIntervalCandlesticksPage initPagesForForward(final Date start,
                                                            final int pageNumber,
                                                            final int numberOfPage,
                                                            final int lastPageSize,
                                                            final int pageSize) {
        // Not need yet.
        throw new UnsupportedOperationException("MonthPeriodCandlesticksPagedList.initPagesForForward not need yet");
    }

    /**
     * Sets first day of month.
     * @param calendar - working object.
     */
    private void setFirstDayOfMonth(final Calendar calendar) {
        // Truncates the calendar in place to midnight on the 1st, in the calendar's own zone. This
        // is what makes the equality checks against a month start possible.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

}
