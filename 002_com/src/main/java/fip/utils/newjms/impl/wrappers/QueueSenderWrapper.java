/*
 * Sends through the wrapped producer as a queue sender. The producer passed in must be a
 * QueueSender, or the cast in send throws ClassCastException.
 */
package fip.utils.newjms.impl.wrappers;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.QueueSender;
import javax.jms.Session;

public class QueueSenderWrapper extends ProducerWrapper {

    public QueueSenderWrapper(MessageProducer producer, Session session, String serverId) {
        super(producer, session, serverId);
    }

    @Override
    public void send(Message message) throws JMSException {
        ((QueueSender) producer).send(message);
    }
}
