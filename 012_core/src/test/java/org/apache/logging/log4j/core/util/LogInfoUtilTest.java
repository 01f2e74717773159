/*
 * Checks LogInfoUtil. It keeps log properties in the thread context under "hsinfo.". It also
 * copies an event's context data, system properties and trace data into log info records, whose
 * toString output is parsed as JSON here. The thread context is cleared after each test.
 */
package org.apache.logging.log4j.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.hundsun.jrescloud.common.log.bizerr.BizerrLogInfo;
import com.hundsun.jrescloud.common.log.bizlog.BizLogInfo;
import com.hundsun.jrescloud.common.util.JsonUtils;

import java.util.Map;

import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.impl.Log4jLogEvent;
import org.apache.logging.log4j.util.SortedArrayStringMap;
import org.junit.After;
import org.junit.Test;

public class LogInfoUtilTest {

    @After
    public void clear() {
        ThreadContext.clearMap();
    }

    /**
     * Takes keys and values in turn: ("a","1","b","2") gives a=1 and b=2. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static LogEvent event(String... keyValues) {
        SortedArrayStringMap context = new SortedArrayStringMap();
        for (int i = 0; i < keyValues.length; i += 2) {
            context.putValue(keyValues[i], keyValues[i + 1]);
        }
        return Log4jLogEvent.newBuilder().setContextData(context).build();
    }

    /**
     * Relies on each log info record printing itself as JSON text.
     */
    private static JsonNode json(Object logInfo) throws Exception {
        return JsonUtils.getObjectMapper().readTree(logInfo.toString());
    }

    @Test
    public void logPropertiesLiveInTheThreadContextUnderTheirPrefix() {
        ThreadContext.put("other", "kept");
        LogInfoUtil.appendLogProperty("user", "u1");
        // A null value is stored as "" and an empty key is ignored. getLogProperties returns only
        // the prefixed entries, with the prefix kept, so "other" is not among them.
        LogInfoUtil.appendLogProperty("note", null);
        LogInfoUtil.appendLogProperty("", "ignored");
        assertEquals(Map.of("hsinfo.user", "u1", "hsinfo.note", ""), LogInfoUtil.getLogProperties());

        LogInfoUtil.removeLogProperty("note");
        assertEquals(Map.of("hsinfo.user", "u1"), LogInfoUtil.getLogProperties());

        // Removing all log properties drops only the prefixed entries and leaves "other" in place.
        LogInfoUtil.removeAllLogProperties();
        assertEquals(Map.of("other", "kept"), ThreadContext.getContext());
    }

    @Test
    public void logPropertiesLoseOnlyTheLeadingPrefix() throws Exception {
        // Only the leading "hsinfo." is stripped, so "hsinfo.hsinfo.id" becomes "hsinfo.id".
        JsonNode properties = json(LogInfoUtil.appendLogPropertiesToLog(
                event("hsinfo.id", "1", "hsinfo.hsinfo.id", "2"), new BizLogInfo(false))).get("properties");
        assertEquals("1", properties.get("id").asText());
        assertEquals("2", properties.get("hsinfo.id").asText());
    }

    @Test
    public void traceInfoComesFromTheEvent() throws Exception {
        JsonNode json = json(LogInfoUtil.appendTraceInfoToLog(
                event("hs.trace", "T1", "hs.span", "S1", "hs.log.idx", "12"), new BizerrLogInfo()));
        assertEquals("T1", json.get("traceId").asText());
        assertEquals("S1", json.get("spanId").asText());
        assertEquals(12, json.get("index").asInt());

        // With no trace keys, traceId is "". The index "x" cannot be parsed, yet it must neither
        // fail nor leave the index at 0.
        json = json(LogInfoUtil.appendTraceInfoToLog(event("hs.log.idx", "x"), new BizerrLogInfo()));
        assertEquals("", json.get("traceId").asText());
        assertNotEquals(0, json.get("index").asInt());
    }

    @Test
    public void serverNameFromTheEventDoesNotReplaceOneAlreadySet() {
        BizerrLogInfo logInfo = new BizerrLogInfo();
        LogInfoUtil.appendRpcContextPropertiesToLog(event("hs.server.name", "F100"), logInfo);
        assertEquals("F100", logInfo.getServerName());
        // A second call with F200 must keep the F100 already set.
        LogInfoUtil.appendRpcContextPropertiesToLog(event("hs.server.name", "F200"), logInfo);
        assertEquals("F100", logInfo.getServerName());
    }

    @Test
    public void sysPropsFillIpAndAppName() throws Exception {
        // app.name fills "name" and "ip" must not be empty. The property is cleared in finally
        // even if an assertion fails.
        System.setProperty("app.name", "shop-app");
        try {
            JsonNode json = json(LogInfoUtil.appendSysPropToLog(new BizerrLogInfo()));
            assertEquals("shop-app", json.get("name").asText());
            assertTrue(json.get("ip").asText().length() > 0);
        } finally {
            System.clearProperty("app.name");
        }
    }
}
