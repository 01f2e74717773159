package com.calravik.connector.order.place.impl;

import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.order.place.PendingRateCallback;

/**
 * Interface for checking rates depending on the rate control parameters of the current pair
 */
public interface RateCheckerHelper {

    /**
     * Order with current rate can be created while the current rate satisfy this position side
     *
     * @param direction order direction
     * @param orderRate rate in order
     * @param currentRate current rate
     * @return true if order with such characteristics can be placed, else false
     */
    boolean accept(PositionSide direction, double orderRate, double currentRate);

    /**
     * You can create an order when the rate reach the interval based of the current rate.
     * The range of value depends on the position side
     *
     * @param direction order direction
     * @param currentRate current rate
     * @param callbackHandler will be called with accepted range for pending order
     */
    void computePendingRateInterval(PositionSide direction, double currentRate, PendingRateCallback callbackHandler);

}
