package com.calravik.connector.core.collections;

import java.util.Iterator;

class EntryIterator extends HashIterator implements Iterator<D> {
    private EntryIterator(q owner) {
        super(owner);

        this.owner = owner;
    }

    public D next()
    {
        return nextEntry();
    }

    EntryIterator(q owner, r marker) {
        this(owner);
    }

    final q owner;
}
