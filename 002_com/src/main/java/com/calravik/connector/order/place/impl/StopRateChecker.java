package com.calravik.connector.order.place.impl;

import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.order.place.PendingRateCallback;

import fip.mmaker.common.op.IRateControlCache;
import fip.utils.core.util.MathUtility;

/**
 * You can place an STOP order with current rate if the order rate is more (buying) or less (selling) than the current one
 * at least by the stop difference rate control parameter (for the current currency pair)
 */
public class StopRateChecker extends AbstractRateChecker implements RateCheckerHelper {

    private final double difference;

    public StopRateChecker(IRateControlCache rateControlParamsCache, long currencyPairId, double pipPrice, long clientTierId, long marketMakerId) {
        super(rateControlParamsCache, currencyPairId, pipPrice, clientTierId, marketMakerId);
        this.difference = MathUtility.roundDouble(getRateControlParams().getStopDifference() * getPipPrice(), getPrecision());
    }

    /**
     * You can create an order with current rate while the current rate satisfy this position side:
     * if direction == BUY -- the order rate must be greater than or equal to the current rate plus the stop difference;
     * if direction == SELL -- the order rate must be less than or equal to the current rate minus the stop difference.
     *
     * @param direction order direction
     * @param orderRate rate in order
     * @param currentRate current rate
     * @return true if order with such characteristics can be placed, else false
     */
    @Override
    public boolean accept(PositionSide direction, double orderRate, double currentRate) {
        if (direction == PositionSide.BUY) {
            return orderRate >= currentRate + difference;
        } else if (direction == PositionSide.SELL) {
            return orderRate <= currentRate - difference;
        } else {
            throw new IllegalArgumentException("Incorrect order direction: " + direction);
        }
    }

    /**
     * You can create an order when the rate reach the interval based of the current rate.
     * The range of value depends on the position side:
     * if direction == BUY -- rate must be greater than or equal to the current rate plus the stop difference;
     * if direction == SELL -- rate must be less than or equal to the current rate minus the stop difference.
     *
     * @param direction order direction
     * @param currentRate current rate
     * @param callbackHandler will be called with accepted range for pending order
     */
    @Override
    public void computePendingRateInterval(PositionSide direction, double currentRate, PendingRateCallback callbackHandler) {
        if (direction == PositionSide.BUY) {
            double result = MathUtility.roundDouble(currentRate + difference, getPrecision());
            callbackHandler.greaterOrEqual(result);
        } else if (direction == PositionSide.SELL) {
            double result = MathUtility.roundDouble(currentRate - difference, getPrecision());
            callbackHandler.lessOrEqual(result);
        } else {
            throw new IllegalArgumentException("Incorrect order direction: " + direction);
        }
    }

}
