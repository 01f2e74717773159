/*
 * Contract for a paged candlestick list that also reports the size of its last page and computes
 * one page's time bounds, either walking back from an end time or forward from a start time.
 */
package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.core.PagedList;

import java.util.Date;

public interface CandlestickPageLayout extends PagedList<CandlestickValue> {

    int getLastPageSize();

    TimeIntervalCandlesticksPage initPageForReverse(Date endTime, int pageIndex, int pageCount, int pageSize, int candlesInPages);

    TimeIntervalCandlesticksPage initPagesForForward(Date startTime, int pageIndex, int pageCount, int pageSize, int candlesInPages);

}
