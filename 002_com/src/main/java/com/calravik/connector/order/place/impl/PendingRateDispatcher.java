/*
 * Picks a rate checker for a pending order and delegates the checks to it. The order is first
 * classified as a limit or a stop from its side and how its price compares with the market price.
 * That type goes to PendingRateCheckerFactory, together with the rate-control cache, currency
 * pair, pip price, client tier and market maker kept by RateCheckerBase. Interval computation and
 * acceptance are then both delegated to the chosen checker. The factory is consulted on every
 * call, so the choice always reflects the prices passed in.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.place.PendingRateCallback;

import fip.mmaker.common.op.IRateControlCache;

public class PendingRateDispatcher extends RateCheckerBase
{
    /**
     * Prefix of the exception text for a side that is neither BUY nor SELL.
     */
    private static final String errorPrefix = decode(toChars(""));

    public PendingRateDispatcher(IRateControlCache rateControlParamsCache, long currencyPairId, double pipPrice, long clientTierId, long marketMakerId)
    {
        super(rateControlParamsCache, currencyPairId, pipPrice, clientTierId, marketMakerId);
    }
    
    public RateCheckerHelper getRateChecker(PositionSide side, double price, double marketPrice)
    {
        // Only the order type depends on the arguments; every other factory input comes from the
        // base class.
        return PendingRateCheckerFactory.getPendingRateChecker(getOrderType(side, price, marketPrice), getRateControlParamsCache(), getCurrencyPairId(), getPipPrice(), getClientTierId(), getMarketMakerId());
    }
    
    public OrderType getOrderType(PositionSide side, double price, double marketPrice)
    {
        // A buy at or below the market is a limit and above it a stop: buying at 1.10 with the
        // market at 1.12 gives LIMIT, and at 1.15 gives STOP.
        if (side == PositionSide.BUY)
            return price <= marketPrice ? OrderType.LIMIT : OrderType.STOP;
        
        // Sell mirrors buy, so equal prices also give a limit: a sell at 1.12 against 1.12 is
        // LIMIT, and at 1.09 it is STOP.
        if (side == PositionSide.SELL)
            return price >= marketPrice ? OrderType.LIMIT : OrderType.STOP;
        
        // Any other side value, including null, ends here; null is appended as text.
        throw new IllegalArgumentException(errorPrefix + side);
    }
    
    public void computeRateInterval(PositionSide side, double price, double marketPrice, PendingRateCallback callback)
    {
        // The order price only selects the checker; the interval is computed from side and market
        // price and delivered through the callback.
        getRateChecker(side, price, marketPrice).computePendingRateInterval(side, marketPrice, callback);
    }
    
    public boolean accept(PositionSide side, double price, double marketPrice)
    {
        // Acceptance is decided by the checker selected for these same three arguments.
        return getRateChecker(side, price, marketPrice).accept(side, price, marketPrice);
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x6e;
        }
        return chars;
    }

    // XOR-decodes an embedded string with a five-value cycling key
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 114; break;
                case 1: key = 110; break;
                case 2: key = 62; break;
                case 3: key = 120; break;
                default: key = 110; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
