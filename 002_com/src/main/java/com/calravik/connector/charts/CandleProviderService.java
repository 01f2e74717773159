package com.calravik.connector.charts;

import com.calravik.connector.Service;
import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.core.PagedList;
import com.calravik.connector.quote.common.CurrencyPair;

import java.util.Date;

/**
 * Interface that can be implemented by specific ForEx provider.
 */
public interface CandleProviderService extends Service {


    /**
     * Returns latest candles data information for given currency pair and considering all other filtering parameters.
     * @param pair currency pair latest candles
     * @param candlePeriod candle period
     * @param endDate datetime marker for computing upper limit for retrieving data set
     * @param page    page offset
     * @param pageSize page size
     * @return {@link com.calravik.connector.charts.common.CandlestickValue} list with paging info
     */
    public PagedList<CandlestickValue> getLastCandles(CurrencyPair pair, CandlePeriod candlePeriod,
                                                      final Date endDate, int page, int pageSize);


    /**
     * Returns continuous sequence of candles data information for given currency pair that cover the chosen time range
     * @param pair currency pair latest candles
     * @param candlePeriod candle period
     * @param startDate datetime marker for computing lower limit for retrieving data set
     * @param endDate datetime marker for computing upper limit for retrieving data set
     * @param pageSize page size
     * @return {@link com.calravik.connector.charts.common.CandlestickValue} list with paging info
     */
    public PagedList<CandlestickValue> getContinuousCandlesByTimeInterval(CurrencyPair pair, CandlePeriod candlePeriod,
                                                                          final Date startDate, final Date endDate, int pageSize);


    int getMaxPageSize();


}
