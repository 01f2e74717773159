/*
 * Base for lazily valued cache entries keyed by a primitive long. Each entry keeps the cache it
 * belongs to. When the entry is verified under its own lock and holds no value, it removes its key
 * from that cache. The static initializer builds the message that the constructor's null check
 * reports.
 */
package com.calravik.connector.core.collections;

import com.google.common.base.Preconditions;

public abstract class LongLazyEntry<V> extends BaseLazyEntry<V> {

    private static final String nullMessage;

    static {
        String s;
        {
            s = "";
        }
        nullMessage = xorToString(toCharArrayXored(s));
    }

    /**
     * The cache that this entry removes itself from. It is fixed at construction and checked to be
     * non-null.
     */
    private final AbstractCache cache;

    protected LongLazyEntry(AbstractCache cache) {
        Preconditions.checkNotNull(cache, nullMessage);
        this.cache = cache;
    }

    /**
     * The caller must hold this entry's monitor, which is asserted when assertions are on. A null
     * value means the entry has nothing to keep, so its key is dropped from the owning cache.
     */
    protected void verify(long key) {
        assert Thread.holdsLock(this);
        if (this.value == null) {
            cache.remove(key);
        }
    }

    private static char[] toCharArrayXored(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 56);
        }
        return chars;
    }

    // Decodes an encoded string constant with a rotating five-value key.
    private static String xorToString(char[] chars) {
        char[] xoredChars = chars;
        for (int i = 0, charsLength = xoredChars.length; i < charsLength; i++) {
            xoredChars[i] = (char) (xoredChars[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 56 : 115) : 78) : 2) : 66));
        }
        return new String(xoredChars).intern();
    }
}
