/*
 * Static helpers for arrays: case-insensitive search in String arrays, exact search in long
 * arrays, removal of duplicates from long arrays through an HPPC hash set, and rendering to text.
 * The rendering methods for primitive and object arrays wrap the array as a list and pass it to
 * CollectionsUtils. CollectionsUtils adds the size header, the depth limit and the "-1" fallback
 * for database id lists. Every public method handles a null array itself before doing anything
 * else.
 */
package fip.utils.core.collection;

import com.carrotsearch.hppc.LongOpenHashSet;
import com.google.common.base.Joiner;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Bytes;
import com.google.common.primitives.Longs;

@SuppressWarnings({"MethodCanBeVariableArityMethod"})
public final class Arrays {

    // Holds the text "null" that String.valueOf gives for a null reference; the cast selects the
    // Object overload, because the char[] overload would throw on null.
    private static final String NULL_STRING = String.valueOf((Object) null);

    private Arrays() {
    }

    public static int indexOf(String[] array, String pattern) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // Null slots are skipped and the match ignores case, so a null pattern is never
                // found; the result is the first matching index, or -1.
                if (array[i] != null && array[i].equalsIgnoreCase(pattern)) {
                    return i;
                }
            }
        }
        return -1;
    }

    // Returns the first index equal to pattern, or -1 when nothing matches or the array is null.
    public static int indexOf(long[] array, long pattern) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == pattern) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Removes duplicate elements from array; order of elements is not preserved.
     * @param array sorted or unsorted array
     * @return new array with duplicates removed or null if array is null.
     */
    public static long[] removeDuplicates(long[] array) {
        if (array != null) {
            // Example: {3,1,3} gives a two-element array holding 1 and 3 in hash-set order.
            return LongOpenHashSet.from(array).toArray();
        }
        return null;
    }

    public static String array2String(long[] array) {
        if (array == null) {
            return NULL_STRING;
        }

        // Joins with commas and no spaces, so {1,2,3} renders as "{1,2,3}" and an empty array as
        // "{}".
        final StringBuilder s = new StringBuilder("{");
        Joiner.on(',').appendTo(s, Longs.asList(array));
        return s.append('}').toString();
    }

    public static String idArray2String4DB(long[] array) {
        if (array == null) {
            // A null array gives the same "-1" that CollectionsUtils returns for an empty id list,
            // so the result is never empty text.
            return "-1";
        }
        return CollectionsUtils.idCollection2String4DB(Longs.asList(array));
    }

    public static String array2String(Object[] array) {
        StringBuilder line = new StringBuilder().append('{');
        if (array == null) {
            line.append(NULL_STRING);
        } else {
            // Elements are separated by single spaces, and a null array gives "{null}"; a null
            // element makes Guava's Joiner throw NullPointerException.
            Joiner.on(' ').appendTo(line, array);
        }
        return line.append('}').toString();
    }

    public static String toString(String prefix, Object[] array, int printedDepth) {
        if (array == null) {
            return prefix + "=null";
        }
        // CollectionsUtils prints the size and at most printedDepth elements, but never fewer than
        // one when the array is not empty.
        return CollectionsUtils.toString(prefix, java.util.Arrays.asList(array), printedDepth);
    }

    public static <T> String toString(String prefix, long[] array, int printedDepth) {
        if (array == null) {
            return prefix + "=null";
        }
        // Guava's asList views wrap the primitive arrays without copying, so the same printer
        // serves every element type.
        return CollectionsUtils.toString(prefix, Longs.asList(array), printedDepth);
    }

    public static <T> String toString(String prefix, byte[] array, int printedDepth) {
        if (array == null) {
            return prefix + "=null";
        }
        return CollectionsUtils.toString(prefix, Bytes.asList(array), printedDepth);
    }

    public static <T> String toString(String prefix, boolean[] array, int printedDepth) {
        if (array == null) {
            return prefix + "=null";
        }
        return CollectionsUtils.toString(prefix, Booleans.asList(array), printedDepth);
    }

}
