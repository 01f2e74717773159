/*
 * Stores V values under primitive long keys in a power-of-two array of HashEntry chains. A key is
 * spread by hash, masked by indexFor to a bucket, and matched by cached hash first, then by key.
 * New entries are prepended to their chain, and the table doubles when an addition takes size past
 * threshold. putForCreate and createEntry skip resizing and modCount; the copy constructor, clone
 * and readObject use them after sizing the table. Key, value and entry views are created on first
 * request and then kept.
 */
package com.calravik.connector.core.collections;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Set;

/**
 * Hash table based implementation of the <tt>LongMap</tt>
 * interface, for <tt>long</tt> keys.
 */
@Deprecated
public class LongHashMap<V> implements LongMap<V>, Cloneable, Serializable {

	static final int DEFAULT_INITIAL_CAPACITY = 16;
	static final int MAXIMUM_CAPACITY = 1 << 30;
	static final float DEFAULT_LOAD_FACTOR = 0.75f;
	private static final long serialVersionUID = 1;
	final float loadFactor;
	/**
	 * Length is a power of two, which indexFor relies on for its mask: the constructors round up,
	 * and resize and putAll double.
	 */
	transient HashEntry<V>[] table;
	transient int size;
	/**
	 * Entry count at which the next addition doubles the table: (int) (capacity * loadFactor).
	 */
	int threshold;
	/**
	 * Bumped on structural changes only (a new key, a removal or clear), not when a value is
	 * overwritten.
	 */
	transient volatile int modCount;
	transient volatile LongSet keySet = null;
	transient volatile Collection<V> values = null;
	private transient Set<LongMap.Entry<V>> entrySet = null;
	private static final String[] messages = { decodeString(decodeChars("")),
			decodeString(decodeChars("")) };

	public LongHashMap(final int initialCapacity, final float loadFactor) {
		Preconditions.checkArgument(initialCapacity >= 0, messages[1],
				initialCapacity);

		int capacity = (initialCapacity > MAXIMUM_CAPACITY) ? MAXIMUM_CAPACITY
				: initialCapacity;

		Preconditions.checkArgument((loadFactor > 0) && !Float.isNaN(loadFactor),
				messages[0], loadFactor);

		// Rounds up to a power of two, e.g. 20 gives 32 and a threshold of (int) (32 * 0.75) = 24;
		// 0 gives 1.
		int cap = 1;
		while (cap < capacity) {
			cap <<= 1;
		}

		this.loadFactor = loadFactor;
		threshold = (int) (cap * loadFactor);

		table = createEntry(cap);

		init();
	}

	public LongHashMap(final int initialCapacity) {
		this(initialCapacity,
				DEFAULT_LOAD_FACTOR);
	}

	public LongHashMap() {
		loadFactor = DEFAULT_LOAD_FACTOR;
		threshold = (int) (DEFAULT_INITIAL_CAPACITY * DEFAULT_LOAD_FACTOR);
		table = createEntry(DEFAULT_INITIAL_CAPACITY);
		init();
	}

	public LongHashMap(final LongMap<V> m) {
		// Sized so m fits without a resize, e.g. 30 entries give (int) (30 / 0.75) + 1 = 41,
		// rounded up to 64 buckets.
		this(Math.max((int) (m.size() / DEFAULT_LOAD_FACTOR) + 1,
				DEFAULT_INITIAL_CAPACITY), DEFAULT_LOAD_FACTOR);
		putAllForCreate(m);
	}

	/**
	 * Folds the high 32 bits into the low ones and mixes them, since indexFor keeps only the low
	 * bits.
	 */
	static int hash(final long k) {
		int h = (int) (k ^ (k >>> 32));
		h += ~(h << 9);
		h ^= (h >>> 14);
		h += (h << 4);
		return h ^ (h >>> 10);
	}

	static int indexFor(final int h, final int length) {
		// A mask in place of modulo, e.g. h = 37 with length 16 gives 37 & 15 = 5; negative hashes
		// also land in range.
		return h & (length - 1);
	}

