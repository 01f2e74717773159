package fip.utils.newjms;

import java.io.Serializable;

import javax.jms.JMSException;

/**
 * A topic publisher or queue sender made by an {@link IMessageProducerFactory}. It survives
 * reconnects of the factory until it is closed.
 */
public interface IMessageProducer {

    /**
     * Sends the object as a {@link javax.jms.ObjectMessage}.
     */
    void send(Serializable object) throws JMSException;

    void close();
}
