/*
 * Hands out topic and queue consumers and message producers that all share one pair of connection
 * factory items for a single application server, and keeps them connected across failures.
 * restart() looks up the connection factories through ServerContext, starts new topic and queue
 * factory items with a fresh ExceptionListener, publishes them, and then asks ServiceThread to
 * reconnect every registered client on its own thread. Each get* method connects its client at
 * once with the current items and registers it with ServiceThread; closing the client removes it
 * again. The items stay null until restart() has succeeded once, so restart() must run before
 * clients are requested.
 */
package fip.utils.newjms.impl.factory;

import fip.utils.core.jndi.JNDIEnvironmentProps;
import fip.utils.newjms.IMessageConsumer;
import fip.utils.newjms.IMessageConsumerFactory;
import fip.utils.newjms.IMessageProducer;
import fip.utils.newjms.IMessageProducerFactory;
import fip.utils.newjms.impl.IRecoverable;
import fip.utils.newjms.impl.ServerContext;
import fip.utils.newjms.impl.factoryitem.IFactoryItem;
import fip.utils.newjms.impl.factoryitem.QueueFactoryItem;
import fip.utils.newjms.impl.factoryitem.TopicFactoryItem;
import fip.utils.newjms.impl.transmission.CommonMessageProducer;
import fip.utils.newjms.impl.transmission.LocalSimpleMessageConsumer;
import fip.utils.newjms.impl.wrappers.DisposableExceptionListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jms.JMSException;
import javax.jms.MessageListener;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnectionFactory;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory for sending and getting messages inside one application server.
 */
public final class LocalTransmissionFactory implements IMessageConsumerFactory, IMessageProducerFactory {

    /**
     * Per reconnect round, each client gets at most this many onConnectionEstablished calls; after
     * two failures it is logged and skipped until the next restart.
     */
    private static final int RECONNECT_ATTEMPTS = 2;
    
    /**
     * Both constants name the same JNDI object, which restart() casts to TopicConnectionFactory
     * and to QueueConnectionFactory, so that object must implement both or the cast throws
     * ClassCastException.
     */
    private static final String TOPIC_CONN_FACTORY_JNDI = "weblogic.fip.jms.ServerConnectionFactory";
    private static final String QUEUE_CONN_FACTORY_JNDI = "weblogic.fip.jms.ServerConnectionFactory";

    private static final Logger logger = LoggerFactory.getLogger("com.calravik.utils.jms");

    private final String serverId;
    private final ServerContext serverContext;
    private final ServiceThread serviceThread;
    private final boolean isFinished = false;

    /**
     * Volatile because restart() writes these while ServiceThread and callers of the get* methods
     * read them from other threads.
     */
    private volatile IFactoryItem topicFactoryItem;
    private volatile IFactoryItem queueFactoryItem;

    /**
     * Replaced on every restart, so each new pair of factory items reports to its own listener.
     */
    private ExceptionListener exceptionListener;

    /**
     *
     * @param envProps JNDI environment properties of the application server
     * @param serverId id of the application server, used to look up JNDI objects
     */
    public LocalTransmissionFactory(final JNDIEnvironmentProps envProps, final String serverId) {
        this.serverId = serverId;
        this.serviceThread = new ServiceThread();
        this.serverContext = new ServerContext(envProps);

        // The thread only blocks until reconnectAll() queues clients, so starting it before any
        // restart is harmless.
        serviceThread.start();

        logger.debug("Created local JMS transmission factory, {}", this);
    }

