/*
 * Management view of one named property whose value of type T can be read and written.
 */
package com.calravik.common.lang;

public interface JmxPropertyMBean<T> {
    public String getName();
    public T getValue();
    public void setValue( final T value );
}
