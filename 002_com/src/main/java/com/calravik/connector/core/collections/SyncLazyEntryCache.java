/*
 * Makes a LazyEntryCache usable from several threads. Its lookup, insert, removal, clear and
 * entry-access operations are overridden as synchronized delegations, so each of these calls locks
 * the cache instance.
 */
package com.calravik.connector.core.collections;

import java.util.Map;

public abstract class SyncLazyEntryCache<K, V> extends LazyEntryCache<K, V> {
    protected SyncLazyEntryCache(final Map<K, LazyEntry<K, V>> map) {
		super(map);
	}

	@Override
	public synchronized boolean containsKey(K key) {
		return super.containsKey(key);
	}

	@Override
	public synchronized LazyEntry<K, V> get(K key) {
		return super.get(key);
	}

	@Override
	public synchronized V put(K key, V value) {
		return super.put(key, value);
	}

	@Override
	public synchronized LazyEntry<K, V> remove(K key) {
		return super.remove(key);
	}

	@Override
	public synchronized void clear() {
		super.clear();
	}

	/**
	 * getEntry is package-private but takes the same instance monitor as the public methods, so
	 * package helpers are serialized with them.
	 */
	@Override
	synchronized LazyEntry<K, V> getEntry(K key) {
		return super.getEntry(key);
	}
}
