/*
 * Rate window for limit orders. Buy rates run from the pair's minimum possible rate up to the ask
 * less limitDifference pips, and sell rates run from the bid plus limitDifference pips up to the
 * maximum possible rate. Example: ask 1.2000, pip 0.0001 and limitDifference 5 give a maximum buy
 * rate of 1.1995.
 */
package fip.ordprocessing.common.ratecontroller;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.op.RateControlParams;
import fip.quotes.common.IQuote;

public class LimitOrderRateHelper extends IOrderRateHelper {

	@Override
	public double getMinBuyOrderRateImpl(RateControlParams rateControlParams, IMMCurrencyPair mmcp, IQuote quote) {
		return mmcp.getMinPossibleRate();
	}

	@Override
	public double getMaxBuyOrderRateImpl(RateControlParams rateControlParams, IMMCurrencyPair mmcp, IQuote quote) {
		return quote.getAsk() - rateControlParams.getLimitDifference() * mmcp.getPipPrice();
	}

	@Override
	public double getMinSellOrderRateImpl(RateControlParams rateControlParams, IMMCurrencyPair mmcp, IQuote quote) {
		return quote.getBid() + rateControlParams.getLimitDifference() * mmcp.getPipPrice();
	}

	@Override
	public double getMaxSellOrderRateImpl(RateControlParams rateControlParams, IMMCurrencyPair mmcp, IQuote quote) {
		return mmcp.getMaxPossibleRate();
	}

}
