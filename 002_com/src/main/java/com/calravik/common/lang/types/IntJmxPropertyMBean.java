/*
 * Management interface for a named int value that can be read and set.
 */
package com.calravik.common.lang.types;

public interface IntJmxPropertyMBean {

    String getName();

    int getValue();

    void setValue(int value);
}
