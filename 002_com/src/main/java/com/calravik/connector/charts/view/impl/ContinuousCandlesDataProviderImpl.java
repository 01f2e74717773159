/*
 * Fetches one page of candles, or the total candle count, from the chart supplier remote for a
 * fixed pair, period and time interval. To load a page, it builds a throwaway
 * ContinuousCandlesticksPagedList only to turn the page number into a candle index range, choosing
 * forward or reverse layout by the ordering. It then asks the remote for that index subset of the
 * interval and fills the page with the result. Remote failures surface as an IllegalStateException
 * wrapping the RemoteException.
 */
package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.charts.common.ChartUtil;
import com.calravik.connector.charts.common.OrderingAlgorithm;
import com.calravik.connector.core.Page;

import fip.qcharts.common.CandlesByTimeIntervalRequest;
import fip.qcharts.common.CandlesTransformationRequest;
import fip.qcharts.common.Candlestick;
import fip.qcharts.common.SubsetCandlesByTimeIntervalRequest;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

public class ContinuousCandlesDataProviderImpl implements DataProvider {

    private final DataProviderFactory dataProviderFactory;
    private final OrderingAlgorithm orderingAlgorithm;
    private final CandlePeriod candlePeriod;
    private final Date startTime;
    private final Date endTime;
    private final int pageSize;

    ContinuousCandlesDataProviderImpl(DataProviderFactory dataProviderFactory, OrderingAlgorithm orderingAlgorithm,
            CandlePeriod candlePeriod, Date startTime, Date endTime, int pageSize) {
        this.dataProviderFactory = dataProviderFactory;
        this.orderingAlgorithm = orderingAlgorithm;
        this.candlePeriod = candlePeriod;
        this.startTime = startTime;
        this.endTime = endTime;
        this.pageSize = pageSize;
    }

    @Override
    public Page<CandlestickValue> loadCandlesticksPage(int pageNumber) {
        // This auxiliary list caches its size after the first call, so the pageCount,
        // getLastPageSize and index calls below cost one remote size query per page load in total.
        final ContinuousCandlesticksPagedList auxiliaryCandlestickPagedList = new ContinuousCandlesticksPagedList(dataProviderFactory, orderingAlgorithm, candlePeriod, startTime, endTime, pageSize);
        ContinuousCandlesticksPage candlestickPage;
        if (orderingAlgorithm == OrderingAlgorithm.FORWARD) {
            // A page number outside 0 to pageCount-1, including any page of an empty interval,
            // ends in IndexOutOfBoundsException before the backend is asked for candles.
            candlestickPage = auxiliaryCandlestickPagedList.initPagesForForward(auxiliaryCandlestickPagedList.pageCount(),
                    pageNumber, auxiliaryCandlestickPagedList.getLastPageSize(), pageSize);
        } else {
            candlestickPage = auxiliaryCandlestickPagedList.initPageForReverse(auxiliaryCandlestickPagedList.pageCount(),
                    pageNumber, auxiliaryCandlestickPagedList.getLastPageSize(), pageSize);
        }
        try {
            return loadFromBackend(candlestickPage, startTime, endTime);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private ContinuousCandlesticksPage loadFromBackend(ContinuousCandlesticksPage candlestickPage, Date startTime, Date endTime) throws RemoteException {
        // The whole interval is sent, and the subset request narrows it to the page's candle index
        // range, for example 600 to 1200 for forward page 1 with pageSize 600.
        final CandlesByTimeIntervalRequest request = new CandlesByTimeIntervalRequest(ChartUtil.candlePeriodToBackend(candlestickPage.getCandlePeriod()),
                startTime, endTime);
        final SubsetCandlesByTimeIntervalRequest subsetRequest = new SubsetCandlesByTimeIntervalRequest(request, candlestickPage.getStartCandlestickNumber(),
                candlestickPage.getEndCandlestickNumber());
        // Tells the backend which client tier and pair to transform candles for; the algorithm
        // argument from the factory is always 0.
        final CandlesTransformationRequest transformationRequest = new CandlesTransformationRequest(dataProviderFactory.getClientTierId(), dataProviderFactory.getCurrencyPairId());
        final List<Candlestick> candlesticks = dataProviderFactory.getChartSupplierRemote().getCTContinuousCandlesList(subsetRequest, transformationRequest, dataProviderFactory.getAlgorithm());
        // The converted values are added to the page, which marks it initialized, and the same
        // page object is returned.
        candlestickPage.initCandlestickPage(ChartUtil.candlesticksToCandlesticksValue(candlesticks, candlestickPage.getCandlePeriod()));
        return candlestickPage;
    }

    @Override
    public int loadSizeOfCandlesticksPagedList() {
        // Uses the same request shape as loadFromBackend but without a subset, so the count covers
        // the whole interval.
        final CandlesByTimeIntervalRequest request = new CandlesByTimeIntervalRequest(ChartUtil.candlePeriodToBackend(candlePeriod), startTime, endTime);
        final CandlesTransformationRequest transformationRequest = new CandlesTransformationRequest(dataProviderFactory.getClientTierId(), dataProviderFactory.getCurrencyPairId());
        try {
            return dataProviderFactory.getChartSupplierRemote().getSizeOfListContinuousCTCandles(request, transformationRequest, dataProviderFactory.getAlgorithm());
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
