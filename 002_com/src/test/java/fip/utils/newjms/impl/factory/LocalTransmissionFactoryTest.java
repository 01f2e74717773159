package fip.utils.newjms.impl.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import fip.calendar.common.ICalendarConstants;
import fip.utils.core.jndi.JNDIEnvironmentProps;
import fip.utils.newjms.IMessageConsumer;
import fip.utils.newjms.IMessageProducer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.Message;
import javax.jms.ObjectMessage;

import org.junit.Test;

/**
 * The factory on an embedded ActiveMQ broker (vm://), its JNDI names bound by jndi.properties.
 */
public class LocalTransmissionFactoryTest {

    /**
     * Every test builds its own factory over these shared, non-persistent broker settings.
     */
    static final JNDIEnvironmentProps BROKER = new JNDIEnvironmentProps("vm://fip?broker.persistent=false&broker.useJmx=false&broker.useShutdownHook=false", null, null);

    @Test
    public void topicSubscriberGetsWhatThePublisherSends() throws Exception {
        LocalTransmissionFactory factory = new LocalTransmissionFactory(BROKER, "server1");
        factory.restart();
        BlockingQueue<Message> received = new LinkedBlockingQueue<>();
        // The method reference is the listener, so deliveries land in the queue on the consumer's
        // thread; the null argument means no selector.
        IMessageConsumer subscriber = factory.getTopicSubscriber(ICalendarConstants.FX_DAY_CHANGE_TOPIC, received::add, null);
        IMessageProducer publisher = factory.getTopicPublisher(ICalendarConstants.FX_DAY_CHANGE_TOPIC);

        publisher.send("day changed");

        Message message = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(message);
        // The String passed to send comes back as the payload of an ObjectMessage.
        assertEquals("day changed", ((ObjectMessage) message).getObject());
        publisher.close();
        subscriber.close();
    }

    @Test
    public void queueReceiverReceivesWhatTheSenderSends() throws Exception {
        LocalTransmissionFactory factory = new LocalTransmissionFactory(BROKER, "server1");
        factory.restart();
        // No listener is given, so messages are pulled with receive(10_000), which waits up to 10
        // s and returns null on timeout.
        IMessageConsumer receiver = factory.getQueueReceiver(ICalendarConstants.RESET_NET_POSITION_QUEUE, null, null);
        IMessageProducer sender = factory.getQueueSender(ICalendarConstants.RESET_NET_POSITION_QUEUE);

        sender.send(42L);

        Message message = receiver.receive(10_000);
        assertNotNull(message);
        // 42L is boxed to a Long, so the payload must come back as a Long, not some other number
        // type.
        assertEquals(42L, ((ObjectMessage) message).getObject());
        sender.close();
        receiver.close();
    }

    @Test
    public void clientsMadeBeforeTheFirstRestartAreConnectedByIt() throws Exception {
        // No restart happens before the clients are created, so they start without a live
        // connection.
        LocalTransmissionFactory factory = new LocalTransmissionFactory(BROKER, "server1");
        BlockingQueue<Message> received = new LinkedBlockingQueue<>();
        IMessageConsumer subscriber = factory.getTopicSubscriber(ICalendarConstants.FX_DAY_CHANGE_TOPIC, received::add, null);
        IMessageProducer publisher = factory.getTopicPublisher(ICalendarConstants.FX_DAY_CHANGE_TOPIC);

        factory.restart();

        // the service thread reconnects them after restart() returns
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            // A send can throw until the publisher is reconnected. The loop resends about every
            // 100 ms, for up to 100 rounds, until the subscriber has received something, so copies
            // of the message can pile up.
            try {
                publisher.send("after restart");
            } catch (javax.jms.JMSException reconnecting) {
                // not reconnected yet
            }
            Thread.sleep(100);
        }
        // The queue is already non-empty unless all rounds failed, in which case this waits up to
        // 10 s more.
        Message message = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(message);
        assertEquals("after restart", ((ObjectMessage) message).getObject());
        publisher.close();
        subscriber.close();
    }
}
