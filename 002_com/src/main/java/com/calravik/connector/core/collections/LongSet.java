package com.calravik.connector.core.collections;

@Deprecated
public interface LongSet
    extends n
{
    // Query Operations

    @Override
    int size ();

    @Override
    boolean isEmpty ();

    @Override
    boolean contains (long value);

    @Override
    boolean containsAll (n c);

    @Override
    y iterator ();

    @Override
    long[] toArray ();

    @Override
    long[] toArray (long[] arr);

    @Override
    boolean add (long value);

    @Override
    boolean remove (long value);

    @Override
    boolean addAll (n c);

    @Override
    boolean removeAll (n c);

    @Override
    boolean retainAll (n c);

    @Override
    void clear ();
}
