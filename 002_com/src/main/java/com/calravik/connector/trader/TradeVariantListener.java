/*
 * A callback that receives a retail trader id together with a trade variant.
 */
package com.calravik.connector.trader;

public interface TradeVariantListener {
    void onTradeVarantChange(long retailTraderId, TradeVariant tradeVariant);
}
