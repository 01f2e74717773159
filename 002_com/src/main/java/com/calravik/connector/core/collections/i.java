package com.calravik.connector.core.collections;

import java.util.Map;

public abstract class i<K, V> extends h<K, V> {
    protected i(final Map<K, b<K, V>> map) {
		super(map);
	}

	@Override
	public synchronized boolean containsKey(K key) {
		return super.containsKey(key);
	}

	@Override
	public synchronized b<K, V> get(K key) {
		return super.get(key);
	}

	@Override
	public synchronized V put(K key, V value) {
		return super.put(key, value);
	}

	@Override
	public synchronized b<K, V> remove(K key) {
		return super.remove(key);
	}
	@Override
	synchronized b<K, V> getEntry(K key) {
		return super.getEntry(key);
	}
}