    // (Re)creates the connection factory items and reconnects all the clients
    public void restart() throws JMSException, NamingException {
        // clean resources
        serverContext.cleanup();

        // One listener is shared by both items, so an exception on either connection closes and
        // rebuilds both.
        exceptionListener = new ExceptionListener(serverId);

        final TopicConnectionFactory topicConnectionFactory = (TopicConnectionFactory) serverContext.getObject(TOPIC_CONN_FACTORY_JNDI, serverId);
        final IFactoryItem newTopicFactoryItem = new TopicFactoryItem(serverId);
        newTopicFactoryItem.start(topicConnectionFactory, exceptionListener);

        // If the queue item cannot be started, the already started topic item is closed and the
        // error rethrown, leaving the fields with their previous items.
        final IFactoryItem newQueueFactoryItem;
        try {
            final QueueConnectionFactory queueConnectionFactory = (QueueConnectionFactory) serverContext.getObject(QUEUE_CONN_FACTORY_JNDI, serverId);
            newQueueFactoryItem = new QueueFactoryItem(serverId);
            newQueueFactoryItem.start(queueConnectionFactory, exceptionListener);
        } catch (final JMSException | NamingException | RuntimeException e) {
            newTopicFactoryItem.close();
            throw e;
        }
        // The fields are assigned only after both items started, so a failed restart never
        // publishes a half-built pair.
        topicFactoryItem = newTopicFactoryItem;
        queueFactoryItem = newQueueFactoryItem;

        // Now we can reconnect all the clients to the server context
        serviceThread.reconnectAll();

        logger.debug("Local JMS transmission factory successfully (Re-)started.");
    }

    @Override
    public void start() throws JMSException {
    }

    @Override
    public void stop() {
    }

    private void checkFinished() throws JMSException {
    }

    //================ IMessageConsumerFactory methods ================

    @Override
    public IMessageConsumer getTopicSubscriber(final String destinationJNDIName,
                                               final MessageListener messageListener, final String selector) throws JMSException, NamingException {
        checkFinished();
        // The anonymous subclass deregisters the client from ServiceThread before closing it, so a
        // closed client is never queued for reconnection.
        final LocalSimpleMessageConsumer client = new LocalSimpleMessageConsumer(null,
                serverContext, destinationJNDIName, messageListener, selector, 1) {
            @Override
            public void close() {
                LocalTransmissionFactory.this.serviceThread.removeClient(this);
                super.close();
            }
        };
        // Connecting before registering means that if this call throws, the client is not added
        // and no later restart touches it.
        client.onConnectionEstablished(serverId, topicFactoryItem, queueFactoryItem);
        serviceThread.addClient(client);
        return client;
    }

    @Override
    public IMessageConsumer getReliableTopicSubscriber(final String destinationJNDIName,
                                                       final MessageListener messageListener, final String selector) throws JMSException, NamingException {
        // Reliable subscribers get exactly the same consumer as plain ones here.
        return getTopicSubscriber(destinationJNDIName, messageListener, selector);
    }

    @Override
    public IMessageConsumer getQueueReceiver(final String destinationJNDIName,
                                             final MessageListener messageListener, final String selector) throws JMSException, NamingException {
        checkFinished();
        final LocalSimpleMessageConsumer client = new LocalSimpleMessageConsumer(null,
                serverContext, destinationJNDIName, messageListener, selector, 1) {
            @Override
            public void close() {
                LocalTransmissionFactory.this.serviceThread.removeClient(this);
                super.close();
            }
        };
        // Receives both items like the topic subscriber does; the consumer picks what it needs.
        client.onConnectionEstablished(serverId, topicFactoryItem, queueFactoryItem);
        serviceThread.addClient(client);
        return client;
    }

    @Override
    public IMessageConsumer getReliableQueueReceiver(final String destinationJNDIName,
            final MessageListener messageListener, final String selector) throws JMSException, NamingException {
        return getQueueReceiver(destinationJNDIName, messageListener, selector);
    }

    //================ IMessageProducerFactory methods ================

    @Override
    public IMessageProducer getMessageProducer(final String destinationJNDIName) throws JMSException, NamingException {
        checkFinished();
        // Producers follow the same connect-then-register and deregister-on-close pattern as
        // consumers.
        final CommonMessageProducer client = new CommonMessageProducer(serverContext, destinationJNDIName,
                1) {
            @Override
            public void close() {
                LocalTransmissionFactory.this.serviceThread.removeClient(this);
                super.close();
            }
        };
        client.onConnectionEstablished(serverId, topicFactoryItem, queueFactoryItem);
        serviceThread.addClient(client);
        return client;
    }

    @Override
    public IMessageProducer getTopicPublisher(final String destinationJNDIName) throws JMSException, NamingException {
        // Topic publishers and queue senders both return the same producer type built by
        // getMessageProducer.
        return getMessageProducer(destinationJNDIName);
    }

    @Override
    public IMessageProducer getQueueSender(final String destinationJNDIName) throws JMSException, NamingException {
        return getMessageProducer(destinationJNDIName);
    }

