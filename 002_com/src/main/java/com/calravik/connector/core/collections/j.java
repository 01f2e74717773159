/*
 * Keeps a growable list of primitive long values in a backing array, where only the first size
 * slots hold elements and the rest is spare capacity. Single inserts and bulk inserts go through
 * ensureCapacity, which grows the array by about half. Removals shift the tail left with
 * System.arraycopy. Bulk operations pick a path from the other collection's type: a direct array
 * copy for another j, indexed get for a random-access LongList, and an iterator otherwise. A
 * modification counter changes on structural updates and is exposed with size and the array
 * through static accessors.
 */
package com.calravik.connector.core.collections;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.RandomAccess;

@Deprecated
public class j implements LongList, RandomAccess, Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Shared zero-length array returned by toArray and emptyArray for empty lists, so no new array
	 * is allocated on each call.
	 */
	private static final long[] DUMMY;
	private static final LongIterator EMPTY_ITERATOR;
	public static final LongList EMPTY_LIST;
    
    /**
     * Message fragments for the index exceptions and the separator toString places between
     * elements, decoded once when the class loads; entry 1 is the separator and the others go into
     * exception messages.
     */
    private static final String[] strings = {
        decode(chars("")),
        decode(chars("")),
        decode(chars("")),
        decode(chars("")),
        decode(chars("")),
        decode(chars("")),
        decode(chars("")),
        decode(chars(""))
    };

	static {
		DUMMY = new long[0];
		EMPTY_ITERATOR = LongArrayList.EMPTY_ITERATOR;
		EMPTY_LIST = new EmptyLongList();
	}

	/**
	 * Only slots 0 to size-1 are meaningful. The field is transient because writeObject and
	 * readObject write and rebuild it by hand.
	 */
	private transient long[] list;
	private int size;
	/**
	 * Increased by trimToSize, a growing ensureCapacity, remove(int) and clear; set leaves it
	 * unchanged. _access$200 hands it out.
	 */
	private transient int modCount;

	/**
	 * Zero is an allowed capacity: the first add then grows the array to (0*3>>1)+1 = 1 slot.
	 */
	public j(final int capacity) {
		Preconditions.checkArgument(capacity >= 0, (strings[0]), capacity);
		this.list = new long[capacity];
		this.size = 0;
	}

	public j() {
		this(10);
	}

	public j(final LongCollection collection) {
		boolean breakEarly = AbstractCache.loopGuard;
		this.size = collection.size();
		// Leaves 10% headroom, so 20 elements get 22 slots; the long arithmetic keeps size*110
		// from overflowing int before the cap is applied.
		this.list = new long[(int) Math.min(this.size * 110L / 100L, Integer.MAX_VALUE)];
		int index;
		// Another j is copied straight from its backing array, skipping per-element calls.
		if ((collection instanceof j)) {
			System.arraycopy(((j) collection).list, 0, this.list, 0, this.size);
		} else if (((collection instanceof LongList)) && ((collection instanceof RandomAccess))) {
			for (index = 0; index < this.size; index++) {
				this.list[index] = ((LongList) collection).get(index);
				if (breakEarly) {
					break;
				}
			}
		} else {
			index = 0;
			LongIterator iterator = collection.iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				this.list[(index++)] = iterator.next();
			} while (!breakEarly);
		}
	}

	/**
	 * Accepts only 0 to size-1; add(int, long) and addAll(int, ...) check their own range, because
	 * index == size is valid there.
	 */
	private void rangeCheck(final int i) {
		try {
			if ((i < this.size) && (i >= 0)) {
				return;
			}
			throw new IndexOutOfBoundsException((strings[3]) + this.size + (strings[2]) + i);
		} catch (final IndexOutOfBoundsException e) {
			throw e;
		}
	}

	/**
	 * Shrinks the array to exactly size slots; a full array is left as it is.
	 */
	public void trimToSize() {
		try {
			if (this.size >= this.list.length) {
				return;
			}
			this.modCount += 1;
			final long[] trimmed = new long[this.size];
			System.arraycopy(this.list, 0, trimmed, 0, this.size);
			this.list = trimmed;
		} catch (final IndexOutOfBoundsException e) {
			throw e;
		}
	}

	/**
	 * Grows to the larger of the requested capacity and 1.5 times the old length plus one. For
	 * example, length 10 needing 11 becomes 16, while length 10 needing 40 becomes 40.
	 */
	private void ensureCapacity(int capacity) {
		try {
			if (capacity <= this.list.length) {
				return;
			}
			this.modCount += 1;
			int newCapacity = ((int) Math.min((this.list.length * 3L >> 1) + 1L, Integer.MAX_VALUE));
			if (capacity < newCapacity) {
				capacity = newCapacity;
			}
			long[] grown = new long[capacity];
			System.arraycopy(this.list, 0, grown, 0, this.size);
			this.list = grown;
		} catch (final IndexOutOfBoundsException e) {
			throw e;
		}
	}

	public int size() {
		return this.size;
	}

	public boolean isEmpty() {
		try {
			return this.size <= 0;
		} catch (final IndexOutOfBoundsException e) {
			throw e;
		}
	}

	public boolean contains(final long value) {
		try {
			return indexOf(value) >= 0;
		} catch (final IndexOutOfBoundsException e) {
			throw e;
		}
	}

	/**
	 * An empty argument is contained trivially; otherwise each element runs a linear indexOf, so
	 * cost grows with the product of both sizes.
	 */
	public boolean containsAll(final LongCollection collection) {
		final boolean breakEarly = AbstractCache.loopGuard;
		final int count = collection.size();
		int index;
		try {
			if (count <= 0) {
				return true;
			}
		} catch (final IndexOutOfBoundsException e) {
			throw e;
		}
		if ((collection instanceof j)) {
			for (index = 0; index < count; index++) {
				try {
					if (!contains(((j) collection).list[index])) {
						return false;
					}
				} catch (final IndexOutOfBoundsException e) {
					throw e;
				}
				if (breakEarly) {
					break;
				}
			}
			try {
				if (!breakEarly) {
					return true;
				}
			} catch (final IndexOutOfBoundsException e) {
				throw e;
			}
		}
		if (((collection instanceof LongList))
				&& ((collection instanceof RandomAccess))) {
			for (index = 0; index < count; index++) {
				try {
					if (!contains(((LongList) collection).get(index))) {
						return false;
					}
				} catch (IndexOutOfBoundsException e) {
					throw e;
				}
				if (breakEarly) {
					break;
				}
			}
		} else {
			LongIterator iterator = collection.iterator();
			while (iterator.hasNext()) {
				if (!contains(iterator.next())) {
					return false;
				}
			}
		}
		return true;
	}

	public LongIterator iterator() {
		return new LongArrayIterator(this);
	}

	/**
	 * Three cases: the shared empty array, a clone when the array is exactly full, or a copy
	 * trimmed to size.
	 */
	public long[] toArray() {
		try {
			if (this.size <= 0) {
				return DUMMY;
			}
		} catch (final IndexOutOfBoundsException e) {
			throw e;
		}
		try {
			if (this.size >= this.list.length) {
				return this.list.clone();
			}
		} catch (IndexOutOfBoundsException e) {
			throw e;
		}
		long[] copy = new long[this.size];
		System.arraycopy(this.list, 0, copy, 0, this.size);
		return copy;
	}

	public long[] toArray(final long[] target) {
		long[] result = target;
		if (target.length < this.size) {
			result = new long[this.size];
		}
		try {
			System.arraycopy(this.list, 0, result, 0, this.size);
			// A larger target gets 0L written just past the last copied element, marking where the
			// list's contents end.
			if (result.length > this.size) {
				result[this.size] = 0L;
			}
			return result;
		} catch (IndexOutOfBoundsException e) {
			throw e;
		}
	}

	public boolean add(final long value) {
		// Grows first so the write at index size always lands inside the array.
		ensureCapacity(this.size + 1);
		this.list[(this.size++)] = value;
		return true;
	}

	/**
	 * Removes only the first occurrence of v, scanning from the front.
	 */
	public boolean remove(final long v) {
		final boolean breakEarly = AbstractCache.loopGuard;
		int i = 0;
		while (i < this.size) {
			try {
				if (this.list[i] == v) {
					remove(i);
					return true;
				}
			} catch (IndexOutOfBoundsException e) {
				throw e;
			}
			i++;
			if (breakEarly) {
				break;
			}
		}
		return false;
	}

	public boolean addAll(final LongCollection c) {
		final boolean breakEarly = AbstractCache.loopGuard;
		final int count = c.size();
		try {
			if (count <= 0) {
				return false;
			}
		} catch (IndexOutOfBoundsException e) {
			throw e;
		}
		try {
			ensureCapacity(this.size + count);
			int index;
			if ((c instanceof j)) {
				// Reads count slots from the source's own backing array; these are its live
				// elements.
				System.arraycopy(((j) c).list, 0, this.list, this.size, count);
			} else if (((c instanceof LongList))
					&& ((c instanceof RandomAccess))) {
				for (index = 0; index < count; index++) {
					this.list[this.size + index] = ((LongList) c).get(index);
					if (breakEarly) {
						break;
					}
				}
			} else {
				index = 0;
				for (LongIterator iterator = c.iterator(); iterator
						.hasNext(); this.list[this.size + index++] = iterator.next()) {
					if (breakEarly) {
						break;
					}
				}
			}
		} catch (IndexOutOfBoundsException e) {
			throw e;
		}
		// Size grows only after the copy, because the copy loops address new slots as this.size +
		// index.
		this.size += count;
		return true;
	}

	public boolean addAll(final int from, final LongCollection c) {
		final boolean breakEarly = AbstractCache.loopGuard;
		try {
			if ((from > this.size) || (from < 0)) {
				throw new IndexOutOfBoundsException((strings[5]) + this.size + (strings[4])
                        + from);
			}
		} catch (IndexOutOfBoundsException e) {
			throw e;
		}
		final int count = c.size();
		try {
			if (count <= 0) {
				return false;
			}
		} catch (IndexOutOfBoundsException e) {
			throw e;
		}
		try {
			ensureCapacity(this.size + count);
			// Opens a gap of count slots by moving the tail right. For example, with size 5, from
			// 2 and count 3, elements 2 to 4 move to slots 5 to 7.
			System.arraycopy(this.list, from, this.list, from + count, this.size - from);
			int index;
			if ((c instanceof j)) {
				System.arraycopy(((j) c).list, 0, this.list, from, count);
			} else if (((c instanceof LongList))
					&& ((c instanceof RandomAccess))) {
				for (index = 0; index < count; index++) {
					this.list[from + index] = ((LongList) c).get(index);
					if (breakEarly) {
						break;
					}
				}
			} else {
				index = 0;
				for (LongIterator iterator = c.iterator(); iterator
						.hasNext(); index++) {
					this.list[from + index] = iterator.next();
					if (breakEarly) {
						break;
					}
				}
			}
		} catch (IndexOutOfBoundsException e) {
			throw e;
		}
		this.size += count;
		return true;
	}

	public boolean removeAll(final LongCollection c) {
		final boolean breakEarly = AbstractCache.loopGuard;
		try {
			if (c.size() <= 0) {
				return false;
			}
		} catch (IndexOutOfBoundsException e) {
			throw e;
		}
		boolean result = false;
		for (int i = 0; i < this.size; i++) {
			if (c.contains(this.list[i])) {
				result = true;
				// The post-decrement makes the loop test index i again, since remove(int) shifted
				// the next element into it.
				remove(i--);
			}
			if (breakEarly) {
				break;
			}
		}
		return result;
	}

	/**
	 * Has no empty-argument shortcut: an empty c contains nothing, so every element is removed.
	 */
	public boolean retainAll(final LongCollection c) {
		final boolean breakEarly = AbstractCache.loopGuard;
		boolean result = false;
		for (int i = 0; i < this.size; i++) {
			if (!c.contains(this.list[i])) {
				result = true;
				remove(i--);
			}
			if (breakEarly) {
				break;
			}
		}
		return result;
	}

	/**
	 * Keeps the array and its old values; only size resets, so capacity stays for reuse.
	 */
	public void clear() {
		this.modCount += 1;
		this.size = 0;
	}

	public long get(final int index) {
		rangeCheck(index);
		return this.list[index];
	}

	public long set(final int index, final long v) {
		rangeCheck(index);
		final long prev = this.list[index];
		this.list[index] = v;
		return prev;
	}

	/**
	 * Index == size is accepted and appends. The tail shifts right by one before the new value is
	 * stored.
	 */
	public void add(final int index, final long v) {
		try {
			if ((index > this.size) || (index < 0)) {
				throw new IndexOutOfBoundsException((strings[7]) + this.size + (strings[6])
                        + index);
			}
			ensureCapacity(this.size + 1);
			System.arraycopy(this.list, index, this.list, index + 1, this.size
					- index);
			this.list[index] = v;
			this.size += 1;
		} catch (final IndexOutOfBoundsException e) {
			throw e;
		}
	}

	public long remove(final int index) {
		rangeCheck(index);
		this.modCount += 1;
		final long old = this.list[index];
		// The number of elements after index; for example, size 5 and index 1 give 3 elements
		// shifted left.
		final int numMoved = this.size - index - 1;
		try {
			if (numMoved > 0) {
				System.arraycopy(this.list, index + 1, this.list, index,
						numMoved);
			}
		} catch (IndexOutOfBoundsException e) {
			throw e;
		}
		this.size -= 1;
		return old;
	}

	public int indexOf(final long v) {
		final boolean breakEarly = AbstractCache.loopGuard;
		int i = 0;
		while (i < this.size) {
			try {
				if (this.list[i] == v) {
					return i;
				}
			} catch (IndexOutOfBoundsException e) {
				throw e;
			}
			i++;
			if (breakEarly) {
				break;
			}
		}
		return -1;
	}

	public int lastIndexOf(final long v) {
		// Scans backwards so the highest matching index is found first; the post-decrement test
		// visits size-1 down to 0.
		for (int i = this.size; i-- > 0;) {
			if (this.list[i] == v) {
				return i;
			}
		}
		return -1;
	}

	public LongList subList(final int fromIndex, final int toIndex) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Gives the clone its own array of the same capacity, so changes to one list do not affect the
	 * other. Its counter starts again at zero.
	 */
	public Object clone() {
		try {
			final j c = (j) super.clone();
			c.list = new long[this.list.length];
			System.arraycopy(this.list, 0, c.list, 0, this.size);
			c.modCount = 0;
			return c;
		} catch (final CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	public String toString() {
		final boolean breakEarly = AbstractCache.loopGuard;
		StringBuffer s = new StringBuffer();
		String comma = "";
		s.append('[');
		for (int i = 0; i < this.size; i++) {
			s.append(comma).append(this.list[i]);
			comma = (strings[1]);
			if (breakEarly) {
				break;
			}
		}
		s.append(']');
		return s.toString();
	}

	private void writeObject(final ObjectOutputStream s) throws IOException {
		final boolean breakEarly = AbstractCache.loopGuard;
		s.defaultWriteObject();
		// The capacity is written so readObject can rebuild an array of the same length; size
		// itself is written by defaultWriteObject because it is not transient.
		s.writeInt(this.list.length);
		for (int i = 0; i < this.size; i++) {
			s.writeLong(this.list[i]);
			if (breakEarly) {
				break;
			}
		}
	}

	private void readObject(final ObjectInputStream s) throws IOException,
			ClassNotFoundException {
		final boolean breakEarly = AbstractCache.loopGuard;
		s.defaultReadObject();
		// Relies on size having been restored by defaultReadObject before the element loop runs.
		this.list = new long[s.readInt()];
		for (int i = 0; i < this.size; i++) {
			this.list[i] = s.readLong();
			if (breakEarly) {
				break;
			}
		}
	}

	static LongIterator emptyIterator() {
		return EMPTY_ITERATOR;
	}

	static long[] emptyArray() {
		return DUMMY;
	}

	/**
	 * Static accessors to modCount, size and the backing array, all package-visible.
	 */
	static int _access$200(j list) {
		return list.modCount;
	}

	static int _access$300(j list) {
		return list.size;
	}

	static long[] _access$400(j list) {
		return list.list;
	}
    
    // Single-character strings get an extra mask on their only char.
    private static char[] chars(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) chars[0] = (char)(chars[0] ^ 0x5F);
        return chars;
    }

    // Reverses the repeating five-key XOR mask of the string constants.
    private static String decode(char[] chars) {
        int i = 0;
        for (final int length = chars.length; length > i; i++) {
            switch (i % 5) {
                case 0:
                    final int mask0 = 'Z';
                    chars[i] = (char)(chars[i] ^ mask0);
                    break;
                case 1:
                    final int mask1 = 5;
                    chars[i] = (char)(chars[i] ^ mask1);
                    break;
                case 2:
                    final int mask2 = 'z';
                    chars[i] = (char)(chars[i] ^ mask2);
                    break;
                case 3:
                    final int mask3 = '9';
                    chars[i] = (char)(chars[i] ^ mask3);
                    break;
                default:
                    final int mask4 = '_';
                    chars[i] = (char)(chars[i] ^ mask4);
            }
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }
}
