/*
 * Holds a boolean named after a system property, read and changed through its MBean interface,
 * with listeners told of each set.
 */
package com.calravik.common.lang.types;

import com.calravik.common.lang.JsonStringStyle;

public class BooleanJmxProperty extends AbstractJmxProperty implements BooleanJmxPropertyMBean {
    private final String name;
    private boolean value;

    public BooleanJmxProperty(final String name, final boolean defaultValue) {
        this.name = name;
        // Boolean.getBoolean is true only for the text "true" in any case, so a set property such
        // as "yes" gives false, not the default.
        if (System.getProperty(name) != null) {
            this.value = Boolean.getBoolean(name);
        } else {
            this.value = defaultValue;
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean getValue() {
        return this.value;
    }

    @Override
    public void setValue(final boolean value) {
        this.value = value;
        fireNewValue(value);
    }

    @Override
    public String toString() {
        return JsonStringStyle.format(this);
    }
}
