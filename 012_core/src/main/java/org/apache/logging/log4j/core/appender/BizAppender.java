/*
 * A Log4j plugin appender, configured as "Biz", that forwards each event to other appenders named
 * by reference. The builder collects the references, the name, an optional filter and the
 * configuration. start() resolves the references against the configuration's appenders and must
 * succeed before append() is called. append() rebuilds the event with a copy of its context data
 * minus empty keys and hands that copy to each resolved appender, so downstream appenders never
 * see entries with an empty key.
 */
package org.apache.logging.log4j.core.appender;

import com.hundsun.jrescloud.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.AppenderControl;
import org.apache.logging.log4j.core.config.AppenderRef;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.ConfigurationException;
import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.config.plugins.PluginBuilderAttribute;
import org.apache.logging.log4j.core.config.plugins.PluginBuilderFactory;
import org.apache.logging.log4j.core.config.plugins.PluginConfiguration;
import org.apache.logging.log4j.core.config.plugins.PluginElement;
import org.apache.logging.log4j.core.config.plugins.validation.constraints.Required;
import org.apache.logging.log4j.core.impl.Log4jLogEvent;
import org.apache.logging.log4j.util.SortedArrayStringMap;
import org.apache.logging.log4j.util.StringMap;

/**
 * 扩展Log4j支持biz日志处理类
 * 
 *
 */
@Plugin(name = "Biz", category = "Core", elementType = "appender", printObject = true)
public class BizAppender extends AbstractAppender {

    /**
     * Raw references from configuration; they are resolved into appenders only in start().
     */
    private final AppenderRef[] appenderRefs;

    private final Configuration config;

    /**
     * Filled by start(); each entry wraps a resolved appender with the level and filter taken from
     * its reference.
     */
    private final List<AppenderControl> appenders = new ArrayList<>();

    private BizAppender(final String name, final Filter filter, final AppenderRef[] appenderRefs, final Configuration config) {
        // The layout is null because this appender writes nothing itself and only forwards events.
        super(name, filter, null);
        this.appenderRefs = appenderRefs;
        this.config = config;
    }

    @Override
    public void start() {
        final Map<String, Appender> map = config.getAppenders();
        for (final AppenderRef appenderRef : appenderRefs) {
            // A reference whose name is not among the configuration's appenders is logged and
            // skipped rather than failing at once.
            final Appender appender = map.get(appenderRef.getRef());
            if (appender != null) {
                appenders.add(new AppenderControl(appender, appenderRef.getLevel(), appenderRef.getFilter()));
            } else {
                LOGGER.error("No appender named {} was configured", appenderRef);
            }
        }
        // Fails only when no reference resolved; e.g. two refs with one missing still start with
        // one target.
        if (appenders.size() == 0) {
            throw new ConfigurationException("No appenders are available for BizAppender " + getName());
        }
        super.start();
    }

    /**
     * 复制事件（去掉key为空的上下文数据）后分发给引用的appender
     */
    public void append(final LogEvent event) {
        // Calling append before start, or after the appender has stopped, is rejected with an
        // exception.
        if (!isStarted()) {
            throw new IllegalStateException("BizAppender " + getName() + " is not active");
        }
        // A fresh sorted map, so the original event's context data is left untouched while entries
        // with empty keys are dropped from the copy.
        StringMap contextData = new SortedArrayStringMap();
        if(event.getContextData()!=null) {
        	event.getContextData().toMap().forEach((k,v)->{
        		if(StringUtils.isNotEmpty(k)) {
        			contextData.putValue(k, v);
        		}
        	});
        	
        }
        
        // Every other field of the original event is copied unchanged, so only the context data
        // differs.
        final LogEvent newlog = Log4jLogEvent.newBuilder()
        	.setMessage(event.getMessage())
        	.setMarker(event.getMarker())
        	.setLevel(event.getLevel())
        	.setLoggerName(event.getLoggerName())
        	.setLoggerFqcn(event.getLoggerFqcn())
        	.setThrown(event.getThrown())
        	.setContextData(contextData)
        	.setThreadName(event.getThreadName())
        	.setThreadId(event.getThreadId())
        	.setThreadPriority(event.getThreadPriority())
        	.setTimeMillis(event.getTimeMillis())
        	.setNanoTime(event.getNanoTime())
        	.setSource(event.getSource())
        	.setIncludeLocation(event.isIncludeLocation())
        	.setContextStack(event.getContextStack())
        	.setEndOfBatch(event.isEndOfBatch())
        	.build();
        for (final AppenderControl control : appenders) {
            // A failure in one target is logged at debug level and swallowed, so the remaining
            // appenders still receive the event.
            try {
            	control.callAppender(newlog);
            } catch (Exception e) {
            	LOGGER.debug(e.getMessage(), e);
            }
        }
    }

  
    @PluginBuilderFactory
    public static Builder newBuilder() {
        return new Builder();
    }
    /**
     * Populated by the plugin framework from the Biz element; the references and name are
     * required, while the filter may be absent.
     */
    public static class Builder implements org.apache.logging.log4j.core.util.Builder<BizAppender> {

        @PluginElement("AppenderRef")
        @Required(message = "No appender references provided to BizAppender")
        private AppenderRef[] appenderRefs;

        @PluginBuilderAttribute
        @Required(message = "No name provided for BizAppender")
        private String name;

        @PluginElement("Filter")
        private Filter filter;

        @PluginConfiguration
        private Configuration configuration;

        public Builder setAppenderRefs(final AppenderRef[] appenderRefs) {
            this.appenderRefs = appenderRefs;
            return this;
        }

        public Builder setName(final String name) {
            this.name = name;
            return this;
        }

        public Builder setFilter(final Filter filter) {
            this.filter = filter;
            return this;
        }

        public Builder setConfiguration(final Configuration configuration) {
            this.configuration = configuration;
            return this;
        }

        @Override
        public BizAppender build() {
            // Does no validation itself; unresolvable references only surface when start() runs.
            return new BizAppender(name, filter, appenderRefs, configuration);
        }
    }

}
