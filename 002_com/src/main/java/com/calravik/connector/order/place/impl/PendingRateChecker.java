package com.calravik.connector.order.place.impl;

import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.order.place.PendingRateCallback;

public interface PendingRateChecker {
	
	/**
	 * this method must check if pending order at the specified rate and for the
	 * specified direction will be accepted.
	 * 
	 * @param direction
	 * @param currentMarketPrice
	 * @param pendingRate
	 * @return true if appropriate order will be accepted by market
	 */
	boolean accept(PositionSide direction,
			double currentMarketPrice, double pendingRate);

	/**
	 * this method must calculate the pending rate interval which, being applied
	 * to the place order command would cause the market generating the
	 * <code>RATES_CHANGED</code> event in the case of <code>accept</code>
	 * method returning the <code>false</code> value.
	 * 
	 * @param side
	 * @param currentMarketPrice
	 * @param pendingRateCallback
	 */
	void computePendingRateInterval(PositionSide side,
			double currentMarketPrice, PendingRateCallback pendingRateCallback);
}
