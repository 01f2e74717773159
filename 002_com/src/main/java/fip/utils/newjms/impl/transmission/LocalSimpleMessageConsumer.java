/*
 * Receives from one destination through a ConsumerWrapper that each reconnect replaces.
 * onConnectionEstablished builds it on the queue or topic factory item with the stored listener,
 * selector and acknowledge mode, and onConnectionClosed closes it and clears the field. receive
 * takes no lock and works on a snapshot of the volatile field, so it never waits behind a
 * reconnect. Under JMS rules, a receive blocked on a consumer that gets closed returns null.
 */
package fip.utils.newjms.impl.transmission;

import fip.utils.core.serviceholder.IServiceProvider;
import fip.utils.newjms.IMessageConsumer;
import fip.utils.newjms.impl.IRecoverable;
import fip.utils.newjms.impl.ServerContext;
import fip.utils.newjms.impl.factoryitem.IFactoryItem;
import fip.utils.newjms.impl.wrappers.ConsumerWrapper;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.naming.NamingException;

/**
 * Consumer on one server's connections. A destination whose JNDI name contains "queue" in any
 * case gets a queue receiver, any other a topic subscriber.
 */
public class LocalSimpleMessageConsumer implements IMessageConsumer, IRecoverable {

    private final ServerContext serverContext;
    private final String destinationJndiName;
    private final MessageListener messageListener;
    private final String messageSelector;
    private final int acknowledgeMode;

    /**
     * Volatile because receive reads it without the lock that onConnectionEstablished and
     * onConnectionClosed hold while replacing it.
     */
    private volatile ConsumerWrapper consumer;
    /**
     * Volatile because close writes it and receive and isClosed read it, all without the lock.
     */
    private volatile boolean closed;

    /**
     * @param serviceProvider unused: LocalTransmissionFactory, which makes these consumers, passes null
     */
    public LocalSimpleMessageConsumer(IServiceProvider serviceProvider, ServerContext serverContext, String destinationJndiName,
                                      MessageListener messageListener, String messageSelector, int acknowledgeMode) {
        this.serverContext = serverContext;
        this.destinationJndiName = destinationJndiName;
        this.messageListener = messageListener;
        this.messageSelector = messageSelector;
        this.acknowledgeMode = acknowledgeMode;
    }

    /**
     * Items not made yet (null) leave the consumer waiting for the next reconnect.
     */
    @Override
    public synchronized void onConnectionEstablished(String serverId, IFactoryItem topicFactoryItem, IFactoryItem queueFactoryItem)
            throws JMSException, NamingException {
        // The match ignores case: for example, "jms/TradeQueue" picks the queue item and
        // "jms/Rates" the topic item.
        IFactoryItem item = destinationJndiName.toLowerCase().contains("queue") ? queueFactoryItem : topicFactoryItem;
        if (closed || item == null) {
            return;
        }
        // The destination is looked up once per ServerContext and reused until its cleanup, so a
        // reconnect does not need a new lookup.
        Destination destination = (Destination) serverContext.getObject(destinationJndiName, serverId);
        consumer = item.createConsumer(destination, acknowledgeMode, messageListener, messageSelector);
    }

    @Override
    public synchronized void onConnectionClosed(String serverId) {
        if (consumer != null) {
            consumer.close();
            consumer = null;
        }
    }

    @Override
    public Message receive(long timeout) throws JMSException {
        // The field is read once so the null check and the receive call use the same wrapper, even
        // if a reconnect clears the field in between.
        ConsumerWrapper cw = consumer;
        if (closed) {
            throw new JMSException("Consumer has been already closed.");
        } else if (cw == null) {
            throw new JMSException("Consumer is reconnecting. Try later.");
        }
        // The timeout is in milliseconds, as in the JMS receive call it is passed to.
        return cw.getConsumer().receive(timeout);
    }

    @Override
    public void close() {
        // closed is set before the release, so a reconnect that comes later returns early instead
        // of building a new consumer. onConnectionClosed takes the instance lock itself.
        closed = true;
        onConnectionClosed(null);
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public String toString() {
        return "LocalSimpleMessageConsumer (destinationJndiName=" + destinationJndiName + ", messageSelector=" + messageSelector + ")";
    }
}
