/*
 * Sets the allowed stop-order rate range. A buy stop must be at least stopDifference pips above
 * the ask, capped at the pair's maximum. A sell stop must be at least stopDifference pips below
 * the bid, floored at the pair's minimum.
 */
package fip.ordprocessing.common.ratecontroller;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.op.RateControlParams;
import fip.quotes.common.IQuote;

public class StopOrderRateHelper extends IOrderRateHelper
{
	@Override
	public double getMinBuyOrderRateImpl(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote) 
	{
		// For example, an ask of 1.2000 with 10 pips at 0.0001 gives a minimum of 1.2010.
		return quote.getAsk() + rateControlParams.getStopDifference() * currencyPair.getPipPrice(); 
	}
	
	@Override
	public double getMaxBuyOrderRateImpl(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote) 
	{
		return currencyPair.getMaxPossibleRate();
	}
	
	@Override
	public double getMinSellOrderRateImpl(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote)
	{
		return currencyPair.getMinPossibleRate();
	}

	@Override
	public double getMaxSellOrderRateImpl(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote) 
	{
		// For example, a bid of 1.1998 with 10 pips at 0.0001 gives a maximum of 1.1988.
		return quote.getBid() - rateControlParams.getStopDifference() * currencyPair.getPipPrice(); 
	}
}
