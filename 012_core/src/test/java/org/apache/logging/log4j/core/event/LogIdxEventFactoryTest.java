/*
 * Checks that the root logger uses LogIdxEventFactory and what that factory adds to an event's
 * context data. It adds a server name taken from the RPC context, log properties under "hsinfo.",
 * the configured properties, and a running index "hs.log.idx". Both the thread context and the RPC
 * context are cleared after each test.
 */
package org.apache.logging.log4j.core.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.dubbo.rpc.RpcContext;

import java.util.List;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Property;
import org.apache.logging.log4j.core.util.LogInfoUtil;
import org.apache.logging.log4j.message.SimpleMessage;
import org.apache.logging.log4j.util.ReadOnlyStringMap;
import org.junit.After;
import org.junit.Test;

public class LogIdxEventFactoryTest {

    @After
    public void clear() {
        ThreadContext.clearMap();
        RpcContext.removeContext();
    }

    @Test
    public void isTheLoggersEventFactory() {
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        assertTrue(context.getConfiguration().getRootLogger().getLogEventFactory() instanceof LogIdxEventFactory);
    }

    @Test
    public void addsIndexServerNameAndLogProperties() {
        // Stored with the "hsinfo." prefix, so the event shows it as "hsinfo.user".
        LogInfoUtil.appendLogProperty("user", "u1");
        // The function id set on the RPC context is expected back as "hs.server.name".
        RpcContext.getContext().set("invoke.functionId", "F100");
        List<Property> configured = List.of(Property.createProperty("region", "eu"));

        LogEvent first = new LogIdxEventFactory().createEvent("shop", null, "fqcn", null, Level.INFO,
                new SimpleMessage("m"), configured, null);
        // The second event uses the other createEvent overload. Each event comes from a new
        // factory instance.
        LogEvent second = new LogIdxEventFactory().createEvent("shop", null, "fqcn", Level.INFO,
                new SimpleMessage("m"), null, null);

        ReadOnlyStringMap data = first.getContextData();
        assertEquals("F100", data.getValue("hs.server.name"));
        assertEquals("u1", data.getValue("hsinfo.user"));
        assertEquals("eu", data.getValue("region"));
        // No trace id was set, so the key must be absent, not present with an empty value.
        assertFalse(data.containsKey("hs.trace"));
        // Events take consecutive indexes even from different factory instances. If the first gets
        // 7, the second must get 8.
        assertEquals(Integer.parseInt(data.getValue("hs.log.idx")) + 1,
                Integer.parseInt(second.getContextData().getValue("hs.log.idx")));
    }
}
