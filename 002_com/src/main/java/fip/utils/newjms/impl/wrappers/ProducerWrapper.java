/*
 * Pairs a JMS producer with the session that created it, so a sender can build messages on that
 * session and close both together. Subclasses decide whether sending means publishing or sending.
 */
package fip.utils.newjms.impl.wrappers;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Session;

/**
 * A producer with its own session.
 */
public abstract class ProducerWrapper {
    protected final MessageProducer producer;
    private final Session session;
    private final String serverId;

    protected ProducerWrapper(MessageProducer producer, Session session, String serverId) {
        this.producer = producer;
        this.session = session;
        this.serverId = serverId;
    }

    public Session getSession() {
        return session;
    }

    public String getServerId() {
        return serverId;
    }

    public abstract void send(Message message) throws JMSException;

    public void close() {
        // Each close is tried on its own and its failure ignored, so a broken producer still lets
        // the session close.
        try { producer.close(); } catch (Exception e) { /*nothing*/ }
        try { session.close(); } catch (Exception e) { /*nothing*/ }
    }
}
