/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.calendar.etier.calendar.FXCalendarRemote, only the methods the connector calls.
 */
package tradingserver;

import fip.calendar.common.ITradingSession;

/**
 * The forex days of the dealing desks: the first opened with the server's first quotes, the next
 * one opens on the console's "forexday".
 */
public final class FXCalendarBean {

    private final TradingServer server;

    FXCalendarBean(TradingServer server) {
        this.server = server;
    }

    public ITradingSession getCurrentFXSession(long dealingDeskId) {
        synchronized (server.quotes) {
            return Quotes.session(server.quotes.fxSessionId, dealingDeskId, server.quotes.dayStart);
        }
    }

    public long getServerTime() {
        return System.currentTimeMillis();
    }
}
