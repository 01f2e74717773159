/*
 * Management interface for a named byte value that can be read and set.
 */
package com.calravik.common.lang.types;

public interface ByteJmxPropertyMBean {

    String getName();

    byte getValue();

    void setValue(byte value);
}
