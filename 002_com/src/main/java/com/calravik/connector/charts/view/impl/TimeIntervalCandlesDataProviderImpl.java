/*
 * Loads one page of candles for a fixed time interval. loadCandlesticksPage picks a month-based or
 * fixed-period paged list to compute the page's start and end times. It then asks the remote chart
 * supplier for candles in that window and fills the page with them in reversed order.
 * loadSizeOfCandlesticksPagedList asks the supplier for the candle count over the whole
 * startTime..endTime interval. All fields are final, every call builds new objects, and
 * RemoteException always surfaces as IllegalStateException.
 */
package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.charts.common.ChartUtil;
import com.calravik.connector.charts.common.OrderingAlgorithm;
import com.calravik.connector.core.Page;

import fip.qcharts.common.Candlestick;
import fip.qcharts.common.ChartDBResponse;
import fip.qcharts.common.ChartRequestParams;
import fip.qcharts.common.IChartRequestParams;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Data provider class for load candles by time interval.
 */
public class TimeIntervalCandlesDataProviderImpl implements DataProvider {

    // Pages and list creation factory.
    private final DataProviderFactory dataProviderFactory;
    // Ordering algorithm.
    private final OrderingAlgorithm orderingAlgorithm;
    // Candles periods.
    private final CandlePeriod candlePeriod;
    // Start time of first candle.
    private final Date startTime;
    // End time of last candle.
    private final Date endTime;
    // Number of items in page.
    private final int pageSize;

    /**
     * Stores the arguments without checking them. startTime and endTime are dereferenced later,
     * and pageSize is used as a divisor by the paged lists.
     */
    public TimeIntervalCandlesDataProviderImpl(final DataProviderFactory dataProviderFactory,
                                               final OrderingAlgorithm orderingAlgorithm,
                                               final CandlePeriod candlePeriod,
                                               final Date startTime,
                                               final Date endTime,
                                               final int pageSize) {
        this.dataProviderFactory = dataProviderFactory;
        this.orderingAlgorithm = orderingAlgorithm;
        this.candlePeriod = candlePeriod;
        this.startTime = startTime;
        this.endTime = endTime;
        this.pageSize = pageSize;
    }

    /**
     * Loads page from backend.
     * @param pageNumber - page number.
     * @return loaded page.
     */
    @Override
    public Page<CandlestickValue> loadCandlesticksPage(final int pageNumber) {

        final TimeIntervalCandlesticksPagedList pagedList;

        // Only ONE_MONTH needs calendar-month stepping. Every other period is handled by
        // FixedPeriodCandlesticksPagedList.
        if (candlePeriod == CandlePeriod.ONE_MONTH) {
            pagedList = new MonthPeriodCandlesticksPagedList(dataProviderFactory, orderingAlgorithm, startTime,
                    endTime, pageSize);
        } else {
            pagedList = new FixedPeriodCandlesticksPagedList(dataProviderFactory, orderingAlgorithm, candlePeriod,
                    startTime, endTime, pageSize);
        }

        final TimeIntervalCandlesticksPage candlesticksPage;

        // FORWARD anchors paging at startTime, while any other ordering walks backward from
        // endTime. With ONE_MONTH, FORWARD throws UnsupportedOperationException.
        if (orderingAlgorithm == OrderingAlgorithm.FORWARD) {
            candlesticksPage = pagedList.initPagesForForward(startTime, pageNumber,
                    pagedList.pageCount(), pagedList.getLastPageSize(), pageSize);
        } else {
            candlesticksPage = pagedList.initPageForReverse(endTime, pageNumber,
                    pagedList.pageCount(), pagedList.getLastPageSize(), pageSize);
        }

        // The checked exception from the remote call is rethrown unchecked, so getPage in the
        // paged list stores no page.
        try {
            return loadFromBackend(candlesticksPage);
        } catch (final RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fills time interval candlestick page by backend data.
     * @param timeIntervalCandlesticksPage - base page.
     * @return filled page.
     */
    private TimeIntervalCandlesticksPage loadFromBackend(
            final TimeIntervalCandlesticksPage timeIntervalCandlesticksPage) throws RemoteException {

        // The period length in milliseconds becomes the step of the chart request.
        final long candlePeriodInMS = ChartUtil.candlePeriodToTimeStep(timeIntervalCandlesticksPage.getCandlePeriod());

        // The window is exactly the page's start and end times computed by the paged list.
        final IChartRequestParams chartRequestParams =
                new ChartRequestParams(timeIntervalCandlesticksPage.getStartTime(),
                        timeIntervalCandlesticksPage.getEndTime(), candlePeriodInMS, true);

        // The factory supplies the market identifiers and the algorithm, so every page of one list
        // queries the same instrument.
        final ChartDBResponse<Candlestick> chartDBResponse =
                dataProviderFactory.getChartSupplierRemote().getCTTimeIntervalCandlesList(
                        dataProviderFactory.getClientTierId(),
                        dataProviderFactory.getMarketMakerId(),
                        dataProviderFactory.getCurrencyPairId(),
                        dataProviderFactory.getCpPipPrice(),
                        chartRequestParams,
                        dataProviderFactory.getAlgorithm());

        final List<CandlestickValue> candlesticks = ChartUtil.chartDBResponseToPagedCandlesticks(chartDBResponse);

        // Reverses the converted list in place, which requires it to be modifiable.
        Collections.reverse(candlesticks);

        // Filling the page marks it initialized, which getList requires.
        timeIntervalCandlesticksPage.initCandlestickPage(candlesticks);

        return timeIntervalCandlesticksPage;
    }

    /**
     * Getting size of list from backend.
     * @return size of list.
     */
    @Override
    public int loadSizeOfCandlesticksPagedList() {

        // Covers the whole interval rather than a single page, using the same step as page loads.
        final IChartRequestParams chartRequestParams
                = new ChartRequestParams(startTime.getTime(), endTime.getTime(),
                 ChartUtil.candlePeriodToTimeStep(candlePeriod), true);

        try {
            // The count returned here is what size() in the paged list caches.
            return dataProviderFactory.getChartSupplierRemote().getSizeOfListTimeIntervalCTCandles(
                    dataProviderFactory.getClientTierId(),
                    dataProviderFactory.getMarketMakerId(),
                    dataProviderFactory.getCurrencyPairId(),
                    dataProviderFactory.getCpPipPrice(),
                    chartRequestParams,
                    dataProviderFactory.getAlgorithm());
        } catch (final RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
