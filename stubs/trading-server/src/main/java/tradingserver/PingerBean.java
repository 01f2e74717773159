/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.customers.etier.pinger.PingerRemote.
 */
package tradingserver;

import fip.customers.common.Session;
import fip.utils.core.exception.DataNotFoundException;

/**
 * Keeps sessions alive; a session that was logged out, or that a restarted server never had, is
 * not found.
 */
public final class PingerBean {

    private final TradingServer server;

    PingerBean(TradingServer server) {
        this.server = server;
    }

    public void ping(long sessionId) throws DataNotFoundException {
        Session session = server.sessions.get(sessionId);
        if (session == null) {
            throw new DataNotFoundException("No session " + sessionId);
        }
        session.setLastPingTime(System.currentTimeMillis());
    }
}
