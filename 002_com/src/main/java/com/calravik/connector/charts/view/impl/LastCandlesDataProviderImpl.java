/*
 * Pages through a fixed count of recent candles counted from a start time. To serve a request,
 * loadCandlesticksPage builds a fresh LastCandlesticksPagedList and uses only its page arithmetic
 * to turn the page number into a range of candle numbers. It then asks the remote chart supplier
 * for the candles in that range and fills the page with them. loadSizeOfCandlesticksPagedList asks
 * the same supplier how many candles exist in the range 0 to candleQuantity. All fields are final
 * and set once in the constructor. Each call builds new request objects, and any RemoteException
 * is rethrown as IllegalStateException.
 */
package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.charts.common.ChartUtil;
import com.calravik.connector.charts.common.OrderingAlgorithm;
import com.calravik.connector.core.Page;

import fip.qcharts.common.CandlesFromTimePointRequest;
import fip.qcharts.common.CandlesTransformationRequest;
import fip.qcharts.common.Candlestick;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

/**
 * Data provider for load last candles.
 * Load quantity of last candles from backend.
 */
public class LastCandlesDataProviderImpl implements DataProvider {

    // Pages and list creation factory.
    private final DataProviderFactory dataProviderFactory;
    // Ordering algorithm.
    private final OrderingAlgorithm orderingAlgorithm;
    // Candles periods.
    private final CandlePeriod candlePeriod;
    // Quantity of required candles.
    private final int candleQuantity;
    // Start time of first candle.
    private final Date startTime;
    // Number of items in page.
    private final int pageSize;

    /**
     * Stores the arguments without checking them. pageSize must not be zero, because the paged
     * list's page arithmetic divides by it.
     */
    LastCandlesDataProviderImpl(final DataProviderFactory dataProviderFactory,
                                final OrderingAlgorithm orderingAlgorithm,
                                final CandlePeriod candlePeriod,
                                final int candleQuantity,
                                final Date startTime,
                                final int pageSize) {
        this.dataProviderFactory = dataProviderFactory;
        this.orderingAlgorithm = orderingAlgorithm;
        this.candlePeriod = candlePeriod;
        this.candleQuantity = candleQuantity;
        this.startTime = startTime;
        this.pageSize = pageSize;
    }

    /**
     * Loads page from backend.
     * @param pageNumber - page number.
     * @return loaded page.
     */
    @Override
    public Page<CandlestickValue> loadCandlesticksPage(final int pageNumber) {

        // The list is never asked for data here. Only pageCount, getLastPageSize and the init
        // methods are used, and they derive everything from candleQuantity and pageSize rather
        // than from the backend size.
        final LastCandlesticksPagedList auxiliaryPagedList = new LastCandlesticksPagedList(dataProviderFactory,
                orderingAlgorithm, candlePeriod, candleQuantity, startTime, pageSize);

        ContinuousCandlesticksPage candlestickPage;
        // FORWARD numbers candles from 0 upward, and any other ordering numbers them from
        // candleQuantity downward. Example with 25 candles and pageSize 10: forward page 0 is
        // 0..10 and page 2 is 20..25; reverse page 0 is 15..25 and page 2 is 0..5.
        if (orderingAlgorithm == OrderingAlgorithm.FORWARD) {
            candlestickPage = auxiliaryPagedList.initPagesForForward(auxiliaryPagedList.pageCount(), pageNumber,
                    auxiliaryPagedList.getLastPageSize(), pageSize);
        } else {
            candlestickPage = auxiliaryPagedList.initPageForReverse(auxiliaryPagedList.pageCount(), pageNumber,
                    auxiliaryPagedList.getLastPageSize(), pageSize);
        }

        // A page number outside 0..pageCount-1 makes the init methods throw
        // IndexOutOfBoundsException before any remote call is made.
        return loadFromBackend(candlestickPage, startTime);
    }

    /**
     * Fills continuous candlestick page by backend data.
     * @param page - base page.
     * @param startTime - start time of first candle.
     * @return filled page.
     */
    private ContinuousCandlesticksPage loadFromBackend(final ContinuousCandlesticksPage page, final Date startTime) {

        // The request pairs the backend form of the page's period and the shared start time with
        // the page's start and end candle numbers.
        final CandlesFromTimePointRequest request = new CandlesFromTimePointRequest(
                ChartUtil.candlePeriodToBackend(page.getCandlePeriod()),
                startTime,
                page.getStartCandlestickNumber(),
                page.getEndCandlestickNumber()
        );

        // The client tier and currency pair come from the factory, so every page of one list uses
        // the same transformation.
        final CandlesTransformationRequest transformationRequest = new CandlesTransformationRequest(
                dataProviderFactory.getClientTierId(),
                dataProviderFactory.getCurrencyPairId());

        final List<Candlestick> candlesticks;
        try {
            // A checked RemoteException is wrapped, so getPage in the paged list sees an unchecked
            // failure and caches nothing.
            candlesticks = dataProviderFactory.getChartSupplierRemote().getLastCTCandlesList(request,
                    transformationRequest, dataProviderFactory.getAlgorithm());
        } catch (final RemoteException e) {
            throw new IllegalStateException(e);
        }

        // The conversion uses the page's own period, which is the period this provider passed into
        // the auxiliary list.
        final List<CandlestickValue> candlesticksValue =
                ChartUtil.candlesticksToCandlesticksValue(candlesticks, page.getCandlePeriod());

        // Filling the page is what getPage checks later through isInitialized on a cached page.
        page.initCandlestickPage(candlesticksValue);

        return page;
    }

    /**
     * Getting size of list from backend.
     * @return size of list.
     */
    @Override
    public int loadSizeOfCandlesticksPagedList() {

        // A page 0 spanning candle numbers 0..candleQuantity exists only so the request is built
        // through the same accessors as a real page.
        final ContinuousCandlesticksPage page = new ContinuousCandlesticksPage(0, candlePeriod, 0, candleQuantity);

        final CandlesFromTimePointRequest request = new CandlesFromTimePointRequest(
                ChartUtil.candlePeriodToBackend(page.getCandlePeriod()),
                startTime,
                page.getStartCandlestickNumber(),
                page.getEndCandlestickNumber()
        );

        final CandlesTransformationRequest transformationRequest = new CandlesTransformationRequest(
                dataProviderFactory.getClientTierId(),
                dataProviderFactory.getCurrencyPairId());

        try {
            // The count returned here is what size() caches. It can differ from candleQuantity,
            // which pageCount uses instead.
            return dataProviderFactory.getChartSupplierRemote().getSizeOfListLastCTCandles(request,
                    transformationRequest, dataProviderFactory.getAlgorithm());
        } catch (final RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

}
