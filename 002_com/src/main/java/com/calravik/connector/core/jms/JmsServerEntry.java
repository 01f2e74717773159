/*
 * Owns one JMS connection to one server. `start` looks the connection factory up by its JNDI name,
 * then opens and starts a connection with the caller's exception listener. `close` releases that
 * connection, and because both methods are synchronized they never interleave. Consumer creation
 * runs without the lock: it reads the volatile connection once, fails while it is null, and gives
 * each consumer its own non-transacted session that carries the same exception listener. The four
 * public create methods differ only in the ack mode they pass on, and `start` must succeed before
 * any of them can.
 */
package com.calravik.connector.core.jms;

import com.calravik.connector.core.jms.impl.AbstractFactoryItem;
import com.calravik.connector.core.jms.impl.ConsumerWrapper;

import java.util.concurrent.ExecutorService;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.NamingException;

/**
 * The JMS connection to one server, made from the connection factory found under its JNDI name;
 * consumers get a session of their own on it.
 */
public class JmsServerEntry extends AbstractFactoryItem {

    private final String jmsFactoryJndiName;
    private final Context context;
    private volatile Connection connection;
    private volatile ExceptionListener exceptionListener;

    JmsServerEntry(String serverId, String jmsFactoryJndiName, Context context, ExecutorService closingService) {
        super(serverId, closingService);
        this.jmsFactoryJndiName = jmsFactoryJndiName;
        this.context = context;
    }

    /**
     * Opens the connection; returns false when it is open already.
     */
    public synchronized boolean start(ExceptionListener exceptionListener) throws JMSException, NamingException {
        // A second start while open neither looks up nor connects again, and the listener passed
        // this time is not stored.
        if (connection != null) {
            return false;
        }
        Connection conn = ((ConnectionFactory) context.lookup(jmsFactoryJndiName)).createConnection();
        // If setting the listener or starting fails, the new connection goes to cleanup before the
        // exception is rethrown, so the field stays null and a later start can try again.
        try {
            conn.setExceptionListener(exceptionListener);
            conn.start();
        } catch (JMSException e) {
            cleanup(conn);
            throw e;
        }
        debug("JmsServerEntry.start", conn);
        // The listener is written before the connection so that a thread which reads the new
        // connection in createConsumer and then reads the listener sees this listener.
        this.exceptionListener = exceptionListener;
        this.connection = conn;
        return true;
    }

    /**
     * Closes the connection; returns false when it was closed already.
     */
    public synchronized boolean close() {
        // The fields are cleared before cleanup runs. On an entry that is already closed, cleanup
        // gets null and the method returns false.
        Connection conn = connection;
        connection = null;
        exceptionListener = null;
        cleanup(conn);
        return conn != null;
    }

    public boolean isClosed() {
        return connection == null;
    }

    public ConsumerWrapper createTopicConsumerWithNoAck(String destination, MessageListener listener, String selector) throws JMSException, NamingException {
        return createConsumer(destination, Session.DUPS_OK_ACKNOWLEDGE, listener, selector);
    }

    public ConsumerWrapper createQueueConsumerWithNoAck(String destination, MessageListener listener, String selector) throws JMSException, NamingException {
        return createConsumer(destination, Session.DUPS_OK_ACKNOWLEDGE, listener, selector);
    }

    public ConsumerWrapper createTopicConsumer(String destination, int ackMode, MessageListener listener, String selector) throws JMSException, NamingException {
        return createConsumer(destination, ackMode, listener, selector);
    }

    public ConsumerWrapper createQueueConsumer(String destination, int ackMode, MessageListener listener, String selector) throws JMSException, NamingException {
        return createConsumer(destination, ackMode, listener, selector);
    }

    private ConsumerWrapper createConsumer(String destinationJndiName, int ackMode, MessageListener listener, String selector) throws JMSException, NamingException {
        // Reading the field once into a local keeps a concurrent close from nulling it between
        // this check and createSession.
        Connection conn = connection;
        if (conn == null) {
            throw new JMSException("Connection to server " + serverId + " is closed.");
        }
        // A failed JNDI lookup throws NamingException before any session exists, so nothing needs
        // releasing in that case.
        Destination destination = (Destination) context.lookup(destinationJndiName);
        // The session is not transacted; ackMode decides how received messages are acknowledged,
        // for example DUPS_OK_ACKNOWLEDGE for the NoAck variants.
        Session session = conn.createSession(false, ackMode);
        MessageConsumer consumer = null;
        try {
            registerSessionExceptionListener(session, exceptionListener);
            consumer = session.createConsumer(destination, selector);
            consumer.setMessageListener(listener);
        } catch (JMSException e) {
            // If the consumer already exists, consumer and session are released together;
            // otherwise only the session opened above is closed.
            if (consumer != null) {
                cleanup(consumer, session);
            } else {
                session.close();
            }
            throw e;
        }
        debug("JmsServerEntry.createConsumer", conn, session, consumer);
        // From here the wrapper holds the consumer and the session, so closing them is its job and
        // no longer this method's.
        return new ConsumerWrapper(consumer, session, serverId);
    }

    @Override
    public String toString() {
        return "JmsServerEntry{serverId=" + serverId + ", factory=" + jmsFactoryJndiName + "}";
    }
}
