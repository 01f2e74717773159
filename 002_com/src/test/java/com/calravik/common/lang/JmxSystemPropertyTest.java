/*
 * Checks that a JmxSystemProperty is exported as an MBean on the platform server, and that writing
 * its Value attribute there updates the property and calls its listener once with the new value.
 * Also checks that a set system property supplies the start value and that asking by the same name
 * returns the same instance. cleanupAll after each test keeps properties from leaking into the
 * next one.
 */
package com.calravik.common.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Test;

public class JmxSystemPropertyTest {

    @After
    public void cleanup() {
        JmxSystemProperty.cleanupAll();
    }

    @Test
    public void valueSetOnThePlatformMBeanServerReachesThePropertyAndItsListeners() throws Exception {
        JmxSystemProperty<Long> timeout = JmxSystemProperty.get("fip.test.timeout", 20_000L);
        List<Object> changes = new ArrayList<>();
        // Each change is recorded, so the assertion below proves exactly one notification,
        // carrying the new value.
        timeout.addListener(changes::add);
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName("com.calravik.jmx:type=property,name=fip.test.timeout");

        assertEquals(20_000L, server.getAttribute(name, "Value"));
        server.setAttribute(name, new Attribute("Value", 30_000L));

        assertEquals(Long.valueOf(30_000L), timeout.getValue());
        assertEquals(List.of(30_000L), changes);
    }

    @Test
    public void systemPropertyGivesTheStartValueAndTheNameGivesTheSameProperty() {
        // Set before the property is first fetched so it supplies the start value, and cleared in
        // finally so no other test sees it.
        System.setProperty("fip.test.retries", "5");
        try {
            JmxSystemProperty<Integer> retries = JmxSystemProperty.get("fip.test.retries", 3);

            assertEquals(Integer.valueOf(5), retries.getValue());
            // A second get by the same name with the same default returns the existing instance,
            // not a new property.
            assertSame(retries, JmxSystemProperty.get("fip.test.retries", 3));
        } finally {
            System.clearProperty("fip.test.retries");
        }
    }
}
