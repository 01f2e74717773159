/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.customers.etier.authentification.AuthentificationRemote, only the methods the connector calls.
 */
package tradingserver;

import fip.bparties.common.BusinessParty;
import fip.customers.common.ApplicationInfo;
import fip.customers.common.FIPLoginException;
import fip.customers.common.LoginReason;
import fip.customers.common.PermissionsImpl;
import fip.customers.common.Session;
import fip.customers.common.User;
import fip.customers.common.businesspartyuser.BusinessPartyUser;

import java.util.Date;

/**
 * Logs users of the data file in and out.
 */
public final class AuthentificationBean {

    /** How often the client pings its session, milliseconds. */
    static final long PING_TIMEOUT_MS = 1000;
    static final String VERSION = "trading-server stand-in 1.0";

    private final TradingServer server;

    AuthentificationBean(TradingServer server) {
        this.server = server;
    }

    /**
     * A session for the user whose password matches; a trader's context is its dealing desk.
     */
    public Session login(String username, String password, String clientIP, String applicationName,
                         String applicationVersion) throws FIPLoginException {
        Data.User user = server.data.users.get(username);
        if (user == null) {
            throw new FIPLoginException(LoginReason.NO_SUCH_USER);
        }
        if (!user.password.equals(password)) {
            throw new FIPLoginException(LoginReason.INVALID_PASSWORD);
        }
        Data.Party party = server.data.party(user.partyId);
        BusinessPartyUser partyUser = new BusinessPartyUser(new User(user.id, user.login, user.password),
                new BusinessParty(party.id, party.shortName, party.fullName, party.type), party.dealingDeskId, true, 0);
        long id = server.ids.incrementAndGet();
        Session session = new Session(id, new Date(), clientIP, false, partyUser,
                new ApplicationInfo(1, applicationName, PING_TIMEOUT_MS, 10 * PING_TIMEOUT_MS, false), 0, null,
                new PermissionsImpl(), VERSION);
        server.sessions.put(id, session);
        return session;
    }

    public Session logout(Session session, String clientIP) {
        return server.sessions.remove(session.getSessionId());
    }

    public String getImplementationVersion() {
        return VERSION;
    }
}
