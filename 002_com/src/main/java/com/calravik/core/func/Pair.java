/*
 * Immutable holder of two values. The constructor is private, so pairs are built only through the
 * static factories, and of and valueOf give the same result. firstFunc and secondFunc wrap field
 * access as Guava Functions, so collections of pairs can be projected with Guava transforms. A
 * pair serializes only if both of its values do.
 */
package com.calravik.core.func;

import com.google.common.base.Function;

import java.io.Serializable;

/**
 * An immutable pair of values.
 */
public final class Pair<F, S> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final F first;
    private final S second;

    private Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }

    public static <F, S> Pair<F, S> valueOf(F first, S second) {
        return of(first, second);
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }

    /**
     * Each call returns a new anonymous Function that reads the field directly, so applying it to
     * a null pair throws NullPointerException.
     */
    public static <F, S> Function<Pair<F, S>, F> firstFunc() {
        return new Function<Pair<F, S>, F>() {
            @Override
            public F apply(Pair<F, S> pair) {
                return pair.first;
            }
        };
    }

    public static <F, S> Function<Pair<F, S>, S> secondFunc() {
        return new Function<Pair<F, S>, S>() {
            @Override
            public S apply(Pair<F, S> pair) {
                return pair.second;
            }
        };
    }
}
