/*
 * Sends serializable objects as object messages to one destination through a ProducerWrapper that
 * is rebuilt on each reconnect. onConnectionEstablished builds the wrapper from the matching
 * factory item and the destination found in the ServerContext. onConnectionClosed closes and drops
 * it, and send fails while it is absent. Every method but toString is synchronized on the
 * instance, so a send never runs while a reconnect replaces the wrapper.
 */
package fip.utils.newjms.impl.transmission;

import fip.utils.newjms.IMessageProducer;
import fip.utils.newjms.impl.IRecoverable;
import fip.utils.newjms.impl.ServerContext;
import fip.utils.newjms.impl.factoryitem.IFactoryItem;
import fip.utils.newjms.impl.wrappers.ProducerWrapper;

import java.io.Serializable;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Producer on one server's connections. A destination whose JNDI name contains "queue" in any
 * case gets a queue sender, any other a topic publisher.
 */
public class CommonMessageProducer implements IMessageProducer, IRecoverable {

    private final ServerContext serverContext;
    private final String destinationJndiName;
    private final int acknowledgeMode;

    private ProducerWrapper producer;
    private boolean closed;

    public CommonMessageProducer(ServerContext serverContext, String destinationJndiName, int acknowledgeMode) {
        this.serverContext = serverContext;
        this.destinationJndiName = destinationJndiName;
        this.acknowledgeMode = acknowledgeMode;
    }

    /**
     * Items not made yet (null) leave the producer waiting for the next reconnect.
     */
    @Override
    public synchronized void onConnectionEstablished(String serverId, IFactoryItem topicFactoryItem, IFactoryItem queueFactoryItem)
            throws JMSException, NamingException {
        // Lower-casing makes the match ignore case: for example, "jms/OrderQueue" picks the queue
        // item and "jms/Prices" the topic item.
        IFactoryItem item = destinationJndiName.toLowerCase().contains("queue") ? queueFactoryItem : topicFactoryItem;
        if (closed || item == null) {
            return;
        }
        // If the lookup or the creation throws, the producer field stays as it was.
        producer = item.createProducer((Destination) serverContext.getObject(destinationJndiName, serverId), acknowledgeMode);
    }

    @Override
    public synchronized void onConnectionClosed(String serverId) {
        if (producer != null) {
            producer.close();
            producer = null;
        }
    }

    @Override
    public synchronized void send(Serializable object) throws JMSException {
        if (closed) {
            throw new JMSException("Producer has been already closed.");
        } else if (producer == null) {
            throw new JMSException("Producer is reconnecting. Try later.");
        }
        // The message is built on the wrapper's own session, the one its producer belongs to.
        producer.send(producer.getSession().createObjectMessage(object));
    }

    @Override
    public synchronized void close() {
        closed = true;
        // onConnectionClosed ignores the server id, so null only reuses its release of the
        // wrapper. closed is set first, so later reconnects skip this producer instead of building
        // a new wrapper.
        onConnectionClosed(null);
    }

    @Override
    public String toString() {
        return "CommonMessageProducer (destinationJndiName=" + destinationJndiName + ")";
    }
}
