/*
 * Runs four topic listeners end to end on an embedded ActiveMQ broker. Before each test a
 * LocalTransmissionFactory is restarted against the broker, and a separate raw connection is
 * opened that publishes object messages carrying one long property. Each listener is subscribed
 * through the factory, usually with a selector, and its callback feeds a blocking queue or a
 * cache. The test thread polls that queue or cache with timeouts, because delivery happens on
 * another thread. A short poll that returns null afterwards shows that no further callback came.
 */
package fip.utils.newjms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import fip.accounts.common.Account;
import fip.accounts.common.AccountStatusTopicListener;
import fip.accounts.common.AccountsCache;
import fip.accounts.common.IAccountsConstants;
import fip.calendar.common.FxDayChangeTopicListener;
import fip.calendar.common.ICalendarConstants;
import fip.calendar.common.IFxDayChangeTopicListener;
import fip.calendar.common.TradingSessionChange;
import fip.quotes.common.IQuoteConstants;
import fip.quotes.common.currencyconverter.Converter2MarginCurrencyImpl;
import fip.quotes.common.markup.MarkupSet;
import fip.quotes.common.markup.message.RtMarkupIdMessage;
import fip.quotes.common.markup.message.RtMarkupJmsListener;
import fip.quotes.common.markup.message.UserMarkupIdMessage;
import fip.quotes.common.markup.message.UserMarkupJmsListener;
import fip.utils.core.jndi.JNDIEnvironmentProps;
import fip.utils.newjms.impl.factory.LocalTransmissionFactory;

import java.io.Serializable;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The topic listeners, subscribed through {@link LocalTransmissionFactory} on an embedded ActiveMQ
 * broker; the test publishes as the server would, with the message properties the selectors read.
 */
public class JmsTopicListenersTest {

    private static final String BROKER_URL = "vm://fip?broker.persistent=false&broker.useJmx=false&broker.useShutdownHook=false";

    private LocalTransmissionFactory factory;
    private Connection serverConnection;
    private Session serverSession;

    @Before
    public void connect() throws Exception {
        // The factory is restarted before any subscription is made, so subscribers attach to a
        // live connection.
        factory = new LocalTransmissionFactory(new JNDIEnvironmentProps(BROKER_URL, null, null), "server1");
        factory.restart();
        // The raw connection is never started, because it only sends; under JMS, start() is needed
        // only to receive.
        serverConnection = new ActiveMQConnectionFactory(BROKER_URL).createConnection();
        serverSession = serverConnection.createSession(false, Session.AUTO_ACKNOWLEDGE);
    }

    @After
    public void disconnect() throws Exception {
        // Closing the connection also closes the session and every producer that publish created
        // on it.
        serverConnection.close();
    }

    /**
     * Each call makes a new producer on the one session. The topic is named by whatever follows
     * the last dot of the constant; a constant with no dot is used whole, since lastIndexOf
     * returns -1 and substring(0) keeps everything.
     */
    private void publish(String topic, Serializable object, String property, long value) throws Exception {
        ObjectMessage message = serverSession.createObjectMessage(object);
        message.setLongProperty(property, value);
        serverSession.createProducer(serverSession.createTopic(topic.substring(topic.lastIndexOf('.') + 1))).send(message);
    }

