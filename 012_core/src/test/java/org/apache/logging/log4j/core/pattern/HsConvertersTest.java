/*
 * Formats hand-built events through PatternLayout with the custom converters and checks either the
 * text or the text parsed as JSON. Every event carries the same context data. The converters'
 * output depends on app.name and the two error-mode properties, so these are cleared after each
 * test.
 */
package org.apache.logging.log4j.core.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.hundsun.jrescloud.common.util.JsonUtils;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.impl.Log4jLogEvent;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.apache.logging.log4j.message.ObjectMessage;
import org.apache.logging.log4j.util.SortedArrayStringMap;
import org.junit.After;
import org.junit.Test;

public class HsConvertersTest {

    /**
     * Two JSON error records: type "5" is the one the tests treat as a business error, and type
     * "4" as a system error.
     */
    private static final String BIZERR = "{\"type\":\"5\",\"errorInfo\":\"refused\",\"exceptionStack\":\"BizStack\"}";
    private static final String SYSERR = "{\"type\":\"4\",\"errorInfo\":\"db down\",\"exceptionStack\":\"SysStack\"}";

    @After
    public void clear() {
        System.clearProperty("app.name");
        System.clearProperty("app.log.bizerr.mode");
        System.clearProperty("app.log.syserr.mode");
    }

    /**
     * Builds a WARN event from logger "shop" on thread "t1", with index 7, server name F100 and
     * log property user=u1. The message text is passed through an ObjectMessage unchanged.
     */
    private static LogEvent event(String message, Throwable thrown) {
        SortedArrayStringMap context = new SortedArrayStringMap();
        context.putValue("hs.log.idx", "7");
        context.putValue("hs.server.name", "F100");
        context.putValue("hsinfo.user", "u1");
        return Log4jLogEvent.newBuilder().setLoggerName("shop").setLevel(Level.WARN).setThreadName("t1")
                .setMessage(new ObjectMessage(message)).setThrown(thrown).setContextData(context).build();
    }

    /**
     * Builds a new layout for each call; toSerializable returns the formatted String.
     */
    private static String format(String pattern, LogEvent event) {
        return PatternLayout.newBuilder().withPattern(pattern).build().toSerializable(event);
    }

    private static JsonNode json(String pattern, LogEvent event) throws Exception {
        return JsonUtils.getObjectMapper().readTree(format(pattern, event));
    }

    @Test
    public void appPrintsTheApplicationName() {
        // Without app.name, %app prints nothing, so the result is "[]".
        assertEquals("[]", format("[%app]", event("x", null)));
        System.setProperty("app.name", "shop-app");
        assertEquals("[shop-app]", format("[%app]", event("x", null)));
    }

    @Test
    public void textFormsCarryTheEventAndOnlyExtAddsProperties() {
        String log = format("%hslog", event("hello", new IllegalStateException("boom")));
        // The text form holds level, thread and logger, then the server name and a bracket with
        // two empty fields before the index 7.
        assertTrue(log, log.contains("WARN [t1] shop [") && log.contains("[F100] [,,7] - hello"));
        assertTrue(log, log.contains("IllegalStateException: boom"));
        // Only the ext form appends the log properties, with the "hsinfo." prefix removed, giving
        // "{user=u1}".
        assertFalse(log, log.contains("user=u1"));

        assertTrue(format("%hslogext", event("hello", null)).endsWith("- hello {user=u1}"));
    }

    @Test
    public void jsonFormsCarryTheEventAndOnlyExtAddsProperties() throws Exception {
        JsonNode json = json("%hsjson", event("hello", null));
        // In the JSON form the message sits under "myPackage", and the index is written as the
        // number 7.
        assertEquals("hello", json.get("myPackage").asText());
        assertEquals(7, json.get("index").asInt());
        assertEquals("F100", json.get("serverName").asText());
        assertFalse(json.has("properties"));

        assertEquals("u1", json("%hsjsonext", event("hello", null)).get("properties").get("user").asText());
    }

    @Test
    public void errlogWritesABusinessErrorRecord() throws Exception {
        // %hserrlog writes a type "5" record even for a plain message. Its stack text starts with
        // the exception class and message.
        JsonNode json = json("%hserrlog", event("refused", new IllegalStateException("boom")));
        assertEquals("5", json.get("type").asText());
        assertEquals("refused", json.get("errorInfo").asText());
        assertTrue(json.get("exceptionStack").asText().startsWith("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void errorRecordsPassThroughUnlessAModeIsAll() {
        // When no mode is "all", all three converters print a business record exactly as logged.
        assertEquals(BIZERR + "|" + BIZERR + "|" + BIZERR,
                format("%hserrmsg|%hsallerrlog|%hsallerrjson", event(BIZERR, null)));
    }

    @Test
    public void businessErrorsAreParsedInBusinessModeAll() throws Exception {
        System.setProperty("app.log.bizerr.mode", "all");
        // In business mode "all", %hserrmsg prints the record's exceptionStack and %hsallerrlog
        // prefixes it with "BIZERR ". A system record gives "" from %hserrmsg and passes through
        // %hsallerrlog unchanged. Text that is not JSON also passes through unchanged.
        assertEquals("BizStack", format("%hserrmsg", event(BIZERR, null)));
        assertTrue(format("%hsallerrlog", event(BIZERR, null)).startsWith("BIZERR "));
        assertEquals("refused", json("%hsallerrjson", event(BIZERR, null)).get("errorInfo").asText());
        assertEquals("", format("%hserrmsg", event(SYSERR, null)));
        assertEquals(SYSERR, format("%hsallerrlog", event(SYSERR, null)));
        assertEquals("not json", format("%hsallerrlog", event("not json", null)));
    }

    @Test
    public void systemErrorsAreParsedInSystemModeAll() throws Exception {
        System.setProperty("app.log.syserr.mode", "all");
        // The same checks in system mode. A business record passes through %hsallerrjson
        // unchanged, because only system mode is "all".
        assertEquals("SysStack", format("%hserrmsg", event(SYSERR, null)));
        assertTrue(format("%hsallerrlog", event(SYSERR, null)).startsWith("SYSERR "));
        assertEquals("4", json("%hsallerrjson", event(SYSERR, null)).get("type").asText());
        assertEquals(BIZERR, format("%hsallerrjson", event(BIZERR, null)));
    }
}
