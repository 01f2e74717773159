package com.calravik.connector.core.collections;

import com.google.common.base.Preconditions;

import java.util.Map;

/**
 * A special-purpose cache of value-entries of type <tt>&lt;V&gt;</tt> associated with keys of type <tt>&lt;K&gt;</tt>.
 * In contrast to a general purpose caches, this cache stores <b>entry</b> instead of value, so values
 * can be computed lazily under the entry's lock.
 */
public abstract class LazyCache<K, V>
{
    /** The corresponding cache */
    private final Map<K, Entry<K, V>> cache;
    
    protected LazyCache (Map<K, Entry<K, V>> cache)
    {
        Preconditions.checkNotNull(cache, "cache=null");
        
        this.cache = cache;
    }
    
    /**
     * Answers with <tt>true</tt> if the cache contains an entry for the give key.
     * @param key the key
     * @return <tt>true</tt> if the cache contains an entry for the give key.
     */
    public boolean containsKey (K key)
    {
        return this.cache.containsKey(key);
    }
    
    /**
     * Returns the entry for the given key. If no entry exists, a new one is created
     * and added into internal <tt>Map</tt>.
     * @param  key the key of the entry
     * @return the <tt>Entry</tt> associated with the key.
     */
    public Entry<K, V> get (K key)
    {
        Entry<K, V> e = this.cache.get(key);
        if (e == null)
        {
            this.cache.put(key, e = this.createEntry());
        }
        return e;
    }
    
    public V put (K key, V value)
    {
        Preconditions.checkNotNull(value, "value=null. Use invalidate() instead of put(<key>, null)");
        
        Entry<K, V> e = this.cache.get(key);
        
        if (e == null)
        {
            this.cache.put(key, e = this.createEntry());
        }
        
        V v = e.value;
        
        e.value = value;
        
        return v;
    }

    /** 
     * Removes the entry by key.
     * @param  key the key of the entry
     * @return the entry (possible <tt>null</tt>)
     */
    public Entry<K, V> remove (K key)
    {
        return this.cache.remove(key);
    }
    
    /**
     * Invalidates the cache completely.
     */
    public void clear ()
    {
        this.cache.clear();
    }
    
    /**
     * Invalidate entry (e.g. value payload) by key and returns result of invalidation (as a 
     * previous payload value).
     * @param  key the key of the entry
     * @return the entry payload (or <tt>null</tt>).
     */
    public final V invalidate (K key)
    {
        Entry<K, V> e = this.getEntry(key);
        
        V v = null;
        
        if (e != null)
        {
            synchronized (e)
            {
                v = e.value;
                e.value = null;
            }
        }
        
        return v;
    }
    
    /**
     * @param  key the key of the entry
     * @return the entry associated with given key or <tt>null</tt>.
     */
    /*package*/ Entry<K, V> getEntry (K key)
    {
        return this.cache.get(key);
    }

    /**
     * Factory-method for internal entries.
     * @return an new instance of the entry.
     */
    protected abstract Entry<K, V> createEntry ();

    /**
     * The entry class is an associative container which value payload is lazily initialized. 
     * The entry is defined with it's parent cache. If the value payload is <tt>null</tt> when verified
     * under the entry's lock, the owner's record associated with this entry is removed.
     */
    public abstract static class Entry<K, V>
        extends BaseLazyEntry<V>
    {
        /** The cache (which own's this entry) */
        private final LazyCache<K, V> cache;
        
        protected Entry (LazyCache<K, V> cache)
        {
            Preconditions.checkNotNull(cache, "cache=null");

            this.cache = cache;
        }
        
        /**
         * Verifies the entry's payload. If payload is <tt>null</tt> the cache 
         * correspondence record is removed. Must be called under the entry's lock.
         * 
         * @param  key the key associated with this entry (in the cache)
         */
        protected void verify (K key)
        {
            assert Thread.holdsLock(this);
            
            if (this.getValue() == null)
            {
                this.cache.remove(key);
            }
        }
    }
}
