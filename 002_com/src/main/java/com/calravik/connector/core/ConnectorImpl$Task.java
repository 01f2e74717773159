/*
 * Runs a named unit of work with logging and timing around it. run starts a stopwatch and logs a
 * start message with the task name, three connector values and the connector version. It then
 * calls the subclass's runImpl and logs the elapsed milliseconds whether runImpl returns or
 * throws. Subclasses supply only runImpl, and the constructor rejects a null name.
 */
package com.calravik.connector.core;

import com.google.common.base.Preconditions;
import com.google.common.base.Stopwatch;

import java.util.concurrent.TimeUnit;

public abstract class ConnectorImpl$Task implements Runnable {

    /**
     * Message constants are built once at class load: index 0 is the null-name message, 1 the
     * failure log format, 2 the start format and 3 the completion format.
     */
    private static final String[] STRINGS = {decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))};

    private final String name;
    final ConnectorImpl connector;

    public ConnectorImpl$Task(ConnectorImpl connector, String name) {
        this.connector = connector;
        // A null name fails here with NullPointerException at construction rather than later
        // inside run.
        this.name = Preconditions.checkNotNull(name, STRINGS[0]);
    }

    protected abstract void runImpl();

    @Override
    public void run() {
        Stopwatch stopwatch = Stopwatch.createStarted();
        try {
            ConnectorImpl.access$000().info(STRINGS[2],
                    name, ConnectorImpl.access$500(connector), ConnectorImpl.access$600(connector),
                    ConnectorImpl.access$700(connector), connector.getVersion());
            // If runImpl throws, the catch logs the elapsed time and rethrows the same Throwable,
            // so callers still see the failure.
            runImpl();
        } catch (Throwable e) {
            ConnectorImpl.access$000().info(STRINGS[1], name, stopwatch.stop().elapsed(TimeUnit.MILLISECONDS));
            // Rethrowing a caught Throwable compiles because nothing in the try block declares a
            // checked exception.
            throw e;
        }
        // This is reached only on a normal return, so each path stops the stopwatch exactly once.
        ConnectorImpl.access$000().info(STRINGS[3], name, stopwatch.stop().elapsed(TimeUnit.MILLISECONDS));
    }

    /**
     * A one-character input gets an extra XOR with 0x2e before decode; longer inputs pass through
     * unchanged.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x2e;
        }
        return chars;
    }

    // Decodes an encoded string constant with a repeating five-value XOR key.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 22;
                    break;
                case 2:
                    key = 32;
                    break;
                case 3:
                    key = 71;
                    break;
                default:
                    key = 46;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern returns the pooled instance, so equal constants share one String.
        return new String(chars).intern();
    }

}
