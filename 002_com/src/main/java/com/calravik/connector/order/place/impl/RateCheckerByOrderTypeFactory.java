package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.OrderType;

import fip.mmaker.common.op.IRateControlCache;

/**
 * The helper factory class which returns the desired {@link RateCheckerHelper} for the given pending order type
 */
public final class RateCheckerByOrderTypeFactory {

    private RateCheckerByOrderTypeFactory() {

    }

    /**
     * Returns the rate checker which is suitable for the pending order of given type
     * @param type order type
     * @param rateControlParamsCache cache of rate control parameters
     * @param currencyPairId id of currency pair
     * @param pipPrice pip of currency pair
     * @param clientTierId id of client tier
     * @param marketMakerId market maker id
     * @return  {@link LimitRateChecker} for {@link OrderType#LIMIT} order, {@link StopRateChecker} for {@link OrderType#STOP} order
     */
    public static RateCheckerHelper getPendingRateChecker(OrderType type, IRateControlCache rateControlParamsCache,
                                                          long currencyPairId, double pipPrice, long clientTierId, long marketMakerId) {
        if (type == OrderType.LIMIT) {
            return new LimitRateChecker(rateControlParamsCache, currencyPairId, pipPrice, clientTierId, marketMakerId);
        } else if (type == OrderType.STOP) {
            return new StopRateChecker(rateControlParamsCache, currencyPairId, pipPrice, clientTierId, marketMakerId);
        } else {
            throw new IllegalArgumentException("Incorrect order type: " + type);
        }
    }

}
