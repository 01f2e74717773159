package com.calravik.connector.core.collections;

class KeyIterator extends HashIterator implements LongIterator {
    private KeyIterator(q owner) {
        super(owner);

        this.owner = owner;
    }

    public long next()
    {
        return nextEntry().getKey();
    }

    KeyIterator(q owner, r marker) {
        this(owner);
    }

    final q owner;
}
