/*
 * Standard MBean interface for JmxProperties. Because every getter takes a property name, JMX
 * exposes these methods as operations rather than attributes.
 */
package com.calravik.common.lang;

import javax.annotation.Nullable;

public interface JmxPropertiesMBean {
    /**
     * May return null when the property has no string value.
     */
    @Nullable
    String getStringProperty( String propertyName );
    void setStringProperty( String propertyName, String value );

    boolean getBooleanProperty( String propertyName );
    void setBooleanProperty( String propertyName, boolean value );

    double getDoubleProperty( String propertyName );
    void setDoubleProperty( String propertyName, double value );

    int getIntProperty( String propertyName );
    void setIntProperty( String propertyName, int value );

    long getLongProperty( String propertyName );
    void setLongProperty( String propertyName, long value );
}
