/*
 * Keeps an ordered sequence of objects in a circular array, so elements can be appended at the end
 * and taken from the front without moving the rest. The head and tail fields mark the first
 * element and the slot after the last one, and head equal to tail means empty. Every adding method
 * first grows the array so that at least one slot stays free, which keeps a full buffer from
 * looking empty. Growing copies the elements into a new array starting at index zero. Removing an
 * element from the middle shifts only the elements between it and one end, and lookups turn a
 * logical position into a physical slot by adding head and wrapping past the array end.
 */
package com.calravik.connector.core.collections;

import java.util.NoSuchElementException;

public class d {

    public static final d EMPTY;

    /**
     * Entry 1, the size, entry 0 and the bad index are joined in that order to form the message of
     * the exception thrown by get.
     */
    private static final String[] messages;

    static {
        String s1 = "";
        s1 = xorToString(toCharArrayXored(s1));
        String s2 = "";
        s2 = xorToString(toCharArrayXored(s2));
        String[] strings = {s1, s2};
        messages = strings;

        EMPTY = new EmptyCyclicList();
    }

    /**
     * Circular storage; slots outside the head-to-tail range are kept null.
     */
    private transient Object[] buf;

    /**
     * Physical index of the first element, in the range 0 to buf.length - 1.
     */
    private transient int head;

    /**
     * Physical index one past the last element; it may equal buf.length, and add wraps it to 0
     * before writing.
     */
    private transient int tail;

    public d() {
        buf = new Object[2];
        head = 0;
        tail = 0;
    }

    public d(d other) {
        buf = new Object[2];
        head = 0;
        tail = 0;
        // Starts from the same two-slot empty state as the default constructor, so addAll grows
        // the array as needed.
        addAll(other);
    }

    /**
     * Does nothing if min slots already fit; otherwise grows to min or to length * 3 / 2 + 1,
     * whichever is larger, so a two-slot array becomes four. The long arithmetic and the clamp
     * keep the grown size from overflowing int.
     */
    private void ensureCapacity(int min) {
        if (min <= buf.length) return;
        // Grow by half plus one
        int n = (int) Math.min((buf.length * 3L >> 1) + 1, Integer.MAX_VALUE);
        if (min < n) min = n;
        // Unwrap the contents to the start of the new array
        Object[] nbuf = new Object[min];
        if (head != tail) {
            if (head < tail) {
                System.arraycopy(buf, head, nbuf, 0, tail - head);
            } else {
                int headToEnd = buf.length - head;
                System.arraycopy(buf, head, nbuf, 0, headToEnd);
                System.arraycopy(buf, 0, nbuf, headToEnd, tail);
            }
        }
        // size() must run before buf is replaced and head reset, because it reads the old array
        // length and the old head. For example, length 4, head 3 and tail 1 gives a size of 2, so
        // the new tail is 2.
        tail = size();
        head = 0;
        buf = nbuf;
    }

