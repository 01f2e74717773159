/*
 * Pairs one JMS consumer with the session that created it and its server id, and closes them
 * consumer first, then session.
 */
package com.calravik.connector.core.jms.impl;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Session;

public class ConsumerWrapper {

    private final Session session;
    private final MessageConsumer consumer;
    private final String serverId;

    public ConsumerWrapper(MessageConsumer consumer, Session session, String serverId) {
        this.consumer = consumer;
        this.serverId = serverId;
        this.session = session;
    }

    public MessageConsumer getConsumer() {
        return consumer;
    }

    public String getServerId() {
        return serverId;
    }

    public void close() {
        // The listener is removed first only when system property
        // com.calravik.connector.consumerClose is true.
        if (Boolean.getBoolean("com.calravik.connector.consumerClose")) {
            try {
                consumer.setMessageListener(null);
            } catch (JMSException | RuntimeException ignore) {}
        }

        // Each close is caught separately for JMSException and RuntimeException, so the session is
        // still closed when closing the consumer fails.
        try {
            consumer.close();
        } catch (JMSException | RuntimeException ignore) {}

        try {
            session.close();
        } catch (JMSException | RuntimeException ignore) {}
    }

    @Override
    public String toString() {
        return "ConsumerWrapper{" +
                "consumer=" + consumer +
                ", serverId='" + serverId + '\'' +
                '}';
    }
}
