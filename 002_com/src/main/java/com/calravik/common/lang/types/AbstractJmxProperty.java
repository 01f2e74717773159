/*
 * Base for the JMX-exposed properties: keeps listeners and hands each new value to every one of
 * them in the order they were added. The copy-on-write list lets listeners be added or removed
 * while a notification runs.
 */
package com.calravik.common.lang.types;

import com.calravik.common.lang.JmxSystemProperty;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractJmxProperty {
    private final List<JmxSystemProperty.JMXPropertyListener> listeners = new CopyOnWriteArrayList<>();

    public boolean addListener(final JmxSystemProperty.JMXPropertyListener jmxPropertyListener) {
        if (jmxPropertyListener == null) {
            throw new NullPointerException("jmxPropertyListener");
        }
        return listeners.add(jmxPropertyListener);
    }

    public boolean removeListener(final JmxSystemProperty.JMXPropertyListener jmxPropertyListener) {
        return listeners.remove(jmxPropertyListener);
    }

    /**
     * Runs on the setter's thread over a snapshot of the list; an exception from one listener
     * stops the loop and reaches the caller.
     */
    protected void fireNewValue(final Object value) {
        for (final JmxSystemProperty.JMXPropertyListener listener : listeners) {
            listener.onValueChanged(value);
        }
    }
}
