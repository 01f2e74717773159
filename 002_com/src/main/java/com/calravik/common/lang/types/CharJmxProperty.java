/*
 * Holds a char seeded from the system property of the same name, settable through its MBean
 * interface; every setValue notifies the listeners.
 */
package com.calravik.common.lang.types;

import com.calravik.common.lang.JsonStringStyle;

public class CharJmxProperty extends AbstractJmxProperty implements CharJmxPropertyMBean {
    private final String name;
    private char value;

    public CharJmxProperty(final String name, final char defaultValue) {
        this.name = name;

        final String propertyValue = System.getProperty(name);
        // Only a property exactly one character long is used; an empty or longer value such as
        // "ab" falls back to defaultValue.
        if (propertyValue != null && propertyValue.length() == 1) {
            this.value = propertyValue.charAt(0);
        } else {
            this.value = defaultValue;
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public char getValue() {
        return this.value;
    }

    @Override
    public void setValue(final char value) {
        this.value = value;
        fireNewValue(value);
    }

    @Override
    public String toString() {
        return JsonStringStyle.format(this);
    }
}
