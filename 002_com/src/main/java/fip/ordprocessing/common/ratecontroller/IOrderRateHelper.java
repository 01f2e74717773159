/*
 * Base class for computing the allowed rate window for buy and sell orders on a currency pair.
 * Subclasses supply raw bounds through the four protected Impl methods. Each public getter calls
 * its matching Impl and passes the value through one shared correction that rounds to the pair's
 * pip price and clamps into the pair's minimum and maximum possible rate. The public getters
 * therefore never return a value outside that range.
 */
package fip.ordprocessing.common.ratecontroller;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.op.RateControlParams;
import fip.quotes.common.IQuote;
import fip.utils.core.util.MathUtility;

public abstract class IOrderRateHelper {

	protected abstract double getMinBuyOrderRateImpl (RateControlParams rateControlParams, IMMCurrencyPair mmcp, IQuote quote);

	protected abstract double getMaxBuyOrderRateImpl (RateControlParams rateControlParams, IMMCurrencyPair mmcp, IQuote quote);

	protected abstract double getMinSellOrderRateImpl (RateControlParams rateControlParams, IMMCurrencyPair mmcp, IQuote quote);

	protected abstract double getMaxSellOrderRateImpl (RateControlParams rateControlParams, IMMCurrencyPair mmcp, IQuote quote);

	public double getMinBuyOrderRate (RateControlParams rateControlParams, IMMCurrencyPair mmcp, IQuote quote){
		return correctWithMinMaxCPRateAndRound(getMinBuyOrderRateImpl(rateControlParams, mmcp, quote), mmcp);
	}

	public double getMaxBuyOrderRate (RateControlParams rateControlParams, IMMCurrencyPair mmcp, IQuote quote){
		return correctWithMinMaxCPRateAndRound(getMaxBuyOrderRateImpl(rateControlParams, mmcp, quote), mmcp);
	}

	public double getMinSellOrderRate (RateControlParams rateControlParams, IMMCurrencyPair mmcp, IQuote quote){
		return correctWithMinMaxCPRateAndRound(getMinSellOrderRateImpl(rateControlParams, mmcp, quote), mmcp);
	}

	public double getMaxSellOrderRate (RateControlParams rateControlParams, IMMCurrencyPair mmcp, IQuote quote){
		return correctWithMinMaxCPRateAndRound(getMaxSellOrderRateImpl(rateControlParams, mmcp, quote), mmcp);
	}

	// rounds to the pip step, then clamps into the pair's possible rate range
	private double correctWithMinMaxCPRateAndRound(double rate, IMMCurrencyPair mmcp){
		rate = MathUtility.roundDouble(rate, mmcp.getPipPrice(), 1);
		// Clamping comes after rounding, so rounding cannot push a value past a limit. With min
		// 0.5 and max 1.5, a rounded 1.6 becomes 1.5 and 0.4 becomes 0.5. If min exceeded max, the
		// result would be min.
		return Math.max(Math.min(rate , mmcp.getMaxPossibleRate()), mmcp.getMinPossibleRate());
	}
}
