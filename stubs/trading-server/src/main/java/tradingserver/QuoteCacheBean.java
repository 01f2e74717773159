/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.quotes.etier.quotecache.QuoteCacheRemote, only the methods the connector calls.
 */
package tradingserver;

import fip.quotes.common.quotecache.LastQuotesData;

/**
 * The last quotes of the dealing desks, as the quote engine keeps them.
 */
public final class QuoteCacheBean {

    private final TradingServer server;

    QuoteCacheBean(TradingServer server) {
        this.server = server;
    }

    /**
     * The last quotes of the dealing desk that the user's business party trades with.
     */
    public LastQuotesData[] loadAvailableMMQuotesData(long technicalUserId) {
        for (Data.User user : server.data.users.values()) {
            if (user.id == technicalUserId) {
                LastQuotesData data = server.quotes.lastQuotesOf(server.data.party(user.partyId).dealingDeskId);
                return data == null ? new LastQuotesData[0] : new LastQuotesData[]{data};
            }
        }
        return new LastQuotesData[0];
    }

    /**
     * The quotes the dealing desk's forex day opened with (the connector passes the desk's id).
     */
    public LastQuotesData loadCurrentDayOpenQuotesData(long dealingDeskId) {
        return server.quotes.currentDayOpenOf(dealingDeskId);
    }

    public LastQuotesData loadPreviousDayCloseQuotesData(long dealingDeskId) {
        return server.quotes.previousDayCloseOf(dealingDeskId);
    }
}
