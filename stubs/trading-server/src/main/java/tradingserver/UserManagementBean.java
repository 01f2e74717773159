/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * com.calravik.user.ejb.UserManagement, only the methods the connector calls.
 */
package tradingserver;

import com.calravik.core.UnknownEntityException;

import fip.customers.common.Session;

/**
 * The users of the data file: their ids, their traders and their passwords.
 */
public final class UserManagementBean {

    private final TradingServer server;

    UserManagementBean(TradingServer server) {
        this.server = server;
    }

    public long getUserId(String login, char[] password) throws UnknownEntityException {
        return user(login, password).id;
    }

    /**
     * The retail trader the user trades for.
     */
    public long getRetailTraderId(long userId) throws UnknownEntityException {
        for (Data.User user : server.data.users.values()) {
            if (user.id == userId) {
                Data.Party party = server.data.party(user.partyId);
                if (!"RT".equals(party.type)) {
                    throw new UnknownEntityException("User " + userId + " is no retail trader's");
                }
                return party.id;
            }
        }
        throw new UnknownEntityException("Unknown user " + userId);
    }

    /**
     * Only in an open session of the user, with the user's current password.
     */
    public void changePassword(String login, char[] oldPassword, char[] newPassword, long sessionId)
            throws UnknownEntityException {
        Data.User user = user(login, oldPassword);
        Session session = server.sessions.get(sessionId);
        if (session == null || session.getUserId() != user.id) {
            throw new UnknownEntityException("No session " + sessionId + " of " + login);
        }
        user.password = new String(newPassword);
    }

    private Data.User user(String login, char[] password) throws UnknownEntityException {
        Data.User user = server.data.users.get(login);
        if (user == null || !user.password.equals(new String(password))) {
            throw new UnknownEntityException("No user " + login + " with that password");
        }
        return user;
    }
}
