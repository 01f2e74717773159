/*
 * Yields the values of a LongHashMap's entries in HashIterator's slot order, returning each
 * entry's value field as it is, including null.
 */
package com.calravik.connector.core.collections;

import java.util.Iterator;

class ValueIterator extends HashIterator implements Iterator {
    private ValueIterator(LongHashMap owner) {
        super(owner);

        this.owner = owner;
    }

    public Object next()
    {
        return nextEntry().value;
    }

    ValueIterator(LongHashMap owner, AccessMarker marker) {
        this(owner);
    }

    final LongHashMap owner;
}
