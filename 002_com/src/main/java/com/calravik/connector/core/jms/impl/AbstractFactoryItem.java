/*
 * Base for factory items that holds a server id and tears JMS connections, sessions, consumers and
 * producers down asynchronously. Each cleanup overload queues a task on the shared
 * closingExecutorService that detaches listeners and then closes the objects. Every step is
 * wrapped on its own in a try that ignores any Throwable, so one failing step never skips the
 * later ones. The debug overloads, and the timing lines inside cleanup, only log when the
 * fip.jms.client.debug property is true. They print WebLogic JMS ids only when the objects are
 * WebLogic client classes and fall back to toString otherwise.
 */
package com.calravik.connector.core.jms.impl;

import com.calravik.common.lang.JmxSystemProperty;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;

import javax.jms.Connection;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import weblogic.jms.client.WLConnectionImpl;
import weblogic.jms.client.WLConsumerImpl;
import weblogic.jms.client.WLProducerImpl;
import weblogic.jms.client.WLSessionImpl;

public abstract class AbstractFactoryItem implements IFactoryItem {
    /**
     * Defaults to false and is read through getValue at each cleanup or debug call instead of
     * being cached in a field.
     */
    private static final JmxSystemProperty<Boolean> DETAILED_DEBUG = JmxSystemProperty.get("fip.jms.client.debug", Boolean.FALSE);
    private static final Logger logger = LoggerFactory.getLogger(AbstractFactoryItem.class);

    /**
     * Shared with the caller and used only to submit teardown tasks; this class never shuts it
     * down.
     */
    private final ExecutorService closingExecutorService;
    protected String serverId;

    protected AbstractFactoryItem(String serverId, ExecutorService closingExecutorService) {
        this.serverId = serverId;
        this.closingExecutorService = closingExecutorService;
    }

    /**
     * javax.jms.Session declares no setExceptionListener, so the method is found by reflection.
     * Only session classes with a public method of that exact signature get the listener, and any
     * failure, including a missing method, is ignored.
     */
    protected void registerSessionExceptionListener(Session session, ExceptionListener exceptionListener) throws JMSException {
        try {
            Method m = session.getClass().getMethod("setExceptionListener", ExceptionListener.class);
            m.invoke(session, exceptionListener);
        } catch (Throwable ignore) {
        }
    }


