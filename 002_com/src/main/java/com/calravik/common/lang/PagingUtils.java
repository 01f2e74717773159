/*
 * Returns one page of a list as if the list were ordered by a comparator, without sorting the
 * whole list. getPage checks its arguments, clamps the page end to the list size and copies the
 * list. rSelect then runs a quickselect over views of that copy, using partition and swap, until
 * the requested positions hold the elements that belong there. getPage returns a view of those
 * positions.
 */
package com.calravik.common.lang;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PagingUtils {
    public static <T> List<T> getPage(final List<T> source, final int fromInclusive, final int count, final Comparator<T> comparator) {
        if (count < 0) {
            throw new IllegalArgumentException("count=" + count);
        }
        if (source == null) {
            throw new NullPointerException("source");
        }
        if (comparator == null) {
            throw new NullPointerException("comparator");
        }

        if (count == 0) {
            return Collections.emptyList();
        }
        // Example: size 10, fromInclusive 3, count 4 gives toExclusive 7, so rSelect settles
        // positions 3 to 6; with size 5 the same call gives toExclusive 5.
        final int toExclusive = Math.min(source.size(), fromInclusive + count);
        if (fromInclusive >= toExclusive) {
            return Collections.emptyList();
        }
        if (fromInclusive == 0 && toExclusive == source.size()) {
            return new ArrayList<>(source);
        }

        // rSelect reorders in place, so it works on this copy; the caller's list keeps its order,
        // and the returned view is backed by the copy.
        final List<T> paged = new ArrayList<>(source);
        rSelect(paged, fromInclusive, toExclusive - 1, comparator);
        return paged.subList(fromInclusive, toExclusive);
    }

    private static <T> void rSelect(final List<T> list, final int fromInclusive, final int toInclusive,
                                    final Comparator<T> comparator) {
        // When the range spans the whole (sub)list, the set of elements for those positions is
        // already fixed, though their order among themselves is left as it is; this also ends the
        // recursion.
        if (fromInclusive == 0 && toInclusive == list.size() - 1) {
            return;
        }

        // Always pivots on the middle element. subList views write through to the parent list, so
        // recursing into them reorders the copy; indexes shift by pivotIndex + 1 when moving into
        // the right view.
        final int pivotIndex = partition(list, list.size() / 2, comparator);

        if (pivotIndex > fromInclusive) {
            // select left subarray
            List<T> leftSubList = list.subList(0, pivotIndex);
            rSelect(leftSubList, fromInclusive, Math.min(leftSubList.size() - 1, toInclusive), comparator);

            // range of right subarray is unsorted, sort it
            if (toInclusive > pivotIndex) {
                List<T> rightSubList = list.subList(pivotIndex + 1, list.size());
                rSelect(rightSubList, 0, toInclusive - pivotIndex - 1, comparator);
            }
        } else if (pivotIndex == fromInclusive) {
            // only right side needs sorting
            if (toInclusive > fromInclusive) {
                List<T> rightSubList = list.subList(pivotIndex + 1, list.size());
                rSelect(rightSubList, 0, toInclusive - pivotIndex - 1, comparator);
            }
        } else {
            // select right subarray
            List<T> rightSubList = list.subList(pivotIndex + 1, list.size());
            rSelect(rightSubList, fromInclusive - pivotIndex - 1, toInclusive - pivotIndex - 1, comparator);
        }
    }

    /**
     * Quickselect partition step: moves all elements not greater than the pivot before it
     * and returns the pivot's final index.
     */
    private static <T> int partition(final List<T> list, final int pivotIndex,  final Comparator<T> comparator) {
        // Example: [5,1,4,2,3] with pivotIndex 2 moves pivot 4 to the end, gathers 1, 3 and 2 at
        // the front, swaps 4 into index 3 giving [1,3,2,4,5], and returns 3.
        final T pivotValue = list.get(pivotIndex);
        swap(list, pivotIndex, list.size() - 1);

        int storeIndex = 0;
        for (int i = 0; i < list.size() - 1; i++) {
            if (comparator.compare(list.get(i), pivotValue) <= 0) {
                swap(list, storeIndex, i);
                storeIndex++;
            }
        }
        swap(list, list.size() - 1, storeIndex);

        return storeIndex;
    }

    private static <T> void swap(final List<T> list, final int i, final int j) {
        T tmp = list.get(i);
        list.set(i, list.get(j));
        list.set(j, tmp);
    }
}
