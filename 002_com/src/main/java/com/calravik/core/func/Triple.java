/*
 * Immutable holder of three values, created only through of since the constructor is private. Its
 * accessors are named first, second and third rather than getters. Serialization succeeds only
 * when all three values are serializable.
 */
package com.calravik.core.func;

import java.io.Serializable;

/**
 * An immutable triple of values.
 */
public final class Triple<A, B, C> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final A first;
    private final B second;
    private final C third;

    private Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static <A, B, C> Triple<A, B, C> of(A first, B second, C third) {
        return new Triple<>(first, second, third);
    }

    public A first() {
        return first;
    }

    public B second() {
        return second;
    }

    public C third() {
        return third;
    }
}
