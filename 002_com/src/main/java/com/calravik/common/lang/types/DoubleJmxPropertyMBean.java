/*
 * Management interface for a named double value that can be read and set.
 */
package com.calravik.common.lang.types;

public interface DoubleJmxPropertyMBean {

    String getName();

    double getValue();

    void setValue(double value);
}
