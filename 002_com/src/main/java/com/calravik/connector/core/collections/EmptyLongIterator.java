package com.calravik.connector.core.collections;

import java.util.NoSuchElementException;

/**
 * Iterator of an empty long collection.
 */
final class EmptyLongIterator implements LongIterator {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public long next() {
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        throw new IllegalStateException();
    }
}
