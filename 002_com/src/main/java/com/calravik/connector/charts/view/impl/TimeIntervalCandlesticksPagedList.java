/*
 * Declares a paged candlestick list whose range methods also take a start time and return a
 * TimeIntervalCandlesticksPage, alongside the last page size; counts and page access come from
 * PagedList.
 */
package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.core.PagedList;

import java.util.Date;

public interface TimeIntervalCandlesticksPagedList extends PagedList<CandlestickValue> {

    int getLastPageSize();

    TimeIntervalCandlesticksPage initPageForReverse(Date startTime, int pageCount, int pageNumber, int lastPageSize, int pageSize);

    TimeIntervalCandlesticksPage initPagesForForward(Date startTime, int pageCount, int pageNumber, int lastPageSize, int pageSize);
}
