/*
 * Maps long keys to holder entries that are created on demand and kept in a supplied LongMap. get
 * and put ask the subclass's createEntry for a new entry when a key has none, store it, and then
 * work on that entry's value field. An entry stays mapped until remove. invalidate clears the
 * entry's value but leaves the entry mapped, so containsKey still returns true afterwards. Only
 * invalidate locks, and it locks on the entry itself.
 */
package com.calravik.connector.core.collections;

import com.google.common.base.Preconditions;

@Deprecated
public abstract class AbstractCache<E extends LongLazyEntry> {

    private final LongMap<E> cache;
    public static boolean loopGuard;
    private static final String[] MESSAGES;
    static {
     
        MESSAGES = new String[] {
            decode(toChars("")), 
            decode(toChars("")), 
        };
    }

    /**
     * A null map fails at once with a NullPointerException from Preconditions, so no other method
     * needs to check the field.
     */
    protected AbstractCache(final LongMap<E> cache)
    {
        super();
        Preconditions.checkNotNull(cache, MESSAGES[0]);
        this.cache = cache;
    }

    public boolean containsKey(final long id)
    {
        return cache.containsKey(id);
    }

    /**
     * Never returns null. A missing key gets a fresh entry, which is stored before it is returned,
     * so later calls for the same key return that same entry until it is removed.
     */
    public E get(final long key)
    {
        E entry = cache.get(key);
        if(entry == null)
        {
            entry = createEntry();
            cache.put(key, entry);
        }

        return entry;
    }

    /**
     * Rejects a null value. Returns whatever the entry held before; for a just-created entry, that
     * is whatever createEntry set.
     */
    public Object put(final long key, Object value)
    {
        Preconditions.checkNotNull(value, MESSAGES[1]);
        E entry = cache.get(key);
        if(entry == null)
        {
            entry = createEntry();
            cache.put(key, entry);
        }

        final Object old = entry.value;
        entry.value = value;
        return old;
    }

    public LongLazyEntry remove(final long key)
    {
        return cache.remove(key);
    }

    /**
     * Returns the cleared value, or null when the key has no entry. Unlike remove, the entry stays
     * in the map.
     */
    public Object invalidate(final long key)
    {
        final LongLazyEntry entry = getEntry(key);
        Object old = null;
        if(entry != null)
        {
            synchronized(entry)
            {
                old = entry.value;
                entry.value = null;
            }
        }

        return old;
    }

    LongLazyEntry getEntry(final long key)
    {
        return cache.get(key);
    }

    /**
     * Called by get and put only for keys that have no entry yet.
     */
    protected abstract E createEntry();
    private static char[] toChars(final String array) { final char[] result = array.toCharArray(); if (result.length == 1) { result[0] ^= 0x72; } return result; }
	private static String decode(char[] array) { char[] f = array; for (int length = f.length, i = 0; i < length; ++i) { final char[] array2 = f; final int n = i; char letter = array2[n]; switch (i % 5) { case 0: { letter = (char)(letter ^ 'u'); break; } case 1: { letter = (char)(letter ^ 'Q'); break; } case 2: { letter = (char)(letter ^ '0'); break; } case 3: { letter = (char)(letter ^ 'm'); break; } default: { letter = (char)(letter ^ 'r'); break; } }  array[n] = letter; }  return new String(f).intern(); }
   
}
