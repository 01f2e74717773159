package com.calravik.connector.order.place.impl;

import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.place.PendingRateCallback;

import fip.mmaker.common.op.IRateControlCache;

import static com.calravik.connector.order.common.OrderType.LIMIT;
import static com.calravik.connector.order.common.OrderType.STOP;

/**
 * Validates an entry order's rate against the current market. It first classifies the order as
 * LIMIT or STOP from its side and where its rate lies relative to the market, then delegates to
 * the pending-rate helper for that type. accept and computeRateInterval both go through
 * getRateChecker, so they always use the same classification.
 */
public class EntryRateChecker extends AbstractRateChecker {

    public EntryRateChecker(IRateControlCache rateControlParamsCache,
                            long currencyPairId, double pipPrice, long clientTierId, long marketMakerId) {
        super(rateControlParamsCache, currencyPairId, pipPrice, clientTierId, marketMakerId);
    }

    /**
     * @param orderDirection {@code PositionSide.BUY} or {@code PositionSide.SELL}
     * @param orderRate      rate of order
     * @param currentRate    current actual rate
     * @return result of the rate checker chosen for the order type
     */
    public boolean accept(PositionSide orderDirection, double orderRate, double currentRate) {
        RateCheckerHelper helper = getRateChecker(orderDirection, orderRate, currentRate);
        return helper.accept(orderDirection, orderRate, currentRate);
    }

    public void computeRateInterval(PositionSide orderDirection, double orderRate, double currentRate,
                                    PendingRateCallback pendingRateCallback) {
        RateCheckerHelper helper = getRateChecker(orderDirection, orderRate, currentRate);
        // orderRate only affects which helper is chosen; the interval itself is anchored on the
        // current rate.
        helper.computePendingRateInterval(orderDirection, currentRate, pendingRateCallback);
    }

    /**
     * A new helper is obtained from the factory on every call, using this checker's cache and ids.
     */
    public RateCheckerHelper getRateChecker(PositionSide orderDirection, double orderRate, double currentRate) {
        OrderType orderType = getOrderType(orderDirection, orderRate, currentRate);
        return RateCheckerByOrderTypeFactory.getPendingRateChecker(orderType,
                getRateControlParamsCache(), getCurrencyPairId(), getPipPrice(),
                getClientTierId(), getMarketMakerId()
        );
    }

    public OrderType getOrderType(PositionSide orderDirection, double orderRate, double currentRate) {
        // A buy at or below the market is LIMIT and a sell at or above it is LIMIT; the other
        // cases are STOP. For example, with a current rate of 1.1050, BUY at 1.1000 gives LIMIT
        // and BUY at 1.1100 gives STOP. An equal rate counts as LIMIT on both sides.
        if (PositionSide.BUY == orderDirection) {
            return orderRate <= currentRate ? LIMIT : STOP;
        } else if (PositionSide.SELL == orderDirection) {
            return orderRate >= currentRate ? LIMIT : STOP;
        } else {
            // Any direction other than BUY or SELL, including null, throws here.
            throw new IllegalArgumentException("Incorrect order direction: " + orderDirection);
        }
    }


}
