/*
 * Yields the long keys of a LongHashMap in HashIterator's slot order, reading each key from the
 * entry that nextEntry returns.
 */
package com.calravik.connector.core.collections;

class KeyIterator extends HashIterator implements LongIterator {
    private KeyIterator(LongHashMap owner) {
        super(owner);

        this.owner = owner;
    }

    public long next()
    {
        return nextEntry().getKey();
    }

    KeyIterator(LongHashMap owner, AccessMarker marker) {
        this(owner);
    }

    final LongHashMap owner;
}
