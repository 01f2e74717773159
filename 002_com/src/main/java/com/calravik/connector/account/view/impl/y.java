/*
 * Supplies one page of deals on demand. x calls loadDealPage on a cache miss, passes its
 * constructor values unchanged together with the requested index, and stores whatever page comes
 * back.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.view.DealOrdering;

import java.util.Date;
import java.util.List;

public interface y {

    DealPage loadDealPage(final List<Long> accountId,
                                                                final int index,
                                                                final Date start,
                                                                final Date end,
                                                                final long totalItems,
                                                                final int pageSize,
                                                                final DealOrdering dealOrdering);
}
