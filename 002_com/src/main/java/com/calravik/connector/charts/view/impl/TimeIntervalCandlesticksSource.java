/*
 * Loads candlestick pages for a fixed time interval from the remote chart supplier.
 * loadCandlesticksPage builds a fresh TimeIntervalCandlesticksList with the same settings to turn
 * the page number into a start and end candle number. loadFromBackend then asks for just that
 * slice of the interval and fills the page. loadSizeOfCandlesticksPagedList asks for the candle
 * count over the whole interval. The list in turn calls back into this class for both operations,
 * so each page load makes one size request and one page request.
 */
package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.charts.common.OrderingAlgorithm;
import com.calravik.connector.charts.common.ChartUtil;
import com.calravik.connector.core.Page;

import fip.qcharts.common.CandlesByTimeIntervalRequest;
import fip.qcharts.common.CandlesTransformationRequest;
import fip.qcharts.common.SubsetCandlesByTimeIntervalRequest;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

public class TimeIntervalCandlesticksSource implements CandlesticksPageSource {
    private final DataProviderFactory dataProviderFactory;
    private final OrderingAlgorithm orderingAlgorithm;
    private final CandlePeriod candlePeriod;
    private final Date startTime;
    private final Date endTime;
    private final int pageSize;

    TimeIntervalCandlesticksSource(DataProviderFactory dataProviderFactory, OrderingAlgorithm orderingAlgorithm, CandlePeriod candlePeriod, Date startTime, Date endTime, int pageSize) {
        this.dataProviderFactory = dataProviderFactory;
        this.orderingAlgorithm = orderingAlgorithm;
        this.candlePeriod = candlePeriod;
        this.startTime = startTime;
        this.endTime = endTime;
        this.pageSize = pageSize;
    }

    @Override
    public Page<CandlestickValue> loadCandlesticksPage(int pageNumber) {
        // Nothing is cached across calls; this list's size() triggers the backend count used by
        // pageCount and getLastPageSize below.
        TimeIntervalCandlesticksList globalPagedList = new TimeIntervalCandlesticksList(dataProviderFactory, orderingAlgorithm, candlePeriod, startTime, endTime, pageSize);
        CandlesticksPage candlesticksPage;
        // Any ordering other than FORWARD counts pages back from the end of the interval.
        if (orderingAlgorithm == OrderingAlgorithm.FORWARD) {
            candlesticksPage = globalPagedList.initPagesForForward(globalPagedList.pageCount(), pageNumber, globalPagedList.getLastPageSize(), pageSize);

        } else {
            candlesticksPage = globalPagedList.initPageForReverse(globalPagedList.pageCount(), pageNumber, globalPagedList.getLastPageSize(), pageSize);
        }

        try {
            // The checked RemoteException from loadFromBackend is rethrown here as an unchecked
            // IllegalStateException with the original as its cause.
            return loadFromBackend(candlesticksPage, startTime, endTime);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private CandlesticksPage loadFromBackend(CandlesticksPage candlesticksPage, Date startTime, Date endTime) throws RemoteException {
        // The interval request carries the backend form of the period and the time bounds.
        CandlesByTimeIntervalRequest candlesByTimeIntervalRequest = new CandlesByTimeIntervalRequest(ChartUtil.candlePeriodToBackend(candlesticksPage.getCandlePeriod()), startTime, endTime);
        // Wrapping the interval with the page's start and end candle numbers asks the backend only
        // for that page's slice.
        SubsetCandlesByTimeIntervalRequest subsetCandlesByTimeIntervalRequest =
                new SubsetCandlesByTimeIntervalRequest(candlesByTimeIntervalRequest, candlesticksPage.getStartCandlestickNumber(), candlesticksPage.getEndCandlestickNumber());
        CandlesTransformationRequest candlesTransformationRequest = new CandlesTransformationRequest(dataProviderFactory.getClientTierId(), dataProviderFactory.getCurrencyPairId());

        // The backend returns an untyped list, converted below using the page's period.
        final List candlesticks = dataProviderFactory.getChartSupplierRemote().getCTContinuousCandlesList(subsetCandlesByTimeIntervalRequest, candlesTransformationRequest, dataProviderFactory.getAlgorithm());
        // This call fills the page and marks it initialized.
        candlesticksPage.initCandlestickPage(ChartUtil.candlesticksToCandlesticksValue(candlesticks, candlesticksPage.getCandlePeriod()));
        return candlesticksPage;
    }

    @Override
    public int loadSizeOfCandlesticksPagedList() {
        // No candle range is attached here, so the count covers every candle in the interval and
        // drives the page arithmetic in TimeIntervalCandlesticksList.
        CandlesByTimeIntervalRequest candlesByTimeIntervalRequest = new CandlesByTimeIntervalRequest(ChartUtil.candlePeriodToBackend(candlePeriod), startTime, endTime);
        CandlesTransformationRequest candlesTransformationRequest = new CandlesTransformationRequest(dataProviderFactory.getClientTierId(), dataProviderFactory.getCurrencyPairId());
        try {
            return dataProviderFactory.getChartSupplierRemote().getSizeOfListContinuousCTCandles(candlesByTimeIntervalRequest, candlesTransformationRequest, dataProviderFactory.getAlgorithm());
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }

    }
}
