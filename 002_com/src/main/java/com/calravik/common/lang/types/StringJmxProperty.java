/*
 * A named String setting that starts from the system property of the same name and passes each
 * later value to fireNewValue.
 */
package com.calravik.common.lang.types;

import com.calravik.common.lang.JsonStringStyle;

public class StringJmxProperty extends AbstractJmxProperty implements StringJmxPropertyMBean {
    private final String name;
    private String value;

    public StringJmxProperty(final String name, final String defaultValue) {
        this.name = name;
        // The default applies only when the property is unset; any value that is set, even a blank
        // one, replaces it.
        this.value = System.getProperty(name, defaultValue);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public void setValue(final String value) {
        this.value = value;
        fireNewValue(value);
    }

    @Override
    public String toString() {
        return JsonStringStyle.format(this);
    }
}
