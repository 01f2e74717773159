/*
 * Wraps a caller-supplied map so that each key expires a fixed number of milliseconds after its
 * last put. Values are stored wrapped in Entry nodes that also sit in a circular doubly linked
 * list headed by a sentinel, kept in expiry order by appending each refreshed entry at the tail.
 * The query methods and put first purge expired entries from the head of that list, so expiry
 * happens lazily on access rather than on a timer.
 */
package com.calravik.core;

import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@Deprecated
public class ExpiringCache implements Map{
    private final long expirationTimeout;
    private final Map storage;
    /**
     * Sentinel node with a null key; an empty list is the sentinel pointing to itself in both
     * directions, which the constructor and clear set up.
     */
    private final Entry list = new Entry(null);

    public ExpiringCache(Map storage, long expirationTimeout) {
        Preconditions.checkNotNull(storage, "Storage can't be null");
        Preconditions.checkArgument(expirationTimeout > 0, "Expiration timeout must be positive.timeout=%s", expirationTimeout);

        this.storage = storage;
        this.expirationTimeout = expirationTimeout;

        // initialize list
        list.prev = list.next = list;
    }

    public int size() {
        removeExpired();
        return storage.size();
    }

    public boolean isEmpty() {
        removeExpired();
        return storage.isEmpty();
    }

    /**
     * A put on an existing key unlinks its node and re-adds it at the tail, so its expiry
     * restarts; get does not extend it. Returns the previous value, or null for a new key.
     */
    public Object put(Object key, Object value) {
        removeExpired();
        
        Entry e = (Entry) storage.get(key);
        if (e == null) {
            storage.put(key, e = new Entry(key));
        } else {
            removeFromList(e);
        }
        addToList(e);

        Object old = e.value;
        e.value = value;

        return old;
    }

    private int removeExpired() {
        int removed = 0;

        long now = System.currentTimeMillis();
        // Every node gets now plus the same timeout on insertion, so the head expires first: with
        // a 1000 ms timeout, keys put at 0 and 500 expire at 1000 and 1500, so at 1200 only the
        // first is dropped and the loop stops at the second.
        while (list.next != list && list.next.expiredAt <= now) {
            storage.remove(list.next.key);
            removeFromList(list.next);

            removed++;
        }

        return removed;
    }

    public Object get(Object key) {
        removeExpired();
        
        Entry e = (Entry) storage.get(key);
        if (e == null) {
            return null;
        }
        return e.value;
    }

    private void removeFromList(Entry e) {
        e.prev.next = e.next;
        e.next.prev = e.prev;
    }

    private void addToList(Entry e) {
        e.expiredAt = System.currentTimeMillis() + expirationTimeout;

        // add to the tail
        e.next = list;
        e.prev = list.prev;
        list.prev.next = e;
        list.prev = e;
    }

    public void putAll(Map t) {
        for (Iterator i = t.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            put(e.getKey(), e.getValue());
        }
    }

    /**
     * Unlike the query methods this does not purge first, so it can return the value of an entry
     * that has already expired.
     */
    public Object remove(Object key) {
        Entry e = (Entry) storage.remove(key);
        if (e == null) {
            return null;
        }
        removeFromList(e);
        return e.value;
    }

    public void clear() {
        storage.clear();
        list.prev = list.next = list;
    }

    public boolean containsKey(Object key) {
        removeExpired();
        
        return storage.containsKey(key);
    }

    public boolean containsValue(Object value) {
        removeExpired();
        
        if (value == null) {
            for (Iterator i = storage.values().iterator(); i.hasNext();) {
                Entry e = (Entry) i.next();
                if (e == null || e.value == null) {
                    return true;
                }
            }
        } else {
            for (Iterator i = storage.values().iterator(); i.hasNext();) {
                Entry e = (Entry) i.next();
                if (e != null) {
                    if (e.value == value || value.equals(e.value)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public Set entrySet() {
        throw new UnsupportedOperationException();
    }

    public Set keySet() {
        throw new UnsupportedOperationException();
    }

    public Collection values() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    private static final class Entry {
        public final Object key;
        public Object value;

        public Entry prev;
        public Entry next;

        public long expiredAt;


        public Entry(Object key) {
            this.key = key;
        }
    }
}
