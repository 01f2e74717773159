/*
 * Starts a Spring Boot application with auto-configuration and the given properties, then reads
 * the filter that has been put on the log4j logger context. Each run removes the filter it found,
 * so the next test starts with no filter.
 */
package org.apache.logging.log4j.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.filter.DyeLevelFilter;
import org.junit.Test;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

public class LogDyeAutoConfigurationTest {

    @EnableAutoConfiguration
    static class App {
    }

    private static Filter contextFilter(String... properties) {
        // Setting Spring Boot's logging system to "none" keeps it from installing its own logging
        // over the log4j context inspected here.
        System.setProperty("org.springframework.boot.logging.LoggingSystem", "none");
        LoggerContext logContext = (LoggerContext) LogManager.getContext(false);
        // The filter is read while the application is still running, before try-with-resources
        // closes it.
        try (ConfigurableApplicationContext ignored = new SpringApplicationBuilder(App.class)
                .web(WebApplicationType.NONE).properties(properties).run()) {
            Filter filter = logContext.getConfiguration().getFilter();
            if (filter != null) {
                logContext.removeFilter(filter);
            }
            return filter;
        }
    }

    @Test
    public void addsTheDyeFilterToTheLoggerContext() {
        assertEquals(DyeLevelFilter.class, contextFilter("rpc.log.biz.dye.level=INFO").getClass());
    }

    @Test
    public void addsNothingWhenDyeingIsOff() {
        // Turning dyeing off must leave the context with no filter at all, not a filter that stays
        // neutral.
        assertNull(contextFilter("rpc.log.biz.dye.enable=false"));
    }
}
