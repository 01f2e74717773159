package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.core.Page;

public interface CandlesticksPageSource {
    /**
     * Загружает страницу с данными.
     *
     * @param pageNumber идентификатор страницы
     */
    Page<CandlestickValue> loadCandlesticksPage(int pageNumber);

	int loadSizeOfCandlesticksPagedList();
}
