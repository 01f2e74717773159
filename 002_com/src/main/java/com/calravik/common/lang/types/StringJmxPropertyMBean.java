/*
 * Management interface for a named String value that can be read and set.
 */
package com.calravik.common.lang.types;

public interface StringJmxPropertyMBean {

    String getName();

    String getValue();

    void setValue(String value);
}
