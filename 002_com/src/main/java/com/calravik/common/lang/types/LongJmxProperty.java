/*
 * A named long setting that starts from the system property of the same name and passes each later
 * value to fireNewValue.
 */
package com.calravik.common.lang.types;

import com.calravik.common.lang.JsonStringStyle;

public class LongJmxProperty extends AbstractJmxProperty implements LongJmxPropertyMBean {
    private final String name;
    private long value;

    public LongJmxProperty(final String name, final long defaultValue) {
        this.name = name;
        // Long.getLong returns the default when the property is absent or not accepted by
        // Long.decode, which also takes hex forms.
        this.value = Long.getLong(name, defaultValue);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public long getValue() {
        return this.value;
    }

    @Override
    public void setValue(final long value) {
        this.value = value;
        fireNewValue(value);
    }

    @Override
    public String toString() {
        return JsonStringStyle.format(this);
    }
}
