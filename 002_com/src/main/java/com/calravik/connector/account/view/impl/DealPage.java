/*
 * Holds one loaded page of deals together with the account ids, date range, page number, page size
 * and 1-based inclusive row range that produced it. A page is created empty and filled by
 * initDealPage; until then, getList and size throw RecoverableException. equals and hashCode cover
 * every field, including the deal list and the initialized flag, so the hash of a page changes
 * when initDealPage runs.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.Deal;
import com.calravik.connector.core.Page;
import com.calravik.core.RecoverableException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DealPage implements Page<Deal> {

    private final List<Long> accountIds;
    private final int pageNumber;
    private final int pageSize;
    private final Date startDate;
    private final Date endDate;
    private final int startRow;
    private final int endRow;
    private final List<Deal> deals;
    /**
     * Only initDealPage sets this, and nothing resets it.
     */
    private boolean isInitialized;


    public DealPage(List<Long> accountIds, int pageNumber, Date startDate, Date endDate, int pageSize, int startRow, int endRow) {
        deals = new ArrayList<Deal>();
        this.accountIds = accountIds;
        isInitialized = false;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.startRow = startRow;
        this.endRow = endRow;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Copies the given elements into the internal list, so a second call appends rather than
     * replaces. It always returns true.
     */
    public boolean initDealPage(List<Deal> deals) {
        this.deals.addAll(deals);
        this.isInitialized = true;
        return isInitialized;
    }

    @Override
    public int pageNum() {
        return pageNumber;
    }

    /**
     * Goes through getList, so it throws the same RecoverableException before initialization.
     */
    @Override
    public int size() {
        return getList().size();
    }

    @Override
    public List<Deal> getList() {
        // Returns the internal list itself, so changes made by a caller show up in this page, its
        // equals and its hash.
        if (isInitialized){
            return deals;
        }
        throw new RecoverableException("DealPage is not initialized.");
    }

    /**
     * Same value as getPageSize.
     */
    public int pageSize() {
        return pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getEndRow() {
        return endRow;
    }

    public List<Long> getAccountIds() {
        return accountIds;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    @Override
    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Requires an exact class match, so a subclass instance never equals a DealPage.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final DealPage dealPage = (DealPage) o;

        if (endRow != dealPage.endRow) {
            return false;
        }
        if (isInitialized != dealPage.isInitialized) {
            return false;
        }
        if (pageNumber != dealPage.pageNumber) {
            return false;
        }
        if (pageSize != dealPage.pageSize) {
            return false;
        }
        if (startRow != dealPage.startRow) {
            return false;
        }
        if (accountIds != null ? !accountIds.equals(dealPage.accountIds) : dealPage.accountIds != null) {
            return false;
        }
        if (deals != null ? !deals.equals(dealPage.deals) : dealPage.deals != null) {
            return false;
        }
        if (endDate != null ? !endDate.equals(dealPage.endDate) : dealPage.endDate != null) {
            return false;
        }
        if (startDate != null ? !startDate.equals(dealPage.startDate) : dealPage.startDate != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = accountIds != null ? accountIds.hashCode() : 0;
        result = 31 * result + pageNumber;
        result = 31 * result + pageSize;
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + startRow;
        result = 31 * result + endRow;
        result = 31 * result + (deals != null ? deals.hashCode() : 0);
        result = 31 * result + (isInitialized ? 1 : 0);
        return result;
    }

}
