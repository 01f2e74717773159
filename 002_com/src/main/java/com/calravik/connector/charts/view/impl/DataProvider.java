/*
 * Loads one page of candles by number, and the total candle count, for a paged list.
 */
package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.core.Page;

public interface DataProvider {

    Page<CandlestickValue> loadCandlesticksPage(int pageNumber);

    int loadSizeOfCandlesticksPagedList();
}
