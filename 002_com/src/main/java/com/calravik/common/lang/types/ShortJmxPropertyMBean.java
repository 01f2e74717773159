/*
 * Management interface for a named short value that can be read and set.
 */
package com.calravik.common.lang.types;

public interface ShortJmxPropertyMBean {

    String getName();

    short getValue();

    void setValue(short value);
}
