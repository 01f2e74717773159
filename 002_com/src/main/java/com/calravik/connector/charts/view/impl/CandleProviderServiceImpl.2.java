package com.calravik.connector.charts.view.impl;

import com.calravik.connector.charts.CandleProviderService;
import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.PagedList;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.quote.common.CurrencyPair;
import com.google.common.base.Preconditions;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.qcharts.etier.ChartSupplierHome;
import fip.qcharts.etier.ChartSupplierRemote;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CandleProviderServiceImpl extends AbstractService implements CandleProviderService {
	private static final int YEARS_MAX_CANDLES_IN_REQUEST = 20;

	private static final int CANDLES_SINCE_YEAR = 1990;

	private final static Logger logger = LoggerFactory.getLogger(CandleProviderServiceImpl.class);

	private volatile Facades facades;
	private long marketMakerId;
	private long clientTierId;

	private static final String[] STRINGS;

	public CandleProviderServiceImpl(ServiceEnvironment serviceEnvironment) {
		super(serviceEnvironment);
	}

	@Override
	protected void onStart() {
		facades = getFacades();
		marketMakerId = facades.getMarketMakerId();
		clientTierId = facades.getClientTierId();
	}

	@Override
	public PagedList<CandlestickValue> getContinuousCandlesByTimeInterval(CurrencyPair currencyPair,
            CandlePeriod candlePeriod, Date startTime, Date endTime, int requestedPageSize) {
		int flag = i.z;

		Preconditions.checkArgument(requestedPageSize <= 600, STRINGS[6], requestedPageSize, 600);
        Preconditions.checkArgument(startTime.getTime() <= endTime.getTime(), STRINGS[3], startTime, endTime);
        Preconditions.checkArgument(startTime.getTime() != endTime.getTime(), STRINGS[4], startTime);

        com.calravik.connector.charts.common.a queryDirection = com.calravik.connector.charts.common.a.REVERSE;

        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

        {
            if (startTime.getTime() <= 0) {
            	calendar.set(Calendar.YEAR, CANDLES_SINCE_YEAR);
            	startTime = calendar.getTime();
            }

            if (endTime.getTime() <= 0) {
            	calendar.set(Calendar.YEAR, CANDLES_SINCE_YEAR);
            	endTime = new Date(calendar.getTime().getTime()+1);
            }
        }


        IMMCurrencyPair mmCurrencyPair =
                facades
                .getMMakerFacade()
                .getMMCurrencyPairsCache()
                .getCurrencyPair(currencyPair.getEbsSymbol());
        logger.debug(STRINGS[5], currencyPair, candlePeriod, startTime, endTime, requestedPageSize);


        e valuesLoader = new e(
                mmCurrencyPair.getId(),
                mmCurrencyPair.getPipPrice(),
                marketMakerId,
                clientTierId,
                getChartSupplierRemote()
        );

        if (Boolean.getBoolean(STRINGS[7])) {
            if (candlePeriod == CandlePeriod.ONE_MONTH) {
                return new k(valuesLoader, queryDirection, startTime, endTime, requestedPageSize);
            } else {
                return new j(valuesLoader, queryDirection, candlePeriod, startTime, endTime, requestedPageSize);
            }
        } else {
            c result = new c(valuesLoader, queryDirection, candlePeriod, startTime, endTime, requestedPageSize);
            if (flag != 0) {
                toggled = !toggled;
            }
            return result;
        }

	}

	private ChartSupplierRemote getChartSupplierRemote() {
		return (ChartSupplierRemote) getTransportProxy().createRemoteObject(ChartSupplierHome.class);
	}


    @Override
    public PagedList<CandlestickValue> getLastCandles(CurrencyPair currencyPair, CandlePeriod candlePeriod,
                                                      Date endTime, int maxCandlesNumber, int requestedPageSize) {
        Preconditions.checkArgument(requestedPageSize <= 600, STRINGS[2], requestedPageSize, 600);
        Preconditions.checkArgument(maxCandlesNumber > 0, STRINGS[1], maxCandlesNumber);

        com.calravik.connector.charts.common.a queryDirection = com.calravik.connector.charts.common.a.FORWARD;

        IMMCurrencyPair mmCurrencyPair =
            facades
                .getMMakerFacade()
                .getMMCurrencyPairsCache()
                .getCurrencyPair(currencyPair.getEbsSymbol());
        logger.debug(STRINGS[0], currencyPair, candlePeriod, endTime, maxCandlesNumber, requestedPageSize);

        long candlePeriodToTimeStep = com.calravik.connector.charts.common.b.candlePeriodToTimeStep(candlePeriod);

        // cap the requested span at 20 years of 365 days
        if (candlePeriodToTimeStep * maxCandlesNumber > YEARS_MAX_CANDLES_IN_REQUEST * 365L * 24L * 60L * 60L * 1000L) {
        	maxCandlesNumber = (int)(YEARS_MAX_CANDLES_IN_REQUEST * 365L * 24L * 60L * 60L * 1000L / candlePeriodToTimeStep);
        }

        e valuesLoader = new e(
            mmCurrencyPair.getId(),
            mmCurrencyPair.getPipPrice(),
            marketMakerId,
            clientTierId,
            getChartSupplierRemote()
        );

        g result = new g(valuesLoader, queryDirection, candlePeriod, maxCandlesNumber, endTime, requestedPageSize);
        if (toggled) {
        	i.z++;
        }
        return result;
    }



	@Override
    public int getMaxPageSize() {
	    return 600;
    }

	   private static char[] unscrambleChars(String s)
	    {
	        char a[] = s.toCharArray();
	        if(a.length < 2)
	            a[0] ^= 0x22;
	        return a;
	    }

	    private static String unscrambleString(char a[])
	    {
	        char ac[];
	        int j = (ac = a).length;
	        for(int i = 0; j > i; i++)
	        {
	            int k;
	            switch(i % 5)
	            {
	            case 0:
	                k = 38;
	                break;

	            case 1:
	                k = 57;
	                break;

	            case 2:
	                k = 115;
	                break;

	            case 3:
	                k = 44;
	                break;

	            default:
	                k = 34;
	                break;
	            }
	            ac[i] = (char)(ac[i] ^ k);
	        }

	        return (new String(a)).intern();
	    }

	    static 
	    {
	        STRINGS = (new String[] { 
	        		unscrambleString(unscrambleChars("")), 
	        		unscrambleString(unscrambleChars("")), 
	        		unscrambleString(unscrambleChars("")), 
	        		unscrambleString(unscrambleChars("")), 
	        		unscrambleString(unscrambleChars("")), 
	        		unscrambleString(unscrambleChars("")), 
	        		unscrambleString(unscrambleChars("")), 
	        		unscrambleString(unscrambleChars(""))
	        });
	    }

}
