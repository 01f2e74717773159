/*
 * Holds a short seeded from the system property of the same name, settable through its MBean
 * interface; every setValue notifies the listeners.
 */
package com.calravik.common.lang.types;

import com.calravik.common.lang.JsonStringStyle;

public class ShortJmxProperty extends AbstractJmxProperty implements ShortJmxPropertyMBean {
    private final String name;
    private short value;

    public ShortJmxProperty(final String name, final short defaultValue) {
        this.name = name;
        // Falls back to the default when the property is absent or not an int; values outside
        // short range are truncated, so 70000 becomes 4464.
        this.value = Integer.getInteger(name, defaultValue).shortValue();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public short getValue() {
        return this.value;
    }

    @Override
    public void setValue(final short value) {
        this.value = value;
        fireNewValue(value);
    }

    @Override
    public String toString() {
        return JsonStringStyle.format(this);
    }
}
