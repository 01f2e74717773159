/*
 * Fetches one page of candles, or the total candle count, from a remote chart supplier for a fixed
 * time window and candle period. loadCandlesticksPage picks a layout by period, using calendar
 * months for ONE_MONTH and fixed time steps otherwise. It asks that layout for the requested
 * page's bounds in the direction of the ordering algorithm, then queries the back end for that
 * interval and fills the page. A RemoteException is rethrown as an IllegalStateException that
 * wraps it, and the loader holds only settings fixed at construction.
 */
package com.calravik.connector.charts.view.impl;

import static com.calravik.connector.charts.common.ChartUtil.candlePeriodToTimeStep;

import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.core.Page;

import fip.qcharts.common.ChartRequestParams;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CandlestickPageLoader implements CandlesticksPageSource {
    private final DataProviderFactory dataProviderFactory;

    private final com.calravik.connector.charts.common.OrderingAlgorithm orderingAlgorithm;

    private final CandlePeriod candlePeriod;

    private final Date startTime;

    private final Date endTime;

    private final int pageSize;

    public CandlestickPageLoader(DataProviderFactory dataProviderFactory,
                                 com.calravik.connector.charts.common.OrderingAlgorithm orderingAlgorithm, CandlePeriod candlePeriod, Date startTime, Date endTime, int pageSize) {
        this.dataProviderFactory = dataProviderFactory;
        this.orderingAlgorithm = orderingAlgorithm;
        this.candlePeriod = candlePeriod;
        this.startTime = startTime;
        this.endTime = endTime;
        this.pageSize = pageSize;
    }

    @Override
    public Page<CandlestickValue> loadCandlesticksPage(int pageIndex) {
        //monthly candles are paged by calendar months
        CandlestickPageLayout cpp;

        // Every period other than ONE_MONTH is treated as a fixed-length time step.
        if (candlePeriod == CandlePeriod.ONE_MONTH)
            cpp = new MonthlyCandlestickPagedList(dataProviderFactory, orderingAlgorithm,
                    startTime, endTime, pageSize);
        else
            cpp = new TimeBasedCandlestickPagedList(dataProviderFactory,
                    orderingAlgorithm, candlePeriod, startTime, endTime, pageSize);

        TimeIntervalCandlesticksPage cCandlePeriodStartTimeStamp;
        //compute the bounds of the requested page
        if (orderingAlgorithm == com.calravik.connector.charts.common.OrderingAlgorithm.FORWARD)
            cCandlePeriodStartTimeStamp =
                    cpp.initPagesForForward(startTime, pageIndex,
                            cpp.pageCount(), cpp.getLastPageSize(), pageSize);
        else
            cCandlePeriodStartTimeStamp =
                    cpp.initPageForReverse(endTime, pageIndex, cpp.pageCount(),
                            cpp.getLastPageSize(), pageSize);

        // The checked RemoteException is turned into an unchecked IllegalStateException that keeps
        // the original as its cause.
        try {
            return loadFromBackend(cCandlePeriodStartTimeStamp);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private TimeIntervalCandlesticksPage loadFromBackend(TimeIntervalCandlesticksPage candlePeriodStartTimeStamp)
            throws RemoteException {
        // The step length comes from the page's own period, which the layout set, not from this
        // loader's field.
        long timeStep = candlePeriodToTimeStep(candlePeriodStartTimeStamp.getCandlePeriod());

        // The request covers exactly the page's start and end timestamps at one candle per step.
        ChartRequestParams crp = new ChartRequestParams(candlePeriodStartTimeStamp.getStartTime(),
                candlePeriodStartTimeStamp.getEndTime(),
                timeStep, true);

        //fetching data from DB
        List<CandlestickValue> valuesList =
                com.calravik.connector.charts.common.ChartUtil
                        .chartDBResponseToPagedCandlesticks(dataProviderFactory.getChartSupplierRemote()
                                .getCTTimeIntervalCandlesList(dataProviderFactory.getClientTierId(),
                                        dataProviderFactory.getMarketMakerId(),
                                        dataProviderFactory.getCurrencyPairId(),
                                        dataProviderFactory.getCpPipPrice(), crp,
                                        dataProviderFactory.getAlgorithm()));

        //reverse the order of the fetched candles
        Collections.reverse(valuesList);

        //init page with data
        candlePeriodStartTimeStamp.initCandlestickPage(valuesList);
        // The same page object whose bounds the layout computed is returned, now holding the
        // fetched candles.
        return candlePeriodStartTimeStamp;
    }

    @Override
    public int loadSizeOfCandlesticksPagedList() {
        // Counts candles over the whole startTime to endTime window at this loader's period,
        // regardless of paging.
        ChartRequestParams crp =
                new ChartRequestParams(startTime.getTime(), endTime.getTime(),
                        candlePeriodToTimeStep(candlePeriod), true);
        try {
            return dataProviderFactory.getChartSupplierRemote()
                    .getSizeOfListTimeIntervalCTCandles(dataProviderFactory.getClientTierId(),
                            dataProviderFactory.getMarketMakerId(),
                            dataProviderFactory.getCurrencyPairId(),
                            dataProviderFactory.getCpPipPrice(), crp,
                            dataProviderFactory.getAlgorithm());
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }

    }
}
