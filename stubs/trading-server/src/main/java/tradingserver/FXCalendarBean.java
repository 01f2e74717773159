/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.calendar.etier.calendar.FXCalendarRemote, only the methods the connector calls.
 */
package tradingserver;

import fip.calendar.common.ITradingSession;
import fip.calendar.common.TradingSession;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The forex days of the dealing desks: the current one opened with the server's first quotes and
 * lasts a day.
 */
public final class FXCalendarBean {

    private final TradingServer server;

    FXCalendarBean(TradingServer server) {
        this.server = server;
    }

    public ITradingSession getCurrentFXSession(long dealingDeskId) {
        long start = server.quotes.dayStart;
        return new TradingSession(Quotes.FX_SESSION_ID, dealingDeskId, new Date(start),
                new Date(start + TimeUnit.DAYS.toMillis(1)));
    }
}
