/*
 * Management interface for a named long value that can be read and set.
 */
package com.calravik.common.lang.types;

public interface LongJmxPropertyMBean {

    String getName();

    long getValue();

    void setValue(long value);
}
