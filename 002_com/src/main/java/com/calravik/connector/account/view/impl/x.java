/*
 * Gives a paged view of the deals for a list of accounts within a date range and loads each page
 * only when it is asked for. getPage first looks in a cache keyed by page index. On a miss it asks
 * the y provider for that page, passing the query values fixed at construction, and then caches
 * the result. pageCount, size and pageSize come from the totalItems and pageSize supplied up
 * front, never from loaded pages.
 */
package com.calravik.connector.account.view.impl;

import com.carrotsearch.hppc.IntObjectMap;
import com.carrotsearch.hppc.IntObjectOpenHashMap;
import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.view.DealOrdering;
import com.calravik.connector.core.Page;
import com.calravik.connector.core.PagedList;
import com.google.common.base.Preconditions;

import java.util.Date;
import java.util.List;

public class x implements PagedList<Deal> {
    private static final String stateMessage = decode(toChars(""));
    /**
     * Gains one entry for each distinct index loaded and is never cleared.
     */
    private IntObjectMap<DealPage> dealPages;
    private final List<Long> accountIds;
    private final Date start;
    private final Date end;
    private final int pageSize;
    private final long totalItems;
    private final DealOrdering dealOrdering;
    private final y dataProvider;


    public x(y dataProvider, final List<Long> accountIds, Date start, Date end, long totalItems, int pageSize, DealOrdering dealOrdering) {
        this.dataProvider = dataProvider;
        this.accountIds = accountIds;
        this.pageSize = pageSize;
        this.totalItems = totalItems;
        this.start = start;
        this.end = end;
        this.dealOrdering = dealOrdering;
        this.dealPages = new IntObjectOpenHashMap<DealPage>();
    }

    @Override
    public Page<Deal> getPage(final int index) {
        DealPage page = dealPages.get(index);
        if (page != null) {
            // A page found in the cache must report itself initialized, otherwise checkState
            // throws IllegalStateException with stateMessage.
            Preconditions.checkState(page.isInitialized(), stateMessage);
        } else {
            // Reached only on a cache miss. Once a page has loaded, later calls for that index
            // reuse the stored page. If the provider throws, nothing is stored and the next call
            // tries again.
            page = dataProvider.loadDealPage(accountIds, index, start, end, totalItems, pageSize, dealOrdering);
            dealPages.put(index, page);
        }
        return page;
    }

    @Override
    public int pageCount() {
        // Ceiling division. For example, 25 items with pageSize 10 give 25 / 10 = 2, plus 1 for
        // the remainder 5, so 3 pages, while 20 items give exactly 2. A pageSize of 0 throws
        // ArithmeticException.
        return (int) totalItems / pageSize + (totalItems % pageSize == 0 ? 0 : 1);
    }

    @Override
    public int size() {
        return (int) totalItems;
    }

    @Override
    public int pageSize() {
        return pageSize;
    }

    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x76;
        }
        return chars;
    }

    // Reverses the XOR scrambling of the string constants.
    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 118;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
