/*
 * A growable list of primitive longs backed by one array, where only the first size slots are live
 * and the rest is spare capacity. Appends and inserts call ensureCapacity, which grows the array
 * by about half. Removals shift the tail left with System.arraycopy. Growing or trimming the
 * array, removing an element and clearing all bump modCount, and the inner Iterator compares
 * against it to fail fast; removing through that iterator resynchronises it. Bulk operations copy
 * directly from another LongArrayList, read by index from a random-access LongList, and otherwise
 * walk an iterator. EMPTY_LIST is a shared immutable list with no elements.
 */
package com.calravik.core;

import com.calravik.connector.core.collections.LongCollection;
import com.calravik.connector.core.collections.LongIterator;
import com.calravik.connector.core.collections.LongList;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

@Deprecated
public class LongArrayList implements LongList, RandomAccess, Cloneable, Serializable
{
    private static final long serialVersionUID = 1;

    /**
     * Shared zero-length array returned by toArray for empty lists, so those calls allocate
     * nothing.
     */
    private static final long[] DUMMY = new long[0];

    /**
     * Iterator over nothing, shared by EMPTY_LIST; remove throws IllegalStateException because
     * next() can never have succeeded.
     */
    private static final LongIterator EMPTY_ITERATOR = new LongIterator() {
        @Override
        public boolean hasNext()
        {
            return false;
        }

        @Override
        public long next()
        {
            throw new NoSuchElementException();
        }

        @Override
        public void remove()
        {
            throw new IllegalStateException();
        }
    };

