/*
 * Paged list holding a fixed number of candles counted from one start time, rather than covering a
 * time window. Pages are loaded lazily through CandlesFromTimePointSource and cached by index, and
 * the total size is fetched once and then kept. pageCount and getLastPageSize derive from
 * candleQuantity alone, so they need no remote call. The two init methods compute a page's range
 * as candle positions rather than timestamps, counted up from 0 going forward or down from
 * candleQuantity in reverse.
 */
package com.calravik.connector.charts.view.impl;

import com.carrotsearch.hppc.IntObjectMap;
import com.carrotsearch.hppc.IntObjectOpenHashMap;
import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.core.Page;
import com.calravik.connector.core.PagedList;
import com.google.common.base.Preconditions;

import java.util.Date;

public class CandlestickPagedList implements PagedList<CandlestickValue> {
    private final DataProviderFactory dataProviderFactory;

    /**
     * Cache of loaded pages keyed by page index; getPage adds entries and nothing here removes
     * them.
     */
    private final IntObjectMap<Page<CandlestickValue>> candlestickPages;

    private final int pageSize;

    private final Date startTime;

    private final int candleQuantity;

    /**
     * -1 means the total has not been fetched yet; size fills it on its first call.
     */
    private int totalItems;

    private final com.calravik.connector.charts.common.OrderingAlgorithm orderingAlgorithm;

    private final CandlePeriod candlePeriod;

    /**
     * Used in order by the forward range error, the reverse range error and the check on an
     * uninitialized cached page.
     */
    private static final String[] MESSAGES = {decode(unmask("")),
            decode(unmask("")),
            decode(unmask(""))};

    public CandlestickPagedList(DataProviderFactory dataProviderFactory,
                                com.calravik.connector.charts.common.OrderingAlgorithm orderingAlgorithm, CandlePeriod candlePeriod,
                                int candleQuantity, Date startTime, int pageSize) {
        this.dataProviderFactory = dataProviderFactory;
        this.pageSize = pageSize;
        this.orderingAlgorithm = orderingAlgorithm;
        this.candlePeriod = candlePeriod;
        this.startTime = startTime;
        this.candleQuantity = candleQuantity;
        candlestickPages = new IntObjectOpenHashMap<>();
        totalItems = -1;
    }

    @Override
    public Page<CandlestickValue> getPage(int pageIndex) {
        Page<CandlestickValue> candlestickPage = candlestickPages.get(pageIndex);
        //organize cache fetching procedure
        if (candlestickPage != null) {
            // A cached page must already be initialized, otherwise IllegalStateException is
            // thrown.
            Preconditions.checkState(candlestickPage.isInitialized(), MESSAGES[2]);
        } else {
            //simple page loader here
            //fetch page data from back-end
            CandlesFromTimePointSource cpl = new CandlesFromTimePointSource(dataProviderFactory, orderingAlgorithm,
                    candlePeriod, candleQuantity, startTime, pageSize);
            candlestickPage = cpl.loadCandlesticksPage(pageIndex);
            candlestickPages.put(pageIndex, candlestickPage);
        }
        return candlestickPage;
    }

    @Override
    public int pageCount() {
        int candleCounter = candleCounter();
        // Ceiling division: 25 candles at pageSize 10 give 3 pages, 20 give 2.
        return candleCounter / pageSize + (candleCounter % pageSize == 0 ? 0 : 1);
    }

    @Override
    public int size() {
        // The remote count runs on the first call only; later calls return the stored value.
        if (totalItems == -1) { // size is not computed before
            totalItems = (new CandlesFromTimePointSource(dataProviderFactory, orderingAlgorithm,
                    candlePeriod, candleQuantity, startTime, pageSize)).loadSizeOfCandlesticksPagedList();
        }
        return totalItems;
    }

    @Override
    public int pageSize() {
        return pageSize;
    }

    public int getLastPageSize() {
        int candleCounter = candleCounter();
        // With pageSize 10, 25 candles leave 5 on the last page, while 20 leave a full 10.
        return candleCounter % pageSize == 0 ? pageSize : (candleCounter % pageSize);
    }

    /**
     * The count is the requested quantity, not a back-end count.
     */
    private int candleCounter() {
        return candleQuantity;
    }

    //reversed algorithm
    public CandlesticksPage initPageForReverse(int pagesCount,
                                            int pageIndex,
                                            int pageSize,
                                            int candlesInPages) {
        // Walks down from candleQuantity one page at a time. Only the last index uses pageSize and
        // all others use candlesInPages. Example: candleQuantity 25, pagesCount 3, candlesInPages
        // 10, pageSize 5 give page 0 as 15..25, page 1 as 5..15 and page 2 as 0..5.
        int lastPageStartIndex = candleQuantity;
        for (int i = 0; i < pagesCount; i++) {
            lastPageStartIndex =
                    (i == pagesCount - 1) ? (lastPageStartIndex - pageSize)
                            : (lastPageStartIndex - candlesInPages);
            if (i == pageIndex) {
                return new CandlesticksPage(
                        i,
                        candlePeriod,
                        lastPageStartIndex,
                        lastPageStartIndex + ((i == pagesCount - 1) ? pageSize : candlesInPages));
            }
        }
        // Reached when pageIndex is negative or not below pagesCount.
        throw new IndexOutOfBoundsException(MESSAGES[1] + pageIndex + "");
    }

    //forward algorithm
    public CandlesticksPage initPagesForForward(int pagesCount,
                                 int pageIndex,
                                 int pageSize,
                                 int candlesInPages) {
        // Walks up from 0, so the running value is the end of page i and its start is that end
        // minus the page's size. With the same numbers, page 0 is 0..10, page 1 is 10..20 and page
        // 2 is 20..25.
        int lastPageStartIndex = 0;
        for (int i = 0; i < pagesCount; i++) {
            lastPageStartIndex =
                    (i == pagesCount - 1) ? (lastPageStartIndex + pageSize)
                            : (lastPageStartIndex + candlesInPages);
            if (i == pageIndex) {
                return new CandlesticksPage(
                        i,
                        candlePeriod,
                        lastPageStartIndex
                                - ((i == pagesCount - 1) ? pageSize : candlesInPages),
                        lastPageStartIndex);
            }
        }
        // Reached when pageIndex is negative or not below pagesCount.
        throw new IndexOutOfBoundsException(MESSAGES[0] + pageIndex + "");
    }

    //decodes the masked message strings
    private static char[] unmask(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x25;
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
                    key = 113;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 98;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 37;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }
}
