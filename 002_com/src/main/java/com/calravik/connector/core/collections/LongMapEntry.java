package com.calravik.connector.core.collections;

/**
 * <code>LongMapEntry</code> holds information about a (mapping of) primitive LongMap entry, (key, value).
 */
public interface LongMapEntry<V>
{
    long getKey ();

    V getValue ();

    V setValue (V value);

    @Override
    boolean equals (Object that);

    @Override
    int hashCode ();
}
