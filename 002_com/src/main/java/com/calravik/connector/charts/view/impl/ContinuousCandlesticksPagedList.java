/*
 * Exposes the candles of one pair, period and interval as numbered pages. Each page is loaded on
 * first request through a new ContinuousCandlesDataProviderImpl and then cached by page number.
 * The total count is fetched once from the backend and cached, and pageCount and the last page's
 * size are derived from it. The two init methods map a page number to a candle index range.
 * Forward puts page 0 at index 0, reverse puts page 0 at the highest indices, and in both the
 * short remainder page comes last.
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

public class ContinuousCandlesticksPagedList implements PagedList<CandlestickValue> {

    private final DataProviderFactory dataProviderFactory;
    private final OrderingAlgorithm orderingAlgorithm;
    private final CandlePeriod candlePeriod;
    private final Date startTime;
    private final Date endTime;
    private final IntObjectMap<Page<CandlestickValue>> candlestickPages;
    private final int pageSize;
    /**
     * -1 means not yet loaded; size() replaces it with the backend count.
     */
    private int totalItems;

    public ContinuousCandlesticksPagedList(DataProviderFactory dataProviderFactory, OrderingAlgorithm orderingAlgorithm,
            CandlePeriod candlePeriod, Date startTime, Date endTime, int pageSize) {
        this.dataProviderFactory = dataProviderFactory;
        this.pageSize = pageSize;
        this.orderingAlgorithm = orderingAlgorithm;
        this.candlePeriod = candlePeriod;
        this.startTime = startTime;
        this.endTime = endTime;
        candlestickPages = new IntObjectOpenHashMap<Page<CandlestickValue>>();
        totalItems = -1;
    }

    @Override
    public Page<CandlestickValue> getPage(int pageNumber) {
        Page<CandlestickValue> commonCandlesticksPage = candlestickPages.get(pageNumber);
        if (commonCandlesticksPage != null) {
            // A cached page is expected to be filled already; an empty one raises
            // IllegalStateException.
            Preconditions.checkState(commonCandlesticksPage.isInitialized(), "ContinuousCandlesticksPagedList is not initialized");
        } else {
            DataProvider dataProvider = new ContinuousCandlesDataProviderImpl(dataProviderFactory, orderingAlgorithm, candlePeriod, startTime, endTime, pageSize);
            commonCandlesticksPage = dataProvider.loadCandlesticksPage(pageNumber);
            candlestickPages.put(pageNumber, commonCandlesticksPage);
        }
        return commonCandlesticksPage;
    }

    @Override
    public int pageCount() {
        int candleNumber = size();
        // Ceiling division: 1250 candles with pageSize 600 give 2 + 1 = 3 pages, 1200 give 2, and
        // 0 give 0.
        return candleNumber / pageSize + (candleNumber % pageSize == 0 ? 0 : 1);
    }

    @Override
    public int size() {
        if (totalItems == -1) {
            DataProvider dataProvider = new ContinuousCandlesDataProviderImpl(dataProviderFactory, orderingAlgorithm, candlePeriod, startTime, endTime, pageSize);
            totalItems = dataProvider.loadSizeOfCandlesticksPagedList();
        }
        return totalItems;
    }

    @Override
    public int pageSize() {
        return pageSize;
    }

    public int getLastPageSize() {
        int candleQuantity = size();
        // Size of the final page: 1250 % 600 = 50, while an exact multiple such as 1200, or zero
        // candles, yields a full pageSize.
        return candleQuantity % pageSize == 0 ? pageSize : (candleQuantity % pageSize);
    }

    /**
     * Walks pages from the end of the index range downward, and each page's start becomes the next
     * page's end. With 1250 candles and pageSize 600, page 0 is 650 to 1250, page 1 is 50 to 650,
     * and page 2 is the 50-candle page from 0 to 50.
     */
    public ContinuousCandlesticksPage initPageForReverse(int pageQuantity, int pageNumber, int lastPageSize, int pageSize) {
        int startCandlestickNumber;
        int candlesInRequest;
        int endCandlestickNumber = size();
        for (int pageNumberCounter = 0; pageNumberCounter < pageQuantity; pageNumberCounter++) {
            if (pageNumberCounter == (pageQuantity - 1)) {
                candlesInRequest = lastPageSize;
                startCandlestickNumber = endCandlestickNumber - candlesInRequest;
                if (pageNumberCounter == pageNumber) {
                    return new ContinuousCandlesticksPage(pageNumberCounter, candlePeriod, startCandlestickNumber, endCandlestickNumber);
                }
            } else {
                candlesInRequest = pageSize;
                startCandlestickNumber = endCandlestickNumber - candlesInRequest;
                if (pageNumberCounter == pageNumber) {
                    return new ContinuousCandlesticksPage(pageNumberCounter, candlePeriod, startCandlestickNumber, endCandlestickNumber);
                }
            }
            endCandlestickNumber = startCandlestickNumber;
        }
        // Reached for negative page numbers, for numbers at or above pageQuantity, and always when
        // there are no pages.
        throw new IndexOutOfBoundsException("Can not get page number = " + pageNumber + ";");
    }

    /**
     * Mirror of initPageForReverse, counting up from index 0. With 1250 candles and pageSize 600,
     * page 0 is 0 to 600, page 1 is 600 to 1200, and page 2 is 1200 to 1250.
     */
    public ContinuousCandlesticksPage initPagesForForward(int pageQuantity, int pageNumber, int lastPageSize, int pageSize) {
        int endCandlestickNumber;
        int startCandlestickNumber = 0;
        int candlesInRequest;
        for (int pageNumberCounter = 0; pageNumberCounter < pageQuantity; pageNumberCounter++) {
            if (pageNumberCounter == (pageQuantity - 1)) {
                candlesInRequest = lastPageSize;
                endCandlestickNumber = startCandlestickNumber + candlesInRequest;
                if (pageNumberCounter == pageNumber) {
                    return new ContinuousCandlesticksPage(pageNumberCounter, candlePeriod, startCandlestickNumber, endCandlestickNumber);
                }
            } else {

                candlesInRequest = pageSize;
                endCandlestickNumber = startCandlestickNumber + candlesInRequest;
                if (pageNumberCounter == pageNumber) {
                    return new ContinuousCandlesticksPage(pageNumberCounter, candlePeriod, startCandlestickNumber, endCandlestickNumber);
                }
            }
            startCandlestickNumber = endCandlestickNumber;
        }
        throw new IndexOutOfBoundsException("Can not get page number = " + pageNumber + ";");
    }
}
