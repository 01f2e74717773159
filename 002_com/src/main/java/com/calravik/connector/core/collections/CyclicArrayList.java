/*
 * Keeps objects in insertion order in a ring buffer that grows by about half when it runs short.
 * It supports append, bulk append, removal of the first element, removal of an element by
 * equality, and indexed reads. The live elements run from head up to tail, wrapping past the array
 * end, and every other slot is null. Each insertion first asks ensureCapacity for one spare slot,
 * so head == tail can only mean empty. Removal shifts whichever neighbouring run lies on the same
 * side of the wrap as the removed slot, and emptying the list resets both indexes to 0.
 */
package com.calravik.connector.core.collections;

import java.util.NoSuchElementException;

/**
 * CyclicArrayList is a growable circular array buffer of objects which also provides
 * an <tt>addAll()</tt> method for appending another list.
 *
 * Instances are not thread-safe.
 */
public class CyclicArrayList
{
    /**
     * Shared read-only instance. Every mutator throws UnsupportedOperationException, get always
     * throws IndexOutOfBoundsException, and size, isEmpty and toString return fixed answers
     * without touching the buffer.
     */
    public static final CyclicArrayList EMPTY = new CyclicArrayList()
    {
        @Override public void add (Object e)                { throw new UnsupportedOperationException(); }
        @Override public void addAll (CyclicArrayList list) { throw new UnsupportedOperationException(); }
        @Override public Object removeFirst ()              { throw new UnsupportedOperationException(); }
        @Override public boolean remove (Object e)          { throw new UnsupportedOperationException(); }
        @Override public int size ()                        { return 0; }
        @Override public boolean isEmpty ()                 { return true; }
        @Override public Object get (int idx)               { throw new IndexOutOfBoundsException(); }
        @Override public String toString ()                 { return "[EMPTY LIST]";}
    }
    ;


    public CyclicArrayList ()
    {
    }

    /**
     * The field initializers, including the two-slot buffer, run before this body even though they
     * appear later in the source, so addAll starts from an empty list.
     */
    public CyclicArrayList (CyclicArrayList list)
    {
        this.addAll(list);
    }

    // The invariants:
    //    - head points to the first element,
    //    - tail points to the next free element,
    //    - head == tail if and only if the list is empty.
    private transient Object[] buf = new Object[2];
    private transient int head = 0;
    /**
     * tail may also equal buf.length when the live run ends exactly at the array end; add wraps it
     * to 0 before writing.
     */
    private transient int tail = 0;

    private void ensureCapacity (int n)
    {
        if (n <= this.buf.length)
        {
            return;
        }

        // Grows by half plus one, computed in long and capped at Integer.MAX_VALUE. For example, a
        // length of 4 becomes (12 >> 1) + 1 = 7, and a larger request n is used unchanged.
        int x = (int) Math.min((this.buf.length * 3L >> 1) + 1L, Integer.MAX_VALUE);
        if (n < x)
        {
            n = x;
        }

        Object[] x2 = new Object[n];
        if (this.head == this.tail)
        {
            // Do nothing for empty list
        }
        else
        if (this.head < this.tail)
        {
            System.arraycopy(this.buf, this.head, x2, 0, this.tail - this.head);
        }
        else
        {
            // Wrapped layout: the upper chunk from head to the array end is copied first, then the
            // lower chunk from 0 to tail, so the elements land in order from index 0.
            int l = this.buf.length - this.head;
            System.arraycopy(this.buf, this.head, x2, 0, l);
            System.arraycopy(this.buf, 0, x2, l, this.tail);
        }
        // size() still reads the old head, tail and buffer here, so this must run before head and
        // buf are replaced.
        this.tail = this.size();
        this.head = 0;
        this.buf = x2;
    }

    public int size ()
    {
        // Example: with length 7, head 5 and tail 2 the difference is -3, and adding 7 gives 4
        // elements, in slots 5, 6, 0 and 1.
        int s = this.tail - this.head;
        return s < 0 ? s + this.buf.length : s;
    }

    public boolean isEmpty ()
    {
        return this.head == this.tail;
    }