    /**
     * Stateless empty list: queries answer as for zero elements, index access throws
     * IndexOutOfBoundsException and every mutator throws UnsupportedOperationException.
     */
    public static final LongList EMPTY_LIST = new LongList() {

        @Override
        public int size()
        {
            return 0;
        }

        @Override
        public boolean isEmpty()
        {
            return true;
        }

        @Override
        public boolean contains(long v)
        {
            return false;
        }

        @Override
        public boolean containsAll(LongCollection c)
        {
            // Only an empty collection is contained in an empty list.
            return c.size() <= 0;
        }

        @Override
        public LongIterator iterator()
        {
            return EMPTY_ITERATOR;
        }

        @Override
        public long[] toArray()
        {
            return DUMMY;
        }

        @Override
        public long[] toArray(long[] a)
        {
            // Writes a zero in slot 0, the same terminator convention that
            // LongArrayList.toArray(long[]) uses after the last element.
            if (a.length > 0)
                a[0] = 0;

            return a;
        }

        @Override
        public long get(int index)
        {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int indexOf(long v)
        {
            return -1;
        }

        @Override
        public int lastIndexOf(long v)
        {
            return -1;
        }

        @Override
        public LongList subList(int fromIndex, int toIndex)
        {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public List<Long> toList()
        {
            return new ArrayList<>();
        }

        @Override
        public boolean add(long v)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean remove(long v)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(LongCollection c)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(int i, LongCollection c)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeAll(LongCollection c)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean retainAll(LongCollection c)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public long set(int i, long v)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public void add(int i, long v)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public long remove(int i)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object clone()
        {
            // The list has no state, so clone returns the shared instance instead of a copy.
            return EMPTY_LIST;
        }

        @Override
        public String toString()
        {
            return "[EMPTY LIST]";
        }
    };

    /**
     * Backing storage; only indices below size hold elements. It is transient because writeObject
     * writes it by hand, sending only the live prefix.
     */
    private transient long list[];

    /**
     * Number of live elements; the only one of the three instance fields written by default
     * serialization.
     */
    private int size;

    /**
     * Counts structural changes for fail-fast iteration; transient, so a deserialized list starts
     * at zero.
     */
    private transient int modCount;

    public LongArrayList(int c)
    {
        // Zero capacity is rejected here, but the copy constructor makes a zero-length array from
        // an empty collection, which ensureCapacity later grows to length 1.
        Preconditions.checkArgument(c > 0, "initialCapacity=%s", c);
        list = new long[c];
        size = 0;
    }

    public LongArrayList()
    {
        this(10);
    }

    public LongArrayList(LongCollection c)
    {
        this.size = c.size();
        // Allocates 10% headroom, computed in long so a large size cannot overflow before
        // clamping; 20 elements give capacity 22, while 5 give 5 because integer division drops
        // the fraction.
        this.list = new long[(int) Math.min(((long)this.size) * 110L / 100L, Integer.MAX_VALUE)];

        // All three branches assume c yields exactly c.size() elements, since that count was
        // already stored in size and used to size the array.
        if (c instanceof LongArrayList)
        {
            System.arraycopy(((LongArrayList) c).list, 0, this.list, 0, this.size);
        }
        else if (c instanceof LongList && c instanceof RandomAccess)
        {
            for (int i = 0; i < this.size; ++i)
                this.list[i] = ((LongList) c).get(i);
        }
        else
        {
            int i = 0;

            for (LongIterator j = c.iterator(); j.hasNext();)
                this.list[i++] = j.next();
        }
    }

    /**
     * Valid indices for reading, replacing or removing are 0 to size - 1; the insertion methods do
     * their own check that also allows i == size.
     */
    private void rangeCheck(int i)
    {
        if (i >= this.size || i < 0)
        {
            throw new IndexOutOfBoundsException("size=" + this.size + ", i=" + i);
        }
    }

    /**
     * Shrinks capacity to exactly size, so an empty list ends with a zero-length array.
     */
    public void trimToSize()
    {
        if (this.size < this.list.length)
        {
            ++(this.modCount);
            long[] x = new long[this.size];
            System.arraycopy(this.list, 0, x, 0, this.size);
            this.list = x;
        }
    }

    /**
     * Grows to the larger of c and old length * 1.5 + 1, computed in long and clamped at
     * Integer.MAX_VALUE: length 10 needing 11 grows to 16, while needing 25 goes straight to 25.
     * Existing elements keep their positions.
     */
    private void ensureCapacity(int c)
    {
        if (c <= this.list.length)
        {
            return;
        }

        ++(this.modCount);
        int newLength = (int) Math.min((this.list.length * 3L >> 1) + 1L, Integer.MAX_VALUE);

        if (c < newLength)
            c = newLength;

        long[] x = new long[c];
        System.arraycopy(this.list, 0, x, 0, this.size);
        this.list = x;
    }

    @Override
    public int size()
    {
        return this.size;
    }

    @Override
    public boolean isEmpty()
    {
        return this.size <= 0;
    }

    public boolean contains(long v)
    {
        return (this.indexOf(v) >= 0);
    }

    /**
     * Each element of c is looked up with a linear scan of this list, so the cost is size times
     * c.size(); an empty c is always contained.
     */
    public boolean containsAll(LongCollection c)
    {
        final int n = c.size();

        if (n <= 0)
            return true;

        if (c instanceof LongArrayList)
        {
            for (int i = 0; i < n; ++i)
                if (!this.contains(((LongArrayList) c).list[i]))
                    return false;
        }
        else if (c instanceof LongList && c instanceof RandomAccess)
        {
            for (int i = 0; i < n; ++i)
                if (!this.contains(((LongList) c).get(i)))
                    return false;
        }
        else
        {
            for (LongIterator i = c.iterator(); i.hasNext();)
                if (!this.contains(i.next()))
                    return false;
        }

        return true;
    }

    public LongIterator iterator()
    {
        return new Iterator();
    }

    /**
     * Always returns an array of exactly size elements: the shared DUMMY when empty, a clone when
     * the backing array is full, otherwise a copy of the live prefix.
     */
    public long[] toArray()
    {
        if (this.size <= 0)
        {
            return DUMMY;
        }

        if (this.size >= this.list.length)
        {
            return (long[]) ((long[]) this.list).clone();
        }

        final long[] x = new long[this.size];
        System.arraycopy(this.list, 0, x, 0, this.size);
        return x;
    }

    public long[] toArray(long[] a)
    {
        // A too-small argument is replaced by a new array of exactly size, so callers must use the
        // returned array.
        if (a.length < this.size)
        {
            a = new long[this.size];
        }

        System.arraycopy(this.list, 0, a, 0, this.size);

        // When a has spare room, the slot after the last element is set to 0: copying [4, 9] into
        // a length-5 array sets a[2] to 0 and leaves a[3] and a[4] as they were.
        if (a.length > this.size)
            a[this.size] = 0L;

        return a;
    }

    public boolean add(long v)
    {
        // Capacity is ensured before writing so index size exists; the post-increment stores v at
        // the old size.
        ensureCapacity(this.size + 1);
        this.list[this.size++] = v;
        return true;
    }

    /**
     * Removes only the first element equal to k, reusing the index-based remove for the shift and
     * modCount bump.
     */
    public boolean remove(long k)
    {
        for (int i = 0; i < this.size; ++i)
        {
            if (this.list[i] == k)
            {
                this.remove(i);
                return true;
            }
        }

        return false;
    }

    public boolean addAll(final LongCollection c)
    {
        // n is read once and trusted: the loops write n elements starting at the old size, and
        // size is raised only after all have been written.
        final int n = c.size();

        // An empty c leaves the list unchanged and reports false.
        if (n <= 0)
            return false;

        ensureCapacity(this.size + n);

        if (c instanceof LongArrayList)
        {
            System.arraycopy(((LongArrayList) c).list, 0, this.list, this.size, n);
        }
        else if (c instanceof LongList && c instanceof RandomAccess)
        {
            for (int i = 0; i < n; ++i)
                this.list[this.size + i] = ((LongList) c).get(i);
        }
        else
        {
            int k = 0;
            for (LongIterator i = c.iterator(); i.hasNext();)
                this.list[this.size + k++] = i.next();
        }

        this.size += n;
        return true;
    }

    public boolean addAll(int i, LongCollection c)
    {
        // i may equal size, which appends the whole of c at the end.
        if (i > this.size || i < 0)
        {
            throw new IndexOutOfBoundsException("size=" + this.size + ", i=" + i);
        }

        final int n = c.size();

        if (n <= 0)
            return false;

        ensureCapacity(this.size + n);
        // Opens a gap of n slots at i by shifting the tail right before filling it: [1, 2, 3] with
        // i = 1 and two new values becomes [1, ?, ?, 2, 3], then the gap is filled; arraycopy
        // handles the overlap.
        System.arraycopy(this.list, i, this.list, i + n, this.size - i);

        if (c instanceof LongArrayList)
        {
            System.arraycopy(((LongArrayList) c).list, 0, this.list, i, n);
        }
        else if (c instanceof LongList && c instanceof RandomAccess)
        {
            for (int j = 0; j < n; ++j)
                this.list[i + j] = ((LongList) c).get(j);
        }
        else
        {
            int k = 0;
            for (LongIterator j = c.iterator(); j.hasNext();)
                this.list[i + k++] = j.next();
        }

        this.size += n;
        return true;
    }

    @Override
    public boolean removeAll(LongCollection c)
    {
        // An empty c can remove nothing, so the scan is skipped.
        if (c.size() <= 0)
            return false;

        boolean modified = false;

        // Each removal shifts later elements left, so i steps back to re-examine the slot that
        // just received the next element; for [5, 5, 7] with c = {5} both fives go and 7 stays.
        for (int i = 0; i < this.size; ++i)
        {
            if (c.contains(list[i]))
            {
                modified = true;
                remove(i);
                --i;
            }
        }

        return modified;
    }

    @Override
    public boolean retainAll(LongCollection c)
    {
        // Same in-place scan as removeAll with the test inverted; an empty c removes every
        // element.
        boolean modified = false;

        for (int i = 0; i < this.size; ++i)
        {
            if (!c.contains(list[i]))
            {
                modified = true;
                remove(i);
                --i;
            }
        }

        return modified;
    }

    @Override
    public void clear()
    {
        // Resets the count. Old values remain in the array until overwritten, and capacity is
        // kept.
        ++(this.modCount);
        this.size = 0;
    }

    public long get(int i)
    {
        rangeCheck(i);
        return this.list[i];
    }

    public long set(int i, long v)
    {
        // Replaces in place and returns the previous value without touching modCount, so open
        // iterators keep working.
        rangeCheck(i);
        long x = this.list[i];
        this.list[i] = v;
        return x;
    }

    public void add(int i, long v)
    {
        // Same bounds as addAll(int, ...): 0 to size inclusive.
        if (i > this.size || i < 0)
        {
            throw new IndexOutOfBoundsException("size=" + this.size + ", i=" + i);
        }

        ensureCapacity(this.size + 1);
        // Shifts the tail one slot right, then writes v into the freed slot.
        System.arraycopy(this.list, i, this.list, i + 1, this.size - i);
        this.list[i] = v;
        ++(this.size);
    }

    public long remove(int i)
    {
        rangeCheck(i);
        ++(this.modCount);
        long x = this.list[i];
        // n is the number of elements after i that must move left; removing the last element moves
        // nothing.
        final int n = this.size - (i + 1);

        if (n > 0)
        {
            System.arraycopy(this.list, i + 1, this.list, i, n);
        }

        // The old last slot keeps a stale value that now lies outside the live range.
        --(this.size);
        return x;
    }

    public int indexOf(long v)
    {
        for (int i = 0; i < this.size; ++i)
            if (this.list[i] == v)
                return i;

        return -1;
    }

    public int lastIndexOf(long v)
    {
        // The post-decrement makes the first tested index size - 1, and the loop ends after index
        // 0.
        int i = this.size;

        while (i-- > 0)
            if (this.list[i] == v)
                return i;

        return -1;
    }

    @Override
    public LongList subList(int fromIndex, int toIndex)
    {
        // Sublist views are not provided; every call throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Long> toList()
    {
        // Boxes each element into a new ArrayList, so later changes to this list are not reflected
        // in it.
        ArrayList<Long> result = new ArrayList<>();
        for (LongIterator iterator = iterator(); iterator.hasNext();)
        {
            long next = iterator.next();
            result.add(next);
        }
        return result;
    }

    @Override
    public Object clone()
    {
        try
        {
            // super.clone copies size and the array reference, so a fresh array of the same
            // capacity keeps the two lists independent; the copy's modCount restarts at zero.
            LongArrayList that = ((LongArrayList)super.clone());
            that.list = new long[this.list.length];
            System.arraycopy(this.list, 0, that.list, 0, this.size);
            that.modCount = 0;

            return that;
        }
        catch (final CloneNotSupportedException neverHappens)
        {
            throw new AssertionError(neverHappens);
        }
    }

    @Override
    public String toString()
    {
        // Produces text such as "[1, 2, 3]"; comma is empty before the first element.
        final StringBuffer buf = new StringBuffer();
        buf.append('[');
        String comma = "";

        for (int i = 0; i < this.size; ++i)
        {
            buf.append(comma).append(this.list[i]);
            comma = ", ";
        }

        buf.append(']');
        return buf.toString();
    }

    // Writes the capacity followed by the live elements only.
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // Default serialization writes only size, since list and modCount are transient;
        // readObject must read the capacity and elements in this same order.
        s.defaultWriteObject();
        s.writeInt(this.list.length);

        for (int i = 0; i < this.size; ++i)
            s.writeLong(this.list[i]);
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
    {
        s.defaultReadObject();
        // Reallocates the saved capacity, then reads exactly size values, size having been
        // restored by defaultReadObject.
        this.list = new long[s.readInt()];

        for (int i = 0; i < this.size; ++i)
            this.list[i] = s.readLong();
    }

    /**
     * next holds the index of the upcoming element, or -1 when exhausted; current holds the index
     * last returned, or -1 when remove is not allowed.
     */
    private final class Iterator implements LongIterator
    {
        /**
         * Snapshot of the outer modCount; a mismatch on next or remove means the list changed
         * underneath.
         */
        private int expectedModCount = modCount;

        private int next;

        private int current = -1;

        Iterator()
        {
            // An empty list starts exhausted with next = -1.
            if (size > 0)
                next = 0;
            else
                next = -1;
        }

        public boolean hasNext()
        {
            return next >= 0;
        }

        public long next()
        {
            if (next < 0)
                throw new NoSuchElementException();

            checkModCount();

            // With size 3, successive calls return indices 0, 1 and 2; after the third, next
            // becomes 3 and is reset to -1.
            current = next++;

            if (next >= size)
                next = -1;

            return list[current];
        }

        public void remove()
        {
            // Only one remove is allowed per next, because current is reset to -1 afterwards.
            Preconditions.checkState(current >= 0, "Call next() before remove()");
            checkModCount();
            LongArrayList.this.remove(current);
            current = -1;
            // The removal shifted later elements left, so the upcoming index moves back by one; if
            // the iterator was already exhausted, next goes from -1 to -2, which still reads as no
            // more elements.
            --next;
            // Adopts the modCount bumped by its own removal, so this iterator does not fail on its
            // next call.
            this.expectedModCount = modCount;
        }

        private void checkModCount()
        {
            if (expectedModCount != modCount)
                throw new ConcurrentModificationException();
        }
    }
}