    /**
     * A null connection returns at once. The task stops the connection, removes its exception
     * listener and closes it, each step independent of the others, and the caller never waits for
     * it.
     */
    protected void cleanup(final Connection conn) {
        if (conn == null) {
            return;
        }
        closingExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                String connId = "N/A";
                // Read once per task so the id lookup and the final timing log agree on whether
                // debugging is on.
                boolean detailedDebug = DETAILED_DEBUG.getValue();

                // The WebLogic id is only fetched when debugging is on, so normal teardown never
                // calls into the vendor class.
                if (detailedDebug && conn instanceof WLConnectionImpl) {
                    connId = String.valueOf(((WLConnectionImpl) conn).getJMSID());
                }
                try {
                    conn.stop();
                } catch (Throwable ignored) {
                }
                try {
                    conn.setExceptionListener(null);
                } catch (Throwable ignored) {
                }
                try {
                    conn.close();
                } catch (Throwable ignored) {
                }
                // delta is the wall-clock time in milliseconds the teardown took on the closing
                // thread, not counting time spent queued.
                if (detailedDebug) {
                    logger.info("AbstractFactoryItem.cleanup, JmsConnection:id={}, delta={}", connId, System.currentTimeMillis() - startTime);
                }
            }
        });
    }

    /**
     * Detaches the consumer and session listeners and the session exception listener, then closes
     * the consumer before its session. A null consumer or session makes the affected steps throw,
     * and those throws are ignored like any other failure.
     */
    protected void cleanup(final MessageConsumer consumer, final Session session) {
        closingExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                String sessionId = "N/A";
                boolean detailedDebug = DETAILED_DEBUG.getValue();

                if (detailedDebug && session instanceof WLSessionImpl) {
                    sessionId = String.valueOf(((WLSessionImpl) session).getJMSID());
                }
                String consumerId = "N/A";
                if (detailedDebug && consumer instanceof WLConsumerImpl) {
                    consumerId = String.valueOf(((WLConsumerImpl) consumer).getJMSID());
                }
                try {
                    consumer.setMessageListener(null);
                } catch (Throwable ignored) {
                }

                try {
                    session.setMessageListener(null);
                } catch (Throwable ignored) {
                }
                try {
                    // Same reflective lookup as registerSessionExceptionListener; the explicit
                    // Object cast passes null as the single argument instead of as a null argument
                    // array.
                    Method m = session.getClass().getMethod("setExceptionListener", ExceptionListener.class);
                    m.invoke(session, (Object) null);
                } catch (Throwable ignored) {
                }
                try {
                    consumer.close();
                } catch (Throwable ignored) {
                }

                try {
                    session.close();
                } catch (Throwable ignored) {
                }
                if (detailedDebug) {
                    logger.info("AbstractFactoryItem.cleanup,sessionId={}, consumerId={}, delta={}", sessionId, consumerId, System.currentTimeMillis() - startTime);
                }
            }
        });
    }

    /**
     * Same teardown order as the consumer overload, minus the consumer listener step, which
     * producers do not have.
     */
    protected void cleanup(final MessageProducer producer, final Session session) {
        closingExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                String sessionId = "N/A";
                boolean detailedDebug = DETAILED_DEBUG.getValue();

                if (detailedDebug && session instanceof WLSessionImpl) {
                    sessionId = String.valueOf(((WLSessionImpl) session).getJMSID());
                }
                try {
                    session.setMessageListener(null);
                } catch (Throwable ignored) {
                }
                try {
                    Method m = session.getClass().getMethod("setExceptionListener", ExceptionListener.class);
                    m.invoke(session, (Object) null);
                } catch (Throwable ignored) {
                }
                try {
                    producer.close();
                } catch (Throwable ignored) {
                }

                try {
                    session.close();
                } catch (Throwable ignored) {
                }
                if (detailedDebug) {
                    logger.info("AbstractFactoryItem.cleanup,sessionId={}, delta={}", sessionId, System.currentTimeMillis() - startTime);
                }
            }
        });
    }

    /**
     * With debugging on and all three objects being WebLogic client classes, logs their JMS ids,
     * server name, acknowledge mode and destination. If reading the acknowledge mode throws
     * JMSException, the same line is logged without it. Any other combination logs the objects'
     * toString forms.
     */
    protected void debug(String message, Connection connection, Session session, javax.jms.MessageConsumer consumer) {
        if (DETAILED_DEBUG.getValue()) {
            if (connection instanceof WLConnectionImpl && session instanceof WLSessionImpl && consumer instanceof WLConsumerImpl) {
                WLConnectionImpl wlConnection = (WLConnectionImpl) connection;
                WLSessionImpl wlSession = (WLSessionImpl) session;
                WLConsumerImpl wlConsumer = (WLConsumerImpl) consumer;
                try {
                    logger.info("{},JmsConnection:id={},session:id={}, s={}, a={},consumer:id={},d={}",
                            message,
                            wlConnection.getJMSID(),
                            wlSession.getJMSID(), wlSession.getWLSServerName(), wlSession.getAcknowledgeMode(),
                            wlConsumer.getJMSID(), wlConsumer.getDestination());
                } catch (JMSException ignoreGetAckException) {
                    logger.info("{},JmsConnection:id={},session:id={}, s={}, consumer:id={},d={}",
                            message,
                            wlConnection.getJMSID(),
                            wlSession.getJMSID(), wlSession.getWLSServerName(),
                            wlConsumer.getJMSID(), wlConsumer.getDestination());
                }
            } else {
                logger.info("{},JmsConnection={}, session={}, consumer={}",
                        message,
                        connection,
                        session, consumer
                );

            }
        }
    }

    /**
     * The fallback line drops both the acknowledge mode and the producer destination, since either
     * call may have thrown the JMSException.
     */
    protected void debug(String message, Connection connection, Session session, javax.jms.MessageProducer producer) {

        if (DETAILED_DEBUG.getValue()) {
            if (connection instanceof WLConnectionImpl && session instanceof WLSessionImpl && producer instanceof WLProducerImpl) {
                WLConnectionImpl wlConnection = (WLConnectionImpl) connection;
                WLSessionImpl wlSession = (WLSessionImpl) session;
                WLProducerImpl wlProducer = (WLProducerImpl) producer;

                try {
                    logger.info("{},JmsConnection:id={},session:id={}, s={}, a={},producer:d={}",
                            message,
                            wlConnection.getJMSID(),
                            wlSession.getJMSID(), wlSession.getWLSServerName(), wlSession.getAcknowledgeMode(),
                            wlProducer.getDestination());
                } catch (JMSException ignoreGetAckGetDestinationExceptions) {
                    logger.info("{},JmsConnection:id={},session:id={}, s={}",
                            message,
                            wlConnection.getJMSID(),
                            wlSession.getJMSID(), wlSession.getWLSServerName());
                }
            } else {
                logger.info("{},JmsConnection={}, session={}, producer={}",
                        message,
                        connection,
                        session, producer
                );

            }
        }
    }

    /**
     * Logs only the connection's WebLogic JMS id, or its toString for other connection classes,
     * and only when debugging is on.
     */
    protected void debug(String message, Connection connection) {

        if (DETAILED_DEBUG.getValue()) {
            if (connection instanceof WLConnectionImpl) {
                WLConnectionImpl wlConnection = (WLConnectionImpl) connection;
                logger.info("{},JmsConnection:id={}",
                        message,
                        wlConnection.getJMSID());
            } else {
                logger.info("{},JmsConnection={}",
                        message,
                        connection
                );

            }
        }
    }

    @Override
    public String getServerId() {
        return serverId;
    }
}
