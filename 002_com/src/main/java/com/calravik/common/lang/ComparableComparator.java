/*
 * Raw comparator that uses natural ordering by casting the left argument to Comparable. A null or
 * non-Comparable left argument makes compare throw.
 */
package com.calravik.common.lang;

import java.util.Comparator;

/**
 * Shared comparator for comparable types
 *
 */
public final class ComparableComparator implements Comparator {
    public static ComparableComparator instance = new ComparableComparator();

    @SuppressWarnings("unchecked")
    @Override
    public int compare(final Object left, final Object right) {
        return ((Comparable)left).compareTo(right);
    }
}
