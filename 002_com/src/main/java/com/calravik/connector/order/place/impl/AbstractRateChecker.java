/*
 * Holds the inputs shared by the rate checkers: the currency pair, pip price, client tier and
 * market maker ids. From them it also keeps the rate control parameters looked up in the cache and
 * a precision taken from the pip price. Both are computed once in the constructor. Subclasses get
 * the cache through the protected getter, so they can build further checkers with these same ids.
 */
package com.calravik.connector.order.place.impl;

import fip.mmaker.common.op.IRateControlCache;
import fip.mmaker.common.op.RateControlParams;
import fip.utils.core.util.MathUtility;

public class AbstractRateChecker {

    private final IRateControlCache rateControlParamsCache;

    private final long currencyPairId;
    private final double pipPrice;
    private final long clientTierId;
    private final long marketMakerId;

    /**
     * Looked up once, keyed by client tier, currency pair and market maker in that argument order;
     * this instance keeps that one result and never asks the cache again.
     */
    private final RateControlParams rateControlParams;
    private final int precision;

    public AbstractRateChecker(IRateControlCache rateControlParamsCache,
                               long currencyPairId, double pipPrice, long clientTierId, long marketMakerId) {
        this.rateControlParamsCache = rateControlParamsCache;
        this.currencyPairId = currencyPairId;
        this.pipPrice = pipPrice;
        this.clientTierId = clientTierId;
        this.marketMakerId = marketMakerId;
        this.rateControlParams = rateControlParamsCache.getCTRateControlParams(clientTierId, currencyPairId, marketMakerId);
        // Precision comes from a tenth of the pip price rather than the pip itself, and the
        // absolute value drops any sign from the scale.
        precision = (int) Math.abs(MathUtility.getScale(pipPrice / 10d));
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public double getPipPrice() {
        return pipPrice;
    }

    public long getClientTierId() {
        return clientTierId;
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    public RateControlParams getRateControlParams() {
        return rateControlParams;
    }

    public int getPrecision() {
        return precision;
    }

    protected IRateControlCache getRateControlParamsCache() {
        return rateControlParamsCache;
    }

}
