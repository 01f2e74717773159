/*
 * Management interface for a named boolean value that can be read and set.
 */
package com.calravik.common.lang.types;

public interface BooleanJmxPropertyMBean {

    String getName();

    boolean getValue();

    void setValue(boolean value);
}
