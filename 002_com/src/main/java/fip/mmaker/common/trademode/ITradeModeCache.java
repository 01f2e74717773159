/*
 * Read-only lookup of trade mode settings, addressed by market maker and currency pair, and then
 * by client tier or market taker.
 */
package fip.mmaker.common.trademode;

import java.util.List;

import javax.annotation.Nullable;

public interface ITradeModeCache {
    @Nullable
    TradeModeParam getMTTradeModeParams(long marketTakerId, long currencyPairId, long marketMakerId);

    @Nullable
    TradeModeParam getCTTradeModeParams(long clientTierId, long currencyPairId, long marketMakerId);

    List<TradeModeParam> getTradeModeParamsList(long marketMakerId, long currencyPairId);
}
