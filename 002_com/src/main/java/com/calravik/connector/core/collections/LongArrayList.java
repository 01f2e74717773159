/*
 * A growable array of primitive longs that implements LongList, with live elements always kept in
 * list[0, size). Removal, clear, trimToSize and any reallocation in ensureCapacity increment
 * modCount, which the inner Iterator compares against its snapshot to detect interfering changes.
 * EMPTY_LIST is a shared immutable instance whose mutators throw. Serialization writes the element
 * count through the default fields, then the capacity, then each live element, and readObject
 * reads them back in the same order.
 */
package com.calravik.connector.core.collections;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

@Deprecated
public class LongArrayList implements LongList, RandomAccess, Cloneable, Serializable {

	/** Default serial version uid. */
	private static final long serialVersionUID = 1L;
	
	/** Dummy empty array. */
	private static final long[] DUMMY = new long[0];
	
	/** Empty iterator. */
	static final LongIterator EMPTY_ITERATOR = new LongIterator() {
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
	};
	
	/** Empty immutable list. */
	public static final LongList EMPTY_LIST = new LongList() {
		@Override
		public int size() {
			return 0;
		}

		@Override
		public boolean isEmpty() {
			return true;
		}

		@Override
		public boolean contains(long v) {
			return false;
		}

		@Override
		public boolean containsAll(LongCollection c) {
			// An empty list contains another collection only when that collection is also empty.
			return c.size() <= 0;
		}

		@Override
		public LongIterator iterator() {
			return EMPTY_ITERATOR;
		}

		@Override
		public long[] toArray() {
			return DUMMY;
		}

		@Override
		public long[] toArray(long[] a) {
			// With zero elements, slot 0 is the terminator, so it is zeroed whenever the array has
			// room.
			if(a.length > 0) {
				a[0] = 0L;
			}
			return a;
		}

		@Override
		public long get(int index) {
			throw new IndexOutOfBoundsException();
		}

		@Override
		public int indexOf(long v) {
			return -1;
		}

		@Override
		public int lastIndexOf(long v) {
			return -1;
		}

		@Override
		public LongList subList(int fromIndex, int toIndex) {
			throw new IndexOutOfBoundsException();
		}

		@Override
		public boolean add(long v) {
			throw new UnsupportedOperationException();
		}

		@Override
		public boolean remove(long v) {
			throw new UnsupportedOperationException();
		}

		@Override
		public boolean addAll(LongCollection c) {
			throw new UnsupportedOperationException();
		}

		@Override
		public boolean addAll(int i, LongCollection c) {
			throw new UnsupportedOperationException();
		}

		@Override
		public boolean removeAll(LongCollection c) {
			throw new UnsupportedOperationException();
		}

		@Override
		public boolean retainAll(LongCollection c) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void clear() {
			throw new UnsupportedOperationException();
		}

		@Override
		public long set(int i, long v) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void add(int i, long v) {
			throw new UnsupportedOperationException();
		}

		@Override
		public long remove(int i) {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object clone() {
			// The instance is immutable, so the shared singleton itself serves as its clone.
			return EMPTY_LIST;
		}
		
		@Override
		public String toString() {
			return "[EMPTY LIST]";
		}
	};
	
	/** Long array. */
	private transient long[] list;
	
	/** Count of valid elements. */
	private int size;
	
	/** Modification counter. */
	private transient int modCount;
	
	/**
	 * Constructs with initial capacity.
	 * 
	 * @param initialCapacity initial capacity
	 */
	public LongArrayList(int initialCapacity) {
		// A negative capacity fails with IllegalArgumentException; zero is allowed and grows on
		// the first add.
		Preconditions.checkArgument(initialCapacity >= 0, "initialCapacity=%s", initialCapacity);
		this.list = new long[initialCapacity];
		this.size = 0;
	}
	
	/**
	 * Constructs with default capacity.
	 */
	public LongArrayList() {
		// The default capacity is ten slots.
		this(10);
	}
	
	/**
	 * Constructs from another collection.
	 * 
	 * @param c collection
	 */
	public LongArrayList(LongCollection c) {
		this.size = c.size();
		// Capacity is size plus about 10% headroom, computed in long to avoid int overflow and
		// capped at Integer.MAX_VALUE. For example, size 50 gives 55, but size 5 gives 5 because
		// 550/100 truncates to 5.
		this.list = new long[(int)Math.min(size*110L/100L, Integer.MAX_VALUE)];
		// The fast path copies straight from the other list's backing array, RandomAccess lists
		// are read with get(i), and anything else is walked with its iterator.
		if(c instanceof LongArrayList) {
			System.arraycopy(((LongArrayList)c).list, 0, this.list, 0, size);
		} else
		if(c instanceof LongList && c instanceof RandomAccess) {
			for(int i = 0; i < size; i++) {
				this.list[i] = ((LongList)c).get(i);
			}
		} else {
			int j = 0;
			for(LongIterator i = c.iterator(); i.hasNext(); ) {
				this.list[j++] = i.next();
			}
		}
	}

	/**
	 * A valid index lies in [0, size), not [0, list.length), so spare capacity is never readable.
	 */
	private void rangeCheck(int i) {
		if( i >= size || i < 0 )
			throw new IndexOutOfBoundsException("size=" + size + "" + i);
	}
	
	/**
	 * Shrinks the backing array to exactly size slots and increments modCount, so any open
	 * iterator fails on its next step.
	 */
	public void trimToSize() {
		if(this.size < this.list.length) {
			this.modCount++;
			long x[] = new long[size];
			System.arraycopy(this.list, 0, x, 0, size);
			this.list = x;
		}
	}
	
	/**
	 * Grows to the larger of minCapacity and old length * 3 / 2 + 1, computed in long and capped.
	 * A length of 10 needing 11 becomes 16, and a length of 0 needing 1 becomes 1.
	 */
	private void ensureCapacity(int minCapacity) {
		if(minCapacity <=  this.list.length) return;
		this.modCount++;
		int newLength = (int)Math.min(((long)this.list.length * 3L >> 1) + 1L, Integer.MAX_VALUE);
		if(minCapacity < newLength) minCapacity = newLength;
		long[] x = new long[minCapacity];
		System.arraycopy(this.list, 0, x, 0, size);
		this.list = x;
	}
	
	@Override
	public int size() {
		return this.size;
	}

	@Override
	public boolean isEmpty() {
		return this.size <= 0;
	}

	@Override
	public boolean contains(long v) {
		// indexOf does a linear scan, so contains costs O(size).
		return indexOf(v) >= 0;
	}

	@Override
	public boolean containsAll(LongCollection c) {
		int n = c.size();
		if(n <= 0) return true;
		// Each element of c is looked up by linear scan, so the whole check costs O(n * size). The
		// three branches differ only in how c is read.
		if(c instanceof LongArrayList) {
			for(int i = 0; i < n; i++) {
				if(!contains(((LongArrayList)c).list[i])) return false;
			}
		} else
		if(c instanceof LongList && c instanceof RandomAccess) {
			for(int i = 0; i < n; i++) {
				if(!contains(((LongList)c).get(i))) return false;
			}
		} else {
			for(LongIterator i = c.iterator(); i.hasNext(); ) {
				if(!contains(i.next())) return false;
			}
		}
		return true;
	}

	@Override
	public LongIterator iterator() {
		return new Iterator();
	}

	@Override
	public long[] toArray() {
		// An empty list returns the shared zero-length array; a full backing array is cloned
		// whole; otherwise an exact-length copy is made.
		if(this.size <= 0) return DUMMY;
		if(this.size >= this.list.length) return this.list.clone();
		long x[] = new long[size];
		System.arraycopy(this.list, 0, x, 0, size);
		return x;
	}
	
	@Override
	public long[] toArray(long[] a) {
		// A new array is allocated only when a is too small. Otherwise the caller's array is
		// filled and returned.
		if(a.length < size){
			a = new long[size];
		}
		System.arraycopy(this.list, 0, a, 0, size);
		// A 0 is written just past the last element when there is room, matching the
		// LongCollection contract.
		if(a.length > size){
			a[size] = 0L;
		}
		return a;
	}

	@Override
	public boolean add(long v) {
		// Capacity is ensured before the write, so list[size] is always in bounds.
		this.ensureCapacity(this.size + 1);
		this.list[this.size++] = v;
		return true;
	}

	@Override
	public boolean remove(long v) {
		// Only the first matching occurrence is removed, and the remaining elements shift left.
		for(int i = 0; i < this.size; i++) {
			if(this.list[i] == v) {
				remove(i);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean addAll(LongCollection c) {
		int n = c.size();
		// Empty input returns false without growing the array.
		if(n <= 0) return false;
		// Capacity is reserved first so the three copy branches can write into list[size, size +
		// n) directly. size is advanced only after the copy. The iterator branch assumes c yields
		// exactly c.size() values.
		this.ensureCapacity(this.size + n);
		if(c instanceof LongArrayList) {
			System.arraycopy(((LongArrayList)c).list, 0, this.list, this.size, n);
		} else
		if(c instanceof LongList && c instanceof RandomAccess) {
			for(int i = 0; i < n; i++) {
				this.list[this.size + i] = ((LongList)c).get(i);
			}
		} else {
			int j = this.size;
			for(LongIterator i = c.iterator(); i.hasNext(); ) {
				this.list[j++] = i.next();
			}
		}
		this.size += n;
		return true;
	}

	@Override
	public boolean addAll(int i, LongCollection c) {
		// An index equal to size is allowed and appends at the end.
		if(i > this.size || i < 0 )
			throw new IndexOutOfBoundsException("size=" + size + "" + i);
		int n = c.size();
		if(n <=0) return false;
		this.ensureCapacity(this.size + n);
		// Shifts the tail right by n to open a gap. For size 4, i 1 and n 2, elements 1..3 move to
		// 3..5, and slots 1..2 are then filled from c.
		System.arraycopy(this.list, i, this.list, i + n, this.size - i);
		if(c instanceof LongArrayList) {
			System.arraycopy(((LongArrayList)c).list, 0, this.list, i, n);
		} else
		if(c instanceof LongList && c instanceof RandomAccess) {
			for(int j = 0; j < n; j++) {
				this.list[i + j] = ((LongList)c).get(j);
			}
		} else {
			int k = 0;
			for(LongIterator j = c.iterator(); j.hasNext(); ) {
				this.list[i + k++] = j.next();
			}
		}
		this.size += n;
		return true;
	}
	
	@Override
	public boolean removeAll(LongCollection c) {
		// Removing an empty collection cannot change the list, so it returns early.
		if(c.size() <= 0) return false;
		boolean modified = false;
		for(int i = 0; i < this.size; i++) {
			if(c.contains(this.list[i])) {
				modified = true;
				remove(i);
				// remove(i) shifts the next element into slot i, so i steps back to re-examine
				// that slot. Without this, adjacent matches would be skipped.
				i--;
			}
		}
		return modified;
	}
	
	@Override
	public boolean retainAll(LongCollection c) {
		boolean modified = false;
		// There is no empty-argument shortcut here: an empty c removes every element.
		for(int i = 0; i < this.size; i++) {
			if(!c.contains(this.list[i])) {
				modified = true;
				remove(i);
				i--;
			}
		}
		return modified;
	}

	@Override
	public void clear() {
		// Only size is reset; old values stay in the array but lie outside [0, size).
		this.modCount++;
		this.size = 0;
	}

	@Override
	public long get(int i) {
		this.rangeCheck(i);
		return this.list[i];
	}

	@Override
	public long set(int i, long v) {
		// Overwriting an element is not a structural change, so modCount is left alone.
		this.rangeCheck(i);
		long x = this.list[i];
		this.list[i] = v;
		return x;
	}

	@Override
	public void add(int i, long v) {
		if(i > this.size || i < 0)
			throw new IndexOutOfBoundsException("size=" + size + "" + i);
		this.ensureCapacity(this.size + 1);
		// Shifts elements i..size-1 one slot right; when i equals size, zero elements are moved.
		System.arraycopy(this.list, i, this.list, i + 1, this.size - i);
		this.list[i] = v;
		this.size++;
	}

	@Override
	public long remove(int i) {
		this.rangeCheck(i);
		this.modCount++;
		long x = this.list[i];
		// n counts the elements after i. For size 5 and i 1, three elements move left; removing
		// the last index gives n 0 and skips the copy.
		int n = this.size -  (i + 1);
		if(n > 0) {
			System.arraycopy(this.list, i + 1, this.list, i, n);
		}
		this.size--;
		return x;
	}

	@Override
	public int indexOf(long v) {
		for(int i = 0; i < this.size; i++) {
			if(this.list[i] == v) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int lastIndexOf(long v) {
		// The post-decrement in the test makes size-1 the first index compared and 0 the last.
		for(int i = this.size; i-- > 0; ) {
			if(this.list[i] == v) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public LongList subList(int fromIndex, int toIndex) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object clone() {
		try {
			// super.clone copies size, then a fresh array of the same capacity receives only the
			// live elements, so the two lists never share storage. The clone's modCount starts at
			// zero.
			LongArrayList that = (LongArrayList)super.clone();
			that.list = new long[this.list.length];
			System.arraycopy(this.list, 0, that.list, 0, this.size);
			that.modCount = 0;
			return that;
		} catch (CloneNotSupportedException neverHappens) {
			throw new AssertionError(neverHappens);
		}
	}
	
	@Override
	public String toString() {
		// Produces a form like "[1, 2, 3]"; comma is empty before the first element, so there is
		// no leading separator.
		StringBuffer buf = new StringBuffer();
		buf.append('[');
		String comma = "";
		for(int i = 0; i < this.size; i++) {
			buf.append(comma).append(this.list[i]);
			comma = ", ";
		}
		buf.append(']');
		return buf.toString();
	}

	/**
	 * defaultWriteObject writes size, since list and modCount are transient. The capacity follows
	 * so readObject can restore the same array length, and then each live element is written.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeInt(list.length);
		for(int i = 0; i < this.size; i++) {
			s.writeLong(this.list[i]);
		}
	}
	
	/**
	 * The order must mirror writeObject: size comes from the default fields, then the capacity,
	 * then size longs.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		int length = s.readInt();
		this.list = new long[length];
		for(int i = 0; i < this.size; i++) {
			this.list[i] = s.readLong();
		}
	}
	
	/**
	 * next == -1 marks exhaustion, and current == -1 means next() has not been called since
	 * creation or since the last remove().
	 */
	private final class Iterator implements LongIterator {

		/** expected modification counter. */
		private int expectedModCount;
		
		/** next element index. */
		private int next;

		/** current elements index. */
		private int current;
		
		Iterator() {
			this.expectedModCount = modCount;
			this.current = -1;
			if(size > 0) {
				this.next = 0;
			} else {
				this.next = -1;
			}
		}
		
		@Override
		public boolean hasNext() {
			return this.next >= 0;
		}

		@Override
		public long next() {
			if(this.next < 0) throw new NoSuchElementException();
			// Mutations made outside this iterator are detected here, before the element is read.
			checkModCount();
			this.current = this.next++;
			// When the end is passed, next becomes -1 rather than size, so hasNext reflects the
			// size seen at this call.
			if(this.next >= size) this.next = -1;
			return list[this.current];
		}

		@Override
		public void remove() {
			Preconditions.checkState(this.current >= 0, "Call next() before remove()");
			checkModCount();
			LongArrayList.this.remove(this.current);
			this.current = -1;
			// Elements after the removed one shifted left, so next steps back to stay on the same
			// following element. At the end, -1 becomes -2 and hasNext stays false.
			this.next--;
			// Resyncs with the removal's own modCount increment so this iterator does not throw on
			// its next step.
			this.expectedModCount = LongArrayList.this.modCount;
		}
	
		private void checkModCount() {
			if(this.expectedModCount != LongArrayList.this.modCount)
				throw new ConcurrentModificationException();
		}
	}

}
