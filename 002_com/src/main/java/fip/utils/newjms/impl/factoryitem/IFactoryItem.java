package fip.utils.newjms.impl.factoryitem;

import fip.utils.newjms.impl.wrappers.ConsumerWrapper;
import fip.utils.newjms.impl.wrappers.ProducerWrapper;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MessageListener;

/**
 * One JMS connection to a server, topic or queue, that makes the sessions of its consumers and
 * producers.
 */
public interface IFactoryItem {

    void start(ConnectionFactory factory, ExceptionListener exceptionListener) throws JMSException;

    ConsumerWrapper createConsumer(Destination destination, int acknowledgeMode, MessageListener messageListener,
            String messageSelector) throws JMSException;

    ProducerWrapper createProducer(Destination destination, int acknowledgeMode) throws JMSException;

    boolean isClosed();

    void close();

    String getServerId();
}
