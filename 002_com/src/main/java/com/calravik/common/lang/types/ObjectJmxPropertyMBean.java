/*
 * Management interface for a named value of type T that can be read and set.
 */
package com.calravik.common.lang.types;

public interface ObjectJmxPropertyMBean<T> {

    String getName();

    T getValue();

    void setValue(T value);
}