	void putAllForCreate(final LongMap<V> m) {
		for (final LongMap.Entry<V> e : m.entrySet()) {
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
		for (HashEntry<V> e = table[indexFor(hash, table.length)]; e != null; e = e.next) {
			if ((e.hash == hash) && (key == e.key)) {
				return true;
			}
		}

		return false;
	}

	public boolean containsValue(final V value) {
		// Null is searched separately because value.equals would throw; either way every bucket is
		// scanned.
		if (value == null) {
			return containsNullValue();
		}

		final HashEntry[] tab = table;
		for (HashEntry e : tab) {
			for (; e != null; e = e.next) {
				if (value.equals(e.value)) {
					return true;
				}
			}
		}

		return false;
	}

	private boolean containsNullValue() {
		final HashEntry[] tab = table;
		for (HashEntry e : tab) {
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
		// Returns null both for a missing key and for one mapped to null; containsKey tells them
		// apart.
		for (HashEntry<V> e = table[indexFor(hash, table.length)]; e != null; e = e.next) {
			if ((e.hash == hash) && (key == e.key)) {
				return e.value;
			}
		}

		return null;
	}

	public V put(final long key, final V value) {
		final int hash = hash(key);
		final int i = indexFor(hash, table.length);
		for (HashEntry<V> e = table[i]; e != null; e = e.next) {
			// An existing key keeps its node: only the value changes, recordAccess runs, and the
			// old value is returned.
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
		final HashEntry<V> e = removeEntryForKey(key);
		return e == null ? null : e.value;
	}

	public void clear() {
		modCount++;
		final HashEntry[] tab = table;
		// Buckets are emptied but the table keeps its length, so clear does not shrink capacity.
		final int size = tab.length;
		for (int i = 0; i < size; i++) {
			tab[i] = null;
		}

		this.size = 0;
	}

	HashEntry<V> getEntry(final long key) {
		final int hash = hash(key);
		final int size = table.length;
		HashEntry e = table[indexFor(hash, size)];
		while ((e != null) && ((e.hash != hash) || (key != e.key))) {
			e = e.next;
		}
		return e;
	}

	private void putForCreate(final long key, final V value) {
		final int hash = hash(key);
		final int i = indexFor(hash, table.length);
		for (HashEntry<V> e = table[i]; e != null; e = e.next) {
			if ((e.hash == hash) && (key == e.key)) {
				e.value = value;
				return;
			}
		}

		// There is no threshold check here, so callers must size the table beforehand.
		createEntry(hash, key, value, i);
	}

	void resize(final int newCapacity) {
		final int oldCapacity = table.length;
		// At the cap the table stops growing, and threshold becomes Integer.MAX_VALUE so addEntry
		// no longer asks.
		if (oldCapacity == MAXIMUM_CAPACITY) {
			threshold = Integer.MAX_VALUE;
			return;
		}

		final HashEntry<V>[] newTable = createEntry(newCapacity);

		transfer(newTable);
		table = newTable;
		threshold = (int) (newCapacity * loadFactor);
	}

	void transfer(final HashEntry<V>[] newTable) {
		final HashEntry[] src = table;
		final int newCapacity = newTable.length;
		for (int j = 0; j < src.length; j++) {
			HashEntry e = src[j];
			if (e != null) {
				src[j] = null;
				// Nodes are moved, not copied, using their cached hash; each is pushed onto its
				// new bucket's head, so a chain's order reverses.
				do {
					final HashEntry next = e.next;
					final int i = indexFor(e.hash, newCapacity);
					e.next = newTable[i];
					newTable[i] = e;
					e = next;
				} while (e != null);
			}
		}
	}

	public void putAll(final LongMap<V> m) {
		final int numKeysToBeAdded = m.size();
		if (numKeysToBeAdded == 0) {
			return;
		}

		// Pre-sizes once when the incoming count alone passes threshold. For example, 100 keys
		// into a 16-bucket map give (int) (100 / 0.75 + 1) = 134, so one resize to 256 replaces
		// several doublings.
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

		for (final LongMap.Entry<V> e : m.entrySet()) {
			put(e.getKey(), e.getValue());
		}
	}

	HashEntry<V> removeEntryForKey(final long key) {
		final int hash = hash(key);
		final int i = indexFor(hash, table.length);
		HashEntry prev = table[i];
		HashEntry e = prev;
		while (e != null) {
			final HashEntry next = e.next;
			if ((e.hash == hash) && (key == e.key)) {
				modCount++;
				size--;
				// Removing a chain's head updates the bucket slot; otherwise the predecessor is
				// relinked. A miss ends with e null, which is returned.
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

	HashEntry removeMapping(final Object o) {
		if (!(o instanceof LongMap.Entry)) {
			return null;
		}

		final LongMap.Entry<V> entry = (LongMap.Entry<V>) o;
		final long key = entry.getKey();
		final int hash = hash(key);
		final int i = indexFor(hash, table.length);
		HashEntry prev = table[i];
		HashEntry e = prev;
		while (e != null) {
			final HashEntry next = e.next;
			// Matches only when both key and value equal those of the given entry; a non-entry
			// argument returns null.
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
		LongHashMap<V> result = null;
		try {
			// The copy shares value objects with this map but gets its own nodes, in a table of
			// the same length.
			result = (LongHashMap<V>) super.clone();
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
		table[bucketIndex] = new HashEntry(hash, key,
				value, table[bucketIndex]);

		// The old size is compared, e.g. with threshold 12 the 13th entry sees 12 >= 12 and
		// doubles 16 buckets to 32.
		if (size++ >= threshold) {
			resize(2 * table.length);
		}
	}

	void createEntry(final int hash, final long key, final V value, final int bucketIndex) {
		final HashEntry<V> e = table[bucketIndex];
		table[bucketIndex] = new HashEntry(hash, key,
				value, e);
		size++;
	}

	private void writeObject(final ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		// Bucket count and size follow the default fields, then one key and value pair per entry;
		// readObject reads them back in this order.
		s.writeInt(table.length);
		s.writeInt(size);
		for (final LongMap.Entry<V> e : entrySet()) {
			s.writeLong(e.getKey());
			s.writeObject(e.getValue());
		}
	}

	private void readObject(final ObjectInputStream s) throws IOException,
			ClassNotFoundException {
		s.defaultReadObject();
		final int numBuckets = s.readInt();
		// Rebuilds with the stored bucket count and reinserts without resizing; putForCreate
		// counts size again.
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

	public LongSet keySet() {
		LongSet result;
		// The key set is made on the first call and then reused, as are the values and entry views
		// below.
		if (null == keySet) {
			keySet = result = new LongHashSet((LongHashMap) this);
		} else {
			result = keySet;
		}

		return result;
	}

	public Collection<V> values() {
		Collection<V> result;
		if (values == null) {
			values = result = new ValueCollection(this);
		} else {
			result = values;
		}

		return result;
	}

	public Set<LongMap.Entry<V>> entrySet() {
		Set<LongMap.Entry<V>> result;
		if (entrySet == null) {
			entrySet = result = new EntrySet(this);
		} else {
			result = entrySet;
		}

		return result;
	}

	LongIterator keySetIterator() {
		return new KeyIterator(this, null);
	}

	private HashEntry<V>[] createEntry(final int capacity) {
		return (HashEntry<V>[]) (new HashEntry[capacity]);
	}

	public String toString() {
		final StringBuffer sb = new StringBuffer();
		sb.append('{');

		final Set<LongMap.Entry<V>> entrySet = entrySet();
		if (!entrySet.isEmpty()) {
			for (final LongMap.Entry<V> anEntrySet : entrySet) {
				sb.append(anEntrySet.getKey()).append('=')
						.append(anEntrySet.getValue()).append(',');
			}

			// Overwrites the trailing comma, so a map of 1 to a and 2 to b prints {1=a,2=b}, in
			// bucket order.
			sb.setCharAt(sb.length() - 1, '}');
		} else {
			sb.append("");
		}

		return sb.toString();
	}
	private static char[] decodeChars(String s) {
		char[] charArray = s.toCharArray();
		if (charArray.length == 1) {
			charArray[0] = (char) (charArray[0] ^ 27);
		}
		return charArray;
	}

	/**
	 * Each char is XORed in place with a key chosen by index mod 5, e.g. index 4 uses 27; the
	 * result is interned.
	 */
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
