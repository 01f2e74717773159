/*
 * Decides whether a limit order rate keeps a minimum distance from the current market rate on the
 * right side for its direction. It also hands the callback the bound of the allowed range.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.order.place.PendingRateCallback;

import fip.mmaker.common.op.IRateControlCache;
import fip.utils.core.util.MathUtility;

public class LimitRateChecker extends AbstractRateChecker implements RateCheckerHelper {
	private final double difference;

	public LimitRateChecker(final IRateControlCache rateCache,
	                        final long currencyPairId,
	                        final double pipPrice,
	                        final long clientTierId,
	                        final long marketMakerId) {
		super(rateCache, currencyPairId, pipPrice, clientTierId, marketMakerId);
		// The distance is in rate units: the configured limit difference times the pip price,
		// rounded to the precision. For example, 5 × 0.0001 gives 0.0005.
		difference = MathUtility.roundDouble(getRateControlParams().getLimitDifference() * getPipPrice(), getPrecision());
	}

	@Override
	public boolean accept(final PositionSide direction, final double orderRate, final double currentRate) {
		if (direction == PositionSide.BUY) {
			// With that 0.0005 distance and a current rate of 1.2000, a BUY passes only at 1.1995
			// or below. SELL mirrors this above the current rate, and any other direction, null
			// included, throws.
			return orderRate <= currentRate - difference;
		} else if (direction == PositionSide.SELL) {
			return orderRate >= currentRate + difference;
		}
		throw new IllegalArgumentException("Incorrect order direction: " + direction);
	}

	@Override
	public void computePendingRateInterval(final PositionSide direction, final double currentRate, final PendingRateCallback callbackHandler) {
		if (direction == PositionSide.BUY) {
			final double result = MathUtility.roundDouble(currentRate - difference, getPrecision());
			callbackHandler.lessOrEqual(result);
		} else if (direction == PositionSide.SELL) {
			final double result = MathUtility.roundDouble(currentRate + difference, getPrecision());
			callbackHandler.greaterOrEqual(result);
		} else {
			throw new IllegalArgumentException("Incorrect order direction: " + direction);
		}
	}
}
