/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.mtmm.etier.MTMMFacadeRemote, only the methods the connector calls.
 */
package tradingserver;

import fip.mtmm.common.ProcessingMode;
import fip.mtmm.common.ct.IClientTier;
import fip.mtmm.common.mtmm.CoveringMode;
import fip.mtmm.common.mtmm.IMarketTakerInMM;
import fip.mtmm.common.mtmm.MarketTakerInMMInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Which trader trades with which dealing desk, in which client tier.
 */
public final class MTMMFacadeBean {

    private final TradingServer server;

    MTMMFacadeBean(TradingServer server) {
        this.server = server;
    }

    public List<IClientTier> getAllClientTiers(long pssId) {
        return server.data.clientTiers(pssId);
    }

    /**
     * The relations of a dealing desk with its traders, or of a trader with its dealing desk.
     */
    public List<IMarketTakerInMM> getMarketTakersInMM(long businessPartyId) {
        List<IMarketTakerInMM> result = new ArrayList<>();
        for (Data.Party trader : server.data.parties.values()) {
            if ("RT".equals(trader.type) && (trader.id == businessPartyId || trader.dealingDeskId == businessPartyId)) {
                result.add(new MarketTakerInMMInfo(trader.id, trader.dealingDeskId, trader.clientTierId, 0, trader.type,
                        ProcessingMode.POSITION_MODE, trader.shortName, CoveringMode.DEFAULT));
            }
        }
        return result;
    }
}
