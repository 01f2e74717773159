/*
 * Loads pages of candlesticks counted from a fixed start time through the remote chart supplier
 * that DataProviderFactory hands out. For each call, loadCandlesticksPage builds a fresh
 * CandlestickPagedList with the same settings. That list turns the page number into a start and
 * end candle number according to the ordering, and loadFromBackend then fetches those candles and
 * fills the page. loadSizeOfCandlesticksPagedList asks the backend for the count over candles 0 to
 * candleQuantity. All fields are final, so one instance can serve repeated calls.
 */
package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.charts.common.OrderingAlgorithm;
import com.calravik.connector.charts.common.ChartUtil;
import com.calravik.connector.core.Page;

import fip.qcharts.common.CandlesFromTimePointRequest;
import fip.qcharts.common.CandlesTransformationRequest;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

public class CandlesFromTimePointSource implements CandlesticksPageSource {
	private final DataProviderFactory dataProviderFactory;
	private final OrderingAlgorithm orderingAlgorithm;
	private final CandlePeriod candlePeriod;
	private final int candleQuantity;
	private final Date startTime;
	private final int pageSize;

	CandlesFromTimePointSource(DataProviderFactory dataProviderFactory, OrderingAlgorithm orderingAlgorithm, CandlePeriod candlePeriod,
							   int candleQuantity, Date startTime, int pageSize) {
		this.dataProviderFactory = dataProviderFactory;
		this.orderingAlgorithm = orderingAlgorithm;
		this.candlePeriod = candlePeriod;
		this.candleQuantity = candleQuantity;
		this.startTime = startTime;
		this.pageSize = pageSize;
	}

	@Override
	public Page<CandlestickValue> loadCandlesticksPage(int pageNumber) {
		// A new list is built on every call, so nothing is cached here; it is used only for the
		// page count, the last page size and the range of the requested page.
		CandlestickPagedList globalPagedList = new CandlestickPagedList(dataProviderFactory, orderingAlgorithm, candlePeriod, candleQuantity,
								  startTime, pageSize);
		CandlesticksPage candlesticksPage;
		// Any ordering other than FORWARD takes the reverse path, which counts pages back from the
		// end of the index range.
		if (orderingAlgorithm == OrderingAlgorithm.FORWARD) {
			candlesticksPage = globalPagedList.initPagesForForward(globalPagedList.pageCount(), pageNumber,
					globalPagedList.getLastPageSize(), pageSize);

		} else {
			candlesticksPage = globalPagedList.initPageForReverse(globalPagedList.pageCount(), pageNumber,
					globalPagedList.getLastPageSize(), pageSize);
		}

		// The instance's own startTime is passed on, so every page request pairs the same time
		// point with that page's candle range.
		return loadFromBackend(candlesticksPage, startTime);
	}

	private CandlesticksPage loadFromBackend(CandlesticksPage candlesticksPage, Date startTime) {
		// The request carries the backend form of the period, the start time and the page's start
		// and end candle numbers.
		CandlesFromTimePointRequest request = new CandlesFromTimePointRequest(
				ChartUtil.candlePeriodToBackend(candlesticksPage.getCandlePeriod()), startTime,
				candlesticksPage.getStartCandlestickNumber(),	candlesticksPage.getEndCandlestickNumber());
		CandlesTransformationRequest candlesTransformationRequest = new CandlesTransformationRequest(
				dataProviderFactory.getClientTierId(), dataProviderFactory.getCurrencyPairId());

		List candlesticks;
		try {
			candlesticks = dataProviderFactory.getChartSupplierRemote().getLastCTCandlesList(request,
					candlesTransformationRequest, dataProviderFactory.getAlgorithm());
		} catch (RemoteException e) {
			// A remote failure becomes an unchecked IllegalStateException with the RemoteException
			// as its cause, so the interface method needs no throws clause.
			throw new IllegalStateException(e);
		}

		// The raw, untyped backend list is converted using the page's period; this call is what
		// marks the page initialized.
		candlesticksPage.initCandlestickPage(ChartUtil.candlesticksToCandlesticksValue(candlesticks,
				candlesticksPage.getCandlePeriod()));

		return candlesticksPage;
	}

	@Override
	public int loadSizeOfCandlesticksPagedList() {
		// Page 0 is built only to carry the period and the range 0 to candleQuantity into the size
		// request; it is never filled.
		CandlesticksPage candlesticksPage = new CandlesticksPage(0, candlePeriod, 0, candleQuantity);
		CandlesFromTimePointRequest request = new CandlesFromTimePointRequest(
				ChartUtil.candlePeriodToBackend(candlesticksPage.getCandlePeriod()),
							startTime, candlesticksPage.getStartCandlestickNumber(),	candlesticksPage.getEndCandlestickNumber());
		CandlesTransformationRequest candlesTransformationRequest = new CandlesTransformationRequest(
				dataProviderFactory.getClientTierId(), dataProviderFactory.getCurrencyPairId());

		try {
			return dataProviderFactory.getChartSupplierRemote().getSizeOfListLastCTCandles(request,
					candlesTransformationRequest, dataProviderFactory.getAlgorithm());
		} catch (RemoteException e) {
			throw new IllegalStateException(e);
		}
	}
}
