package com.calravik.common.lang.types;

import com.calravik.common.lang.JsonStringStyle;

/**
 * A system property of any other type: its text cannot be turned into a T, so it starts at the
 * default value.
 */
public class ObjectJmxProperty<T> extends AbstractJmxProperty implements ObjectJmxPropertyMBean<T> {
    private final String name;
    private T value;

    public ObjectJmxProperty(final String name, final T defaultValue) {
        this.name = name;
        this.value = defaultValue;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public T getValue() {
        return this.value;
    }

    @Override
    public void setValue(final T value) {
        this.value = value;
        fireNewValue(value);
    }

    @Override
    public String toString() {
        return JsonStringStyle.format(this);
    }
}
