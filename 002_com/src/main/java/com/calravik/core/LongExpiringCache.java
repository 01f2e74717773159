/*
 * A long-keyed map whose entries expire a fixed time after their last put. Entries live in the
 * supplied backing map and are also linked into a circular doubly linked list behind a sentinel.
 * Each put moves its entry to the tail with a fresh deadline, so with a constant timeout the list
 * stays sorted by deadline. Only put and get purge, popping expired entries off the head up to the
 * first live one, so other queries see the map as of the last purge.
 */
package com.calravik.core;

import com.calravik.connector.core.collections.LongHashMap;
import com.calravik.connector.core.collections.LongIterator;
import com.calravik.connector.core.collections.LongMap;
import com.calravik.connector.core.collections.LongSet;
import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Set;

@Deprecated
public class LongExpiringCache<V> implements LongMap<V> {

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

    // sentinel of the circular list kept in expiry order, oldest first
    private final com.calravik.core.LongExpiringCache.Entry<V> list = new com.calravik.core.LongExpiringCache.Entry<V>(0L);
    /**
     * Finds entries by key; the list only orders them, and both are updated together on every
     * insert and removal.
     */
    private final LongMap<Entry<V>> cache;
    private final long expirationTimeout;

    public LongExpiringCache(LongMap<Entry<V>> cache, long expirationTimeout) {
        Preconditions.checkNotNull(cache, "cache=null");
        Preconditions.checkArgument(expirationTimeout > 0L, "expirationTimeout=%s", expirationTimeout);

        this.cache = cache;
        this.expirationTimeout = expirationTimeout;
        // A sentinel linked to itself marks an empty list.
        this.list.prev = this.list.next = this.list;
    }

    @Override
    public int size() {
        return cache.size();
    }

    @Override
    public boolean isEmpty() {
        return cache.isEmpty();
    }

    @Override
    public V put(long key, final V value) {
        removeExpired();

        com.calravik.core.LongExpiringCache.Entry<V> e = cache.get(key);
        if (e == null) {
            cache.put(key, e = new com.calravik.core.LongExpiringCache.Entry<V>(key));
        } else {
            // Re-putting a key refreshes its deadline: the entry is unlinked and added again at
            // the tail.
            removeFromList(e);
        }

        addToList(e);

        final V old = e.value;
        e.value = value;
        return old;
    }

    private void removeExpired() {
        final long now = System.currentTimeMillis();
        // Stops at the first unexpired entry, since later ones expire no sooner; because of <=,
        // with a 1000 ms timeout an entry put at time 5000 is gone at 6000.
        while (list.next != list && list.next.expiredAt <= now) {
            cache.remove(list.next.key);
            removeFromList(list.next);
        }
    }

    @Override
    public V get(long key) {
        removeExpired();
        com.calravik.core.LongExpiringCache.Entry<V> e = cache.get(key);
        if (e == null)
            return null;
        else
            return e.value;
    }

    private void removeFromList(final com.calravik.core.LongExpiringCache.Entry<V> e) {
        e.prev.next = e.next;
        e.next.prev = e.prev;
    }

    private void addToList(final com.calravik.core.LongExpiringCache.Entry<V> e) {
        e.expiredAt = System.currentTimeMillis() + expirationTimeout;
        e.next = this.list;
        e.prev = this.list.prev;
        this.list.prev.next = e;
        this.list.prev = e;
    }


    @Override
    public void putAll(final LongMap<V> t) {
        // A LongHashMap source is read key by key; other maps go through entrySet. Each put purges
        // first and stamps its own deadline.
        if (t instanceof LongHashMap) {

            for (LongIterator i = t.keySet().iterator(); i.hasNext();) {
                final long key = i.next();
                this.put(key, t.get(key));
            }
        } else {
            for (LongMap.Entry<V> e : t.entrySet())
                this.put(e.getKey(), e.getValue());
        }
    }

    @Override
    public V remove(long key) {
        // No purge runs first, so an entry past its deadline is still removed and its value
        // returned.
        com.calravik.core.LongExpiringCache.Entry<V> e = cache.remove(key);

        if (e == null)
            return null;

        removeFromList(e);

        return e.value;
    }

    @Override
    public void clear() {
        cache.clear();
        this.list.prev = this.list.next = list;
    }

    @Override
    public boolean containsKey(long key) {
        return cache.containsKey(key);
    }

    @Override
    public boolean containsValue(V value) {
        // Matches by identity or equals; null is handled separately so equals is never called on
        // null.
        if (value != null) {
            for (com.calravik.core.LongExpiringCache.Entry<V> e : cache.values())
                if (e.value == value || value.equals(e.value))
                    return true;
        } else {
            for (com.calravik.core.LongExpiringCache.Entry<V> e : cache.values())
                if (e.value == null)
                    return true;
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
}
