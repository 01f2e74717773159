package com.calravik.connector.core.collections;

@Deprecated
public interface LongList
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

    boolean addAll (int index, n c);

    @Override
    boolean removeAll (n c);

    @Override
    boolean retainAll (n c);

    @Override
    void clear ();

    // Positional Access Operations

    long get (int index);

    long set (int index, long value);

    void add (int index, long value);

    long remove (int index);

    // Search Operations

    int indexOf (long value);

    int lastIndexOf (long value);

    LongList subList (int fromIndex, int toIndex);
}
