/*
 * A Map whose entries expire a fixed timeout after their last put. It uses a caller-supplied map
 * from key to Entry, plus a doubly linked list threaded through the entries around a sentinel.
 * put, get, size, isEmpty, containsKey and containsValue first call removeExpired, which pops
 * expired entries off the front of the list; remove and clear do not. Each put relinks its entry
 * at the tail with a new deadline, so while the clock does not go back, deadlines rise along the
 * list and the sweep can stop at the first live entry. Nothing is synchronized, and the three view
 * methods throw.
 */
package com.calravik.connector.core.collections;

import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of {@link java.util.Map} which expires entries after specified amount of time. Entries are
 * kept in a list ({@link ExpiringCache#list}) ordered by the time they were last put, and expired entries are
 * removed when the cache is accessed, thus the structure requires no background entries removal threads.
 */
@Deprecated
public class ExpiringCache<K, V>
    implements Map<K, V>
{
    // Sentinel
    private final Entry<K, V> list = new Entry<K, V>(null);
    private final Map<K, Entry<K, V>> storage;
    /**
     * In milliseconds, since it is added to System.currentTimeMillis(); it must be positive.
     */
    private final long expirationTimeout;
    
    public ExpiringCache (Map<K, Entry<K, V>> storage, long expirationTimeout)
    {
        Preconditions.checkNotNull(storage, "Storage can't be null");
        Preconditions.checkArgument(expirationTimeout > 0, "Expiration timeout can't be %s", expirationTimeout);
        
        this.storage           = storage;
        this.expirationTimeout = expirationTimeout;
        
        // A sentinel that links to itself marks an empty list. Its next is the oldest entry and
        // its prev the newest.
        list.prev = list.next = list;
    }
    

    @Override
    public int size ()
    {
        this.removeExpired();
        return this.storage.size();
    }

    @Override
    public boolean isEmpty ()
    {
        this.removeExpired();
        return this.storage.isEmpty();
    }

    @Override
    public V put (K key, V value)
    {
        // Sweeping first means an expired entry for this key is replaced by a fresh one, so put
        // returns null instead of the stale value.
        this.removeExpired();
        
        Entry<K, V> e = this.storage.get(key);
        
        if (e == null)
        {
            this.storage.put(key, e = new Entry<K, V>(key));
        }
        else
        {
            // An existing entry is unlinked so addToList can relink it at the tail with a new
            // deadline.
            this.removeFromList(e);
        }
        
        this.addToList(e);
        
        V old = e.value;
        e.value = value;
        
        return old;
    }

    private int removeExpired ()
    {
        int removed = 0;
        long now = System.currentTimeMillis();
        
        // An entry counts as expired at its exact deadline. With a timeout of 1000, a put at time
        // 5000 sets expiredAt to 6000, and a call at 6000 removes it.
        while (this.list.next != this.list && this.list.next.expiredAt <= now)
        {
            // The storage removal must come first: once the entry is unlinked, list.next names the
            // following entry.
            this.storage.remove(this.list.next.key);
            this.removeFromList(this.list.next);
            removed++;
        }
        
        return removed;
    }
    
    @Override
    public V get (Object key)
    {
        this.removeExpired();
        
        Entry<K, V> e = this.storage.get(key);
        
        if (e == null)
        {
            return null;
        }
        
        return e.value;
    }

    private void removeFromList (Entry<K, V> e)
    {
        e.prev.next = e.next;
        e.next.prev = e.prev;
    }
    
    private void addToList (Entry<K, V> e)
    {
        // Every link, new or moved, restarts the deadline from the current time.
        e.expiredAt = System.currentTimeMillis() + this.expirationTimeout;
        
        // Inserting just before the sentinel puts the entry at the tail of the list.
        e.next = this.list;
        e.prev = this.list.prev;
        
        this.list.prev.next = e;
        this.list.prev = e;
    }

    @Override
    public void putAll (Map<? extends K, ? extends V> t)
    {
        for (java.util.Map.Entry<? extends K, ? extends V> e : t.entrySet())
        {
            this.put(e.getKey(), e.getValue());
        }
    }

    @Override
    public V remove (Object key)
    {
        // No sweep runs here, so an entry past its deadline that has not yet been swept is still
        // removed and its value returned.
        Entry<K, V> e = this.storage.remove(key);
        
        if (e == null)
        {
            return null;
        }
        
        this.removeFromList(e);
        
        return e.value;
    }

    @Override
    public void clear ()
    {
        this.storage.clear();
        // Resetting the sentinel to point at itself empties the list in one step.
        this.list.prev = this.list.next = this.list;
    }
    
    @Override
    public boolean containsKey (Object key)
    {
        this.removeExpired();
        
        return this.storage.containsKey(key);
    }

    @Override
    public boolean containsValue (Object value)
    {
        this.removeExpired();
        
        if (value == null)
        {
            for (Entry<K, V> e : this.storage.values())
            {
                // A null value matches an entry whose value is null, or a null entry in storage.
                if (e == null || e.value == null)
                {
                    return true;
                }
            }
        }
        else
        {
            for (Entry<K, V> e : this.storage.values())
            {
                if (e != null && (e.value == value || value.equals(e.value)))
                {
                    return true;
                }
            }
        }
        
        return false;
    }

    @Override
    public Set<java.util.Map.Entry<K, V>> entrySet ()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<K> keySet ()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Collection<V> values ()
    {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public boolean equals (Object obj)
    {
        // Uses Object's identity equality and hash, not the Map contract.
        return super.equals(obj);
    }

    @Override
    public int hashCode ()
    {
        return super.hashCode();
    }


    // Internal implementation stuff
    public static final class Entry<K, V>
    {
        public final K key;
        public V value;
        public Entry<K, V> prev;
        public Entry<K, V> next;
        /**
         * Absolute deadline in milliseconds; it is set by addToList and compared against the
         * current time by removeExpired.
         */
        public long expiredAt;
        
        public Entry (K key)
        {
            super();
            
            this.key = key;
        }
    }
}
