/*
 * Abstract base whose four callbacks all do nothing, so a subclass overrides only the connection
 * events it needs.
 */
package com.calravik.connector;

/**
 * A implementation of {@link com.calravik.connector.ConnectionEventListener} with noop methods.
 */
public abstract class ConnectionEventAdapter implements ConnectionEventListener {
    @Override
    public void onConnected() {}

    @Override
    public void onDisconnected() {}

    @Override
    public void onLoggedOut(LogoutReason reason, long sessionId) {}

    @Override
    public void onConnectingInProgress() {}

}
