/*
 * Implements LongList as a list that stays empty. Queries report no elements, get and subList
 * throw IndexOutOfBoundsException, and every mutating method throws UnsupportedOperationException.
 * clone returns j.EMPTY_LIST, and iterator and array requests are handed to j. toString returns a
 * string constant decoded once at class load.
 */
package com.calravik.connector.core.collections;

final class EmptyLongList implements LongList {
	private static final String text = decode(chars(""));

	@Override
	public int size() {
		return 0;
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public boolean contains(final long value) {
		return false;
	}

	@Override
	public boolean containsAll(final LongCollection collection) {
		// An empty list contains only an empty argument; a null argument throws
		// NullPointerException from the size call.
		return collection.size() <= 0;
	}

	@Override
	public LongIterator iterator() {
		return j.emptyIterator();
	}

	@Override
	public long[] toArray() {
		return j.emptyArray();
	}

	@Override
	public long[] toArray(final long[] target) {
		// Writes 0L into index 0 of a non-empty target and returns that same array, so a
		// zero-length target comes back untouched; a null target throws NullPointerException.
		try {
			if (target.length > 0)
				target[0] = 0L;
		} catch (IndexOutOfBoundsException e) {
			throw e;
		}
		return target;
	}

	@Override
	public long get(final int index) {
		throw new IndexOutOfBoundsException();
	}

	/**
	 * No value is ever found, so both index searches return -1.
	 */
	@Override
	public int indexOf(final long value) {
		return -1;
	}

	@Override
	public int lastIndexOf(final long value) {
		return -1;
	}

	@Override
	public LongList subList(final int fromIndex, final int toIndex) {
		// Throws for every range, including an empty one such as (0, 0).
		throw new IndexOutOfBoundsException();
	}

	@Override
	public boolean addAll(final LongCollection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean add(final long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean remove(final long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(final int index, final LongCollection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeAll(final LongCollection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean retainAll(final LongCollection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException();
	}

	@Override
	public long set(final int index, final long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void add(final int index, final long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long remove(final int index) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object clone() {
		return j.EMPTY_LIST;
	}

	@Override
	public String toString() {
		return text;
	}
    
    // Single-character strings get an extra mask on their only char.
    private static char[] chars(final String text) {
        // Arrays longer than one char pass through unchanged; the same array is returned for
        // decode to change in place.
        final char[] chars = text.toCharArray();
        if (chars.length < 2) chars[0] = (char)(chars[0] ^ 0xE);
        return chars;
    }

    // Reverses the repeating five-key XOR mask of the string constants.
    private static String decode(char[] chars) {
        // Decodes in place on the passed array: index 6, for example, gives 6 % 5 = 1 and is XORed
        // with '\r'. The result is interned, so equal constants share one String.
        int i = 0;
        for (final int length = chars.length; length > i; i++) {
            switch (i % 5) {
                case 0:
                    final int mask0 = '(';
                    chars[i] = (char)(chars[i] ^ mask0);
                    break;
                case 1:
                    final int mask1 = '\r';
                    chars[i] = (char)(chars[i] ^ mask1);
                    break;
                case 2:
                    final int mask2 = 'w';
                    chars[i] = (char)(chars[i] ^ mask2);
                    break;
                case 3:
                    final int mask3 = '}';
                    chars[i] = (char)(chars[i] ^ mask3);
                    break;
                default:
                    final int mask4 = '\016';
                    chars[i] = (char)(chars[i] ^ mask4);
            }
        }
        return new String(chars).intern();
    }
    
}
