package com.calravik.connector.core.collections;

import java.util.Iterator;

class ValueIterator extends HashIterator implements Iterator {
    private ValueIterator(q owner) {
        super(owner);

        this.owner = owner;
    }

    public Object next()
    {
        return nextEntry().value;
    }

    ValueIterator(q owner, r marker) {
        this(owner);
    }

    final q owner;
}
