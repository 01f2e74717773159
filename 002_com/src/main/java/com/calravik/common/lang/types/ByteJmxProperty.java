/*
 * Holds a byte seeded from the system property of the same name, settable through its MBean
 * interface, with listeners told of each change.
 */
package com.calravik.common.lang.types;

import com.calravik.common.lang.JsonStringStyle;

public class ByteJmxProperty extends AbstractJmxProperty implements ByteJmxPropertyMBean {
    private final String name;
    private byte value;

    public ByteJmxProperty(final String name, final byte defaultValue) {
        this.name = name;
        // Integer.getInteger falls back to the default when the property is absent or not an int;
        // larger values are truncated, so 300 becomes 44.
        this.value = Integer.getInteger(name, defaultValue).byteValue();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public byte getValue() {
        return this.value;
    }

    @Override
    public void setValue(final byte value) {
        this.value = value;
        fireNewValue(value);
    }

    @Override
    public String toString() {
        return JsonStringStyle.format(this);
    }
}
