/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.mmaker.etier.MarketMakerFacadeRemote, only the methods the connector calls.
 */
package tradingserver;

import fip.mmaker.common.cp.IMMCurrencyPairsCache;
import fip.mmaker.common.cp.MMCurrencyPairsCache;
import fip.mmaker.common.op.IRateControlCache;
import fip.mmaker.common.op.RateControlCacheImpl;
import fip.mmaker.common.trademode.ITradeModeCache;
import fip.mmaker.common.trademode.TradeModeCacheImpl;
import fip.mmaker.common.trademode.TradeModeParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The dealing desks' currency pairs and trading modes: every pair of the data file, open for
 * trading in every client tier.
 */
public final class MarketMakerFacadeBean {

    private final TradingServer server;

    MarketMakerFacadeBean(TradingServer server) {
        this.server = server;
    }

    public IMMCurrencyPairsCache getMMCurrencyPairsCache(long marketMakerId) {
        return new MMCurrencyPairsCache(marketMakerId, server.data.mmCurrencyPairs(marketMakerId));
    }

    public ITradeModeCache getTradeModeCache(long marketMakerId) {
        List<TradeModeParam> params = new ArrayList<>();
        for (Data.Tier tier : server.data.tiersOf(marketMakerId)) {
            for (Data.Pair pair : server.data.pairs.values()) {
                params.add(new TradeModeParam(marketMakerId, pair.id, tier.id, true));
            }
        }
        return new TradeModeCacheImpl(params);
    }

    /**
     * No rate control is set up: orders are not held back or moved.
     */
    public IRateControlCache getRateControlParamsCache(long marketMakerId) {
        return new RateControlCacheImpl(Collections.emptyList());
    }
}