    @Test
    public void fxDayChangeListenerReportsTheDealingDeskOfTheMessage() throws Exception {
        // The listener adds to this queue on the delivery thread, and the test thread waits on it
        // with poll timeouts.
        BlockingQueue<Long> changedDesks = new LinkedBlockingQueue<>();
        factory.getTopicSubscriber(ICalendarConstants.FX_DAY_CHANGE_TOPIC, new FxDayChangeTopicListener(new IFxDayChangeTopicListener() {
            // This test checks only the overload that takes a dealing-desk id, so this overload
            // does nothing.
            @Override
            public void fireChangeForexDay(TradingSessionChange change) {
            }

            @Override
            public void fireChangeForexDay(long mmId) {
                changedDesks.add(mmId);
            }
        }), "DDID = 7");

        // Desk 8 is published first. Messages from one session arrive in send order, so if the
        // selector let desk 8 through, it would be polled first and fail the equality check.
        publish(ICalendarConstants.FX_DAY_CHANGE_TOPIC, "day 8", ICalendarConstants.DD_ID_MSG_SELECTOR, 8);
        publish(ICalendarConstants.FX_DAY_CHANGE_TOPIC, "day 7", ICalendarConstants.DD_ID_MSG_SELECTOR, 7);

        assertEquals(Long.valueOf(7), changedDesks.poll(10, TimeUnit.SECONDS));
        // The 200 ms wait gives a leaked second message time to show up; it bounds the check but
        // cannot rule out a later arrival.
        assertNull(changedDesks.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void rtMarkupListenerReloadsOnlyForItsTrader() throws Exception {
        MarkupSet reloaded = new MarkupSet(9, "reloaded", Collections.emptyList());
        BlockingQueue<MarkupSet> reloads = new LinkedBlockingQueue<>();
        // Overriding onMarkupChange records each reload and returns a fixed set instead of loading
        // one.
        factory.getTopicSubscriber(IQuoteConstants.MARKUPS_TOPIC_JNDI_NAME, new RtMarkupJmsListener(2, 5, null) {
            @Override
            protected MarkupSet onMarkupChange() {
                reloads.add(reloaded);
                return reloaded;
            }
        }, RtMarkupJmsListener.getSelector(1, 2, 3));

        // Of the three messages, only the last is expected to cause a reload. This one carries 6
        // in its second field, while the listener was built with 5.
        publish(IQuoteConstants.MARKUPS_TOPIC_JNDI_NAME, new RtMarkupIdMessage(1, 6, 9L), "DDID", 1);
        // This one matches the listener's 5, but its only property is USERID 99, with no DDID.
        publish(IQuoteConstants.MARKUPS_TOPIC_JNDI_NAME, new RtMarkupIdMessage(1, 5, 9L), "USERID", 99);
        publish(IQuoteConstants.MARKUPS_TOPIC_JNDI_NAME, new RtMarkupIdMessage(1, 5, 9L), "DDID", 1);

        // Exactly one reload must arrive, and it returns the instance the override handed back.
        assertSame(reloaded, reloads.poll(10, TimeUnit.SECONDS));
        assertNull(reloads.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void userMarkupListenerSwitchesToTheSetTheMessageNames() throws Exception {
        MarkupSet set = new MarkupSet(5, "five", Collections.emptyList());
        BlockingQueue<MarkupSet> changes = new LinkedBlockingQueue<>();
        // The listener is given a map from id 5 to the set. A message naming 5 must make it pass
        // that same instance to onMarkupChange; assertSame checks that it is the map's entry.
        factory.getTopicSubscriber(IQuoteConstants.MARKUPS_TOPIC_JNDI_NAME, new UserMarkupJmsListener(Collections.singletonMap(5L, set), null) {
            @Override
            protected void onMarkupChange(MarkupSet markupSet) {
                changes.add(markupSet);
            }
        }, UserMarkupJmsListener.getSelector(1, 2));

        publish(IQuoteConstants.MARKUPS_TOPIC_JNDI_NAME, new UserMarkupIdMessage(1, 2, 5L), "USERID", 2);

        assertSame(set, changes.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void accountStatusListenerPutsNewerAccountsIntoTheCache() throws Exception {
        // The cache starts empty. A null selector lets every account message reach the listener.
        AccountsCache cache = new AccountsCache();
        // Only one message for an account that is not yet cached is sent, so no second update of a
        // cached account takes place here.
        factory.getTopicSubscriber(IAccountsConstants.ACCOUNT_STATUS_TOPIC, new AccountStatusTopicListener(cache, new Converter2MarginCurrencyImpl(null)), null);
        Account account = new Account(1001);
        account.setVersion(3);

        publish(IAccountsConstants.ACCOUNT_STATUS_TOPIC, account, "DDID", 1);

        // This listener gives no callback queue, so the cache is polled instead: up to 100 rounds
        // of 100 ms, about 10 s.
        for (int i = 0; i < 100 && cache.getAccountById(1001) == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(cache.getAccountById(1001));
        // The cached account must carry the version it was published with, 3.
        assertEquals(3, cache.getAccountById(1001).getVersion());
    }
}
