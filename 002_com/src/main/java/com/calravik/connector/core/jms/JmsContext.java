package com.calravik.connector.core.jms;

import java.util.concurrent.ExecutorService;

import javax.naming.Context;

/**
 * The JNDI context in which the JMS connection factories and destinations of the servers are
 * looked up; makes one {@link JmsServerEntry} per server.
 */
public class JmsContext {

    private final Context context;

    public JmsContext(Context context) {
        this.context = context;
    }

    public JmsServerEntry create(String serverId, String jmsFactoryJndiName, ExecutorService closingService) {
        return new JmsServerEntry(serverId, jmsFactoryJndiName, context, closingService);
    }
}
