/*
 * Maps keys to LazyEntry holders stored in a caller-supplied map, creating holders through the
 * abstract createEntry on the first get or put of a key. A holder stays in the map once made:
 * invalidate only nulls its value under the holder's own lock, while remove and clear drop
 * holders. get and put take no lock themselves, so concurrent use depends on the map passed in.
 */
package com.calravik.connector.core.collections;

import com.google.common.base.Preconditions;

import java.util.Map;

public abstract class LazyEntryCache<K, V> {
	private final Map<K, LazyEntry<K, V>> cache;
    
    /**
     * Messages for the null checks: index 1 is used for the map, index 0 for a value.
     */
    private static final String[] strings = {
        decode(chars("")),
        decode(chars(""))
    };

    protected LazyEntryCache(final Map<K, LazyEntry<K, V>> map) {
		Preconditions.checkNotNull(map, strings[1]);
		this.cache = map;
	}

	public boolean containsKey(K key) {
		return this.cache.containsKey(key);
	}

	public LazyEntry<K, V> get(K key) {
		// A miss creates and stores a fresh holder, so later gets for the key return that same
		// holder.
		LazyEntry entry = this.cache.get(key);
		if (entry == null) {
			this.cache.put(key, entry = createEntry());
		}
		return entry;
	}

	public V put(K key, V value) {
		// Null values are rejected; invalidate is the way to empty a holder.
		Preconditions.checkNotNull(value, strings[0]);
		LazyEntry entry = this.cache.get(key);
		if (entry == null) {
			this.cache.put(key, entry = createEntry());
		}
		Object previous = entry.value;
		entry.value = value;
		return (V) previous;
	}

	public LazyEntry<K, V> remove(K key) {
		return this.cache.remove(key);
	}

	public void clear() {
		this.cache.clear();
	}

	public final V invalidate(K key) {
		// An unknown key returns null and, unlike get, adds nothing.
		LazyEntry entry = getEntry(key);
		Object previous = null;
		if (entry != null) {
			synchronized (entry) {
				previous = entry.value;
				entry.value = null;
			}
		}
		return (V) previous;
	}

	LazyEntry<K, V> getEntry(K key) {
		return this.cache.get(key);
	}

    protected abstract LazyEntry<K, V> createEntry();
    
    // Single-character strings get an extra mask on their only char.
    private static char[] chars(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length == 1) chars[0] = (char)(chars[0] ^ 0x74);
        return chars;
    }

    // Reverses the repeating five-key XOR mask of the string constants.
    private static String decode(char[] chars) {
        // Decodes in place on the array, picking the XOR key by index mod 5 (index 3 uses '4');
        // the result is interned.
        int i = 0;
        for (final int length = chars.length; length > i; i++) {
            switch (i % 5) {
                case 0:
                    final int mask0 = '+';
                    chars[i] = (char)(chars[i] ^ mask0);
                    break;
                case 1:
                    final int mask1 = ';';
                    chars[i] = (char)(chars[i] ^ mask1);
                    break;
                case 2:
                    final int mask2 = 'b';
                    chars[i] = (char)(chars[i] ^ mask2);
                    break;
                case 3:
                    final int mask3 = '4';
                    chars[i] = (char)(chars[i] ^ mask3);
                    break;
                default:
                    final int mask4 = 't';
                    chars[i] = (char)(chars[i] ^ mask4);
            }
        }
        return new String(chars).intern();
    }
}
