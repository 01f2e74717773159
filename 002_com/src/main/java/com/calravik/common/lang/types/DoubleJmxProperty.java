/*
 * A named double setting that starts from the system property of the same name and passes each
 * later value to fireNewValue.
 */
package com.calravik.common.lang.types;

import com.calravik.common.lang.JsonStringStyle;

public class DoubleJmxProperty extends AbstractJmxProperty implements DoubleJmxPropertyMBean {
    private final String name;
    private double value;

    public DoubleJmxProperty(final String name, final double defaultValue) {
        this.name = name;

        double value;
        // An absent property makes parseDouble throw on null, and a malformed one throws
        // NumberFormatException. Both cases fall back to defaultValue.
        try {
            value = Double.parseDouble(System.getProperty(name));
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
    public double getValue() {
        return this.value;
    }

    @Override
    public void setValue(final double value) {
        this.value = value;
        fireNewValue(value);
    }

    @Override
    public String toString() {
        return JsonStringStyle.format(this);
    }
}
