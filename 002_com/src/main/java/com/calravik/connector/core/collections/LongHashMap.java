package com.calravik.connector.core.collections;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Set;

/**
 * Hash table based implementation of the <tt>C</tt>
 * interface, for <tt>long</tt> keys.
 */
@Deprecated
public class SimpleHashMap<V> implements C<V>, Cloneable, Serializable {

	static final int DEFAULT_INITIAL_CAPACITY = 16;
	static final int MAXIMUM_CAPACITY = 1 << 30;
	static final float DEFAULT_LOAD_FACTOR = 0.75f;
	private static final long serialVersionUID = 1;
	final float loadFactor;
	transient s<V>[] table;
	transient int size;
	int threshold;
	transient volatile int modCount;
	transient volatile x keySet = null;
	transient volatile Collection<V> values = null;
	private transient Set<D<V>> entrySet = null;
	private static final String[] messages = { decodeString(decodeChars("")),
			decodeString(decodeChars("")) };

	public SimpleHashMap(final int initialCapacity, final float loadFactor) {
		Preconditions.checkArgument(initialCapacity >= 0, messages[1],
				initialCapacity);

		int capacity = (initialCapacity > MAXIMUM_CAPACITY) ? MAXIMUM_CAPACITY
				: initialCapacity;

		Preconditions.checkArgument((loadFactor > 0) && !Float.isNaN(loadFactor),
				messages[0], loadFactor);

		int cap = 1;
		while (cap < capacity) {
			cap <<= 1;
		}

		this.loadFactor = loadFactor;
		threshold = (int) (cap * loadFactor);

		table = createEntry(cap);

		init();
	}

	public SimpleHashMap(final int initialCapacity) {
		this(initialCapacity,
				DEFAULT_LOAD_FACTOR);
	}

	public SimpleHashMap() {
		loadFactor = DEFAULT_LOAD_FACTOR;
		threshold = (int) (DEFAULT_INITIAL_CAPACITY * DEFAULT_LOAD_FACTOR);
		table = createEntry(DEFAULT_INITIAL_CAPACITY);
		init();
	}

	public SimpleHashMap(final C<V> m) {
		this(Math.max((int) (m.size() / DEFAULT_LOAD_FACTOR) + 1,
				DEFAULT_INITIAL_CAPACITY), DEFAULT_LOAD_FACTOR);
		putAllForCreate(m);
	}

	static int hash(final long k) {
		int h = (int) (k ^ (k >>> 32));
		h += ~(h << 9);
		h ^= (h >>> 14);
		h += (h << 4);
		return h ^ (h >>> 10);
	}

	static int indexFor(final int h, final int length) {
		return h & (length - 1);
	}

	void putAllForCreate(final C<V> m) {
		for (final D<V> e : m.entrySet()) {
			putForCreate(e.getKey(), e.getValue());
		}
	}

	void init() {
	}

	public int size() {
		return size;
	}

	public boolean isEmpty() {
		return size == 0;
	}

	public boolean containsKey(final long key) {
		final int hash = hash(key);
		for (s<V> e = table[indexFor(hash, table.length)]; e != null; e = e.next) {
			if ((e.hash == hash) && (key == e.key)) {
				return true;
			}
		}

		return false;
	}

	public boolean containsValue(final V value) {
		if (value == null) {
			return containsNullValue();
		}

		final s[] tab = table;
		for (s e : tab) {
			for (; e != null; e = e.next) {
				if (value.equals(e.value)) {
					return true;
				}
			}
		}

		return false;
	}

	private boolean containsNullValue() {
		final s[] tab = table;
		for (s e : tab) {
			for (; e != null; e = e.next) {
				if (e.value == null) {
					return true;
				}
			}
		}

		return false;
	}

	public V get(final long key) {
		final int hash = hash(key);
		for (s<V> e = table[indexFor(hash, table.length)]; e != null; e = e.next) {
			if ((e.hash == hash) && (key == e.key)) {
				return e.value;
			}
		}

		return null;
	}

	public V put(final long key, final V value) {
		final int hash = hash(key);
		final int i = indexFor(hash, table.length);
		for (s<V> e = table[i]; e != null; e = e.next) {
			if ((e.hash == hash) && (key == e.key)) {
				final V oldValue = e.value;
				e.value = value;
				e.recordAccess(this);
				return oldValue;
			}
		}

		modCount++;
		addEntry(hash, key, value, i);
		return null;
	}

	public V remove(final long key) {
		final s<V> e = removeEntryForKey(key);
		return e == null ? null : e.value;
	}

	public void clear() {
		modCount++;
		final s[] tab = table;
		final int size = tab.length;
		for (int i = 0; i < size; i++) {
			tab[i] = null;
		}

		this.size = 0;
	}

	s<V> getEntry(final long key) {
		final int hash = hash(key);
		final int size = table.length;
		s e = table[indexFor(hash, size)];
		while ((e != null) && ((e.hash != hash) || (key != e.key))) {
			e = e.next;
		}
		return e;
	}

	private void putForCreate(final long key, final V value) {
		final int hash = hash(key);
		final int i = indexFor(hash, table.length);
		for (s<V> e = table[i]; e != null; e = e.next) {
			if ((e.hash == hash) && (key == e.key)) {
				e.value = value;
				return;
			}
		}

		createEntry(hash, key, value, i);
	}

	void resize(final int newCapacity) {
		final int oldCapacity = table.length;
		if (oldCapacity == MAXIMUM_CAPACITY) {
			threshold = Integer.MAX_VALUE;
			return;
		}

		final s<V>[] newTable = createEntry(newCapacity);

		transfer(newTable);
		table = newTable;
		threshold = (int) (newCapacity * loadFactor);
	}

