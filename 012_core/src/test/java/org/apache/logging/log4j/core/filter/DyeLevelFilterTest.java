/*
 * Checks DyeLevelFilter in two roles: as a context-wide filter consulted by the logger's
 * isXxxEnabled checks, and as an event filter that reads the event's own context data. With ACCEPT
 * on match and DENY on mismatch, a dyed thread logs at the filter's level, while other threads
 * keep the logger's level.
 */
package org.apache.logging.log4j.core.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.impl.Log4jLogEvent;
import org.apache.logging.log4j.util.SortedArrayStringMap;
import org.junit.Test;

public class DyeLevelFilterTest {

    @Test
    public void letsDyedEventsThroughAtItsLevel() {
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        DyeLevelFilter filter = new DyeLevelFilter("DEBUG", "dyeFilter", Filter.Result.ACCEPT, Filter.Result.DENY);
        // Added to the whole logger context and removed in finally, so it does not stay active for
        // other tests.
        context.addFilter(filter);
        Logger logger = LogManager.getLogger("shop");
        try {
            // Before dyeing, the "shop" logger is expected to be at INFO: debug is off and info is
            // on.
            assertFalse(logger.isDebugEnabled());
            assertTrue(logger.isInfoEnabled());
            // Only the key's presence matters. Once it is set, DEBUG is at the dye level and
            // accepted, while TRACE is below it and denied.
            ThreadContext.put("dyeFilter", "on");
            assertTrue(logger.isDebugEnabled());
            assertFalse(logger.isTraceEnabled());
        } finally {
            ThreadContext.clearMap();
            context.removeFilter(filter);
        }
    }

    @Test
    public void judgesEventsByTheirContextData() {
        DyeLevelFilter filter = new DyeLevelFilter("INFO", "dyeFilter", Filter.Result.ACCEPT, Filter.Result.DENY);
        SortedArrayStringMap dyed = new SortedArrayStringMap();
        dyed.putValue("dyeFilter", "on");

        // With dye level INFO, a dyed WARN event is accepted and a dyed DEBUG event is denied. An
        // event with no context data is NEUTRAL whatever its level.
        assertEquals(Filter.Result.ACCEPT, filter.filter(
                Log4jLogEvent.newBuilder().setLevel(Level.WARN).setContextData(dyed).build()));
        assertEquals(Filter.Result.DENY, filter.filter(
                Log4jLogEvent.newBuilder().setLevel(Level.DEBUG).setContextData(dyed).build()));
        assertEquals(Filter.Result.NEUTRAL, filter.filter(Log4jLogEvent.newBuilder().setLevel(Level.DEBUG).build()));
    }
}
