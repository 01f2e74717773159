package com.calravik.connector.order.place.impl;

import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.order.place.PendingRateCallback;

import fip.mmaker.common.op.IRateControlCache;
import fip.utils.core.util.MathUtility;

public class LimitRateChecker extends ad implements a0
{
    private final double difference;

    private static final String[] messages = {
        decode(toChars("")),
        decode(toChars("")),
    };

    public LimitRateChecker(IRateControlCache rateControlParamsCache, long currencyPairId, double pipPrice, long clientTierId, long marketMakerId)
    {
        super(rateControlParamsCache, currencyPairId, pipPrice, clientTierId, marketMakerId);
        final double pipDifference = getRateControlParams().getLimitDifference() * getPipPrice();
        this.difference = MathUtility.roundDouble(pipDifference, getPrecision());
    }

    @Override
    public boolean accept(PositionSide side, double price, double marketPrice)
    {
        if (side == PositionSide.BUY) {
            return price <= marketPrice - difference;
        } else if (side == PositionSide.SELL) {
            return price >= marketPrice + difference;
        }
        throw new IllegalArgumentException(messages[1] + side);
    }

    @Override
    public void computePendingRateInterval(PositionSide side, double marketPrice, PendingRateCallback callback)
    {
        if (side == PositionSide.BUY) {
            final double pipDelta = marketPrice - difference;
            final double interval = MathUtility.roundDouble(pipDelta, getPrecision());
            callback.lessOrEqual(interval);
        }
        else if (side == PositionSide.SELL) {
            final double pipDelta = marketPrice + difference;
            final double interval = MathUtility.roundDouble(pipDelta, getPrecision());
            callback.greaterOrEqual(interval);
        }
        else {
            throw new IllegalArgumentException(messages[0] + side);
        }
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1e;
        }
        return chars;
    }

    // XOR-decodes an embedded string with a five-value cycling key
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 63; break;
                case 1: key = 26; break;
                case 2: key = 81; break;
                case 3: key = 112; break;
                default: key = 30; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
