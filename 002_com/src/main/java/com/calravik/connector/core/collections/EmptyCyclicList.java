/*
 * Provides a fixed empty instance of d: size is 0, isEmpty is true, get throws
 * IndexOutOfBoundsException for any index, and every mutator throws UnsupportedOperationException.
 * toString returns a string constant decoded once in the static initializer.
 */
package com.calravik.connector.core.collections;

final class EmptyCyclicList extends d {

    private static final String text = xorToString(toCharArrayXored(""));

    public void add(Object x) {
        throw new UnsupportedOperationException();
    }

    public void addAll(d other) {
        throw new UnsupportedOperationException();
    }

    public Object removeFirst() {
        throw new UnsupportedOperationException();
    }

    public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    public int size() {
        return 0;
    }

    public boolean isEmpty() {
        return true;
    }

    public Object get(int i) {
        throw new IndexOutOfBoundsException();
    }

    public String toString() {
        return text;
    }

    /**
     * Arrays shorter than two chars get their first char XORed with 58 here; longer ones pass
     * through unchanged.
     */
    private static char[] toCharArrayXored(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 58);
        }
        return chars;
    }

    // Decodes an encoded string constant with a rotating five-value key.
    private static String xorToString(char[] chars) {
        // Each char is XORed in place with a key picked by index mod 5, e.g. index 7 gives 7 % 5 =
        // 2 and key 30, and the result is interned.
        char[] xoredChars = chars;
        for (int i = 0, charsLength = xoredChars.length; i < charsLength; i++) {
            xoredChars[i] = (char) (xoredChars[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 58 : 62) : 30) : 43) : 115));
        }
        return new String(xoredChars).intern();
    }
}
