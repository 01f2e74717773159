package com.calravik.connector.core.jms.impl;

import com.calravik.connector.core.jms.JmsServerEntry;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * A JMS client that follows the server connections of its factory: it subscribes on each server
 * that connects and drops what it holds on a server whose connection closed.
 */
public interface IRecoverable {

    void onConnectionEstablished(JmsServerEntry jmsServerEntry) throws JMSException, NamingException;

    /**
     * A null serverId closes the client for good.
     */
    void onConnectionClosed(String serverId);

    enum State {
        WAITING_FOR_CONNECTION, ACTIVATING, ACTIVE, CLOSING_CONNECTION, FINISHED
    }
}
