/*
 * Gives a lazily loaded view of deals for fixed accounts, dates and ordering. A page is fetched
 * from the DataProvider the first time its number is requested and then kept in a map. The total
 * count is supplied at construction and not refreshed, so size and pageCount stay fixed while
 * pages load on demand.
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

/**
 * A list of deals implemented as a list of pages.
 */
public class DealPagedList implements PagedList<Deal> {
    private final Date start;
    private final Date end;
    private final int pageSize;
    private final long totalItems;
    private final List<Long> accountIds;
    private final DataProvider dataProvider;
    private final DealOrdering dealOrdering;
    
    /**
     * Keyed by zero-based page number, and entries are never evicted.
     */
    private IntObjectMap<DealPage> dealPages;

    public DealPagedList(DataProvider dataProvider, List<Long> accountIds, Date startDate, Date finishDate, 
            long totalItems, int pageSize, DealOrdering dealOrdering) {
        this.dataProvider = dataProvider;
        this.accountIds = accountIds;
        this.pageSize = pageSize;
        this.totalItems = totalItems;
        this.start = startDate;
        this.end = finishDate;
        this.dealOrdering = dealOrdering;
        this.dealPages = new IntObjectOpenHashMap<DealPage>();
    }

    /**
     * On a cache hit, the page must already be initialized, otherwise Preconditions throws
     * IllegalStateException. On a miss, the page is loaded and stored before it is returned.
     */
    @Override
    public Page<Deal> getPage(int pageNumber) {
        DealPage dealPage = dealPages.get(pageNumber);
        if (dealPage != null) {
        	Preconditions.checkState(dealPage.isInitialized(), "DealPage is not initialized");
        } else {
            dealPage = dataProvider.loadDealPage(accountIds, pageNumber, start, end, totalItems, pageSize, dealOrdering);
            dealPages.put(pageNumber, dealPage);
        }
        return dealPage;
    }

    @Override
    public int pageCount() {
        // The cast applies to totalItems before the division. With 1001 items and pageSize 500
        // this gives 2 + 1 = 3 pages, and with 1000 items it gives 2. A pageSize of 0 throws
        // ArithmeticException.
        return (int)totalItems / pageSize + (totalItems % pageSize == 0 ? 0 : 1);
    }

    @Override
    public int size() {
        // Truncates the long count to int.
        return (int)totalItems;
    }

    @Override
    public int pageSize() {
        return pageSize;
    }

    /**
     * D implements this interface. totalItems is passed through to it unchanged.
     */
    public interface DataProvider {

        DealPage loadDealPage(List<Long> accountIds, int pageNumber, Date startDate, Date finishDate, long totalItems, int pageSize, DealOrdering dealOrdering);

    }

}
