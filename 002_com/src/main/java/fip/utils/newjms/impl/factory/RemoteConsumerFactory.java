/*
 * Manages message consumers that subscribe over every available JMS server. It keeps one
 * connection entry per server and replays each registered consumer onto servers as they connect,
 * drop out or change order. start moves the factory from CLOSED to ACTIVE only when at least one
 * server connects within the timeout, and the consumer-creation methods refuse to work until then.
 * Server events from the service provider arrive through the two inner listeners, which connect,
 * close or reorder entries on the shared executor. Entries are guarded by the factoryItems monitor
 * and registered consumers by the recoverables monitor; stop clears both and shuts the executors.
 */
package fip.utils.newjms.impl.factory;

import com.calravik.common.concurrent.DaemonThreadFactory;
import com.calravik.common.concurrent.DynamicExecutorService;
import com.calravik.common.lang.JmxSystemProperty;
import com.calravik.connector.core.jms.JmsContext;
import com.calravik.connector.core.jms.JmsServerEntry;
import com.calravik.connector.core.jms.ReliableMessageConsumer;
import com.calravik.connector.core.jms.SimpleMessageConsumer;
import com.calravik.connector.core.jms.impl.IRecoverable;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicates;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import fip.utils.core.serviceholder.IServerEventsListener;
import fip.utils.core.serviceholder.IServiceProvider;
import fip.utils.newjms.IMessageConsumer;
import fip.utils.newjms.IMessageConsumerFactory;
import fip.utils.newjms.impl.wrappers.DisposableExceptionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteConsumerFactory implements IMessageConsumerFactory {

    /**
     * Thread factory for the executor that runs connection, subscription and server-event tasks.
     */
    public static final DaemonThreadFactory THREAD_FACTORY = new DaemonThreadFactory("fip.jms.factory");
    /**
     * Thread factory for the single-thread executor handed to each server entry and consumer.
     */
    public static final DaemonThreadFactory CLOSING_THREAD_FACTORY = new DaemonThreadFactory("fip.closing.jms.factory");
    /**
     * Upper bound in milliseconds, default 20000, on each wait for subscriptions; getValue is read
     * at every wait, so a change applies to the next wait without a restart.
     */
    public static final JmxSystemProperty<Long> RCF_TIMEOUT_MS = JmxSystemProperty.get("fip.remoteConsumerFactory.timeout", 20_000L);

    private static final Logger logger = LoggerFactory.getLogger(RemoteConsumerFactory.class);
    /**
     * Used as the connection factory JNDI name by the two-argument constructor.
     */
    private static final String TOPIC_CONN_FACTORY_JNDI = "weblogic.fip.jms.TopicConnectionFactory";

    private final String jmsFactoryJNDIName;

    private final JmsContext context;
    /**
     * Entry lookup by server id; holds the same entries as factoryItemList, and both are changed
     * only together under this map's monitor.
     */
    private final Map<String, JmsServerEntry> factoryItems = new HashMap<>();
    /**
     * Same entries in preference order: new entries are appended and onChange moves the available
     * servers to the tail, and initConsumer submits subscriptions in this order.
     */
    private final LinkedList<JmsServerEntry> factoryItemList = new LinkedList<>();

    /**
     * Consumers that were subscribed successfully; every connect and loss is replayed to each of
     * them. Guarded by its own monitor and copied before any callback is invoked.
     */
    private final List<IRecoverable> recoverables = new ArrayList<>();

    private final IServiceProvider serviceProvider;
    /**
     * Both listeners are registered with the provider in start and removed in stop or when start
     * fails.
     */
    private final IServerEventsListener serverEventsListener = new AddRemoveServerListener();
    /**
     * Lifecycle: CLOSED to ACTIVATING to ACTIVE in start, ACTIVE to CLOSING to CLOSED in stop; the
     * compare-and-set calls make a second concurrent start only log a warning and a second stop do
     * nothing.
     */
    private final AtomicReference<State> status = new AtomicReference<>(State.CLOSED);
    /**
     * Wall-clock millis of the last message delivered through any ForwardMessageListener; 0 until
     * the first one.
     */
    private final AtomicLong lastJmsMessageTimestamp = new AtomicLong();
    private final IServiceProvider.LoadBalanceStrategyListener loadBalanceListener = new LoadBalanceListenerImpl();
    /**
     * Both executors are created anew by each start and shut down by stop or a failed start;
     * volatile because tasks and listener callbacks read them from other threads.
     */
    private volatile ListeningExecutorService closingService;
    private volatile ListeningExecutorService executorService;

    /**
     * All three arguments are required; a null one fails fast with NullPointerException.
     */
    public RemoteConsumerFactory(final JmsContext context, final IServiceProvider serviceProvider, final String jndiTopicFactoryName) {
        this.context = Preconditions.checkNotNull(context, "jmsContext should not be null");
        this.serviceProvider = Preconditions.checkNotNull(serviceProvider, "serviceProvider should not be null");
        this.jmsFactoryJNDIName = Preconditions.checkNotNull(jndiTopicFactoryName, "jmsFactoryJNDIName should not be null");
    }

    public RemoteConsumerFactory(final JmsContext context, final IServiceProvider serviceProvider) {
        this(context, serviceProvider, TOPIC_CONN_FACTORY_JNDI);
    }

    /**
     * Succeeds only if, within the timeout, at least one server reports that its entry started;
     * otherwise the state returns to CLOSED and a JMSException is thrown.
     */
    @Override
    public void start() throws JMSException {
        if (status.compareAndSet(State.CLOSED, State.ACTIVATING)) {
            closingService = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor(CLOSING_THREAD_FACTORY));
            // Integer.getInteger reads the system property fip.jms.RemoteConsumerFactory, falling
            // back to 50 when it is absent or not a number.
            executorService = MoreExecutors.listeningDecorator(new DynamicExecutorService(THREAD_FACTORY, 0, Integer.getInteger("fip.jms.RemoteConsumerFactory", 50)));
            try {
                serviceProvider.addServerEventsListener(serverEventsListener);
                serviceProvider.addLoadBalanceStrategyListener(loadBalanceListener);
                List<String> availableServerIds = serviceProvider.getAvailableServerIdList();
                logger.info("RemoteConsumerFactory.start(): available servers: {} {}", availableServerIds, serviceProvider.hashCode());
                // A null or empty list fails here; the finally block then sees ACTIVATING, resets
                // to CLOSED and undoes the registrations and executors created above.
                if (availableServerIds == null || availableServerIds.isEmpty()) {
                    throw new JMSException("No active servers.");
                }

                // One connect future per server id; each runs on executorService.
                Map<String, ListenableFuture<Boolean>> isSubscribed = Maps.newHashMap();
                for (String serverId : availableServerIds) {
                    isSubscribed.put(serverId, futureConnect(serverId));
                }
                boolean subscribed;
                // successfulAsList never fails because of a single server: a failed or cancelled
                // input appears as null, so only TRUE results count. Example: results [null,
                // false, TRUE] give subscribed true; [null, false] give false.
                ListenableFuture<List<Boolean>> subscriptions = Futures.successfulAsList(isSubscribed.values());
                final long timeout = RCF_TIMEOUT_MS.getValue();
                try {
                    final List<Boolean> results = subscriptions.get(timeout, TimeUnit.MILLISECONDS);
                    subscribed = Iterables.any(results, Predicates.equalTo(Boolean.TRUE));
                } catch (TimeoutException e) {
                    logger.error("Can't start, timeout elapsed(fip.remoteConsumerFactory.timeout={} ms)", timeout);
                    // Cancels whatever is still running and keeps any server that had already
                    // connected in time.
                    subscribed = processSubscriptionException(isSubscribed, subscriptions);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored for the caller before the same salvage runs.
                    Thread.currentThread().interrupt();
                    subscribed = processSubscriptionException(isSubscribed, subscriptions);
                } catch (ExecutionException e) {
                    // This shouldn't have happened
                    logger.error("This shouldn't have happened!", e);
                    throw new IllegalStateException("Can't subscribe consumer to any JMS server.", e.getCause());
                }

                // The compare-and-set fails if the state left ACTIVATING meanwhile; either way the
                // factory ends CLOSED and the finally block releases the resources.
                if (!subscribed || !status.compareAndSet(State.ACTIVATING, State.ACTIVE)) {
                    status.set(State.CLOSED);
                    throw new JMSException("Can't (re-)subscribe clients on any active server.");
                }
                logger.debug("started");
            } finally {
                // Runs on every exit path: after success the state is ACTIVE and nothing is
                // released; after any failure, including an unchecked exception, the state is
                // ACTIVATING or CLOSED and listeners and executors are released.
                if (status.compareAndSet(State.ACTIVATING, State.CLOSED) || status.get() == State.CLOSED) {
                    serviceProvider.removeServerEventsListener(serverEventsListener);
                    serviceProvider.removeLoadBalanceStrategyListener(loadBalanceListener);
                    executorService.shutdown();
                    closingService.shutdown();
                }
            }
        } else {
            logger.warn("Can start only from CLOSED state, but current state is {}.", status.get());
        }
    }

    /**
     * Acts only from ACTIVE; in any other state the call has no effect. The finally block sets
     * CLOSED even if closing an entry throws.
     */
    @Override
    public void stop() {
        if (status.compareAndSet(State.ACTIVE, State.CLOSING)) {
            try {
                logger.debug("RemoteConsumerFactory.stop(): stop process initiated.");
                final Iterable<JmsServerEntry> items;
                // The entries are snapshotted and cleared under the factoryItems monitor, the same
                // lock other methods use when touching these collections.
                synchronized (factoryItems) {
                    items = new ArrayList<>(factoryItemList);
                    factoryItemList.clear();
                    factoryItems.clear();
                }

                // Each entry is closed under its own monitor, the one futureConnect and
                // onServerLost also take, so it cannot be started or closed concurrently; every
                // registered consumer is told of the loss whether or not close returned true.
                for (JmsServerEntry jmsServerEntry : items) {
                    String serverId = jmsServerEntry.getServerId();
                    synchronized (jmsServerEntry) {
                        jmsServerEntry.close();
                        connectionLossImpl(serverId);
                    }
                }
                // Cleared only after the loss notifications above, so the consumers still receive
                // them.
                synchronized (recoverables) {
                    recoverables.clear();
                }
                serviceProvider.removeServerEventsListener(serverEventsListener);
                serviceProvider.removeLoadBalanceStrategyListener(loadBalanceListener);
                executorService.shutdown();
                closingService.shutdown();
            } finally {
                status.set(State.CLOSED);
            }
        }
    }

    /**
     * Returns the entry for a server, creating it through the context on first use and appending
     * it to both collections; the check and insert share one lock so two threads cannot create two
     * entries for one id.
     */
    private JmsServerEntry factoryEntry(final String serverId) {
        JmsServerEntry jmsServerEntry;
        synchronized (factoryItems) {
            jmsServerEntry = factoryItems.get(serverId);
            if (jmsServerEntry == null) {
                jmsServerEntry = context.create(serverId, jmsFactoryJNDIName, closingService);
                factoryItems.put(serverId, jmsServerEntry);
                factoryItemList.addLast(jmsServerEntry);
            }
        }
        return jmsServerEntry;
    }

    /**
     * Starts the server's entry on executorService and, when start returns true, replays every
     * registered consumer onto it. The future yields true on success, false when start returns
     * false, and fails if start or a consumer throws.
     */
    private ListenableFuture<Boolean> futureConnect(final String serverId) {
        ListenableFuture<Boolean> future = executorService.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws NamingException, JMSException {
                JmsServerEntry jmsServerEntry = factoryEntry(serverId);
                synchronized (jmsServerEntry) {
                    if (jmsServerEntry.start(new RemoteExceptionListener(serverId))) {
                        connectionEstablishedImpl(jmsServerEntry);
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        });
        // Only a failure, including cancellation by processSubscriptionException, reports the
        // server to the provider; a false result is just logged.
        Futures.addCallback(future, new FutureCallback<Boolean>() {
            @Override
            public void onSuccess(final Boolean result) {
                logger.debug("All consumers are (re-)subscribed over server {} {}", serverId, result);
            }

            @Override
            public void onFailure(final Throwable t) {
                logger.debug("Failed to (re-)subscribe listeners over server {}", serverId, t);
                serviceProvider.reportServerFailure(serverId);
            }
        });
        return future;
    }

    /**
     * Copies the consumers under the lock and calls them outside it, so a consumer's close, which
     * takes the same lock, cannot block and the array cannot change during the loop. The first
     * exception stops the loop and fails the connect future.
     */
    private void connectionEstablishedImpl(final JmsServerEntry jmsServerEntry) throws JMSException, NamingException {
        logger.info("RemoteConsumerFactory.onConnectionEstablished(): server id {}", jmsServerEntry.getServerId());
        IRecoverable[] clients;
        synchronized (recoverables) {
            clients = recoverables.toArray(new IRecoverable[recoverables.size()]);
        }
        for (IRecoverable recoverable : clients) {
            recoverable.onConnectionEstablished(jmsServerEntry);
        }
    }

    /**
     * Same copy-then-call pattern as connectionEstablishedImpl; serverId is passed as given to
     * each consumer.
     */
    private void connectionLossImpl(String serverId) {
        logger.info("RemoteConsumerFactory.connectionLossImpl() serverId: {}", serverId);
        IRecoverable[] clients;
        synchronized (recoverables) {
            clients = recoverables.toArray(new IRecoverable[recoverables.size()]);
        }
        for (IRecoverable recoverable : clients) {
            recoverable.onConnectionClosed(serverId);
        }
    }

    /**
     * The anonymous subclass removes the consumer from recoverables before the normal close, so no
     * later server event reaches a closed consumer. initConsumer throws unless the factory is
     * ACTIVE.
     */
    @Override
    public IMessageConsumer getTopicSubscriber(final String destinationJNDIName, final MessageListener messageListener, final String messageSelector) throws JMSException, NamingException {
        SimpleMessageConsumer consumer = new SimpleMessageConsumer(closingService, serviceProvider, destinationJNDIName, new ForwardMessageListener(messageListener), messageSelector) {
            @Override
            public void close() {
                synchronized (recoverables) {
                    recoverables.remove(this);
                }
                super.close();
            }
        };
        initConsumer(consumer);
        return consumer;
    }

    /**
     * Same wiring as getTopicSubscriber but with a ReliableMessageConsumer, which is built without
     * the service provider.
     */
    @Override
    public IMessageConsumer getReliableTopicSubscriber(final String destinationJNDIName, final MessageListener messageListener, final String messageSelector) throws JMSException, NamingException {
        ReliableMessageConsumer consumer = new ReliableMessageConsumer(closingService, destinationJNDIName, new ForwardMessageListener(messageListener), messageSelector) {
            @Override
            public void close() {
                synchronized (recoverables) {
                    recoverables.remove(this);
                }
                super.close();
            }
        };
        initConsumer(consumer);
        return consumer;
    }

    /**
     * Subscribes the consumer on every open entry in parallel and registers it only if at least
     * one subscription succeeds within the timeout. Example: entries A open, B closed, C open; A
     * succeeds and C throws, so only A and C are tried, results are [TRUE, null] and the consumer
     * is registered.
     */
    private void initConsumer(final IRecoverable consumer) throws JMSException {
        long time = System.currentTimeMillis();
        JmsServerEntry[] items;
        synchronized (factoryItems) {
            // The state check and the snapshot share the factoryItems lock with stop, which clears
            // the entries under that lock.
            if (status.get() == State.ACTIVE) {
                items = factoryItemList.toArray(new JmsServerEntry[factoryItemList.size()]);
            } else {
                throw new JMSException("Factory is in closed or reconnecting mode.");
            }
        }
        final long timeout = RCF_TIMEOUT_MS.getValue();
        Map<String, ListenableFuture<Boolean>> isSubscribed = Maps.newHashMap();
        for (final JmsServerEntry jmsServerEntry : items) {
            // Closed entries are skipped; with no open entries the map stays empty, the combined
            // result is an empty list and the call throws below.
            if (!jmsServerEntry.isClosed()) {
                isSubscribed.put(jmsServerEntry.getServerId(), executorService.submit(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws NamingException, JMSException {
                        try {
                            consumer.onConnectionEstablished(jmsServerEntry);
                        } catch (JMSException | RuntimeException e) {
                            String serverId = jmsServerEntry.getServerId();
                            logger.debug("RemoteConsumerFactory.initConsumer(): failed to subscribe consumer={} to server={}", consumer, serverId, e);
                            // The failure is reported and rethrown so this server's slot in
                            // successfulAsList becomes null rather than TRUE.
                            serviceProvider.reportServerFailure(serverId);
                            throw e;
                        }
                        return true;
                    }
                }));
            }
        }
        ListenableFuture<List<Boolean>> subscriptions = Futures.successfulAsList(isSubscribed.values());
        boolean subscribed;
        try {
            final List<Boolean> results = subscriptions.get(timeout, TimeUnit.MILLISECONDS);
            subscribed = Iterables.any(results, Predicates.equalTo(Boolean.TRUE));
        } catch (final TimeoutException ex) {
            // Called with a null server id before the salvage, and again in the check below if
            // nothing was salvaged.
            consumer.onConnectionClosed(null);
            logger.error("RemoteConsumerFactory.createConsumer(): Timeout elapsed(fip.remoteConsumerFactory.timeout={} ms)", timeout, ex);
            subscribed = processSubscriptionException(isSubscribed, subscriptions);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            subscribed = processSubscriptionException(isSubscribed, subscriptions);
        } catch (ExecutionException e) {
            // This shouldn't have happened
            logger.error("This shouldn't have happened!", e);
            throw new IllegalStateException("Can't subscribe consumer to any JMS server.", e.getCause());
        }
        if (!subscribed) {
            consumer.onConnectionClosed(null);
            throw new JMSException("Can't subscribe consumer to any JMS server.");
        }
        // Registered last, so only a consumer subscribed on at least one server receives later
        // connect, loss and reorder events.
        synchronized (recoverables) {
            recoverables.add(consumer);
        }
        logger.debug("initConsumer {} in {} ms", consumer, System.currentTimeMillis() - time);
    }

    /**
     * Built and registered exactly like getTopicSubscriber.
     */
    @Override
    public IMessageConsumer getQueueReceiver(final String destinationJNDIName, final MessageListener messageListener, final String messageSelector) throws JMSException, NamingException {
        SimpleMessageConsumer consumer = new SimpleMessageConsumer(closingService, serviceProvider, destinationJNDIName, new ForwardMessageListener(messageListener), messageSelector) {
            @Override
            public void close() {
                synchronized (recoverables) {
                    recoverables.remove(this);
                }
                super.close();
            }
        };
        initConsumer(consumer);
        return consumer;
    }

    /**
     * Built and registered exactly like getReliableTopicSubscriber.
     */
    @Override
    public IMessageConsumer getReliableQueueReceiver(String destinationJNDIName, MessageListener messageListener, String messageSelector) throws JMSException, NamingException {
        ReliableMessageConsumer consumer = new ReliableMessageConsumer(closingService, destinationJNDIName, new ForwardMessageListener(messageListener), messageSelector) {
            @Override
            public void close() {
                synchronized (recoverables) {
                    recoverables.remove(this);
                }
                super.close();
            }
        };
        initConsumer(consumer);
        return consumer;
    }


    /**
     * Lets callers check how recently any consumer of this factory received a message.
     */
    public long getLastJmsMessageTimestamp() {
        return lastJmsMessageTimestamp.get();
    }

    /**
     * Cancels the combined future, which also cancels every input still running, then reports each
     * cancelled server and ORs the values of those that finished. Failed futures are skipped, and
     * once one yields TRUE the short-circuit stops reading the rest. Example: A done with TRUE, B
     * still running: B is cancelled and reported, and the result is true.
     */
    private boolean processSubscriptionException(Map<String, ListenableFuture<Boolean>> isSubscribed, final ListenableFuture<List<Boolean>> subscriptions) {
        boolean subscribed = false;
        subscriptions.cancel(true);
        for (Map.Entry<String, ListenableFuture<Boolean>> entry : isSubscribed.entrySet()) {
            ListenableFuture<Boolean> future = entry.getValue();
            if (future.isCancelled()) {
                serviceProvider.reportServerFailure(entry.getKey());
            } else if (future.isDone()) {
                try {
                    subscribed = subscribed || Futures.getUnchecked(future);
                } catch (RuntimeException ignore) {
                }
            }
        }
        return subscribed;
    }

    /**
     * Used only through the status field.
     */
    static enum State {
        ACTIVE, ACTIVATING, CLOSING, CLOSED
    }

    /**
     * Wraps every listener handed to this factory.
     */
    private class ForwardMessageListener implements MessageListener {

        private final MessageListener messageListener;

        private ForwardMessageListener(final MessageListener messageListener) {
            this.messageListener = messageListener;
        }

        /**
         * Stamps the time before delegating, so the timestamp advances even when the wrapped
         * listener throws.
         */
        @Override
        public void onMessage(Message message) {
            lastJmsMessageTimestamp.set(System.currentTimeMillis());
            messageListener.onMessage(message);
        }
    }

    /**
     * Any error the entry's connection reports is passed to the provider as a failure of that
     * server; serverId comes from DisposableExceptionListener.
     */
    private class RemoteExceptionListener extends DisposableExceptionListener {
        RemoteExceptionListener(final String serverId) {
            super(serverId);
        }

        @Override
        public void onExceptionImpl(JMSException ex) {
            logger.info("RemoteConsumerFactory.onException(): Received error from connection with server {}", serverId, ex);
            serviceProvider.reportServerFailure(serverId);
        }
    }

    private class AddRemoveServerListener implements IServerEventsListener {

        /**
         * Connects the new server, then a second task on the same executor waits up to the timeout
         * and cancels the connect if it takes longer. A failed connect is ignored here because
         * futureConnect's callback has already reported it.
         */
        @Override
        public void onNewServerFound(final String serverId) {
            final ListenableFuture<Boolean> futureConnect = futureConnect(serverId);
            executorService.submit(new Callable<Void>() {
                @Override
                public Void call() {
                    Long timeout = RCF_TIMEOUT_MS.getValue();
                    try {
                        futureConnect.get(timeout, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException ignore) {
                        Thread.currentThread().interrupt();
                        onFailure();
                    } catch (ExecutionException ignore) {
                    } catch (TimeoutException ignore) {
                        logger.error("Can't connect to new found server, timeout elapsed(fip.remoteConsumerFactory.timeout={} ms)", timeout);
                        onFailure();
                    }
                    return null;
                }

                private void onFailure() {
                    // Wrapping the single future in a new combined future and cancelling that
                    // cancels futureConnect if it is still running, and it is then reported as a
                    // failed server.
                    processSubscriptionException(Collections.singletonMap(serverId, futureConnect), Futures.successfulAsList(futureConnect));
                }
            });
        }

        /**
         * Closes the entry on the executor and notifies consumers only when close returns true.
         */
        @Override
        public void onServerLost(final String serverId) {
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    JmsServerEntry jmsServerEntry = factoryEntry(serverId);
                    synchronized (jmsServerEntry) {
                        if (jmsServerEntry.close()) {
                            connectionLossImpl(serverId);
                        }
                    }
                }
            });
        }
    }

    /**
     * Moves each available server's entry to the tail of factoryItemList in the provider's order,
     * creating entries for unknown ids without starting them, then passes the list to each
     * SimpleMessageConsumer. Example: [A, B, C] with available [C, A] becomes [B, C, A].
     */
    private class LoadBalanceListenerImpl implements IServiceProvider.LoadBalanceStrategyListener {
        @Override
        public void onChange() {
            List<String> availableServerNames = serviceProvider.getAvailableServerIdList();
            if (availableServerNames != null && !availableServerNames.isEmpty()) {
                synchronized (factoryItems) {
                    for (String serverId : availableServerNames) {
                        JmsServerEntry jmsServerEntry = factoryItems.get(serverId);
                        if (jmsServerEntry != null) {
                            factoryItemList.remove(jmsServerEntry);
                            factoryItemList.addLast(jmsServerEntry);
                        } else {
                            jmsServerEntry = context.create(serverId, jmsFactoryJNDIName, closingService);
                            factoryItems.put(serverId, jmsServerEntry);
                            factoryItemList.addLast(jmsServerEntry);
                        }
                    }
                }
                IRecoverable[] clients;
                synchronized (recoverables) {
                    clients = recoverables.toArray(new IRecoverable[recoverables.size()]);
                }
                for (IRecoverable recoverable : clients) {
                    // ReliableMessageConsumer instances are not given the new list.
                    if (recoverable instanceof SimpleMessageConsumer) {
                        ((SimpleMessageConsumer) recoverable).resetServerIds(availableServerNames);
                    }
                }
            } else {
                // A null or empty list leaves both the order and the consumers unchanged.
                logger.warn("will not change server order as no servers are available");
            }
        }
    }
}
