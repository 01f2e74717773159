/*
 * Management interface for a named char value that can be read and set.
 */
package com.calravik.common.lang.types;

public interface CharJmxPropertyMBean {

    String getName();

    char getValue();

    void setValue(char value);
}
