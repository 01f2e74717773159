/*
 * Presents the most recent candleQuantity candles as numbered pages that load lazily and are
 * cached in an int-keyed map. On a cache miss, getPage creates a LastCandlesDataProviderImpl with
 * the same parameters. That provider builds another instance of this class just to call pageCount,
 * getLastPageSize and initPagesForForward or initPageForReverse, which map a page number to a
 * half-open range of candle numbers. size() asks the backend once and keeps the answer, using -1
 * as the not-yet-loaded marker. Page counts always come from candleQuantity, never from size().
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

/**
 * Implementation paged list.
 */
public class LastCandlesticksPagedList implements PagedList<CandlestickValue> {

    private final DataProviderFactory dataProviderFactory;

    private final OrderingAlgorithm orderingAlgorithm;

    private final CandlePeriod candlePeriod;

    private final Date startTime;
    // Number of required candles.
    private final int candleQuantity;
    // Container for all pages.
    private final IntObjectMap<Page<CandlestickValue>> candlestickPages;

    private final int pageSize;
    // Total number of candles in paged list.
    private int totalItems;

    public LastCandlesticksPagedList(final DataProviderFactory dataProviderFactory,
                                     final OrderingAlgorithm orderingAlgorithm,
                                     final CandlePeriod candlePeriod,
                                     final int candleQuantity,
                                     final Date startTime,
                                     final int pageSize) {
        this.dataProviderFactory = dataProviderFactory;
        this.pageSize = pageSize;
        this.orderingAlgorithm = orderingAlgorithm;
        this.candlePeriod = candlePeriod;
        this.startTime = startTime;
        this.candleQuantity = candleQuantity;
        candlestickPages = new IntObjectOpenHashMap<>();
        // -1 means the backend has not been asked yet; size() replaces it on first use.
        totalItems = -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Page<CandlestickValue> getPage(final int pageNumber) {

        // The cache is keyed by page number, so a page that has been loaded once is never
        // requested from the backend again.
        Page<CandlestickValue> commonCandlesticksPage = candlestickPages.get(pageNumber);

        if (commonCandlesticksPage != null) {
            // A cached page that is not initialized fails with IllegalStateException from Guava's
            // checkState instead of being reloaded.
            Preconditions.checkState(commonCandlesticksPage.isInitialized(),
                    "LastCandlesticksPagedList is not initialized");
        } else {

            // Each cache miss gets a new provider, built from this list's own settings.
            final DataProvider dataProvider = new LastCandlesDataProviderImpl(
                    dataProviderFactory,
                    orderingAlgorithm,
                    candlePeriod,
                    candleQuantity,
                    startTime,
                    pageSize);

            // If loading throws, nothing is stored, so a later call for the same page tries the
            // backend again.
            commonCandlesticksPage = dataProvider.loadCandlesticksPage(pageNumber);
            candlestickPages.put(pageNumber, commonCandlesticksPage);
        }

        return commonCandlesticksPage;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int pageCount() {
        final int candleNumber = candleCounter();
        // Ceiling division. With 25 candles and pageSize 10 this gives 2 + 1 = 3; with 20 candles
        // it gives 2; with 0 candles it gives 0.
        return candleNumber / pageSize + (candleNumber % pageSize == 0 ? 0 : 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int size() {
        if (totalItems == -1) {

            final DataProvider dataProvider = new LastCandlesDataProviderImpl(
                    dataProviderFactory,
                    orderingAlgorithm,
                    candlePeriod,
                    candleQuantity,
                    startTime,
                    pageSize);

            // The first successful answer is kept; a failure leaves the value at -1, so the next
            // call asks again.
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
    public int getLastPageSize() {
        final int candleQuantity = candleCounter();
        // A full last page reports pageSize rather than 0. Example with pageSize 10: 25 candles
        // give 5 and 20 give 10; 0 candles also give 10, although pageCount is then 0.
        return candleQuantity % pageSize == 0 ? pageSize : candleQuantity % pageSize;
    }

    /**
     * Count of requested items.
     * @return number of requested items.
     */
    private int candleCounter() {
        // Returns the configured quantity unchanged; no backend value is involved.
        return candleQuantity;
    }

    /**
     * Initialized page for reverse order algorithm.
     *
     * @param pageQuantity   - count of requested pages.
     * @param pageNumber     - initialized page number.
     * @param lastPageSize   - number items in last page.
     * @param pageSize       - number items in one page.
     * @return new page.
     */
    public ContinuousCandlesticksPage initPageForReverse(final int pageQuantity,
                                                         final int pageNumber,
                                                         final int lastPageSize,
                                                         final int pageSize) {

        // Reverse paging starts at the newest end, so page 0 holds the highest candle numbers.
        int endCandlestickNumber = candleQuantity;

        for (int pageNumberCounter = 0; pageNumberCounter < pageQuantity; pageNumberCounter++) {

            final int startCandlestickNumber;
            // Only the final page uses lastPageSize. This makes its start reach 0 when
            // pageQuantity and lastPageSize were computed from the same candleQuantity.
            if (pageNumberCounter == pageQuantity - 1) {
                startCandlestickNumber = endCandlestickNumber - lastPageSize;
                if (pageNumberCounter == pageNumber) {
                    return new ContinuousCandlesticksPage(pageNumberCounter,
                            candlePeriod, startCandlestickNumber, endCandlestickNumber);
                }
            } else {
                startCandlestickNumber = endCandlestickNumber - pageSize;
                if (pageNumberCounter == pageNumber) {
                    return new ContinuousCandlesticksPage(pageNumberCounter,
                            candlePeriod, startCandlestickNumber, endCandlestickNumber);
                }
            }

            // The next page ends where this one starts, so the pages touch without overlapping.
            endCandlestickNumber = startCandlestickNumber;
        }
        // Reached for a negative pageNumber or one not below pageQuantity.
        throw new IndexOutOfBoundsException("Can not get page number = " + pageNumber + ";");
    }

    /**
     * Initialized page for forward order algorithm.
     * @param pageQuantity   - count of requested pages.
     * @param pageNumber     - initialized page number.
     * @param lastPageSize   - number items in last page.
     * @param pageSize       - number items in one page.
     * @return new page.
     */
    public ContinuousCandlesticksPage initPagesForForward(final int pageQuantity,
                                                          final int pageNumber,
                                                          final int lastPageSize,
                                                          final int pageSize) {

        // Forward paging starts at candle 0, so page 0 holds the lowest candle numbers.
        int startCandlestickNumber = 0;

        for (int pageNumberCounter = 0; pageNumberCounter < pageQuantity; pageNumberCounter++) {

            final int endCandlestickNumber;
            if (pageNumberCounter == pageQuantity - 1) {
                // The final page is shortened to lastPageSize. Example with 25 candles and
                // pageSize 10: page 2 becomes 20..25.
                endCandlestickNumber = startCandlestickNumber + lastPageSize;
                if (pageNumberCounter == pageNumber) {
                    return new ContinuousCandlesticksPage(pageNumberCounter,
                            candlePeriod, startCandlestickNumber, endCandlestickNumber);
                }
            } else {
                endCandlestickNumber = startCandlestickNumber + pageSize;
                if (pageNumberCounter == pageNumber) {
                    return new ContinuousCandlesticksPage(pageNumberCounter,
                            candlePeriod, startCandlestickNumber, endCandlestickNumber);
                }
            }

            // The next page starts at this one's exclusive end.
            startCandlestickNumber = endCandlestickNumber;
        }
        // Reached for a negative pageNumber or one not below pageQuantity.
        throw new IndexOutOfBoundsException("Can not get page number = " + pageNumber + ";");
    }
}
