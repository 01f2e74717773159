package org.apache.logging.log4j.core.filter;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.message.Message;

/**
 * Logs a dyed request at the dye level, whatever the loggers' own levels. A request is dyed while
 * its thread context (or the event's context data) holds the key this filter is named by. A dyed
 * event at or above the level gets onMatch, below it onMismatch; the events of requests that are
 * not dyed are left to the loggers' levels.
 */
public class DyeLevelFilter extends AbstractFilter {

    private final Level level;

    private final String key;

    public DyeLevelFilter(final String level, final String key, final Result onMatch, final Result onMismatch) {
        super(onMatch, onMismatch);
        this.level = Level.toLevel(level, Level.DEBUG);
        this.key = key;
    }

    private Result filter(final Level eventLevel, final boolean dyed) {
        if (!dyed) {
            return Result.NEUTRAL;
        }
        return eventLevel.isMoreSpecificThan(level) ? onMatch : onMismatch;
    }

    @Override
    public Result filter(final LogEvent event) {
        return filter(event.getLevel(), event.getContextData().containsKey(key));
    }

    @Override
    public Result filter(final Logger logger, final Level level, final Marker marker, final Message msg, final Throwable t) {
        return filter(level, ThreadContext.containsKey(key));
    }

    @Override
    public Result filter(final Logger logger, final Level level, final Marker marker, final Object msg, final Throwable t) {
        return filter(level, ThreadContext.containsKey(key));
    }

    @Override
    public Result filter(final Logger logger, final Level level, final Marker marker, final String msg, final Object... params) {
        return filter(level, ThreadContext.containsKey(key));
    }
}
