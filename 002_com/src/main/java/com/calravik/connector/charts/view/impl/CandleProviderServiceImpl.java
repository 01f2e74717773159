/*
 * Serves candlestick history for a currency pair as paged lists that load their data later.
 * onStart caches the facades and the market maker and client tier IDs. Each request then resolves
 * the pair through the market maker currency pair cache. It bundles the pair's ID and pip price
 * with those IDs and a newly created chart supplier remote proxy into a DataProviderFactory, and
 * returns a paged list built on it. Both request methods read fields that are set only in onStart,
 * so they must not run before the service has started.
 */
package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.CandleProviderService;
import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.charts.common.ChartUtil;
import com.calravik.connector.charts.common.OrderingAlgorithm;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.PagedList;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.quote.common.CurrencyPair;
import com.google.common.base.Preconditions;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.cp.IMMCurrencyPairsCache;
import fip.qcharts.etier.ChartSupplierHome;
import fip.qcharts.etier.ChartSupplierRemote;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CandleProviderServiceImpl extends AbstractService implements CandleProviderService {

    /**
     * Caps how far back getLastCandles may reach: 20 years of 365 days, which is 630,720,000,000
     * ms.
     */
    private static final int YEARS_MAX_CANDLES_IN_REQUEST = 20;

    /**
     * Year written into start or end when the caller passes a time at or before the epoch.
     */
    private static final int CANDLES_SINCE_YEAR = 1990;

    private static final Logger logger = LoggerFactory.getLogger(CandleProviderServiceImpl.class);

    private volatile Facades facades;

    private long marketMakerId;

    private long clientTierId;

    public CandleProviderServiceImpl(ServiceEnvironment environment) {
        super(environment);
    }

    @Override
    protected void onStart() {
        this.facades = getFacades();
        this.marketMakerId = facades.getMarketMakerId();
        this.clientTierId = facades.getClientTierId();
    }

    @Override
    public PagedList<CandlestickValue> getContinuousCandlesByTimeInterval(CurrencyPair currencyPair, CandlePeriod candlePeriod, Date start, Date end, int pageSize) {
        // Only an upper bound is checked here; 600 matches getMaxPageSize.
        Preconditions.checkArgument(pageSize <= 600, "Page Size = %s; is more then Max Page Size = %s;", pageSize, 600);
        // Together with the next check, this requires start to be strictly before end, so the
        // requested interval is never empty.
        Preconditions.checkArgument(start.getTime() <= end.getTime(), "Start Time=%s is more then End Time=%s;", start, end);
        Preconditions.checkArgument(start.getTime() != end.getTime(), "Start Time is equal End Time; time=%s", start);
        // A non-positive time is replaced by the current date and time of day with only the year
        // set to 1990. End can be non-positive only when start is too, so both are then replaced
        // by the same instant, with end one millisecond later.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        if (start.getTime() <= 0) {
            calendar.set(Calendar.YEAR, CANDLES_SINCE_YEAR);
            start = calendar.getTime();
        }
        if (end.getTime() <= 0) {
            calendar.set(Calendar.YEAR, CANDLES_SINCE_YEAR);
            end = new Date(calendar.getTime().getTime() + 1L);
        }
        // In the continuous list, REVERSE makes page 0 hold the highest candle indices of the
        // interval.
        OrderingAlgorithm orderingAlgorithm = OrderingAlgorithm.REVERSE;
        IMMCurrencyPairsCache currencyPairCache = facades.getMMakerFacade().getMMCurrencyPairsCache();
        // The pair is looked up by its EBS symbol; its numeric ID and pip price feed the data
        // provider factory.
        IMMCurrencyPair immCurrencyPair = currencyPairCache.getCurrencyPair(currencyPair.getEbsSymbol());
        logger.debug("CandleProviderServiceImpl.getContinuousCandlesByTimeInterval(CurrencyPair={}, CandlePeriod={}, start={}, end={}, pageSize={}",
                currencyPair, candlePeriod, start, end, pageSize);
        final DataProviderFactory dataProviderFactory = new DataProviderFactory(immCurrencyPair.getId(), immCurrencyPair.getPipPrice(), marketMakerId, clientTierId, getChartSupplierRemote());
        // Boolean.getBoolean reads a JVM system property and is true only when that property
        // equals "true", ignoring case. When the property is unset, the backend continuous list is
        // used. Otherwise the list is chosen by period, and the one-month period gets its own
        // list.
        if (Boolean.getBoolean("com.calravik.connector.charts.view.impl.getContinuousCandlesByTimeInterval")) {
            if (candlePeriod == CandlePeriod.ONE_MONTH) {
                return new MonthPeriodCandlesticksPagedList(dataProviderFactory, orderingAlgorithm, start, end, pageSize);
            } else {
                return new FixedPeriodCandlesticksPagedList(dataProviderFactory, orderingAlgorithm, candlePeriod, start, end, pageSize);
            }
        } else {
            return new ContinuousCandlesticksPagedList(dataProviderFactory, orderingAlgorithm, candlePeriod, start, end, pageSize);
        }
    }

    private ChartSupplierRemote getChartSupplierRemote() {
        // Creates a new remote proxy on each call, so each returned paged list holds its own.
        return getTransportProxy().createRemoteObject(ChartSupplierHome.class);
    }

    @Override
    public PagedList<CandlestickValue> getLastCandles(CurrencyPair currencyPair, CandlePeriod candlePeriod, Date startTime, int candleQuantity, int pageSize) {
        Preconditions.checkArgument(pageSize <= 600, "Page Size = %s; is more then Max Page Size = %s;", pageSize, 600);
        Preconditions.checkArgument(candleQuantity > 0, "Candle Number = %s; is incorrect.", candleQuantity);
        // Unlike the interval query, this one uses FORWARD ordering.
        OrderingAlgorithm orderingAlgorithm = OrderingAlgorithm.FORWARD;
        IMMCurrencyPairsCache currencyPairCache = facades.getMMakerFacade().getMMCurrencyPairsCache();
        IMMCurrencyPair immCurrencyPair = currencyPairCache.getCurrencyPair(currencyPair.getEbsSymbol());
        logger.debug("CandleProviderServiceImpl.getLastCandles(CurrencyPair={}, CandlePeriod={}, startTime={}, candleQuantity={}, pageSize={}",
                currencyPair, candlePeriod, startTime, candleQuantity, pageSize);
        // Clamps the request to 20 years of candles. For a 60,000 ms period, 630,720,000,000 /
        // 60,000 allows at most 10,512,000 candles. The product is computed in long.
        long candlePeriodInMS = ChartUtil.candlePeriodToTimeStep(candlePeriod);
        if ((candlePeriodInMS * candleQuantity) > (YEARS_MAX_CANDLES_IN_REQUEST * 365L * 24 * 60 * 60 * 1000)) {
            candleQuantity = (int) ((YEARS_MAX_CANDLES_IN_REQUEST * 365L * 24 * 60 * 60 * 1000) / candlePeriodInMS);
        }
        final DataProviderFactory dataProviderFactory = new DataProviderFactory(immCurrencyPair.getId(), immCurrencyPair.getPipPrice(), marketMakerId, clientTierId, getChartSupplierRemote());
        return new LastCandlesticksPagedList(dataProviderFactory, orderingAlgorithm, candlePeriod, candleQuantity, startTime, pageSize);
    }

    @Override
    public int getMaxPageSize() {
        return 600;
    }
}
