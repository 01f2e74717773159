/*
 * Holds the shared state and logic for candlestick lists that are cut into pages over a
 * start-to-end time window. Pages are fetched lazily: getPage looks in a cache keyed by page index
 * and, on a miss, builds a CandlestickPageLoader with this list's settings, loads the page and
 * caches it. pageCount and getLastPageSize both derive from the subclass's candleCounter, while
 * size asks the back end once and keeps the answer in totalItems. Subclasses supply how many
 * candles the window holds and how a page's bounds are laid out.
 */
package com.calravik.connector.charts.view.impl;

import com.carrotsearch.hppc.IntObjectMap;
import com.carrotsearch.hppc.IntObjectOpenHashMap;
import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.core.Page;
import com.google.common.base.Preconditions;

import java.util.Date;

public abstract class AbstractCandlestickPagedList implements CandlestickPageLayout {

    protected final DataProviderFactory dataProviderFactory;

    /**
     * Cache of loaded pages keyed by page index; getPage adds entries and nothing here removes
     * them.
     */
    protected final IntObjectMap<Page<CandlestickValue>> candlestickPages;

    protected final int pageSize;

    protected final Date startTime;

    protected final Date endTime;

    /**
     * -1 means the total has not been fetched yet; size replaces it with the back-end count on its
     * first call.
     */
    protected int totalItems;

    protected final CandlePeriod candlePeriod;

    protected final com.calravik.connector.charts.common.OrderingAlgorithm orderingAlgorithm;

    private static final String MESSAGE = decode(unmask(""));

    public AbstractCandlestickPagedList(DataProviderFactory dataProviderFactory,
                                        com.calravik.connector.charts.common.OrderingAlgorithm orderingAlgorithm,
                                        CandlePeriod candlePeriod,
                                        Date startTime, Date endTime,
                                        int pageSize) {
        this.dataProviderFactory = dataProviderFactory;
        this.pageSize = pageSize;
        this.orderingAlgorithm = orderingAlgorithm;
        this.candlePeriod = candlePeriod;
        this.startTime = startTime;
        this.endTime = endTime;
        candlestickPages = new IntObjectOpenHashMap<>();
        totalItems = -1;
    }

    @Override
    public Page<CandlestickValue> getPage(int pageIndex) {
        Page<CandlestickValue> candlestickPage = candlestickPages.get(pageIndex);
        // can return null
        //organize cache fetching procedure
        if (candlestickPage != null) {
            // A page found in the cache must already be initialized, otherwise Preconditions
            // throws IllegalStateException instead of handing out an unfilled page.
            Preconditions.checkState(candlestickPage.isInitialized(), MESSAGE);
        } else {
            //simple page loader here
            //fetch page data from back-end
            CandlesticksPageSource cpl;
            // A new loader is built for each cache miss; it carries copies of this list's settings
            // and keeps no state between calls.
            cpl = new CandlestickPageLoader(dataProviderFactory, orderingAlgorithm,
                    candlePeriod, startTime, endTime, pageSize);
            candlestickPage = cpl.loadCandlesticksPage(pageIndex);
            // Once stored, later requests for the same index are served from the cache without
            // another back-end query.
            candlestickPages.put(pageIndex, candlestickPage);
        }

        return candlestickPage;
    }

    @Override
    public int pageCount() {
        int candleCounter = candleCounter();
        // Ceiling division. With pageSize 10, 25 candles give 2 + 1 = 3 pages and 20 candles give
        // exactly 2. A pageSize of zero makes the division throw ArithmeticException.
        return candleCounter / pageSize + (candleCounter % pageSize == 0 ? 0 : 1);
    }

    @Override
    public int size() {
        // The remote count query runs on the first call only; later calls return the stored value.
        if (totalItems == -1) { // size is not computed before
            totalItems = (new CandlestickPageLoader(dataProviderFactory, orderingAlgorithm,
                    candlePeriod, startTime, endTime, pageSize)).loadSizeOfCandlesticksPagedList();
        }
        return totalItems;
    }

    /**
     * Number of candles the window holds, as each subclass computes it; pageCount and
     * getLastPageSize are built on it.
     */
    protected abstract int candleCounter();

    @Override
    public int pageSize() {
        return pageSize;
    }

    @Override
    public int getLastPageSize() {
        int candleCounter = candleCounter();
        // Candles left after the full pages, or a whole pageSize when they divide evenly. With
        // pageSize 10, 25 candles give 5 and 20 give 10.
        return candleCounter % pageSize == 0 ? pageSize : (candleCounter % pageSize);
    }

    //decodes the masked message string
    private static char[] unmask(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x5d;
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
                    key = 78;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 93;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }
}
