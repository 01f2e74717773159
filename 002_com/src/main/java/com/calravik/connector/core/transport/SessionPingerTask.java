/*
 * Sends one ping for the proxy's current session to the server, as a Runnable. It gets a pinger
 * remote object through the proxy, pings with the session id, and stamps the watchdog only on
 * success. On failure the stamp is not updated, so missed pings build up. An IllegalStateException
 * caused by UncheckedTimeoutException also sets the watchdog's lost flag at once. Every exception
 * is logged rather than thrown, so a scheduled executor keeps running the task.
 */
package com.calravik.connector.core.transport;

import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.serviceprovider.RemoteCall;
import com.google.common.util.concurrent.UncheckedTimeoutException;

import fip.customers.etier.pinger.PingerHome;
import fip.customers.etier.pinger.PingerRemote;
import fip.utils.core.exception.DataNotFoundException;

import java.rmi.RemoteException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SessionPingerTask implements Runnable {

    private static final Logger logger = LoggerFactory.getLogger(SessionPingerTask.class);

    private final TransportProxy proxy;
    private final SessionPingWatchDog watchDog;

    private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))};

    private SessionPingerTask(TransportProxy proxy, SessionPingWatchDog watchDog) {
        this.proxy = proxy;
        this.watchDog = watchDog;
    }

    // Package-level entry to the private constructor; the last argument is ignored.
    SessionPingerTask(TransportProxy proxy, SessionPingWatchDog watchDog, Void ignored) {
        this(proxy, watchDog);
    }

    @Override
    public void run() {
        try {
            ping();
            // Reached only when ping returned normally.
            watchDog.onPing();
            logger.trace(STRINGS[0], watchDog.getName());
        } catch (IllegalStateException e) {
            // Only a timeout cause flags the connection as lost right away. The log line passes
            // RemoteCall.TIMEOUT_MS, 30000 ms.
            if (e.getCause() instanceof UncheckedTimeoutException) {
                SessionPingWatchDog.setConnectionLostDetected(watchDog, true);
                logger.error(STRINGS[3], RemoteCall.TIMEOUT_MS, e.getCause());
            } else {
                logger.error(STRINGS[2], e);
            }
        } catch (Exception e) {
            logger.error(STRINGS[1], e);
        }
    }

    private TransportProxy.Session getSession() {
        // Read on each ping, so the id sent is that of whatever session the proxy holds at that
        // moment.
        return proxy.getSession();
    }

    public void ping() throws RemoteException, DataNotFoundException {
        // A new remote object is created for every ping; none is kept between runs.
        PingerRemote pingerRemote = proxy.createRemoteObject(PingerHome.class);
        pingerRemote.ping(getSession().getId());
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 9;
        }
        return chars;
    }

    // Decodes an entry of the string table.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 26;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
