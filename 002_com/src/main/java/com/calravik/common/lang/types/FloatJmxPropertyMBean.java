/*
 * Management interface for a named float value that can be read and set.
 */
package com.calravik.common.lang.types;

public interface FloatJmxPropertyMBean {

    String getName();

    float getValue();

    void setValue(float value);
}
