/*
 * Publishes through the wrapped producer as a topic publisher. The producer passed in must be a
 * TopicPublisher, or the cast in send throws ClassCastException.
 */
package fip.utils.newjms.impl.wrappers;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TopicPublisher;

public class TopicPublisherWrapper extends ProducerWrapper {

    public TopicPublisherWrapper(MessageProducer producer, Session session, String serverId) {
        super(producer, session, serverId);
    }

    @Override
    public void send(Message message) throws JMSException {
        ((TopicPublisher) producer).publish(message);
    }
}