    public void add (Object o)
    {
        // Requesting size + 2 leaves at least one free slot after the write. Starting from the
        // two-slot buffer, the second add already grows it to 4.
        this.ensureCapacity(this.size() + 2);
        // tail can rest at buf.length after addAll or shrinkTailByOne, so it is wrapped before
        // writing.
        if (this.tail >= this.buf.length)
        {
            this.tail = 0;
        }
        this.buf[this.tail++] = o;
    }

    public boolean remove (Object o)
    {
        if (this.head == this.tail)
        {
            return false;
        }

        // The result is a raw buffer slot, not a list position. Null gets its own search because
        // calling equals on null would throw.
        int i = o == null ? this.findFirstNullIndex() : this.findFirstIndex(o);

        if (i < 0)
        {
            return false;
        }

        if (this.head < this.tail)
        {
            // Since + binds tighter than >>, this compares i with the midpoint (head + tail - 1)
            // >> 1. With head 1 and tail 6, slots up to 3 are closed from the head side and slots
            // 4 and 5 from the tail side.
            if (i <= this.head + (this.tail - 1) >> 1)
            {
                this.shrinkHeadByOne(i);
            }
            else
            {
                this.shrinkTailByOne(i);
            }
        }
        else
        { // h > t
            // In the wrapped layout a slot at or after head lies in the upper chunk and any other
            // slot lies in the lower one, so each shift stays inside one unwrapped run.
            if (i >= this.head)
            {
                this.shrinkHeadByOne(i);
            }
            else
            {
                this.shrinkTailByOne(i);
            }
        }

        return true;
    }

    public void addAll (CyclicArrayList list)
    {
        if (list.isEmpty())
        {
            return;
        }

        int n = list.size();
        // The extra slot keeps one slot free after the append, so a full buffer is never read as
        // empty.
        this.ensureCapacity(this.size() + n + 1);

        // end counts the free slots reachable from tail without wrapping: up to the array end when
        // the live run is unwrapped, otherwise up to one short of head.
        int end; {
            if (this.head <= this.tail)
            {
                end = this.buf.length - this.tail;
            }
            else
            {
                end = this.head - this.tail - 1;
            }
        }

        // Length of the source's upper chunk; it only matters when the source wraps.
        int hlen = list.buf.length - list.head;

        if (n <= end)
        {
            if (list.head < list.tail)
            {
                System.arraycopy(list.buf, list.head, this.buf, this.tail, n);
            }
            else
            {
                System.arraycopy(list.buf, list.head, this.buf, this.tail, hlen);
                System.arraycopy(list.buf, 0, this.buf, this.tail + hlen, list.tail);
            }
        }
        else
        {
            // listHead is the source index where the final copy starts and localHead is the
            // destination index it writes to. Both stay 0 unless the wrapped-source branch below
            // moves one of them.
            int listHead = 0, localHead = 0;
            if (list.head < list.tail)
            {
                System.arraycopy(list.buf, list.head, this.buf, this.tail, end);
                System.arraycopy(list.buf, list.head + end, this.buf, 0, n - end);
            }
            else
            {
                if (hlen < end)
                {
                    System.arraycopy(list.buf, list.head, this.buf, this.tail, hlen);
                    // The whole upper chunk fit, and the first end - hlen lower-chunk elements
                    // fill the remaining stretch up to the array end, so the final copy resumes
                    // after them.
                    listHead = end - hlen;
                    System.arraycopy(list.buf, 0, this.buf, this.tail + hlen, listHead);
                }
                else
                {
                    System.arraycopy(list.buf, list.head, this.buf, this.tail, end);
                    // The upper chunk is split: its first end elements reach the array end and the
                    // rest go to slot 0, so the lower chunk follows at localHead.
                    localHead = hlen - end;
                    System.arraycopy(list.buf, list.head + end, this.buf, 0, localHead);
                }
                System.arraycopy(list.buf, listHead, this.buf, localHead, list.tail - listHead);
            }
        }

        // Example: with a 10-slot buffer, tail 8 and n 4, the sum 12 wraps to 2. A sum exactly
        // equal to buf.length is left as is and wrapped by the next add.
        this.tail += n;
        if (this.tail > this.buf.length)
        {
            this.tail -= this.buf.length;
        }
    }

