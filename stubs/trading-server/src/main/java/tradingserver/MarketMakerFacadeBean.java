/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.mmaker.etier.MarketMakerFacadeRemote, only the methods the connector calls.
 */
package tradingserver;

import fip.mmaker.common.cp.IMMCurrencyPairsCache;
import fip.mmaker.common.cp.MMCurrencyPairsCache;
import fip.mmaker.common.op.IRateControlCache;
import fip.mmaker.common.op.RateControlCacheImpl;
import fip.mmaker.common.op.RateControlParams;
import fip.mmaker.common.trademode.ITradeModeCache;
import fip.mmaker.common.trademode.TradeModeCacheImpl;
import fip.mmaker.common.trademode.TradeModeParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The dealing desks' currency pairs, trading modes and rate controls: every pair of the data
 * file, open for trading in every client tier.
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
     * How far from the market each client tier's limit and stop orders must be, for every pair;
     * orders are not held back.
     */
    public IRateControlCache getRateControlParamsCache(long marketMakerId) {
        List<RateControlParams> params = new ArrayList<>();
        for (Data.Tier tier : server.data.tiersOf(marketMakerId)) {
            double[] differences = server.data.rateControls.getOrDefault(tier.id, new double[2]);
            for (Data.Pair pair : server.data.pairs.values()) {
                params.add(new RateControlParams(marketMakerId, pair.id, tier.id, 0, 0, 0, 0, differences[0], 0, 0,
                        differences[1], 0, 0, 0));
            }
        }
        return new RateControlCacheImpl(params);
    }
}
