/*
 * Pairs a Comparable value with display text, so it sorts by the value but shows the text. The
 * order comes only from the wrapped object. The text is either given up front or produced by a
 * Formatter the first time toString is called.
 */
package com.calravik.common.lang;

public class SortableWrapper<T extends Comparable<T>> implements Comparable<SortableWrapper<T>> {
    /**
     * volatile so that text computed in toString by one thread is visible to other threads.
     */
    private volatile String text;
    private final T object;

    private final Formatter<T> formatter;

    public SortableWrapper(String text, T object) {
        if (object == null) {
            throw new NullPointerException("object");
        }
        this.text = text;
        this.object = object;
        formatter = null;
    }

    public SortableWrapper(Formatter<T> formatter, T object) {
        this.formatter = formatter;
        if (object == null) {
            throw new NullPointerException("object");
        }
        this.object = object;
    }

    @Override
    public int compareTo(SortableWrapper<T> o) {
        return this.object.compareTo(o.object);
    }

    @Override
    public String toString() {
        // Once text is set, the formatter is not called again; with neither text nor formatter,
        // toString returns null.
        if (text == null && formatter != null) {
            text = formatter.format(object);
        }
        return text;
    }

    public static <T extends Comparable<T>>SortableWrapper sortableWrapper(String text, T object) {
        return new SortableWrapper<>(text, object);
    }

    public static <T extends Comparable<T>>SortableWrapper sortableWrapper(Formatter<T> formatter, T object) {
        return new SortableWrapper<>(formatter, object);
    }
}
