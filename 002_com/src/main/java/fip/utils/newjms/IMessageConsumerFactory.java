package fip.utils.newjms;

import javax.jms.JMSException;
import javax.jms.MessageListener;
import javax.naming.NamingException;

/**
 * Factory of topic subscribers and queue receivers.
 * To prevent resource leak you should also catch {@code Error}
 * and {@code RuntimeException} and close all the JMS-objects.
 *
 */
public interface IMessageConsumerFactory {

    /**
     * The empty message selector.
     * */
    public static final String EMPTY_MSG_SELECTOR = null;

    /**
     * Starts the factory. Implementations may leave this empty.
     */
    void start() throws JMSException;

    /**
     * Stops the factory.
     */
    void stop();

    /**
     * Creates a new message topic subscriber with a selector for the given destination name.
     * Subscriber uses the given <code>MessageListener</code>
     * for getting published messages.
     *
     * @param destinationJNDIName the destination name of Topic.
     * @return an instance of <code>IMessageConsumer</code>.
     *
     * @throws javax.jms.JMSException
     *
     */
    IMessageConsumer getTopicSubscriber(String destinationJNDIName, MessageListener DestinationListener, String selector)
            throws JMSException, NamingException;

    /**
     * Return subscriber's instance for reliable transfer of messages.
     */
    IMessageConsumer getReliableTopicSubscriber(String destinationJNDIName,
                                                MessageListener DestinationListener, String selector) throws JMSException, NamingException;

    /**
     * Creates a new message queue receiver with a given selector for the destination.
     *
     * @param destinationJNDIName the destination name.
     * @return an instance of <code>IMessageConsumer</code>.
     *
     * @throws javax.jms.JMSException
     *
     */
    IMessageConsumer getQueueReceiver(String destinationJNDIName, MessageListener DestinationListener,
            String selector) throws JMSException, NamingException;;

    /**
     * Return consumer's instance for reliable transfer of messages.
     */
    IMessageConsumer getReliableQueueReceiver(String destinationJNDIName,
                                              MessageListener messageListener, String selector) throws JMSException, NamingException;
}
