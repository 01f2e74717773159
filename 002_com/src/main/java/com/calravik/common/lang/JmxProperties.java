/*
 * Reads and writes named typed properties for JMX. Each call looks the property up through
 * JmxSystemProperty.get, by name and with a default whose type matches the method.
 */
package com.calravik.common.lang;

public class JmxProperties implements JmxPropertiesMBean {
    @Override
    public String getStringProperty( String propertyName ) {
        // The cast needs the stored value to be a String, or it throws ClassCastException.
        return (String)JmxSystemProperty.get(propertyName, (String)null).getValue();
    }

    @Override
    public void setStringProperty( String propertyName, String value ) {
        JmxSystemProperty.get(propertyName, (String)null).setValue(value);
    }

    @Override
    public boolean getBooleanProperty( String propertyName ) {
        // The cast and unboxing need a non-null Boolean value. A null value would throw
        // NullPointerException.
        return (Boolean)JmxSystemProperty.get(propertyName, false).getValue();
    }

    @Override
    public void setBooleanProperty( String propertyName, boolean value ) {
        JmxSystemProperty.get(propertyName, false).setValue(value);
    }

    @Override
    public double getDoubleProperty( String propertyName ) {
        // The default literal sets the boxed type: 0.0 is Double, 0 is Integer and 0L is Long.
        // Each default must match the cast in its getter.
        return (Double)JmxSystemProperty.get(propertyName, 0.0).getValue();
    }

    @Override
    public void setDoubleProperty( String propertyName, double value ) {
        JmxSystemProperty.get(propertyName, 0.0).setValue(value);
    }

    @Override
    public int getIntProperty( String propertyName ) {
        return (Integer)JmxSystemProperty.get(propertyName, 0).getValue();
    }

    @Override
    public void setIntProperty( String propertyName, int value ) {
        JmxSystemProperty.get(propertyName, 0).setValue(value);
    }

    @Override
    public long getLongProperty( String propertyName ) {
        return (Long)JmxSystemProperty.get(propertyName, 0L).getValue();
    }

    @Override
    public void setLongProperty( String propertyName, long value ) {
        JmxSystemProperty.get(propertyName, 0L).setValue(value);
    }
}
