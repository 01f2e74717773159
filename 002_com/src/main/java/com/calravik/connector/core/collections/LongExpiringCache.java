/*
 * A LongMap that wraps a LongMap of Entry nodes and threads every entry through a circular doubly
 * linked list headed by a sentinel. put appends an entry, or moves an existing one, to the tail
 * with a fresh deadline, so the list stays ordered by expiredAt. size, isEmpty, put, get,
 * containsKey and containsValue first purge expired entries from the head; remove, clear and
 * putAll call no purge directly. entrySet, keySet and values are unsupported.
 */
package com.calravik.connector.core.collections;

import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

@Deprecated
public class LongExpiringCache<V> implements LongMap<V> {

	/** Cache. */
	private final LongMap<Entry<V>> cache;
	
	/** Expiration timeout in ms. */
	private final long expirationTimeout;
	
	/** Expiration list head. */
	private final Entry<V> list;
	
	/**
	 * Constructs with custom cache and expiration timeout.
	 * 
	 * @param cache custom cache
	 * @param expirationTimeout expiration timeout in ms.
	 */
	public LongExpiringCache(LongMap<Entry<V>> cache, long expirationTimeout) {
		Preconditions.checkNotNull(cache, "cache=null");
		Preconditions.checkArgument(expirationTimeout > 0, "expirationTimeout=%s", expirationTimeout);
		this.cache = cache;
		this.expirationTimeout = expirationTimeout;
		// The sentinel's key 0 is never stored in the map; it only anchors the list.
		this.list = new Entry<V>(0L);
		// A self-linked sentinel marks an empty list.
		this.list.prev = this.list.next = this.list; 
	}

	@Override
	public int size() {
		removeExpired();
		return this.cache.size();
	}

	@Override
	public boolean isEmpty() {
		removeExpired();
		return this.cache.isEmpty();
	}

	@Override
	public V put(long key, V value) {
		removeExpired();
		Entry<V> e = this.cache.get(key);
		if(e == null) {
			this.cache.put(key, e = new Entry<V>(key));
		} else {
			// An existing entry is unlinked and re-appended, which refreshes its deadline and
			// keeps it in order.
			removeFromList(e);
		}
		addToList(e);
		V old = e.value;
		e.value = value;
		return old;
	}

	private void removeExpired() {
		long now = System.currentTimeMillis();
		// Because the list is ordered by deadline, the scan stops at the first unexpired entry.
		while(this.list.next != this.list && this.list.next.expiredAt <= now) {
			// The map entry is removed before unlinking, because unlinking changes list.next,
			// which supplies the key.
			this.cache.remove(this.list.next.key);
			removeFromList(this.list.next);
		}
	}
	
	@Override
	public V get(long key) {
		removeExpired();
		Entry<V> e = this.cache.get(key);
		if(e == null) return null;
		return e.value;
	}
	
	/**
	 * Only the neighbours are relinked; e keeps its own stale prev and next pointers.
	 */
	private void removeFromList(Entry<V> e) {
		e.prev.next = e.next;
		e.next.prev = e.prev;
	}
	
	private void addToList(Entry<V> e) {
		// The deadline is now plus the timeout. With a timeout of 5000 at time 1000, the entry
		// expires once the clock reaches 6000.
		e.expiredAt = System.currentTimeMillis() + this.expirationTimeout;
		e.next = this.list;
		e.prev = this.list.prev;
		this.list.prev.next = e;
		this.list.prev = e;
	}
	
	@Override
	public void putAll(LongMap<V> t) {
		// LongHashMap sources are read through keySet and get; any other source is read through
		// entrySet.
		if(t instanceof LongHashMap) {
			for(LongIterator i = t.keySet().iterator(); i.hasNext(); ) {
				long key = i.next();
				put(key, t.get(key));
			}
		} else {
			for(Iterator<LongMap.Entry<V>> i = t.entrySet().iterator(); i.hasNext(); ) {
				LongMap.Entry<V> e = i.next();
				put(e.getKey(), e.getValue());
			}
		}
	}

	@Override
	public V remove(long key) {
		// There is no purge here, so an entry that has passed its deadline but not yet been purged
		// can still be returned.
		Entry<V> e = this.cache.remove(key);
		if(e == null) return null;
		removeFromList(e);
		return e.value;
	}

	@Override
	public void clear() {
		this.cache.clear();
		// Relinking the sentinel to itself detaches every node at once.
		this.list.prev = this.list.next = this.list;
	}

	@Override
	public boolean containsKey(long key) {
		removeExpired();
		return this.cache.containsKey(key);
	}

	@Override
	public boolean containsValue(V value) {
		removeExpired();
		if(value != null) {
			for(Entry<V> e : this.cache.values()) {
				// A value matches by identity or equals.
				if(e.value == value || value.equals(e.value)) return true;
			}
		} else {
			for(Entry<V> e : this.cache.values()) {
				if(e.value == null) return true;
			}
		}
		return false;
	}
	
	@Override
	public Set<LongMap.Entry<V>> entrySet() {
		throw new UnsupportedOperationException();
	}

	@Override
	public LongSet keySet() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Collection<V> values() {
		throw new UnsupportedOperationException();
	}

	private static final class Entry<V> {
		public final long key;
		public V value;
		public Entry<V> prev;
		public Entry<V> next;
		public long expiredAt;
		public Entry(long key) {
			this.key = key;
		}
	}

}
