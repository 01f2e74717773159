/*
 * Runs the connector from the command line. It builds the connector from url, login and password
 * properties, registers a listener that prints connection events, and starts it. It then uses the
 * QuoteProvider, LastQuoteCache and CurrencyConverter services and samples the quote rate once a
 * second before stopping. The quote listener only increments a shared counter, which the main
 * thread reads and resets each second.
 */
package com.calravik.connector;

import com.calravik.connector.quote.CurrencyConverter;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.Quote;
import com.calravik.connector.quote.view.LastQuoteCache;
import com.calravik.connector.quote.view.QuoteProvider;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Does the host's part for the connector library: {@code ConnectorExample url login password [seconds]} logs in,
 * follows the quotes, prints the last quote cache and two conversions, prints the connection events and the
 * quotes received each second for the given time (stop and start the server meanwhile to see a reconnect), then
 * logs out.
 */
public final class ConnectorExample {

    public static void main(String[] args) throws Exception {
        Properties properties = new Properties();
        properties.setProperty("url", args[0]);
        properties.setProperty("login", args[1]);
        properties.setProperty("password", args[2]);
        // The optional fourth argument defaults to 3 seconds; a value that is not a number throws
        // NumberFormatException.
        int seconds = args.length > 3 ? Integer.parseInt(args[3]) : 3;
        Connector connector = new Connector(new PropertiesConfig(properties));
        connector.addConnectionEventsListener(new ConnectionEventListener() {
            public void onConnected() {
                System.out.println("event: connected");
            }

            public void onDisconnected() {
                System.out.println("event: disconnected");
            }

            public void onLoggedOut(LogoutReason reason, long sessionId) {
                System.out.println("event: logged out, " + reason);
            }

            public void onConnectingInProgress() {
                System.out.println("event: connecting");
            }
        });
        try {
            connector.start();
        } catch (RuntimeException e) {
            Throwable cause = e;
            // Follows getCause to the innermost exception, so the printed reason is the root one
            // rather than its wrappers.
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            System.out.println("Login refused: " + cause);
            // Exit status 1 marks a failed start.
            System.exit(1);
        }
        System.out.println("State " + connector.getConnectorState() + ", server " + connector.getRemoteVersion());

        QuoteProvider quotes = connector.getService(QuoteProvider.class);
        AtomicInteger received = new AtomicInteger();
        // The listener runs on whichever thread delivers quotes, so the counter it shares with the
        // main thread is an AtomicInteger.
        quotes.addQuoteListener(quote -> received.incrementAndGet());
        System.out.println("Pairs " + quotes.getCurrencyPairList());
        // Waits one second so quotes arrive and the cache has values to print.
        Thread.sleep(1000);

        LastQuoteCache cache = connector.getService(LastQuoteCache.class);
        for (CurrencyPair pair : quotes.getCurrencyPairList()) {
            System.out.println(pair + " last " + prices(cache.getLastQuote(pair)) + " high " + cache.getHiPrice(pair)
                    + " low " + cache.getLoPrice(pair) + " open " + prices(cache.getOpenPrice(pair)) + " close "
                    + prices(cache.getClosePrice(pair)));
        }
        CurrencyConverter converter = connector.getService(CurrencyConverter.class);
        System.out.println("1000 EUR = " + converter.convertRTCurrency("EUR", "USD", 1000) + " USD = "
                + converter.convertRTCurrency("EUR", "JPY", 1000) + " JPY");

        for (int i = 0; i < seconds; i++) {
            // Reset, then sleep, so the printed count is the quotes received in that one second;
            // for example, 0 while the server is down.
            received.set(0);
            Thread.sleep(1000);
            System.out.println("State " + connector.getConnectorState() + ", " + received.get() + " quotes in 1 s");
        }
        connector.stop();
        System.out.println("State " + connector.getConnectorState());
        // System.exit ends the JVM even if threads started by the connector are still running.
        System.exit(0);
    }

    private static String prices(Quote quote) {
        // The cache may hold no quote for a pair yet, which is printed as none.
        return quote == null ? "none" : quote.getBidPrice() + "/" + quote.getAskPrice();
    }
}
