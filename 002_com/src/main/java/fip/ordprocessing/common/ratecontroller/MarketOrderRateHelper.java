/*
 * Rate window for market orders around the current quote. Buy bounds run from ask minus
 * autoBadRate pips to ask plus autoGoodRate pips, and sell bounds run from bid minus autoGoodRate
 * pips to bid plus autoBadRate pips. Example: bid 1.1000, pip 0.0001, autoGoodRate 3 and
 * autoBadRate 2 give a sell window of 1.0997 to 1.1002.
 */
package fip.ordprocessing.common.ratecontroller;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.op.RateControlParams;
import fip.quotes.common.IQuote;

public class MarketOrderRateHelper extends IOrderRateHelper {

	@Override
	public double getMinBuyOrderRateImpl(RateControlParams rateControlParams, IMMCurrencyPair mmcp, IQuote quote) {
		return quote.getAsk() - rateControlParams.getAutoBadRate() * mmcp.getPipPrice();
	}

	@Override
	public double getMaxBuyOrderRateImpl(RateControlParams rateControlParams, IMMCurrencyPair mmcp, IQuote quote) {
		return quote.getAsk() + rateControlParams.getAutoGoodRate() * mmcp.getPipPrice();
	}

	@Override
	public double getMinSellOrderRateImpl(RateControlParams rateControlParams, IMMCurrencyPair mmcp, IQuote quote) {
		return quote.getBid() - rateControlParams.getAutoGoodRate() * mmcp.getPipPrice();
	}

	@Override
	public double getMaxSellOrderRateImpl(RateControlParams rateControlParams, IMMCurrencyPair mmcp, IQuote quote) {
		return quote.getBid() + rateControlParams.getAutoBadRate() * mmcp.getPipPrice();
	}

}
