/*
 * Makes LazyCache's map operations mutually exclusive by synchronizing each override on this cache
 * instance and delegating to the superclass. getEntry is package-private, so only same-package
 * code reaches its locked form.
 */
package com.calravik.connector.core.collections;

import java.util.Map;

public abstract class SyncLazyCache<K, V> extends LazyCache<K, V> {

	protected SyncLazyCache(Map<K, Entry<K, V>> cache) {
		super(cache);
	}

	@Override
	public synchronized boolean containsKey(K key) {
		return super.containsKey(key);
	}

	@Override
	public synchronized Entry<K, V> get(K key) {
		return super.get(key);
	}

	@Override
	public synchronized V put(K key, V value) {
		return super.put(key, value);
	}

	@Override
	public synchronized Entry<K, V> remove(K key) {
		return super.remove(key);
	}

	@Override
	public synchronized void clear() {
		super.clear();
	}

	@Override
	synchronized Entry<K, V> getEntry(K key) {
		return super.getEntry(key);
	}

}
