/*
 * Holds a value inherited from ValueHolder and a reference to the owning LazyEntryCache, which the
 * constructor requires to be non-null. verify lets code that already holds this entry's lock drop
 * the entry's key from that cache once its value has been cleared.
 */
package com.calravik.connector.core.collections;

import com.google.common.base.Preconditions;

public abstract class LazyEntry<K, V> extends ValueHolder<V> {
	
	private final LazyEntryCache<K, V> cache;

	/**
	 * Constructs lazy entry.
	 * 
	 * @param cache cache
	 */
	protected LazyEntry(LazyEntryCache<K, V> cache) {
		Preconditions.checkNotNull(cache, MESSAGE);
		this.cache = cache;
	}
	
	/**
	 * The caller must hold this entry's monitor, which the assert checks when assertions are
	 * enabled. A null value means the entry is empty, so its key is removed from the owning cache.
	 */
	protected void verify(K key) {
		assert Thread.holdsLock(this);
		if(this.value == null) {
			this.cache.remove(key);
		}
	}

    private static final String MESSAGE = decode(toChars(""));

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 0x71;
        return chars;
    }

    /** Reverses the position-dependent XOR applied to stored strings. */
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 0x4a;
                    break;
                case 1:
                    chars[i] ^= 0x39;
                    break;
                case 2:
                    chars[i] ^= 0x4a;
                    break;
                case 3:
                    chars[i] ^= 0x54;
                    break;
                default:
                    chars[i] ^= 0x71;
                    break;
            }
        }
        return new String(chars).intern();
    }
}
