/*
 * Keeps one JMS consumer attached to whichever server is active and moves it to a reserve server
 * when that server drops out or the preferred order changes. The state moves
 * WAITING_FOR_CONNECTION to ACTIVATING to ACTIVE in onConnectionEstablished. It moves ACTIVE to
 * CLOSING_CONNECTION to WAITING_FOR_CONNECTION when the active server closes or resetServerIds
 * picks another server, and to FINISHED on close. Entries that arrive while a consumer exists are
 * parked in reservedFactoryItems, with their ids kept in orderedServerIds under monitor.
 * findFirstReserved picks the next one and reInitConsumer activates it, while the old consumer is
 * closed on closingExecutorService.
 */
package com.calravik.connector.core.jms;

import com.calravik.common.concurrent.DaemonThreadFactory;
import com.calravik.connector.core.jms.impl.ConsumerWrapper;
import com.calravik.connector.core.jms.impl.IRecoverable;
import com.google.common.base.Preconditions;

import fip.utils.core.serviceholder.IServiceProvider;
import fip.utils.newjms.IMessageConsumer;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleMessageConsumer implements IMessageConsumer, IRecoverable {

    private static final Logger logger = LoggerFactory.getLogger(SimpleMessageConsumer.class);

    /**
     * Runs each ConsumerWrapper.close away from the calling thread; it is supplied by the caller
     * and never shut down here.
     */
    private final ExecutorService closingExecutorService;

    private final IServiceProvider serviceProvider;

    private final String destinationJndiName;
    private final MessageListener messageListener;
    private final String messageSelector;

    /**
     * Compare-and-set moves on this reference let only one thread activate or tear down the
     * consumer at a time; starting in WAITING_FOR_CONNECTION makes the first offered entry become
     * the live one.
     */
    private final AtomicReference<State> state = new AtomicReference<>(State.WAITING_FOR_CONNECTION);

    /**
     * Id of the server backing the live consumer, or null when there is none; onConnectionClosed
     * compares against it to tell a loss of the live server from a loss of a reserve.
     */
    private final AtomicReference<String> activeServerIdRef = new AtomicReference<>();

    //-------------- related with reconnect start------------
    private final Object monitor = new Object();
    /**
     * Preferred server order, guarded by monitor; findFirstReserved moves every id it checks to
     * the tail, so repeated reconnects cycle through the servers.
     */
    private final LinkedList<String> orderedServerIds = new LinkedList<>();
    /**
     * Entries offered while another consumer was active or activating, keyed by server id; a
     * second offer for the same id replaces the first.
     */
    private final ConcurrentMap<String, JmsServerEntry> reservedFactoryItems = new ConcurrentHashMap<>();
    //-------------- related with reconnect finish------------

    private volatile ConsumerWrapper consumer = null;
    /**
     * Entry that last activated successfully; resetServerIds puts it back among the reserves when
     * it gives up the active server.
     */
    private volatile JmsServerEntry currEntry;

    public SimpleMessageConsumer(ExecutorService closingExecutorService, IServiceProvider serviceProvider, String destinationJndiName,
                                 MessageListener messageListener, String messageSelector) {

        this.closingExecutorService = closingExecutorService;
        this.serviceProvider = serviceProvider;
        this.destinationJndiName = destinationJndiName;
        this.messageListener = messageListener;
        this.messageSelector = messageSelector;
    }

    /**
     * A null serverId ends the consumer for good (this is what close uses); a non-null id reports
     * that one server's connection is gone.
     */
    @Override
    public void onConnectionClosed(final String serverId) {

        if (State.FINISHED == state.get()) {
            return;
        }
        if (serverId == null) {
            if (state.get() != State.FINISHED) {
                // The loop waits while another thread is activating or closing, and ends once the
                // state swaps from ACTIVE or WAITING_FOR_CONNECTION to FINISHED.
                while ((state.get() != State.FINISHED) &&
                        !state.compareAndSet(State.ACTIVE, State.FINISHED) &&
                        !state.compareAndSet(State.WAITING_FOR_CONNECTION, State.FINISHED)) {

                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    try {
                        logger.info("SimpleMessageConsumer onConnectionClosed waiting for stable state.:  currState={}", state);
                        TimeUnit.MILLISECONDS.sleep(Long.getLong("fip.jms.collision.timeout", 500));
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Set unconditionally so the consumer still ends when the wait loop stopped early
            // because the thread was interrupted.
            state.set(State.FINISHED);

            // With reserves cleared and the state FINISHED, onConnectionEstablished returns at
            // once and nothing can be reactivated.
            reservedFactoryItems.clear();
            activeServerIdRef.set(null);
            closeConsumer();
            logger.info("SimpleMessageConsumer{} closeAll", activeServerIdRef.get());
        } else {
            State locState = state.get();
            // Only the loss of the server behind the live consumer starts a reconnect; any other
            // id is just dropped from the reserves.
            if (serverId.equals(activeServerIdRef.get()) && locState == State.ACTIVE) {
                // If another thread already moved the state away from ACTIVE, this caller leaves
                // the reconnect to that thread and only logs.
                if (state.compareAndSet(State.ACTIVE, State.CLOSING_CONNECTION)) {
                    closeConsumer();
                    // Switching to WAITING_FOR_CONNECTION first lets the reconnect task win the
                    // WAITING_FOR_CONNECTION to ACTIVATING swap in onConnectionEstablished.
                    state.set(State.WAITING_FOR_CONNECTION);

                    // reconnect on a separate daemon thread
                    ExecutorService reinitExecutor = Executors.newSingleThreadExecutor(new DaemonThreadFactory("Reinitialization " + destinationJndiName + " consumer"));
                    // The task checks the state again because close may have finished the consumer
                    // before it runs; shutdown on the next line still lets this queued task run
                    // and then lets the thread end.
                    reinitExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (state.get() == State.WAITING_FOR_CONNECTION) {
                                        reInitConsumer();
                                    }
                                }
                            });
                    reinitExecutor.shutdown();
                } else {
                    logger.info("SimpleMessageConsumer{}, do nothing, serverId={} state={} ", activeServerIdRef.get(), serverId, locState);
                }
            } else {
                reservedFactoryItems.remove(serverId);
                logger.info("SimpleMessageConsumer{} remoteFromReservedConnections={} ", activeServerIdRef.get(), serverId);
            }
        }

    }

    /**
     * Takes the first reserved entry and tries to activate it; if activation throws, that server
     * is reported through serviceProvider when one is set. With no reserve, the consumer stays
     * waiting until a new entry is offered. A NamingException is handled inside
     * onConnectionEstablished and so is not reported here.
     */
    private void reInitConsumer() {
        JmsServerEntry reservedItem = findFirstReserved();
        if (reservedItem != null) {
            try {
                onConnectionEstablished(reservedItem);
            } catch (Exception ex) {
                if (serviceProvider != null) {

                    serviceProvider.reportServerFailure(reservedItem.getServerId());
                }
            }
        }
    }

    /**
     * Walks orderedServerIds from the head, removing each id's entry from the reserves until one
     * is found, then moves the ids it visited to the tail. Example: order [A,B,C], reserves {B,C}:
     * A has no entry, B is taken, the order becomes [C,A,B] and B's entry is returned.
     */
    private JmsServerEntry findFirstReserved() {
        JmsServerEntry reservedItem = null;

        synchronized (monitor) {
            // A reserved entry whose id is missing from orderedServerIds is never picked by this
            // walk.
            if (!orderedServerIds.isEmpty() && !reservedFactoryItems.isEmpty()) {

                LinkedList<String> checkedServerIds = new LinkedList<>();
                Iterator<String> iterator = orderedServerIds.iterator();
                while (iterator.hasNext() && reservedItem == null) {
                    String nextServerId = iterator.next();
                    checkedServerIds.addLast(nextServerId);
                    reservedItem = reservedFactoryItems.remove(nextServerId);
                }
                orderedServerIds.removeAll(checkedServerIds);
                orderedServerIds.addAll(checkedServerIds);
            }
        }
        return reservedItem;
    }

    /**
     * The field is cleared before the close is queued, so getConsumerWrapper stops handing out
     * this consumer at once; with no consumer there is nothing to close.
     */
    private void closeConsumer() {
        final ConsumerWrapper cw = consumer;
        consumer = null;
        if (cw != null) {
            final String serverId = cw.getServerId();
            closingExecutorService.submit(new Runnable() {
                @Override
                public void run() {
                    logger.info("SimpleMessageConsumer{} close", serverId);
                    cw.close();
                }
            });
        }
    }

    /**
     * Only the thread that wins the WAITING_FOR_CONNECTION to ACTIVATING swap builds a consumer;
     * in any other state short of FINISHED the entry is parked as a reserve.
     */
    @Override
    public void onConnectionEstablished(final JmsServerEntry jmsServerEntry) throws JMSException, NamingException {
        if (State.FINISHED == state.get()) {
            return;
        }
        if (state.compareAndSet(State.WAITING_FOR_CONNECTION, State.ACTIVATING)) {
            try {
                // Queue or topic is chosen from the name: a JNDI name containing "queue" in any
                // letter case, such as "jms/OrderQueue", gets a queue consumer, and every other
                // name gets a topic consumer.
                if (destinationJndiName.toLowerCase().contains("queue")) {
                    consumer = jmsServerEntry.createQueueConsumerWithNoAck(destinationJndiName, messageListener, messageSelector);
                } else {
                    consumer = jmsServerEntry.createTopicConsumerWithNoAck(destinationJndiName, messageListener, messageSelector);
                }

                // These are written before the state becomes ACTIVE, so a thread that sees ACTIVE
                // also sees the matching entry and server id.
                currEntry = jmsServerEntry;
                activeServerIdRef.set(jmsServerEntry.getServerId());
                state.set(State.ACTIVE);
                logger.info("SimpleMessageConsumer{} activated", activeServerIdRef.get());
            } catch (JMSException e) {
                activeServerIdRef.set(null);
                state.set(State.WAITING_FOR_CONNECTION);
                throw e;
            } catch (NamingException e) {
                activeServerIdRef.set(null);
                state.set(State.WAITING_FOR_CONNECTION);

                LoggerFactory.getLogger(getClass()).warn("Can't find destination {} with {}", this.destinationJndiName, jmsServerEntry);
            }
        } else {
            // The map and the order list are updated together under monitor so findFirstReserved
            // sees them in step; an id is appended to the order only once.
            synchronized (monitor) {
                reservedFactoryItems.put(jmsServerEntry.getServerId(), jmsServerEntry);

                if (!orderedServerIds.contains(jmsServerEntry.getServerId())) {
                    orderedServerIds.addLast(jmsServerEntry.getServerId());
                }
            }
        }
    }

    @Override
    public Message receive(long timeout) throws JMSException {
        // A finished consumer fails here with IllegalStateException; while reconnecting,
        // getConsumerWrapper throws JMSException instead, so callers must be ready to retry.
        Preconditions.checkState(State.FINISHED != state.get(), "Already closed");
        return getConsumerWrapper().getConsumer().receive(timeout);
    }

    private ConsumerWrapper getConsumerWrapper() throws JMSException {
        if (state.get() == State.FINISHED) {
            throw new JMSException("Consumer has been already finished.");
        } if (state.get() == State.WAITING_FOR_CONNECTION) {
            throw new JMSException("Consumer is reconnecting. Try later.");
        } else if (consumer == null) {
            throw new JMSException("WARNING. Invalid consumer state=" + state + ", JMS producer=null");
        }
        return consumer;
    }

    @Override
    public void close() {
        onConnectionClosed(null);
    }

    @Override
    public boolean isClosed() {
        return state.get() == State.FINISHED;
    }

    @Override
    public String toString() {
        return "SimpleConsumer (destinationJndiName=" + destinationJndiName + ", messageSelector=" + messageSelector + " " + activeServerIdRef.get() + ")";
    }

    /**
     * Replaces the preferred order. If the new first server is already active, it is rotated to
     * the tail so the next reconnect prefers another server. Otherwise an ACTIVE consumer is
     * closed, its entry goes back to the reserves and reInitConsumer runs on this thread. Example:
     * active A, new order [B,A], reserves {B}: B activates and the order becomes [A,B]. A consumer
     * that is not ACTIVE only gets the new order.
     */
    public void resetServerIds(List<String> newOrderedServerIds) {
        if (State.FINISHED == state.get()) {
            return;
        }
        synchronized (monitor) {
            orderedServerIds.clear();
            orderedServerIds.addAll(newOrderedServerIds);
        }

        // An empty list, or a null first element, only clears or replaces the order and never
        // touches the live consumer.
        if (!newOrderedServerIds.isEmpty() && newOrderedServerIds.get(0) != null) {
            String activeServerId = activeServerIdRef.get();
            if (newOrderedServerIds.get(0).equals(activeServerId) && state.get() == State.ACTIVE) {
                synchronized (monitor) {
                    String first = orderedServerIds.removeFirst();
                    orderedServerIds.addLast(first);

                    logger.info("SimpleMessageConsumer{} no need to change a server", activeServerIdRef.get());

                }
            } else if (state.compareAndSet(State.ACTIVE, State.CLOSING_CONNECTION)) {
                //Although this is a message consumer we want to emulate 'connection closing'
                closeConsumer();
                state.set(State.WAITING_FOR_CONNECTION);
                // Re-reserving the old entry keeps server A available as a fallback if the new
                // first choice cannot be activated.
                reservedFactoryItems.put(activeServerId, currEntry);
                reInitConsumer();
            }
        }
    }
}
