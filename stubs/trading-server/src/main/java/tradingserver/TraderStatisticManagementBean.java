/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * com.calravik.trader.ejb.TraderStatisticManagementRemote, only the methods the connector calls.
 */
package tradingserver;

import fip.accountmgmt.common.SocialTradingTraderSummary;
import fip.accountmgmt.common.TradeStatisticPeriod;
import fip.accountmgmt.common.TraderStatistic;
import fip.mtmm.common.ProcessingMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry for each trader that trades in the processing mode (the traders here keep positions),
 * up to the limit; the entries carry no fields, as the types the connector has define none.
 */
public final class TraderStatisticManagementBean {

    private final Data data;

    TraderStatisticManagementBean(TradingServer server) {
        this.data = server.data;
    }

    public List<TraderStatistic> getTradersRating(TradeStatisticPeriod period, int limit, ProcessingMode mode) {
        List<TraderStatistic> result = new ArrayList<>();
        for (int i = tradersIn(mode, limit); i > 0; i--) {
            result.add(new TraderStatistic());
        }
        return result;
    }

    public List<SocialTradingTraderSummary> getSocialTradingTraderSummary(TradeStatisticPeriod period, int limit,
                                                                          ProcessingMode mode) {
        List<SocialTradingTraderSummary> result = new ArrayList<>();
        for (int i = tradersIn(mode, limit); i > 0; i--) {
            result.add(new SocialTradingTraderSummary());
        }
        return result;
    }

    private int tradersIn(ProcessingMode mode, int limit) {
        int traders = 0;
        for (Data.Party party : data.parties.values()) {
            if ("RT".equals(party.type) && mode.isPositionBased()) {
                traders++;
            }
        }
        return Math.min(traders, limit);
    }
}
