package com.calravik.connector.core.collections;

/**
 * Simple primitive set of long values.
 */
@Deprecated
public interface LongSet {

    int size();

    boolean isEmpty();

    boolean contains(long element);

    boolean containsAll(LongSet c);

    y iterator();

    long[] toArray();

    long[] toArray(long[] dest);

    boolean add(long element);

    boolean remove(long element);

    boolean addAll(LongSet c);

    boolean removeAll(LongSet c);

    boolean retainAll(LongSet c);

    void clear();
}
