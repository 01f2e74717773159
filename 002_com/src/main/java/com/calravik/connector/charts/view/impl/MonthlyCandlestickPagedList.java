/*
 * Lays out monthly candles by calendar month in the default time zone. candleCounter counts the
 * months from startTime's month through endTime's month, both included. initPageForReverse steps
 * back from endTime by a month count per page, so page bounds fall on month starts except the end
 * of page 0. Forward paging always throws UnsupportedOperationException.
 */
package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.common.CandlePeriod;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MonthlyCandlestickPagedList extends AbstractCandlestickPagedList
        implements CandlestickPageLayout {

    private static final String[] MESSAGES = {decode(unmask("")),
            decode(unmask(""))};

    public MonthlyCandlestickPagedList(DataProviderFactory dataProviderFactory,
                                       com.calravik.connector.charts.common.OrderingAlgorithm orderingAlgorithm, Date startTime,
                                       Date endTime, int pageSize) {
        super(dataProviderFactory, orderingAlgorithm, CandlePeriod.ONE_MONTH,
                startTime, endTime, pageSize);
    }

    @Override
    protected int candleCounter() {
        int months = 0;

        // The start is snapped to the first instant of its month. The end is moved to the first
        // instant of the month after endTime, so endTime's own month is counted. Example: 15 Jan
        // to 3 Mar becomes 1 Jan to 1 Apr, which counts 3 months.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTime(startTime);
        setFirstDayOfMonth(calendar);
        Calendar calendarTo = Calendar.getInstance(TimeZone.getDefault());
        calendarTo.setTime(endTime);
        calendarTo.add(Calendar.MONTH, 1);
        setFirstDayOfMonth(calendarTo);

        Calendar current = Calendar.getInstance(TimeZone.getDefault());
        current.setTime(calendar.getTime());
        // Stepping one month at a time counts months of different lengths once each.
        while (current.getTime().before(calendarTo.getTime())) {
            months++;
            current.add(Calendar.MONTH, 1);
        }
        return months;
    }

    //reversed algorithm
    @Override
    public TimeIntervalCandlesticksPage initPageForReverse(Date endTime,
                                            int pageIndex,
                                            int pagesCount, int pageSize,
                                            int candlesInPages) {
        // calendar begins at the first instant of endTime's month, while pageEndTimeStamp begins
        // at endTime itself.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTime(endTime);
        setFirstDayOfMonth(calendar);
        long pageEndTimeStamp = endTime.getTime();
        for (int i = 0; i < pagesCount; i++) {
            // The last page takes pageSize months and every other page takes candlesInPages.
            int candles = (i == pagesCount - 1) ? pageSize : candlesInPages;
            //a partly covered month counts as one of the page's candles
            int monthsBack = (calendar.getTime().getTime() == pageEndTimeStamp)
                    ? candles : candles - 1;
            // Example: endTime 10 May with 3 candles per page. For page 0, calendar moves from 1
            // May back 2 months to 1 Mar, so the page spans 1 Mar..10 May. Page 1 ends on a month
            // start, so it steps back a full 3 months to 1 Dec.
            calendar.add(Calendar.MONTH, -monthsBack);
            long pageStartTimeStamp = calendar.getTime().getTime();
            if (i == pageIndex) {
                return new TimeIntervalCandlesticksPage(
                        i,
                        candles,
                        candlePeriod,
                        pageStartTimeStamp,
                        pageEndTimeStamp);
            }
            // The next page ends where this one starts, so pages are contiguous and do not
            // overlap.
            pageEndTimeStamp = pageStartTimeStamp;
        }
        // Reached when pageIndex is negative or not below pagesCount.
        throw new IndexOutOfBoundsException(MESSAGES[1]
                + pageIndex + "");
    }

    @Override
    public TimeIntervalCandlesticksPage initPagesForForward(Date startTime, int pageIndex,
                                             int pagesCount, int pageSize,
                                             int candlesInPages) {
        throw new UnsupportedOperationException(MESSAGES[0]);
    }

    /**
     * Truncates to midnight on day 1 while keeping year and month; the given Calendar is changed
     * in place.
     */
    private void setFirstDayOfMonth(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    //decodes the masked message strings
    private static char[] unmask(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x24;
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
                    key = 7;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 36;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }
}