    // Since the list is not empty there is no possibility that the item will be
    // equal to one of the "free" slots (whose 'index' is between 'tail' and 'head')
    // and all items are kept "packed", i.e. contain no holes.
    private int findFirstIndex (Object e)
    {
        assert this.head != this.tail; //list must not be empty

        if (this.head < this.tail)
        {
            // Elements are "packed"
            for (int i = this.head; i < this.tail; i++)
            {
                // Identity is tested before equals, so the stored reference itself is always
                // found. e is not null here because remove sends null to findFirstNullIndex.
                if (this.buf[i] == e || e.equals(this.buf[i]))
                {
                    return i;
                }
            }
        }
        else
        {
            // Elements are in two chunks
            for (int i = this.head; i < this.buf.length; i++)
            {
                if (this.buf[i] == e || e.equals(this.buf[i]))
                {
                    return i;
                }
            }

            for (int i = 0; i < this.tail; i++)
            {
                if (e == this.buf[i] || e.equals(this.buf[i]))
                {
                    return i;
                }
            }
        }

        return -1;
    }

    private int findFirstNullIndex ()
    {
        assert this.head != this.tail; //list must not be empty

        if (this.head < this.tail)
        {
            // Elements are "packed"
            for (int i = this.head; i < this.tail; i++)
            {
                if (this.buf[i] == null)
                {
                    return i;
                }
            }
        }
        else
        {
            // Elements are in two chunks
            for (int i = this.head; i < this.buf.length; i++)
            {
                if (this.buf[i] == null)
                {
                    return i;
                }
            }

            for (int i = 0; i < this.tail; i++)
            {
                if (this.buf[i] == null)
                {
                    return i;
                }
            }
        }

        return -1;
    }

    private void shrinkHeadByOne (int to)
    {
        // Shift the elements before 'to' one slot towards the tail
        if (to > this.head)
        {
            // Precondition: to lies in the same unwrapped run as head, at or after it, which
            // remove guarantees.
            System.arraycopy(this.buf, this.head, this.buf, this.head + 1, to - this.head);
        }
        // Null out head's old slot and advance head
        this.buf[this.head++] = null;
        // Reset when empty, otherwise wrap head around
        if (this.head == this.tail)
        {
            // Removing the last element returns both indexes to 0.
            this.tail = 0;
            this.head = 0;
        }
        else
        if (this.head >= this.buf.length)
        {
            this.head = 0;
        }
    }

    private void shrinkTailByOne (int to)
    {
        ++to;
        if (to < this.tail)
        {
            // After the increment, to names the first element behind the removed slot. The run
            // from there to tail moves one step towards head, overwriting the removed element.
            System.arraycopy(this.buf, to, this.buf, to - 1, this.tail - to);
        }
        this.buf[--this.tail] = null;
        if (this.head == this.tail)
        {
            this.tail = 0;
            this.head = 0;
        }
        else
        if (this.tail <= 0)
        {
            // tail reaching 0 with elements left means the live run now ends at the array end, so
            // tail becomes buf.length. This happens, for example, when slot 0 is removed while
            // tail is 1.
            this.tail = this.buf.length;
        }
    }

    public Object get (int idx)
    {
        if (idx >= this.size() || idx < 0)
        {
            throw new IndexOutOfBoundsException("size=" + this.size() + "; idx=" + idx);
        }
        // Maps a list position to a buffer slot: with length 8 and head 6, position 3 gives 9,
        // which wraps to slot 1.
        idx += this.head;
        if (idx >= this.buf.length)
        {
            idx -= this.buf.length;
        }
        return this.buf[idx];
    }

    @Override
    public String toString ()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append('[');
        
        // Prints an occupancy map of the whole buffer rather than the elements: '-' for a null
        // slot, including a stored null, and 'x' otherwise. Four slots with elements in 1 and 2
        // print [-xx-].
        for (int i = 0; i < this.buf.length; i++)
        {
            if (this.buf[i] == null)
            {
                sb.append('-');
            }
            else
            {
                sb.append('x');
            }
        }
        sb.append(']');
        
        return sb.toString();
    }

    public Object removeFirst ()
    {
        if (this.head == this.tail)
        {
            throw new NoSuchElementException();
        }
        
        Object e = this.buf[this.head];
        
        // The slot is nulled so the buffer drops its reference to the removed element.
        this.buf[this.head++] = null;
        
        if (this.head == this.tail)
        {
            this.tail = 0;
            this.head = 0;
        }
        else
        if (this.head >= this.buf.length)
        {
            this.head = 0;
        }
        
        return e;
    }
}
