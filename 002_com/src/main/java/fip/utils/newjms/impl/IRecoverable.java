package fip.utils.newjms.impl;

import fip.utils.newjms.impl.factoryitem.IFactoryItem;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * A JMS client that can be reattached to a server's connections after they were lost.
 */
public interface IRecoverable {

    /**
     * Attaches the client to the server's fresh topic and queue connections.
     */
    void onConnectionEstablished(String serverId, IFactoryItem topicFactoryItem, IFactoryItem queueFactoryItem)
            throws JMSException, NamingException;

    /**
     * Drops what the client holds on the server's lost connections.
     */
    void onConnectionClosed(String serverId);
}
