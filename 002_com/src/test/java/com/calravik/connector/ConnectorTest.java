/*
 * Starts one trading server for the whole class on two free ports. Each test then builds its own
 * connector logged in against that server. The tests check login, refusal of a wrong password,
 * quote delivery, the last-quote cache, currency conversion, reconnection and logout. They judge
 * each case by the connector's state and the server's session map. The reconnect test replaces the
 * shared server, so the static field names whichever server stopServer must end. Each test keeps
 * its connector in a field, so the @After method stops it even when the test fails midway.
 */
package com.calravik.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calravik.connector.core.transport.RemoteServiceLocator;
import com.calravik.connector.quote.CurrencyConverter;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.Quote;
import com.calravik.connector.quote.view.LastQuoteCache;
import com.calravik.connector.quote.view.QuoteProvider;
import com.calravik.core.RecoverableException;

import fip.customers.common.FIPLoginException;
import fip.customers.common.LoginReason;
import fip.mtmm.etier.MTMMFacadeHome;
import fip.utils.core.jndi.JNDIEnvironmentProps;

import java.nio.file.Paths;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tradingserver.TradingServer;

/**
 * The connector against the stand-in trading server on loopback, with its data file (user demo, a trader of
 * dealing desk 100 in client tier 10, four currency pairs).
 */
public class ConnectorTest {

    /**
     * Taken from StandIn.freePort before the server starts, and reused when the reconnect test
     * starts a second server at the same address.
     */
    private static int port;
    private static int jmsPort;
    /**
     * Shared by every test of the class; the reconnect test swaps in a new server, and stopServer
     * then stops that one.
     */
    private static TradingServer server;
    /**
     * JUnit makes a new test instance for each test, so this stays null in a test that never
     * builds a connector, and stopConnector skips it.
     */
    private Connector connector;