    /**
     * A negative difference means the contents wrap; for example, length 4, head 3 and tail 1
     * gives -2 + 4 = 2.
     */
    public int size() {
        int size = tail - head;
        try {
            if (size < 0) size += buf.length;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
        return size;
    }

    public boolean isEmpty() {
        try {
            return head == tail;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
    }

    public void add(Object x) {
        try {
            // Asks for size + 2 slots so that one slot is still free after this element, which
            // keeps head != tail meaning non-empty.
            ensureCapacity(size() + 2);
            // tail can sit at buf.length after a removal or an addAll, so it wraps here before the
            // write.
            if (tail >= buf.length) tail = 0;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
        buf[tail++] = x;
    }

    /**
     * Removes only the first match in logical order, using identity or equals, and returns false
     * when there is none.
     */
    public boolean remove(Object o) {
        try {
            if (head == tail) return false;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
        int i;
        try {
            i = (o == null) ? findFirstNullIndex() : findFirstIndex(o);
            if (i < 0) return false;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }

        try {
            if (head < tail) {
                try {
                    // In the unwrapped case, i is compared with the middle index; for head 0 and
                    // tail 5 the middle is (0 + 4) >> 1 = 2, so i = 3 shifts the tail side and i =
                    // 2 shifts the head side.
                    if (i > ((head + (tail - 1)) >> 1)) shrinkTailByOne(i);
                    else shrinkHeadByOne(i);
                    return true;
                } catch (IndexOutOfBoundsException e) {
                    throw e;
                }
            } else {
                try {
                    // In the wrapped case, an index at or after head lies in the run that ends at
                    // the array end, so that run is shifted; otherwise the run starting at 0 is
                    // shifted.
                    if (i >= head) shrinkHeadByOne(i);
                    else shrinkTailByOne(i);
                    return true;
                } catch (IndexOutOfBoundsException e) {
                    throw e;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
    }

    public void addAll(d other) {
        int copies;
        try {
            if (other.isEmpty()) return;
            int otherSize = other.size();
            // The extra slot keeps one slot free after the copy, so the buffer does not become
            // full.
            ensureCapacity(size() + otherSize + 1);
            try {
                // Free slots after tail before the copy has to wrap around
                if (head <= tail) {
                    // copies counts the contiguous free slots from tail before the copy would have
                    // to wrap to index 0.
                    copies = buf.length - tail;
                } else {
                    copies = head - tail - 1;
                }
                // delta counts the source elements from the source head to the end of the source
                // array, which is the first run when the source wraps.
                int delta = other.buf.length - other.head;
                if (otherSize <= copies) {
                    try {
                        if (other.head < other.tail) {
                            System.arraycopy(other.buf, other.head, buf, tail, otherSize);
                        } else {
                            System.arraycopy(other.buf, other.head, buf, tail, delta);
                            System.arraycopy(other.buf, 0, buf, tail + delta, other.tail);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        throw e;
                    }
                } else {
                    try {
                        if (other.head < other.tail) {
                            System.arraycopy(other.buf, other.head, buf, tail, copies);
                            System.arraycopy(other.buf, other.head + copies, buf, 0, otherSize - copies);
                        } else {
                            // Both buffers wrap: i is the source offset and o the target offset of the last part
                            int i = 0;
                            int o = 0;
                            if (delta < copies) {
                                System.arraycopy(other.buf, other.head, buf, tail, delta);
                                // The source's first run fits with room to spare, so the remaining
                                // copies - delta slots up to the end are filled from the start of
                                // the source array. i records where the source resumes.
                                System.arraycopy(other.buf, 0, buf, tail + delta, i = copies - delta);
                            } else {
                                System.arraycopy(other.buf, other.head, buf, tail, copies);
                                System.arraycopy(other.buf, other.head + copies, buf, 0, o = (delta - copies));
                            }
                            // Copies the rest of the source's wrapped part into this buffer; when
                            // delta equals copies, the copy before this one moves zero elements.
                            System.arraycopy(other.buf, i, buf, o, other.tail - i);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        throw e;
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                throw e;
            }
            try {
                tail += otherSize;
                // tail may end exactly at buf.length; only a larger value is wrapped.
                if (tail > buf.length) tail -= buf.length;
            } catch (IndexOutOfBoundsException e) {
                throw e;
            }
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
    }

    /**
     * Returns the physical index of the first match, scanning from head to the array end and then
     * from 0 to tail when the contents wrap. o must be non-null because equals is called on it,
     * and remove checks for emptiness first.
     */
    private int findFirstIndex(Object o) {
        try {
            assert head != tail;
            if (head < tail) {
                for (int i = head; i < tail; i++)
                    if (buf[i] == o || o.equals(buf[i])) return i;
                return -1;
            }

            for (int i = head; i < buf.length; i++)
                if (buf[i] == o || o.equals(buf[i])) return i;

            for (int i = 0; i < tail; i++)
                if (o == buf[i] || o.equals(buf[i])) return i;

            return -1;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
    }

    private int findFirstNullIndex() {
        try {
            assert head != tail;
            // Collection supports null elements.
            if (head < tail) {
                for (int i = head; i < tail; i++)
                    if (buf[i] == null) return i;
                return -1;
            }

            for (int i = head; i < buf.length; i++)
                if (buf[i] == null) return i;

            for (int i = 0; i < tail; i++)
                if (buf[i] == null) return i;

            return -1;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
    }

    /**
     * Moves the elements from head up to i - 1 one slot to the right over i, then clears the old
     * head slot. An emptied buffer is reset to index 0, and head wraps to 0 when it reaches the
     * array end.
     */
    private void shrinkHeadByOne(int i) {
        try {
            if (i > head) System.arraycopy(buf, head, buf, head + 1, i - head);
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
        try {
            buf[head++] = null;
            if (head == tail) {
                tail = head = 0;
                return;
            }
            if (head >= buf.length) head = 0;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
    }

    /**
     * Moves the elements after i one slot to the left, then clears the last slot.
     */
    private void shrinkTailByOne(int i) {
        try {
            if (++i < tail) System.arraycopy(buf, i, buf, i - 1, tail - i);
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
        try {
            buf[--tail] = null;
            if (head == tail) {
                tail = head = 0;
                return;
            }
            // A tail of 0 with elements left is stored as buf.length, which marks the same
            // position.
            if (tail <= 0) tail = buf.length;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
    }

    /**
     * i is a logical position from 0 to size - 1.
     */
    public Object get(int i) {
        try {
            if (i >= size() || i < 0)
                throw new IndexOutOfBoundsException(messages[1] + size() + messages[0] + i);
            // For example, length 4, head 3 and i 2 gives 5, which wraps to physical slot 1.
            i += head;
            try {
                if (i >= buf.length) i -= buf.length;
            } catch (IndexOutOfBoundsException e) {
                throw e;
            }
            return buf[i];
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
    }

    /**
     * Shows the layout of the slots, not the contents: one '-' per null slot and one 'x' per used
     * slot. With length 4, head 3 and tail 1, the result is [x--x]. A stored null also shows as
     * '-'.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append('[');
        for (int i = 0; i < buf.length; i++) {
            try {
                if (buf[i] == null) buffer.append('-');
                else buffer.append('x');
            } catch (IndexOutOfBoundsException e) {
                throw e;
            }
        }

        buffer.append(']');
        return buffer.toString();
    }

    public Object removeFirst() {
        try {
            if (head == tail) throw new NoSuchElementException();
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
        Object result = buf[head];
        try {
            // Clears the slot so that the array no longer holds the removed object. When the
            // buffer empties, it is reset to index 0 so that later adds start at the array start.
            buf[head++] = null;
            if (head == tail) {
                tail = head = 0;
                return result;
            }
            if (head >= buf.length) head = 0;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
        return result;
    }

    private static char[] toCharArrayXored(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 79);
        }
        return chars;
    }

    // Decodes an encoded string constant with a rotating five-value key.
    private static String xorToString(char[] chars) {
        char[] xoredChars = chars;
        for (int i = 0, charsLength = xoredChars.length; i < charsLength; i++) {
            xoredChars[i] = (char) (xoredChars[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 79 : 97) : 120) : 112) : 109));
        }
        return new String(xoredChars).intern();
    }
}
