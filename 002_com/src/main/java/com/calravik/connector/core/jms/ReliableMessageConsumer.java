/*
 * Consumes one JMS destination from several servers at once, keeping at most one consumer per
 * server id and passing every delivery through one background thread that drops duplicate copies.
 * When more than one server consumer is registered, the first copy of a message id goes to the
 * wrapped listener. That id is then recorded in a bounded filter with the number of further copies
 * expected, and later copies count it down and are discarded. Connection callbacks add or remove
 * per-server consumers, and closes are handed to a separate executor. Closing with a null server
 * id finishes the consumer for good and stops the delivery thread.
 */
package com.calravik.connector.core.jms;

import com.calravik.connector.core.jms.impl.ConsumerWrapper;
import com.calravik.connector.core.jms.impl.IRecoverable;
import com.calravik.core.func.Pair;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import fip.utils.newjms.IMessageConsumer;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReliableMessageConsumer implements IMessageConsumer, IRecoverable
{

    /**
     * Instantiates a new reliable message consumer.
     *
     * @param closingService the closing service
     * @param destinationJndiName the destination jndi name
     * @param messageListener the message listener
     * @param messageSelector the message selector
     */
    public ReliableMessageConsumer( ExecutorService closingService, String destinationJndiName, MessageListener messageListener, String messageSelector) {
        this.closingService = closingService;
        this.destinationJndiName = destinationJndiName;
        // Each instance gets its own delivery thread, so messages from all server consumers reach
        // the real listener one at a time. A null listener fails here with a NullPointerException.
        this.messageListener = new SingleThreadedMessageListener( destinationJndiName, Preconditions.checkNotNull(messageListener, "messageListener should not be null"));
        this.messageSelector = messageSelector;
    }

    /* (non-Javadoc)
     * @see com.calravik.connector.core.jms.impl.IRecoverable#onConnectionClosed(java.lang.String)
     */
    @Override
    public void onConnectionClosed( final String serverId )
    {
        Map<String,ConsumerWrapper> toClose;
        // A null id means total shutdown. FINISHED is set first so connection and delivery
        // callbacks stop acting, and the map is copied before clearing so the close loop works on
        // a fixed set.
        if (serverId == null)
        {
            state = IRecoverable.State.FINISHED;
            toClose = new HashMap<String,ConsumerWrapper>(messageConsumers);
            messageConsumers.clear();
            if (messageListener instanceof SingleThreadedMessageListener) {
                ((SingleThreadedMessageListener)messageListener).shutdown();
            }
        }
        else {
            // For a single server only its own consumer is removed; an id with no entry returns
            // without doing anything.
            ConsumerWrapper cw = messageConsumers.remove( serverId );
            if (cw == null)
                return;
            toClose = Collections.singletonMap(serverId, cw);
        }
        // Closes run asynchronously on the closing service, so this callback returns without
        // waiting for the consumers to close.
        for( final ConsumerWrapper cw : toClose.values() )
        {
            closingService.submit(new Runnable()
            {
                @Override
                public void run()
                {
                    cw.close();
                }
            });
        }
    }

    /* (non-Javadoc)
     * @see com.calravik.connector.core.jms.impl.IRecoverable#onConnectionEstablished(com.calravik.connector.core.jms.JmsServerEntry)
     */
    @Override
    public void onConnectionEstablished( JmsServerEntry jmsserverentry )
        throws JMSException, NamingException
    {
        // Once finished, reconnects are ignored so no consumer is created again.
        if( state == IRecoverable.State.FINISHED )
            return;
        // putIfAbsent reserves the slot with DUMMY so concurrent calls for the same server create
        // only one consumer. The finally block removes the entry only while it still holds DUMMY,
        // so a failed creation frees the slot and a successful one keeps the real consumer.
        String serverId = jmsserverentry.getServerId();

        /* if there is already active consumer for this destination, then let it be */
        if (messageConsumers.putIfAbsent( serverId, DUMMY ) == null)
            try
            {
                /* creating new consumer */
                ConsumerWrapper consumer;
                // The kind is chosen from the name: any JNDI name containing "queue" in any letter
                // case, such as "jms/OrderQueue", gets a queue consumer; all other names get a
                // topic consumer.
                if (destinationJndiName.toLowerCase().contains("queue"))
                    consumer = jmsserverentry.createQueueConsumer(destinationJndiName, 1, messageListener, messageSelector);
                else
                    consumer = jmsserverentry.createTopicConsumer(destinationJndiName, 1, messageListener, messageSelector);

                /* registering new consumer */
                messageConsumers.put( serverId, consumer );
            }
            finally
            {
                /* removing dummy object */
                messageConsumers.remove( serverId, DUMMY );
            }
        /* clearing message filter when consumers size is smaller than two */
        if (messageConsumers.size() < 2)
            synchronized (messageFilter) {
                // With fewer than two consumers no duplicates are expected, so leftover counts are
                // dropped. Otherwise a stale entry would make the next message with that id be
                // counted down and swallowed.
                messageFilter.clear();
            }
    }

    /* (non-Javadoc)
     * @see fip.utils.newjms.IMessageConsumer#receive(long)
     */
    @Override
    public Message receive( long timeout )
        throws JMSException
    {
        if( state == IRecoverable.State.FINISHED )
            throw new JMSException("Message consumer was finished.");
        // Reads from whichever consumer the map iterator returns first. With an empty map, next()
        // throws NoSuchElementException.
        ConsumerWrapper cw = messageConsumers.values().iterator().next();
        return cw.getConsumer().receive(timeout);
    }

    /* (non-Javadoc)
     * @see fip.utils.newjms.IMessageConsumer#close()
     */
    @Override
    public void close()
    {
        // Closing is the same as a total shutdown through a null server id.
        onConnectionClosed( null );
    }

    /* (non-Javadoc)
     * @see fip.utils.newjms.IMessageConsumer#isClosed()
     */
    @Override
    public boolean isClosed()
    {
        return state == IRecoverable.State.FINISHED;
    }

    /**
     * Gets the destination jndi name.
     *
     * @return the destination jndi name
     */
    public String getDestinationJndiName()
    {
        return destinationJndiName;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return (new StringBuilder()).append("ReliableConsumer (").append("destinationJndiName=").append(destinationJndiName).append(", ").append("messageSelector=").append(messageSelector).append(")").toString();
    }

    /**
     * Placeholder that marks a server id as reserved while its consumer is being created.
     */
    private static final ConsumerWrapper DUMMY = new ConsumerWrapper( null, null, null );
    private static final Logger logger = LoggerFactory.getLogger(ReliableMessageConsumer.class);
    private final String destinationJndiName;
    private final MessageListener messageListener;
    private final String messageSelector;
    /**
     * Keyed by server id, so each server has at most one consumer entry.
     */
    private final ConcurrentMap<String,ConsumerWrapper> messageConsumers = new ConcurrentHashMap<String,ConsumerWrapper>();
    /**
     * Maps a message id to the number of copies still expected and the message. Entries keep
     * insertion order, and the eldest is evicted once the size limit is reached.
     */
    private final Map<String,Pair<Integer,Message>> messageFilter = new LinkedHashMap<String,Pair<Integer,Message>>()
    {
        @Override
        protected boolean removeEldestEntry( Map.Entry<String,Pair<Integer,Message>> entry )
        {
            // The limit is read from a system property on every insertion, with a default of 1000.
            // Eviction runs after the new entry is added, so with a limit of 1000 the 1000th entry
            // brings the size to 1000 and removing the eldest leaves 999.
            if( size() >= Integer.getInteger("fip.connector.messageFilter.size", 1000).intValue() )
            {
                // In debug mode, entries are tallied by payload class name. Non-object messages
                // and null payloads are counted under the empty string.
                if( Boolean.getBoolean("fip.connector.messageFilter.debug") )
                {
                    Map<String,Integer> freq;
                    Set<Map.Entry<String, Pair<Integer, Message>>> entrySet = messageFilter.entrySet();
                    freq = new TreeMap<String, Integer>();
                    for( Iterator<Map.Entry<String, Pair<Integer, Message>>> iterator = entrySet.iterator(); iterator.hasNext();  )
                    {
                        Map.Entry<String,Pair<Integer,Message>> e;
                        e = (Map.Entry<String,Pair<Integer,Message>>)iterator.next();
                        // A payload that can't be read is logged and skipped, and the tally goes
                        // on.
                        try
                        {
                            String msgName = "";
                            Message msg = e.getValue().getSecond();
                            if( msg instanceof ObjectMessage )
                            {
                                ObjectMessage objectMessage = (ObjectMessage)msg;
                                Serializable object = objectMessage.getObject();
                                if( object != null )
                                    msgName = object.getClass().getName();
                            }
                            Integer val =  (Integer)freq.get( msgName );
                            if( val != null )
                            {
                                freq.put( msgName, Integer.valueOf( val.intValue() + 1 ) );
                            }
                            else
                            {
                                freq.put(msgName, Integer.valueOf(1 ) );
                            }
                        }
                        catch( Exception ex )
                        {
                            logger.error( ex.getMessage(), ex );
                        }
                    }

                    long currentTime = System.currentTimeMillis();
                    // The warning is throttled to once per timeout in milliseconds, with a default
                    // of 30000.
                    if( currentTime - lastTime > Long.getLong("fip.connector.messageFilter.debug.timeout", 30000L).longValue() )
                    {
                        LoggerFactory.getLogger(ReliableMessageConsumer.class).warn( (new StringBuilder() ).append("messages in messageFilter freq:{}").toString(), freq );
                        LoggerFactory.getLogger(ReliableMessageConsumer.class).warn( (new StringBuilder() ).append("eldest {}").toString(), entry );
                        lastTime = currentTime;
                    }
                }
                return true;
            }
            else
            {
                return false;
            }
        }

        // Time of the last debug warning in milliseconds. It starts at zero, so the first warning
        // is not held back.
        private long lastTime;
    };

    private final ExecutorService closingService;

    /**
     * Volatile so the FINISHED state set by close is seen by the delivery and connection threads.
     */
    private volatile State state = IRecoverable.State.WAITING_FOR_CONNECTION;

    /**
     * The Class SingleThreadedMessageListener.
     */
    private class SingleThreadedMessageListener implements MessageListener
    {

        /**
         * Instantiates a new single threaded message listener.
         *
         * @param destinationJndiName the destination jndi name
         * @param messageListener the message listener
         */
        private SingleThreadedMessageListener(String destinationJndiName, MessageListener messageListener)
        {
            // Runs on a single daemon thread named after the destination, so tasks run in arrival
            // order. Uncaught errors are logged at info level.
            executorService = Executors.newSingleThreadExecutor((new ThreadFactoryBuilder()).setDaemon(true).setNameFormat((new StringBuilder()).append("").append(destinationJndiName).append("").toString()).setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
            {
                @Override
                public void uncaughtException(Thread t, Throwable e)
                {
                    logger.info("thread={}", t.getName(), e);
                }
            }).build());
            this.messageListener = messageListener;
        }

        /* (non-Javadoc)
         * @see javax.jms.MessageListener#onMessage(javax.jms.Message)
         */
        @Override
        public void onMessage(final Message message)
        {
            // Messages that arrive after finishing are dropped with a debug log instead of being
            // queued.
            if( state == IRecoverable.State.FINISHED )
            {
                logger.debug("listener for {} is finished, message={} will be ignored", destinationJndiName, message);
            }
            else
            {
                executorService.execute(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        // Checks and updates to the filter hold the same lock that
                        // onConnectionEstablished uses when clearing it.
                        synchronized (messageFilter)
                        {
                            try
                            {
                                String id = message.getJMSMessageID();
                                Pair<Integer,Message> count = messageFilter.get(id);
                                // With three consumers, the first copy of id X finds no count,
                                // stores 2 and falls through to delivery. The second copy finds 2,
                                // stores 1 and returns. The third finds 1, removes the entry and
                                // returns. With one consumer and no entry, the message is
                                // delivered directly.
                                if( count != null || messageConsumers.size() > 1 )
                                {
                                    if( count != null )
                                    {
                                        if( count.getFirst().intValue() <= 1 )
                                        {
                                            messageFilter.remove(id);
                                            return;
                                        }
                                        else
                                        {
                                            messageFilter.put(id, Pair.of(count.getFirst().intValue() - 1, message));
                                            return;
                                        }
                                    }
                                    else
                                    {
                                        messageFilter.put(id, Pair.of(messageConsumers.size() - 1, message));
                                    }
                                }
                            }
                            catch( JMSException e )
                            {
                                // When the id can't be read or filtering fails, the message is
                                // only logged here and then still falls through to delivery.
                                logger.warn( (new StringBuilder() ).append("reliable consumer {} can not filter jms message {}").toString(), ReliableMessageConsumer.this, message);
                            }
                            catch( RuntimeException e )
                            {
                                logger.warn( (new StringBuilder() ).append("reliable consumer {} can not filter jms message {}").toString(), ReliableMessageConsumer.this, message);
                            }
                        }

                        // Delivery runs outside the lock, so a slow listener does not hold up
                        // filter clearing in onConnectionEstablished.
                        messageListener.onMessage(message);
                    }
                });
            }
        }

        public void shutdown()
        {
            // Stops the executor from taking new messages, while tasks already queued still run.
            executorService.shutdown();
        }

        private final MessageListener messageListener;
        private final ExecutorService executorService;

    }

}
