/*
 * Maps long keys to lazy entries. get creates a missing entry through createEntry, put stores a
 * non-null value into a new or existing entry, and invalidate nulls an entry's value under that
 * entry's lock while keeping it in the map. Entry.verify, called with the lock held, removes the
 * key once the value is null.
 */
package com.calravik.connector.core.collections;

import com.google.common.base.Preconditions;

@Deprecated
public abstract class LongLazyCache<E extends LongLazyCache.Entry> {

	/** Cache. */
	private final LongMap<E> cache;
	
	/**
	 * Constructs with custom cache.
	 * 
	 * @param cache custom cache
	 */
	protected LongLazyCache(LongMap<E> cache) {
		Preconditions.checkNotNull(cache, "cache=null");
		this.cache = cache;
	}

	public boolean containsKey(long key) {
		return this.cache.containsKey(key);
	}
	
	public E get(long key) {
		E e = this.cache.get(key);
		if(e == null) {
			this.cache.put(key, e = createEntry());
		}
		return e;
	}
	
	public Object put(long key, Object value) {
		// Null is rejected, so a null value always means invalidated.
		Preconditions.checkNotNull(value, "value=null. Use invalidate() instead of put(<key>, null)");
		E e = this.cache.get(key);
		if(e == null) {
			this.cache.put(key, e = createEntry());
		}
		Object v = e.value;
		e.value = value;
		return v;
	}
	
	public LongLazyCache.Entry remove(long key) {
		return this.cache.remove(key);
	}
	
	/**
	 * Returns the previous value, or null if the key has no entry.
	 */
	public Object invalidate(long key) {
		Entry e = getEntry(key);
		Object v = null;
		if(e != null) {
			synchronized(e) {
				v = e.value;
				e.value = null;
			}
		}
		return v;
	}

	Entry getEntry(long key) {
		return this.cache.get(key);
	}
	
	protected abstract E createEntry();
	
	public static abstract class Entry<V> extends BaseLazyEntry<V> {

		/** Cache. */
		private final LongLazyCache cache;


		protected Entry(LongLazyCache cache) {
			Preconditions.checkNotNull(cache, "cache=null");
			this.cache = cache;
		}

		@SuppressWarnings("unchecked")
		protected void verify(long key) {
			assert Thread.holdsLock(this);
			if(value == null) {
				cache.remove(key);
			}
		}

	}

}
