package com.calravik.connector;

/**
 * The listener for connection events which gets the connectivity change events.
 */
public interface ConnectionEventListener {

    /**
     * Passed to onLoggedOut to tell the listener why the session ended.
     */
    enum LogoutReason {
        USER_REQUEST,
        FORCE_LOGOUT,
        SESSION_TIMEOUT,
        BACKEND_INCOMPATIBLE,
        BUILD_NUMBER_INCOMPATIBLE,
        APPLICATION_NOT_ALLOWED,
        INVALID_CREDENTIALS,
        LOGIN_IN_BPARTY_EXPIRED,
        TRADING_INACTIVE,
        PASSWORD_CHANGED
    }

    /**
     * Callback that is invoked when the connector acquired the server connection.
     */
    void onConnected();

    /**
     * Callback that is invoked when the connector lost the connection.
     */
    void onDisconnected();

    /**
     * Callback that is invoked when the connector logged out due the input reason.
     *
     * @param reason    the reason to loggy out.
     * @param sessionId some additional information that is needed to show to end user
     */
    void onLoggedOut(LogoutReason reason, long sessionId);

    /**
     * Callback that is invoked when the connector is trying to connect to server.
     */
    void onConnectingInProgress();

}