	void transfer(final s<V>[] newTable) {
		final s[] src = table;
		final int newCapacity = newTable.length;
		for (int j = 0; j < src.length; j++) {
			s e = src[j];
			if (e != null) {
				src[j] = null;
				do {
					final s next = e.next;
					final int i = indexFor(e.hash, newCapacity);
					e.next = newTable[i];
					newTable[i] = e;
					e = next;
				} while (e != null);
			}
		}
	}

	public void putAll(final C<V> m) {
		final int numKeysToBeAdded = m.size();
		if (numKeysToBeAdded == 0) {
			return;
		}

		if (numKeysToBeAdded > threshold) {
			int targetCapacity = (int) (numKeysToBeAdded / loadFactor + 1);
			if (targetCapacity > MAXIMUM_CAPACITY) {
				targetCapacity = MAXIMUM_CAPACITY;
			}

			int newCapacity = table.length;
			while (newCapacity < targetCapacity) {
				newCapacity <<= 1;
			}

			if (newCapacity > table.length) {
				resize(newCapacity);
			}
		}

		for (final D<V> e : m.entrySet()) {
			put(e.getKey(), e.getValue());
		}
	}

	s<V> removeEntryForKey(final long key) {
		final int hash = hash(key);
		final int i = indexFor(hash, table.length);
		s prev = table[i];
		s e = prev;
		while (e != null) {
			final s next = e.next;
			if ((e.hash == hash) && (key == e.key)) {
				modCount++;
				size--;
				if (prev == e) {
					table[i] = next;
				} else {
					prev.next = next;
				}

				e.recordRemoval(this);
				return e;
			}

			prev = e;
			e = next;
		}

		return e;
	}

	s removeMapping(final Object o) {
		if (!(o instanceof D)) {
			return null;
		}

		final D<V> entry = (D<V>) o;
		final long key = entry.getKey();
		final int hash = hash(key);
		final int i = indexFor(hash, table.length);
		s prev = table[i];
		s e = prev;
		while (e != null) {
			final s next = e.next;
			if ((e.hash == hash) && e.equals(entry)) {
				modCount++;
				size--;
				if (prev == e) {
					table[i] = next;
				} else {
					prev.next = next;
				}

				e.recordRemoval(this);
				return e;
			}

			prev = e;
			e = next;
		}

		return e;
	}

	public Object clone() {
		SimpleHashMap<V> result = null;
		try {
			result = (SimpleHashMap<V>) super.clone();
			result.table = createEntry(table.length);
			result.modCount = 0;
			result.size = 0;
			result.init();
			result.putAllForCreate(this);
		} catch (final CloneNotSupportedException ignored) {
		}

		return result;
	}

	void addEntry(final int hash, final long key, final V value, final int bucketIndex) {
		table[bucketIndex] = new s(hash, key,
				value, table[bucketIndex]);

		if (size++ >= threshold) {
			resize(2 * table.length);
		}
	}

	void createEntry(final int hash, final long key, final V value, final int bucketIndex) {
		final s<V> e = table[bucketIndex];
		table[bucketIndex] = new s(hash, key,
				value, e);
		size++;
	}

	private void writeObject(final ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeInt(table.length);
		s.writeInt(size);
		for (final D<V> e : entrySet()) {
			s.writeLong(e.getKey());
			s.writeObject(e.getValue());
		}
	}

	private void readObject(final ObjectInputStream s) throws IOException,
			ClassNotFoundException {
		s.defaultReadObject();
		final int numBuckets = s.readInt();
		table = createEntry(numBuckets);
		init();
		final int size = s.readInt();
		for (int i = 0; i < size; i++) {
			putForCreate(s.readLong(), (V) s.readObject());
		}
	}

	int capacity() {
		return table.length;
	}

	float loadFactor() {
		return loadFactor;
	}

	public E keySet() {
		x result;
		if (null == keySet) {
			keySet = result = new x(this);
		} else {
			result = keySet;
		}

		return result;
	}

	public Collection<V> values() {
		Collection<V> result;
		if (values == null) {
			values = result = new F(this, null);
		} else {
			result = values;
		}

		return result;
	}

	public Set<D<V>> entrySet() {
		Set<D<V>> result;
		if (entrySet == null) {
			entrySet = result = new G(this, null);
		} else {
			result = entrySet;
		}

		return result;
	}

	y keySetIterator() {
		return new v(this, null);
	}

	private s<V>[] createEntry(final int capacity) {
		return (s<V>[]) (new s[capacity]);
	}

	public String toString() {
		final StringBuffer sb = new StringBuffer();
		sb.append('{');

		final Set<D<V>> entrySet = entrySet();
		if (!entrySet.isEmpty()) {
			for (final D<V> anEntrySet : entrySet) {
				sb.append(anEntrySet.getKey()).append('=')
						.append(anEntrySet.getValue()).append(',');
			}

			sb.setCharAt(sb.length() - 1, '}');
		} else {
			sb.append("");
		}

		return sb.toString();
	}
	private static char[] decodeChars(String s) {
		char[] charArray = s.toCharArray();
		if (charArray.length < 2) {
			charArray[0] = (char) (charArray[0] ^ 27);
		}
		return charArray;
	}

	private static String decodeString(char[] charArray) {
		int len = charArray.length;
		for (int i = 0; i < len; i++) {
			char x = charArray[i];
			switch (i % 5) {
			case 0:
				charArray[i] = (char) (x ^ 34);
				break;
			case 1:
				charArray[i] = (char) (x ^ 124);
				break;
			case 2:
				charArray[i] = (char) (x ^ 75);
				break;
			case 3:
				charArray[i] = (char) (x ^ 30);
				break;
			default:
				charArray[i] = (char) (x ^ 27);
			}
		}
		return new String(charArray).intern();
	}
}
