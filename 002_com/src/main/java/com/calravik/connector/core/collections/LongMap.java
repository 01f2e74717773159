/*
 * Declares a map keyed by primitive long values, with key, value and entry views. Entry exposes
 * the primitive key, value access and replacement, and equality.
 */
package com.calravik.connector.core.collections;

import java.util.Collection;
import java.util.Set;

@Deprecated
public interface LongMap<V> {
	
	int size();
	
	boolean isEmpty();
	
	boolean containsKey(long key);
	
	boolean containsValue(V value);
	
	V get(long key);
	
	V put(long key, V value);
	
	V remove(long key);

	void putAll(LongMap<V> m);
	
	void clear();
	
	LongSet keySet();
	
	Collection<V> values();
	
	Set<Entry<V>> entrySet();

	/** {@link Entry} view spec. */
	public static interface Entry<V> {
		long getKey();
		V getValue();
		V setValue(V value);
		boolean equals(Object o);
		int hashCode();
	}

}
