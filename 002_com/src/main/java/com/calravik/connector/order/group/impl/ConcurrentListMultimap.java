package com.calravik.connector.order.group.impl;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterators;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ConcurrentListMultimap<K, V> {
	final private ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
	private final Lock concurrentAccessLock = reentrantReadWriteLock.readLock();
	private final Lock exclusiveLock = reentrantReadWriteLock.writeLock();
	
	private final ConcurrentMap<K, List<V>> concurrentMap = new ConcurrentHashMap<K, List<V>>();
	
	public static <K, V> ConcurrentListMultimap<K, V> create() {
		return new ConcurrentListMultimap<K, V>();
	}
	
	/**
	 * Places value by key
	 * Many values can have the same key
	 * 
	 * @param key
	 * @param value
	 */
	public void put(K key, V value) {
		try {
			concurrentAccessLock.lock();
			List<V> list;
			while ((list = concurrentMap.get(key)) == null) {
				concurrentMap.putIfAbsent(key, new CopyOnWriteArrayList<V>());
			}
			list.add(value);
		} finally {
			concurrentAccessLock.unlock();
		}
	}
	
	/**
	 * Removes the specified value placed by the key
	 * 
	 * @param key
	 * @param value
	 */
	public void remove(K key, V value) {
		try {
			exclusiveLock.lock();
			List<V> list = concurrentMap.get(key);
			if (list != null) {
				boolean removed = list.remove(value);
				if (removed) 
					concurrentMap.remove(key, Collections.emptyList()); // will remove only if the list is empty
			}
		} finally {
			exclusiveLock.unlock();
		}
	}
	
	/**
	 * Removes all values by specified key
	 * 
	 * @param key
	 */
	public List<V> removeAll(K key) {
		try {
			exclusiveLock.lock();
			List<V> removed = concurrentMap.remove(key);
			if (removed == null)
				return new ArrayList<V>();
			ArrayList<V> result = new ArrayList<V>(removed);
			removed.clear();
			return result;
			
		} finally {
			exclusiveLock.unlock();
		}
	}
	
	/**
	 * Returns all values which placed by key
	 * 
	 * @param key
	 */
	public List<V> get(K key) {
		try {
			concurrentAccessLock.lock();
			List<V> result = concurrentMap.get(key);
			if (result == null || result.isEmpty()) 
				return Collections.emptyList();
			
			return Collections.unmodifiableList(result);
		} finally {
			concurrentAccessLock.unlock();
		}
	}
	
	public Collection<V> values() {
		return new AbstractCollection<V>() {
			@Override
			public Iterator<V> iterator() {
				return Iterators.concat(Collections2.transform(concurrentMap.values(), new Function<List<V>, Iterator<V>>() {
					@Override
					public Iterator<V> apply(List<V> input) {
						return input.iterator();
					}
					
				}).iterator());
			}
			
			@Override
			public int size() {
				return ConcurrentListMultimap.this.size();
			}
			
		};
	}

	/**
	 * Removes every occurrence of the specified value under any key
	 * 
	 * @param value
	 * @return true if any value was removed
	 */
	public boolean removeAllValues(V value) {
		try {
			exclusiveLock.lock();
			
			boolean isAnyRemoved = false;
			Set<V> valueAsCollection = Collections.singleton(value);
			for (Map.Entry<K, List<V>> entry : concurrentMap.entrySet()) {
				K key = entry.getKey(); 
				List<V> list = entry.getValue();
				isAnyRemoved |= list.removeAll(valueAsCollection);
				concurrentMap.remove(key, Collections.emptyList()); // will remove only if the list is empty
			}
			
			return isAnyRemoved;
		} finally {
			exclusiveLock.unlock();
		}
	}
	
	public int size() {
		try {
			exclusiveLock.lock();
			
			int result = 0;
			for (List<V> list : concurrentMap.values()) {
				result += list.size();
			}
			
			return result;
		} finally {
			exclusiveLock.unlock();
		}
	}

	public boolean containsKey(K key) {
		return concurrentMap.containsKey(key);
	}
}
