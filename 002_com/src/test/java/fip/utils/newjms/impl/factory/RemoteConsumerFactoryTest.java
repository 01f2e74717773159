package fip.utils.newjms.impl.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calravik.connector.core.jms.JmsContext;

import fip.calendar.common.ICalendarConstants;
import fip.utils.core.serviceholder.IServerEventsListener;
import fip.utils.core.serviceholder.IServiceProvider;
import fip.utils.newjms.IMessageConsumer;

import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The factory on an embedded ActiveMQ broker (vm://) standing for one server of the cluster; the
 * test publishes as the server would.
 */
public class RemoteConsumerFactoryTest {

    private static final String BROKER_URL = "vm://fip?broker.persistent=false&broker.useJmx=false&broker.useShutdownHook=false";

    /**
     * A cluster of the given servers that never changes.
     */
    private static IServiceProvider cluster(List<String> serverIds) {
        // Both list methods return the same fixed list. Failure reports and listener registrations
        // are dropped, so no server event ever reaches the factory, and the load-balance strategy
        // is null.
        return new IServiceProvider() {
            @Override
            public List<String> getAvailableServerNames() {
                return serverIds;
            }

            @Override
            public List<String> getAvailableServerIdList() {
                return serverIds;
            }

            @Override
            public void reportServerFailure(String serverId) {
            }

            @Override
            public void reportConnectionFailure() {
            }

            @Override
            public void addServerEventsListener(IServerEventsListener listener) {
            }

            @Override
            public void removeServerEventsListener(IServerEventsListener listener) {
            }

            @Override
            public void addLoadBalanceStrategyListener(LoadBalanceStrategyListener listener) {
            }

            @Override
            public void removeLoadBalanceStrategyListener(LoadBalanceStrategyListener listener) {
            }

            @Override
            public LoadBalanceStrategy getLoadBalanceStrategy() {
                return null;
            }
        };
    }

    private static RemoteConsumerFactory factory(List<String> serverIds) throws Exception {
        // Only the provider URL is put in the JNDI environment; each test builds a new factory
        // with its own server list.
        Hashtable<String, String> env = new Hashtable<>();
        env.put(Context.PROVIDER_URL, BROKER_URL);
        return new RemoteConsumerFactory(new JmsContext(new InitialContext(env)), cluster(serverIds));
    }

    private Connection serverConnection;
    private Session serverSession;

    @Before
    public void connect() throws Exception {
        // This connection only sends, so it is never started.
        serverConnection = new ActiveMQConnectionFactory(BROKER_URL).createConnection();
        serverSession = serverConnection.createSession(false, Session.AUTO_ACKNOWLEDGE);
    }

    @After
    public void disconnect() throws Exception {
        serverConnection.close();
    }

    private void publish(String object) throws Exception {
        // The topic is named literally here, while the subscribers name it through the calendar
        // constant; delivery in the first test shows that both reach the same topic.
        serverSession.createProducer(serverSession.createTopic("FXDayChangeTopic")).send(serverSession.createObjectMessage(object));
    }

    @Test
    public void topicSubscribersGetWhatTheServerPublishesUntilTheFactoryStops() throws Exception {
        RemoteConsumerFactory factory = factory(Collections.singletonList("server1"));
        // start() comes before any subscription; the second test shows that subscribing on a
        // factory that failed to start throws.
        factory.start();
        BlockingQueue<Message> simple = new LinkedBlockingQueue<>();
        BlockingQueue<Message> reliable = new LinkedBlockingQueue<>();
        // The plain subscriber's handle is not kept, so only factory.stop() can end its delivery.
        factory.getTopicSubscriber(ICalendarConstants.FX_DAY_CHANGE_TOPIC, simple::add, null);
        IMessageConsumer reliableConsumer = factory.getReliableTopicSubscriber(ICalendarConstants.FX_DAY_CHANGE_TOPIC, reliable::add, null);

        publish("day changed");

        assertEquals("day changed", ((ObjectMessage) simple.poll(10, TimeUnit.SECONDS)).getObject());
        assertEquals("day changed", ((ObjectMessage) reliable.poll(10, TimeUnit.SECONDS)).getObject());
        // The timestamp only has to be positive, which shows that a received message was recorded.
        assertTrue(factory.getLastJmsMessageTimestamp() > 0);

        factory.stop();
        publish("after stop");
        // After stop, the plain subscriber must stay silent for 500 ms. The reliable subscriber is
        // not checked and is closed explicitly below.
        assertNull(simple.poll(500, TimeUnit.MILLISECONDS));
        reliableConsumer.close();
    }

    @Test
    public void startFailsWithoutServers() throws Exception {
        // An empty server list is the failing case for start().
        RemoteConsumerFactory factory = factory(Collections.emptyList());
        try {
            factory.start();
            fail("started without servers");
        } catch (JMSException expected) {
            // The exact message text is asserted, so changing the wording in the factory breaks
            // this test.
            assertEquals("No active servers.", expected.getMessage());
        }
        try {
            // After the failed start the factory counts as closed or reconnecting, so subscribing
            // throws instead of returning a consumer.
            factory.getTopicSubscriber(ICalendarConstants.FX_DAY_CHANGE_TOPIC, message -> { }, null);
            fail("subscribed on a closed factory");
        } catch (JMSException expected) {
            assertEquals("Factory is in closed or reconnecting mode.", expected.getMessage());
        }
    }
}
