/*
 * Abstract base for time-interval paged lists. It lazily loads pages, keeps them in an int-keyed
 * map, and caches the total size. On a cache miss, getPage creates a
 * TimeIntervalCandlesDataProviderImpl with this list's settings. That provider in turn builds a
 * new subclass instance just for page arithmetic. Subclasses implement candleCounter, and both
 * pageCount and getLastPageSize depend on it. size() asks the backend once, using -1 as the
 * not-yet-loaded marker.
 */
package com.calravik.connector.charts.view.impl;

import com.carrotsearch.hppc.IntObjectMap;
import com.carrotsearch.hppc.IntObjectOpenHashMap;
import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.charts.common.OrderingAlgorithm;
import com.calravik.connector.core.Page;
import com.google.common.base.Preconditions;

import java.util.Date;

/**
 * Implementation time interval paged list.
 */
public abstract class TimeIntervalCandlesPagedList implements TimeIntervalCandlesticksPagedList {

    /**
     * The fields are protected so that subclasses can read the interval and period in
     * candleCounter and in the page-init methods.
     */
    protected final DataProviderFactory dataProviderFactory;

    protected final OrderingAlgorithm orderingAlgorithm;

    protected final CandlePeriod candlePeriod;
    // Start time of paged list.
    protected final Date startTime;
    // End time of paged list.
    protected final Date endTime;
    // Container for all pages.
    protected final IntObjectMap<Page<CandlestickValue>> candlestickPages;
    // Number of items in page.
    protected final int pageSize;
    // Total number of candles in paged list.
    protected int totalItems;

    public TimeIntervalCandlesPagedList(final DataProviderFactory dataProviderFactory,
                                        final OrderingAlgorithm orderingAlgorithm,
                                        final CandlePeriod candlePeriod,
                                        final Date startTime,
                                        final Date endTime,
                                        final int pageSize) {
        this.dataProviderFactory = dataProviderFactory;
        this.pageSize = pageSize;
        this.orderingAlgorithm = orderingAlgorithm;
        this.candlePeriod = candlePeriod;
        this.startTime = startTime;
        this.endTime = endTime;
        candlestickPages = new IntObjectOpenHashMap<>();
        // -1 means the backend has not been asked yet; size() replaces it on first use.
        totalItems = -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Page<CandlestickValue> getPage(final int pageNumber) {

        // A page that has been loaded once is served from this map without another backend call.
        Page<CandlestickValue> commonCandlesticksInTimeIntervalPage = candlestickPages.get(pageNumber);

        if (commonCandlesticksInTimeIntervalPage != null) {
            // A cached page that is not initialized fails with IllegalStateException instead of
            // being reloaded.
            Preconditions.checkState(commonCandlesticksInTimeIntervalPage.isInitialized(),
                    "TimeIntervalCandlesPagedList is not initialized");
        } else {

            // Each cache miss gets a new provider built from this list's own settings.
            final DataProvider dataProvider = new TimeIntervalCandlesDataProviderImpl(
                    dataProviderFactory,
                    orderingAlgorithm,
                    candlePeriod,
                    startTime,
                    endTime,
                    pageSize);

            commonCandlesticksInTimeIntervalPage = dataProvider.loadCandlesticksPage(pageNumber);
            // A page is stored only after it has loaded successfully, so a failed load is retried
            // on the next call.
            candlestickPages.put(pageNumber, commonCandlesticksInTimeIntervalPage);
        }

        return commonCandlesticksInTimeIntervalPage;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int pageCount() {
        final int candleQuantity = candleCounter();
        // Ceiling division. With 25 candles and pageSize 10 this gives 3, and with 20 it gives 2.
        return candleQuantity / pageSize + (candleQuantity % pageSize == 0 ? 0 : 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int size() {
        if (totalItems == -1) {

            final DataProvider dataProvider = new TimeIntervalCandlesDataProviderImpl(
                    dataProviderFactory,
                    orderingAlgorithm,
                    candlePeriod,
                    startTime,
                    endTime,
                    pageSize);

            // The first successful answer is kept. A failure leaves -1, so the next call asks
            // again.
            totalItems = dataProvider.loadSizeOfCandlesticksPagedList();
        }

        return totalItems;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int pageSize() {
        return pageSize;
    }

    /**
     * Getting number of items in last page.
     * @return number of items.
     */
    @Override
    public int getLastPageSize() {
        final int candleNumber = candleCounter();
        // A full last page reports pageSize. Example with pageSize 10: 25 candles give 5, and 20
        // give 10.
        return candleNumber % pageSize == 0 ? pageSize : candleNumber % pageSize;
    }

    /**
     * Count of requested items.
     * @return number of requested items.
     */
    protected abstract int candleCounter();
}
