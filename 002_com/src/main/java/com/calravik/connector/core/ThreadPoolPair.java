/*
 * Owns an inbound and an outbound ThreadPool built from two configurations, replacing out-of-range
 * settings with defaults before construction. start must be called once before either getter; the
 * getters throw until then. stop schedules both pools to stop, waits for both to shut down, and
 * clears the started flag. All public methods synchronize on this object, so a stop in progress
 * blocks start and both getters until the pools have shut down.
 */
package com.calravik.connector.core;

import com.calravik.connector.core.concurrent.ThreadPool;
import com.calravik.connector.ThreadPoolConfig;
import com.google.common.base.Preconditions;

/**
 * A pair of inbound and outbound thread pools.
 */
public class ThreadPoolPair {
    /**
     * Guarded by this object's monitor through the synchronized methods.
     */
    private boolean isStarted = false;

    private ThreadPool inbound;
    private ThreadPool outbound;

    private static final String[] strings = {decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))};

    public ThreadPoolPair(ThreadPoolConfig inboundConfig, ThreadPoolConfig outboundConfig) {
        // A null configuration fails here with NullPointerException, before any pool is built.
        Preconditions.checkNotNull(inboundConfig, strings[2]);
        Preconditions.checkNotNull(outboundConfig, strings[3]);

        this.inbound = makeThreadPool(inboundConfig, "");
        this.outbound = makeThreadPool(outboundConfig, "");
    }

    private static ThreadPool makeThreadPool(ThreadPoolConfig etpConfig, String exceptionHandlerMessage) {
        // The minimum is normalized first because the maximum is checked against the normalized
        // value. For example, min 0 and max 5 give min 10, and since 5 < 10 the max becomes 100.
        int minimumThreadNumber = makeMinimumThreadNumber(etpConfig.getMinimumThreadNumber());
        int maximumThreadNumber = makeMaximumThreadNumber(etpConfig.getMaximumThreadNumber(), minimumThreadNumber);
        int incrementNumber = makeIncrementNumber(etpConfig.getIncrementNumber());
        long shrinkTimeout = makeShrinkTimeout(etpConfig.getShrinkTimeout());
        float shrinkFactor = makeShrinkFactor(etpConfig.getShrinkFactor());

        return new ThreadPool(

                minimumThreadNumber,
                maximumThreadNumber,
                incrementNumber,
                shrinkTimeout,
                shrinkFactor,
                exceptionHandlerMessage);
    }

    private static float makeShrinkFactor(float shrinkFactor) {
        // Accepts values in (0, 1]; 0, negatives, 1.5 and NaN all become 0.8, since every
        // comparison with NaN is false.
        return shrinkFactor > 0 && shrinkFactor <= 1 ? shrinkFactor : (float) 0.8;
    }

    private static long makeShrinkTimeout(long shrinkTimeout) {
        // Timeouts under 100 become 60000, e.g. 50 gives 60000 while 100 is kept.
        return shrinkTimeout < 100 ? 60 * 1000 : shrinkTimeout;
    }

    private static int makeIncrementNumber(int incrementNumber) {
        // Values below 1 become 10.
        return incrementNumber < 1 ? 10 : incrementNumber;
    }

    private static int makeMaximumThreadNumber(int maximumThreadNumber, int minimumThreadNumber) {
        // A maximum below the minimum is replaced with 100, not with the minimum.
        return maximumThreadNumber < minimumThreadNumber ? 100 : maximumThreadNumber;
    }

    private static int makeMinimumThreadNumber(int minimumThreadNumber) {
        // Values below 1 become 10.
        return minimumThreadNumber < 1 ? 10 : minimumThreadNumber;
    }

    /**
     * A second start without an intervening stop throws IllegalStateException; inbound is started
     * before outbound.
     */
    public synchronized void start() {
        Preconditions.checkState(!isStarted, strings[0]);
        isStarted = true;

        inbound.start();
        outbound.start();
    }

    /**
     * Throws IllegalStateException unless start has run and stop has not.
     */
    public synchronized ThreadPool getInbound() {
        checkIsRunning();
        return inbound;
    }

    public synchronized ThreadPool getOutbound() {
        checkIsRunning();
        return outbound;
    }

    public synchronized void stop() {
        // Both pools are told to stop before either is waited on, so they shut down in parallel
        // rather than one after the other.
        inbound.scheduleStop();
        outbound.scheduleStop();
        inbound.waitForShutdown();
        outbound.waitForShutdown();
        isStarted = false;
    }

    private void checkIsRunning() {
        Preconditions.checkState(isStarted, strings[1]);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x41;
        }
        return chars;
    }

    // Decodes the masked string constants.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 65;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
