package fip.utils.newjms;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * A topic subscriber or queue receiver made by an {@link IMessageConsumerFactory}. It survives
 * reconnects of the factory until it is closed.
 */
public interface IMessageConsumer {

    Message receive(long timeout) throws JMSException;

    void close();

    boolean isClosed();
}
