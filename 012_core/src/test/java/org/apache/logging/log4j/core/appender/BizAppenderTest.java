/*
 * Logs through the "shop" logger, or straight into the appender named "Biz", and reads back the
 * last line of a.log and b.log under target/test-logs. The test configuration is expected to send
 * events to both files. The thread context is cleared after each test so its keys do not carry
 * over.
 */
package org.apache.logging.log4j.core.appender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.impl.Log4jLogEvent;
import org.apache.logging.log4j.message.SimpleMessage;
import org.junit.After;
import org.junit.Test;

public class BizAppenderTest {

    @After
    public void clear() {
        ThreadContext.clearMap();
    }

    /**
     * Returns the final line of the file. An empty file makes the index -1, and get then throws
     * IndexOutOfBoundsException.
     */
    private static String last(String file) throws Exception {
        List<String> lines = Files.readAllLines(Path.of("target/test-logs", file));
        return lines.get(lines.size() - 1);
    }

    @Test
    public void forwardsACopyWithoutEmptyKeysToEveryRef() throws Exception {
        ThreadContext.put("user", "u1");
        // An entry with an empty key is added on purpose. Both files must leave it out while still
        // keeping "user".
        ThreadContext.put("", "dropped");
        LogManager.getLogger("shop").info("order accepted");

        for (String file : new String[] {"a.log", "b.log"}) {
            String line = last(file);
            assertTrue(line, line.startsWith("order accepted {"));
            assertTrue(line, line.contains("user=u1"));
            assertFalse(line, line.contains("dropped"));
        }
    }

    @Test
    public void forwardsTheEventWithItsOwnTime() throws Exception {
        // The event is built by hand with time 1000 and given straight to the appender. The
        // expected "queued {} 1000" therefore shows an empty context map and the event's own time,
        // not the clock.
        LoggerContext.getContext(false).getConfiguration().getAppender("Biz").append(Log4jLogEvent.newBuilder()
                .setLoggerName("shop").setLevel(Level.INFO).setMessage(new SimpleMessage("queued")).setTimeMillis(1000).build());
        assertEquals("queued {} 1000", last("a.log"));
    }
}
