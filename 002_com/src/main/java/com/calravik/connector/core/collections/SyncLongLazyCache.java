/*
 * Serializes LongLazyCache map access on this cache instance. invalidate is inherited
 * unsynchronized, but it reaches the map through the synchronized getEntry before locking the
 * entry itself.
 */
package com.calravik.connector.core.collections;

@Deprecated
public abstract class SyncLongLazyCache<E extends LongLazyCache.Entry> extends LongLazyCache<E> {

	protected SyncLongLazyCache(LongMap<E> cache) {
		super(cache);
	}

	@Override
	public synchronized boolean containsKey(long key) {
		return super.containsKey(key);
	}

	@Override
	public synchronized E get(long key) {
		return super.get(key);
	}

	@Override
	public synchronized Object put(long key, Object value) {
		return super.put(key, value);
	}

	@Override
	public synchronized LongLazyCache.Entry remove(long key) {
		return super.remove(key);
	}

	@Override
	synchronized LongLazyCache.Entry getEntry(long key) {
		return super.getEntry(key);
	}

}
