/*
 * Pairs any value with a long timestamp. The unit of the timestamp depends on the factory used:
 * wall-clock milliseconds, monotonic nanoseconds, or a number the caller supplies. Instances are
 * immutable. Equality and hash code look only at the value, so two entries with the same value but
 * different times are equal. compareTo orders them purely by timestamp.
 */
package com.calravik.common.util;

/**
 * Stores timestamp with any object.
 */
public class Timed<T> implements Comparable<Timed<T>> {
    private final T value;
    private final long timestamp;

    public Timed(long timestamp, T value) {
        this.value = value;
        this.timestamp = timestamp;
    }

    /**
     * @deprecated use {@link #withCurrentTimeMillis(Object)} instead.
     */
    @Deprecated
    public static <T> Timed<T> withCurrentTime(T value) {
        return new Timed<>(System.currentTimeMillis(), value);
    }

    public static <T> Timed<T> withCurrentTimeMillis(T value) {
        return new Timed<>(System.currentTimeMillis(), value);
    }

    public static <T> Timed<T> withCurrentNanoTime(T value) {
        return new Timed<>(System.nanoTime(), value);
    }

    public static <T> Timed<T> withTime(long time, T value) {
        return new Timed<>(time, value);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Timed timed = (Timed) o;

        if (value != null ? !value.equals(timed.value) : timed.value != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "[" + timestamp + " -> " + value + ']';
    }

    /**
     * Ascending by timestamp, so 5 sorts before 12; the values are never consulted.
     */
    @Override
    public int compareTo(Timed<T> o) {
        return Long.valueOf(timestamp).compareTo(o.timestamp);
    }
}
