/*
 * Decides when a session's pings have stopped. onPing stamps the time, and each run counts the
 * whole check periods passed since that stamp. run reports the connection lost once the count
 * reaches maxMissedPings, or once the lost flag has been set from outside. The constructor rejects
 * a non-positive period, a maximum below one, and a null name or handler. It starts the clock, so
 * a new watchdog has missed nothing. run resets nothing, so it reports again on every run while
 * either condition holds.
 */
package com.calravik.connector.core.transport;

import com.google.common.base.Preconditions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SessionPingWatchDog implements Runnable {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    private final long checkPeriod;
    private final int maxMissedPings;
    private final String name;
    private final SessionEvents connectionLostHandler;

    /**
     * Volatile: onPing writes it on the pinger's thread while run reads it on another.
     */
    private volatile long pingOccurAt;

    /**
     * Set only through the static setter; once true, run reports on every call until it is set
     * false again.
     */
    private volatile boolean connectionLostDetected;

    private static final String[] STRINGS = {decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))};

    private SessionPingWatchDog(String name, long checkPeriod, int maxMissedPings, SessionEvents connectionLostHandler) {
        Preconditions.checkArgument(checkPeriod > 0L, STRINGS[3], checkPeriod);
        Preconditions.checkArgument(maxMissedPings >= 1, STRINGS[2], maxMissedPings);
        this.name = Preconditions.checkNotNull(name, STRINGS[0]);
        this.checkPeriod = checkPeriod;
        this.maxMissedPings = maxMissedPings;
        this.connectionLostHandler = Preconditions.checkNotNull(connectionLostHandler, STRINGS[1]);
        this.pingOccurAt = System.currentTimeMillis();

    }

    // Package-level entry to the private constructor; the last argument is ignored.
    SessionPingWatchDog(String name, long checkPeriod, int maxMissedPings, SessionEvents connectionLostHandler, Void ignored) {
        this(name, checkPeriod, maxMissedPings, connectionLostHandler);
    }

    @Override
    public void run() {
        if (isConnectionLost()) {
            logger.debug(STRINGS[4], getName(), getMissedPingCount(), maxMissedPings, checkPeriod);
            connectionLostHandler.onConnectionLost(STRINGS[5] + getName());
        }
    }

    protected boolean isConnectionLost() {
        // Example: checkPeriod 10000 and maxMissedPings 3. With the last ping 25 s ago,
        // 25000/10000 gives 2, so not lost; at 30 s the count is 3, so lost.
        return getMissedPingCount() >= maxMissedPings || connectionLostDetected;
    }

    private long getMissedPingCount() {
        // Integer division counts only whole periods that have passed.
        return (System.currentTimeMillis() - pingOccurAt) / checkPeriod;
    }

    public void onPing() {
        pingOccurAt = System.currentTimeMillis();
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the value it was given; SessionPingerTask sets true here after a call timeout.
     */
    static boolean setConnectionLostDetected(SessionPingWatchDog watchDog, boolean connectionLostDetected) {
        watchDog.connectionLostDetected = connectionLostDetected;
        return connectionLostDetected;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x23;
        }
        return chars;
    }

    // Decodes an entry of the string table.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 12;
                    break;
                default:
                    key = 35;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
