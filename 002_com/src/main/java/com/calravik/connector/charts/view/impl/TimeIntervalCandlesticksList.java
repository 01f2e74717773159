/*
 * Presents the candlesticks between startTime and endTime as numbered pages of pageSize items. The
 * total count is fetched from the backend once and kept in totalItems; pageCount and
 * getLastPageSize are derived from it. getPage returns a cached page or has a new
 * TimeIntervalCandlesticksSource load one and caches it. That source in turn builds its own list
 * of this type and calls pageCount, getLastPageSize and one of the init methods to map the page
 * number to a candle range.
 */
package com.calravik.connector.charts.view.impl;

import com.carrotsearch.hppc.IntObjectMap;
import com.carrotsearch.hppc.IntObjectOpenHashMap;
import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.charts.common.OrderingAlgorithm;
import com.calravik.connector.core.Page;
import com.calravik.connector.core.PagedList;
import com.google.common.base.Preconditions;

import java.util.Date;

public class TimeIntervalCandlesticksList implements PagedList<CandlestickValue> {
    private final DataProviderFactory dataProviderFactory;
    private final OrderingAlgorithm orderingAlgorithm;
    private final CandlePeriod candlePeriod;
    private final Date startTime;
    private final Date endTime;
    /**
     * Loaded pages keyed by page number; entries are only added, never removed.
     */
    private final IntObjectMap<Page<CandlestickValue>> candlestickPages;
    private final int pageSize;
    /**
     * -1 marks a count not yet fetched.
     */
    private int totalItems;

    public TimeIntervalCandlesticksList(DataProviderFactory dataProviderFactory, OrderingAlgorithm orderingAlgorithm, CandlePeriod candlePeriod, Date startTime, Date endTime, int pageSize) {
        this.dataProviderFactory = dataProviderFactory;
        this.pageSize = pageSize;
        this.orderingAlgorithm = orderingAlgorithm;
        this.candlePeriod = candlePeriod;
        this.startTime = startTime;
        this.endTime = endTime;
        this.candlestickPages = new IntObjectOpenHashMap<Page<CandlestickValue>>();
        this.totalItems = -1;
    }

    @Override
    public Page<CandlestickValue> getPage(int pageNumber) {
        Page<CandlestickValue> candlestickValueListPage = candlestickPages.get(pageNumber);
        if (candlestickValueListPage != null) {
            // A cached page must already be filled; otherwise checkState throws
            // IllegalStateException with messages[2].
            Preconditions.checkState(candlestickValueListPage.isInitialized(), messages[2]);
            return candlestickValueListPage;
        }
        // A new source is created on every miss, and its own list instance makes a fresh size
        // request, so each miss costs one size call and one page call to the backend.
        TimeIntervalCandlesticksSource candlesticksPageSource = new TimeIntervalCandlesticksSource(this.dataProviderFactory, this.orderingAlgorithm, this.candlePeriod, this.startTime, this.endTime, this.pageSize);
        candlestickValueListPage = candlesticksPageSource.loadCandlesticksPage(pageNumber);
        candlestickPages.put(pageNumber, candlestickValueListPage);
        return candlestickValueListPage;
    }

    @Override
    public int pageCount() {
        int size = size();
        // Ceiling division: 25 items with pageSize 10 give 2 + 1 = 3 pages, 20 items give exactly
        // 2; a pageSize of 0 throws ArithmeticException.
        int pageCount = size / pageSize + (size % pageSize == 0 ? 0 : 1);
        return pageCount;
    }

    @Override
    public int size() {
        if (totalItems == -1) {
            TimeIntervalCandlesticksSource candlesticksPageSource = new TimeIntervalCandlesticksSource(this.dataProviderFactory, this.orderingAlgorithm, this.candlePeriod, this.startTime, this.endTime, this.pageSize);
            totalItems = candlesticksPageSource.loadSizeOfCandlesticksPagedList();
        }
        return totalItems;
    }

    @Override
    public int pageSize() {
        return pageSize;
    }

    public int getLastPageSize() {
        int size = size();
        // With pageSize 10, 25 items give 5 and 20 items give a full 10; 0 items also give 10
        // while pageCount is 0.
        int lastPageSize = size % pageSize == 0 ? pageSize : size % pageSize;

        return lastPageSize;
    }

    /**
     * Counts pages back from the end: for 25 items, pageSize 10 and last page size 5, page 0 spans
     * 15 to 25, page 1 spans 5 to 15 and page 2 spans 0 to 5. The pageSize parameter shadows the
     * field, and the total comes from size(), which may call the backend.
     */
    public CandlesticksPage initPageForReverse(int pageCount, int pageNumber, int lastPageSize, int pageSize) {
        int start = 0;
        int end = size();
        for (int i = 0; i < pageCount; i++) {
            if (i == pageCount - 1) {
                start = end - lastPageSize;
                if (i == pageNumber) {
                    return new CandlesticksPage(i, this.candlePeriod, start, end);
                }
            } else {
                start = end - pageSize;
                if (i == pageNumber) {
                    return new CandlesticksPage(i, this.candlePeriod, start, end);
                }
            }
            // The next page ends where this one started.
            end = start;

        }
        throw new IndexOutOfBoundsException(messages[1] + pageNumber + "");
    }

    /**
     * Counts pages from index 0: for 25 items, pageSize 10 and last page size 5, page 0 spans 0 to
     * 10, page 1 spans 10 to 20 and page 2 spans 20 to 25.
     */
    public CandlesticksPage initPagesForForward(int pageCount, int pageNumber, int lastPageSize, int pageSize) {
        int start = 0;
        int end = 0;
        for (int i = 0; i < pageCount; i++) {
            if (i == pageCount - 1) {
                end = start + lastPageSize;
                if (i == pageNumber) {
                    return new CandlesticksPage(i, this.candlePeriod, start, end);
                }
            } else {
                end = start + pageSize;
                if (i == pageNumber) {
                    return new CandlesticksPage(i, this.candlePeriod, start, end);
                }
            }
            // The next page begins where this one ended.
            start = end;
        }
        // Reached only when pageNumber is negative or not below pageCount, so no iteration
        // matched.
        throw new IndexOutOfBoundsException(messages[0] + pageNumber + "");

    }
    private static char[] prepare(String value){
        char old[] = value.toCharArray();
        if (old.length < 2){
            old[0] = (char) (old[0] ^ 80);
        }
        return old;
    }

    private static String restore(char[] old){
        char x[] = old;
        int len = x.length;
        for(int i = 0; i < len; i++){
            x[i] ^= (i%5 == 0 ? 6 : (i%5 == 1 ? 96 : (i%5 == 2 ? 16 : (i%5 == 3 ? '^' : 80))));
        }
        return new String(old).intern();
    }

    /**
     * Exception texts: index 0 for the forward path, 1 for the reverse path, 2 for the unfilled
     * cached page in getPage.
     */
    private static final String[] messages =
            {   restore(prepare("")),
                    restore(prepare("")),
                    restore(prepare("")) };
}
