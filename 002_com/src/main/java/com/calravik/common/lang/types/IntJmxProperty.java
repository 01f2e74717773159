/*
 * A named int setting that starts from the system property of the same name and passes each later
 * value to fireNewValue.
 */
package com.calravik.common.lang.types;

import com.calravik.common.lang.JsonStringStyle;

public class IntJmxProperty extends AbstractJmxProperty implements IntJmxPropertyMBean {
    private final String name;
    private int value;

    public IntJmxProperty(final String name, final int defaultValue) {
        this.name = name;
        // Integer.getInteger returns the default when the property is absent or not accepted by
        // Integer.decode, which also takes hex forms.
        this.value = Integer.getInteger(name, defaultValue);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    @Override
    public void setValue(final int value) {
        this.value = value;
        fireNewValue(value);
    }

    @Override
    public String toString() {
        return JsonStringStyle.format(this);
    }
}
