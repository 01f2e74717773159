/*
 * Iterates the entries of a LongHashMap, returning each one exactly as HashIterator's slot scan
 * reaches it.
 */
package com.calravik.connector.core.collections;

import java.util.Iterator;

class EntryIterator extends HashIterator implements Iterator<LongMap.Entry> {
    private EntryIterator(LongHashMap owner) {
        super(owner);

        this.owner = owner;
    }

    public LongMap.Entry next()
    {
        return nextEntry();
    }

    EntryIterator(LongHashMap owner, AccessMarker marker) {
        this(owner);
    }

    final LongHashMap owner;
}
