/*
 * Declares the client's view of the transport. It covers login, logout and password change, and
 * exposes the current session's identity, business party, ping timeout and permissions. It also
 * creates remote EJB objects from their home interfaces and registers or removes JMS message
 * listeners per destination, optionally with a selector. Session and ServiceListener describe,
 * respectively, the logged-in state and the callbacks for availability, connection loss and
 * logout.
 */
package com.calravik.connector.core;

import com.calravik.connector.ConnectionEventListener;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.jms.MessageListener;

/**
 * Client-side access to the transport: login, session, remote objects and message listeners.
 */
public interface TransportProxy {
    String[][] getSystemProperties();

    static enum BPartyType {
        TRADER,
        IBROKER,
        DEALER;
    }

    static interface Session {
        long getId();

        long getUserId();

        long getBusinessPartyId();

        long getDealingDeskId();

        BPartyType getBusinessPartyType();

        long getPingTimeout();

        String getBpartyFullName();

        boolean isIntegrationMode();

        Permissions getPermissions();

        String getRecentBuild();

        String getLoginName();

        long getLoginTime();
    }

    static interface ServiceListener {
        void onServiceAvailable();

        void onConnectionLost();

        /**
         * Receives the logout reason together with the id of the session that ended.
         */
        void onLoggedOut(ConnectionEventListener.LogoutReason reason, long sessionId);
    }

    /**
     * Takes two credentials, one as a String and one as a char array.
     */
    void login(String loginName, String password, char[] userPassword);

    void logout();

    void changePassword(String newPassword);

    Session getSession();

    <T extends EJBObject> T createRemoteObject(Class<? extends EJBHome> type);

    <T extends MessageListener> void addMessageListener(String destination, T listener);

    <T extends MessageListener> void addMessageListener(String destination, T listener, String selector);

    <T extends MessageListener> void removeMessageListener(T listener);
}