    /**
     * Receives the items as parameters, read once by run(), so a restart that happens mid-loop
     * does not mix old and new items within one round.
     */
    private void reconnectImpl(final List<IRecoverable> clients,
                               final IFactoryItem topicFactoryItem, final IFactoryItem queueFactoryItem) {
        for (final IRecoverable client : clients) {
        	// The client is first told its old connection is gone, even if the loop then stops
        	// before reconnecting it.
        	client.onConnectionClosed(serverId);
        	// A closed item means another exception arrived after this round began; the rest of
        	// the list is dropped, and the restart triggered by that exception will queue all
        	// clients again.
        	if (topicFactoryItem.isClosed() || queueFactoryItem.isClosed())
        		break; // We can't use these connection factory items.

            //Restart work with all clients
        	for (int i = 0; i < RECONNECT_ATTEMPTS; i++) {
	            try {
	                client.onConnectionEstablished(serverId, topicFactoryItem, queueFactoryItem);
	                //Client successfully restored
	                break;
	            } catch (final Throwable e) {
	                // Throwable is caught so that one failing client, even with an Error, cannot
	                // end the service thread.
	                logger.error("An error has occurred ({} attempt) for recovering JMS consumer, serverId={}, consumer={}",
	                		i + 1, serverId, client, e);
	            }
        	}
        }
    }

    private class ExceptionListener extends DisposableExceptionListener {
        public ExceptionListener(final String serverId) {
            super(serverId);
        }

        @Override
        public void onExceptionImpl(final JMSException e) {
            // Next transmission operation will fail
            if (topicFactoryItem != null) {
                // Closing the items makes in-flight operations fail and makes any running
                // reconnectImpl stop early.
                topicFactoryItem.close();
            }
            if (queueFactoryItem != null) {
                queueFactoryItem.close();
            }
            // Retry the restart until it succeeds
            //noinspection InfiniteLoopStatement
            while (true) {
                // There is no pause between attempts, so restart() is retried back to back while
                // the server is unreachable.
                try {
                    restart();
                    //Client pool is restored
                    break;
                } catch (final Exception ex) {
                    logger.error("Can't restart local JMS transmission factory.", ex);
                }
            }
        }

    }

    private class ServiceThread extends Thread {
        /**
         * allClients also serves as the monitor guarding both sets and the wait/notify handshake.
         */
        private final Set<IRecoverable> allClients = new HashSet<>();
        /**
         * A set, so several reconnect requests before the thread wakes up reconnect each client
         * only once.
         */
        private final Set<IRecoverable> clientsToReconnect = new HashSet<>();
        private volatile boolean isThreadFinished = false;

        public void addClient(final IRecoverable client) {
            synchronized (allClients) {
                allClients.add(client);
            }
        }

        public void removeClient(final IRecoverable client) {
            synchronized (allClients) {
                allClients.remove(client);
                // Also dropping a pending reconnect keeps a client closed during a restart from
                // being reconnected.
                clientsToReconnect.remove(client);
            }
        }

        public void reconnectAll() {
            synchronized (allClients) {
                // Queues every client currently registered, not only those that were connected to
                // the failed items.
                clientsToReconnect.addAll(allClients);
                allClients.notify();
            }
        }

        public void run() {
            final List<IRecoverable> localClients = new ArrayList<>();
            while (!isThreadFinished) {
                synchronized (allClients) {
                    // Loops on the condition because wait() can wake without notify; interrupts
                    // are ignored, so the thread keeps waiting.
                    while (clientsToReconnect.isEmpty()) {
                        try {
                            allClients.wait();
                        } catch (final InterruptedException ignored) {
                            // nothing to do here
                        }
                    }
                    // The pending set is copied and cleared under the lock, then reconnection runs
                    // outside it so addClient, removeClient and client close() are not blocked by
                    // slow reconnects.
                    localClients.clear();
                    localClients.addAll(clientsToReconnect);
                    clientsToReconnect.clear();
                }

                // Reconnect all the clients that were earlier connected to this JMS server.
                reconnectImpl(localClients, topicFactoryItem, queueFactoryItem);
            }
        }

        void finish() {
            isThreadFinished = true;
            reconnectAll();
        }
    }
}