    @BeforeClass
    public static void startServer() throws Exception {
        port = StandIn.freePort();
        jmsPort = StandIn.freePort();
        server = TradingServer.start(Paths.get(StandIn.DATA), port, jmsPort);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs after each test, pass or fail, so a running connector cannot carry a session into the
     * next test.
     */
    @After
    public void stopConnector() {
        if (connector != null) {
            connector.stop();
        }
    }

    /**
     * The field is assigned before start, so when start throws, as with a wrong password, the
     * connector is still there for the state check and for stopConnector.
     */
    private Connector connect(String password) {
        connector = StandIn.connector(port, password);
        connector.start();
        return connector;
    }

    /**
     * Checks the condition up to 150 times, 100 ms apart, which is about 15 s, and then once more
     * inside the assertion. A condition that turns true during the last pause therefore still
     * passes. The what argument names the failure.
     */
    private static void await(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    @Test(timeout = 60000)
    public void startLogsInWithASessionOnTheServer() {
        connect("demo");
        assertEquals(ConnectorState.RUNNING, connector.getConnectorState());
        assertEquals(1, server.sessions.size());
        assertEquals("demo", server.sessions.values().iterator().next().getLoginName());
    }

    @Test(timeout = 60000)
    public void wrongPasswordIsRefusedByTheServer() {
        try {
            connect("wrong");
            fail("logged in with a wrong password");
        } catch (RuntimeException e) {
            // Walks the cause chain because the refusal can arrive wrapped in RuntimeExceptions;
            // cause ends null if no FIPLoginException is found, which the next assertion reports.
            Throwable cause = e;
            while (cause != null && !(cause instanceof FIPLoginException)) {
                cause = cause.getCause();
            }
            assertNotNull("no login exception in " + e, cause);
            assertEquals(LoginReason.INVALID_PASSWORD, ((FIPLoginException) cause).getLoginReason());
        }
        // The field was set by connect before start threw, so it is not null here; the connector
        // must not be RUNNING and the server must hold no session.
        assertFalse(ConnectorState.RUNNING == connector.getConnectorState());
        assertTrue(server.sessions.isEmpty());
    }

    @Test(timeout = 60000)
    public void quoteListenersHearEveryPairMove() throws Exception {
        QuoteProvider provider = connect("demo").getService(QuoteProvider.class);
        Set<CurrencyPair> pairs = provider.getCurrencyPairList();
        assertEquals(4, pairs.size());
        assertTrue(pairs.contains(CurrencyPair.getInstance("USD/JPY")));
        // A concurrent set, because the listener may be called on another thread while await reads
        // the set from the test thread.
        Set<CurrencyPair> heard = ConcurrentHashMap.newKeySet();
        provider.addQuoteListener(quote -> {
            // Only quotes with the bid below the ask count, so an equal or crossed quote does not
            // mark its pair as heard.
            if (quote.getBidPrice() < quote.getAskPrice()) {
                heard.add(quote.getCurrencyPair());
            }
        });
        // Passes only once the heard pairs equal the full list of four; with three of four heard
        // it keeps waiting.
        await("a quote of every pair", () -> heard.equals(pairs));
    }

    /** A currency pair listener may be added before the connector starts; the provider keeps it and starts. */
    @Test(timeout = 60000)
    public void currencyPairListenerAddedBeforeTheStartIsKept() {
        // Built but not started, so the listener below is added to the provider of a connector
        // that is not yet running.
        connector = StandIn.connector(port, "demo");
        QuoteProvider provider = connector.getService(QuoteProvider.class);
        provider.addCurencyPairListener((pair, mode) -> { });
        connector.start();
        assertEquals(4, provider.getCurrencyPairList().size());
    }

    /**
     * Client tier 10 widens the desk's quotes by a pip each side (FLT -1 +1): the previous day closed at the file's
     * rates, EUR/USD 1.08500/1.08520.
     */
    @Test(timeout = 60000)
    public void lastQuoteCacheKeepsLastHighLowOpenAndClose() throws Exception {
        LastQuoteCache cache = connect("demo").getService(LastQuoteCache.class);
        CurrencyPair eurUsd = CurrencyPair.getInstance("EUR/USD");
        Quote close = cache.getClosePrice(eurUsd);
        // 1.08500 less one pip of 0.0001 gives 1.0849, and 1.08520 plus 0.0001 gives 1.0853; the
        // 1e-9 tolerance absorbs floating point error.
        assertEquals(1.0849, close.getBidPrice(), 1e-9);
        assertEquals(1.0853, close.getAskPrice(), 1e-9);
        assertNotNull(cache.getOpenPrice(eurUsd));
        Quote last = cache.getLastQuote(eurUsd);
        assertTrue(cache.getLoPrice(eurUsd) <= last.getBidPrice());
        assertTrue(cache.getHiPrice(eurUsd) >= last.getAskPrice());
    }

    /**
     * EUR to USD at the bid of EUR/USD; EUR to JPY across USD at the bids of EUR/USD and USD/JPY.
     */
    @Test(timeout = 60000)
    public void converterUsesTheLastQuotes() throws Exception {
        connect("demo");
        LastQuoteCache cache = connector.getService(LastQuoteCache.class);
        CurrencyConverter converter = connector.getService(CurrencyConverter.class);
        CurrencyPair eurUsd = CurrencyPair.getInstance("EUR/USD");
        CurrencyPair usdJpy = CurrencyPair.getInstance("USD/JPY");
        // Quotes keep moving, so each try reads both bids, converts, then reads the bids again.
        // The results are compared only when neither bid moved in between. After 50 unsettled
        // tries the test fails.
        for (int i = 0; i < 50; i++) {
            double eurUsdBid = cache.getLastQuote(eurUsd).getBidPrice();
            double usdJpyBid = cache.getLastQuote(usdJpy).getBidPrice();
            double toUsd = converter.convertRTCurrency("EUR", "USD", 1000);
            double toJpy = converter.convertRTCurrency("EUR", "JPY", 1000);
            if (eurUsdBid == cache.getLastQuote(eurUsd).getBidPrice()
                    && usdJpyBid == cache.getLastQuote(usdJpy).getBidPrice()) {
                // With a EUR/USD bid of 1.0849, 1000 EUR gives 1084.9 USD; the JPY amount also
                // multiplies in the USD/JPY bid.
                assertEquals(1000 * eurUsdBid, toUsd, 1e-6);
                assertEquals(1000 * eurUsdBid * usdJpyBid, toJpy, 1e-6);
                return;
            }
        }
        fail("the quotes never held still");
    }

    @Test(timeout = 120000)
    public void reconnectsWhenTheServerIsBack() throws Exception {
        QuoteProvider provider = connect("demo").getService(QuoteProvider.class);
        // The listener fills this queue, so the test thread can wait for a quote with a timeout.
        BlockingQueue<Quote> quotes = new LinkedBlockingQueue<>();
        provider.addQuoteListener(quotes::add);
        assertNotNull(quotes.poll(10, TimeUnit.SECONDS));

        // Stops the shared server under the running connector, which must then fall back to
        // STANDBY.
        server.stop();
        await("connection lost", () -> connector.getConnectorState() == ConnectorState.STANDBY);
        // Starts again on the same ports and data file so the connector can reach it at the
        // address it already has; stored in the static field so stopServer stops it.
        server = TradingServer.start(Paths.get(StandIn.DATA), port, jmsPort);
        await("reconnected", () -> connector.getConnectorState() == ConnectorState.RUNNING);
        assertEquals(1, server.sessions.size());
        // Drops quotes queued before the outage, so the next quote polled arrived after the
        // reconnect.
        quotes.clear();
        assertNotNull(quotes.poll(10, TimeUnit.SECONDS));
    }

    /** A server that cannot be reached, as while the connector reconnects, is a failure worth trying again. */
    @Test(timeout = 60000)
    public void anUnreachableServerIsARecoverableFailure() throws Exception {
        // No server listens on a freshly taken free port, so createSlsb cannot reach one and must
        // throw.
        RemoteServiceLocator locator = new RemoteServiceLocator(
                new JNDIEnvironmentProps("t3://127.0.0.1:" + StandIn.freePort(), "demo", "demo"));
        try {
            locator.createSlsb(MTMMFacadeHome.class);
            fail("reached a server that is not there");
        } catch (RecoverableException expected) {
            // the caller may try again
        }
    }

    @Test(timeout = 60000)
    public void stopLogsOutAndEndsTheSession() throws Exception {
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        // The adapter lets the test override only onLoggedOut; the reason goes into a queue so the
        // test can wait for it with a timeout.
        connect("demo").addConnectionEventsListener(new ConnectionEventAdapter() {
            @Override
            public void onLoggedOut(LogoutReason reason, long sessionId) {
                events.add(reason);
            }
        });
        connector.stop();
        assertEquals(ConnectionEventListener.LogoutReason.USER_REQUEST, events.poll(10, TimeUnit.SECONDS));
        assertEquals(ConnectorState.LOGOUT, connector.getConnectorState());
        assertTrue(server.sessions.isEmpty());
        // Already stopped, so the field is cleared to keep stopConnector from stopping it a second
        // time.
        connector = null;
    }
}
