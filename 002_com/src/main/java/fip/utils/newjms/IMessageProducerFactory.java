package fip.utils.newjms;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Factory of topic publishers and queue senders.
 */
public interface IMessageProducerFactory {

    /**
     * Creates a producer for the destination: a queue sender when the destination's JNDI name
     * contains "queue", a topic publisher otherwise.
     */
    IMessageProducer getMessageProducer(String destinationJNDIName) throws JMSException, NamingException;

    IMessageProducer getTopicPublisher(String destinationJNDIName) throws JMSException, NamingException;

    IMessageProducer getQueueSender(String destinationJNDIName) throws JMSException, NamingException;
}
