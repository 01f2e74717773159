/*
 * Holds a float seeded from the system property of the same name, settable through its MBean
 * interface; every setValue notifies the listeners.
 */
package com.calravik.common.lang.types;

import com.calravik.common.lang.JsonStringStyle;

public class FloatJmxProperty extends AbstractJmxProperty implements FloatJmxPropertyMBean {
    private final String name;
    private float value;

    public FloatJmxProperty(final String name, final float defaultValue) {
        this.name = name;
        this.value = defaultValue;

        float value;
        try {
            // parseFloat throws NullPointerException for an absent property and
            // NumberFormatException for bad text; both are caught and give the default.
            // Surrounding whitespace is accepted, so " 1.5 " gives 1.5.
            value = Float.parseFloat(System.getProperty(name));
        } catch (final Exception e) {
            value = defaultValue;
        }
        this.value = value;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public float getValue() {
        return this.value;
    }

    @Override
    public void setValue(final float value) {
        this.value = value;
        fireNewValue(value);
    }

    @Override
    public String toString() {
        return JsonStringStyle.format(this);
    }
}
