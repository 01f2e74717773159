package com.calravik.connector.core.collections;

import java.util.Collection;
import java.util.Set;

/**
 * <p>
 * The <code>LongMap</code> interface is similar to the {@link java.util.Map},
 * but maps primitive <code>long</code> keys to Object instances.
 */
@Deprecated
public interface LongMap<V>
{
    // Query Operations

    int size ();

    boolean isEmpty ();

    boolean containsKey (long key);

    boolean containsValue (V value);

    V get (long key);

    // Modification Operations

    V put (long key, V value);

    V remove (long key);

    // Bulk Operations

    void putAll (LongMap<V> m);

    void clear ();

    LongSet keySet ();

    Collection<V> values ();

    Set<LongMapEntry<V>> entrySet ();
}
