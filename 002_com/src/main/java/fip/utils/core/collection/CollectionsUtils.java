/*
 * Static helpers that convert collections to text and to long arrays, plus a null-removal and a
 * put-if-absent helper. The main printer, toString with a SizedIterable and a ToString, writes a
 * size header and a limited number of elements. The overloads for plain collections and for HPPC
 * long-keyed containers first wrap their input in a SizedIterable adapter and then pick a matching
 * element formatter. idCollection2String4DB turns an id list into comma-separated text and falls
 * back to "-1".
 */
package fip.utils.core.collection;

import com.carrotsearch.hppc.LongObjectAssociativeContainer;
import com.carrotsearch.hppc.cursors.LongObjectCursor;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.LoggerFactory;

public final class CollectionsUtils {

    /**
     * Uses StringBuilder.append(Object), so a null element prints as "null".
     */
    private static final ToString<Object> DEFAULT_TO_STRING = new ToString<Object>() {
        @Override
        public void append(Object value, StringBuilder builder) {
            builder.append(value);
        }
    };

    /**
     * Raw type, so it can be passed where a ToString for the adapter's cursor type is expected; it
     * prints each entry as key=value.
     */
    private static final ToString LONG_OBJECT_CURSOR_TO_STRING = new ToString<LongObjectCursor>() {
        @Override
        public void append(LongObjectCursor cursor, StringBuilder builder) {
            builder.append(cursor.key).append("=").append(cursor.value);
        }
    };

    private CollectionsUtils() {
    }

    public static <T> String collection2String(Collection<T> collection, String delimiter) {
        if (collection == null) {
            // A null collection gives "null"; a null element makes Joiner throw
            // NullPointerException.
            return String.valueOf(collection);
        }

        return Joiner.on(delimiter).join(collection);
    }

    public static long[] list2longArray(List<Long> list) {
        if (list == null) {
            // A null list gives an empty array; a null element throws NullPointerException when it
            // is unboxed.
            return new long[0];
        }
        long[] result = new long[list.size()];
        for (int i = 0; i < result.length; i++) {
            //noinspection UnnecessaryUnboxing
            result[i] = list.get(i).longValue();
        }
        return result;
    }

    public static long[] collection2longArray(Collection<Long> collection) {
        // Unlike list2longArray, this method rejects a null collection.
        Preconditions.checkNotNull(collection, "CollectionsUtils.collection2longArray: param collection must not be null");
        long[] result = new long[collection.size()];
        int i = 0;
        for (Long aLong : collection) {
            // The i++ index runs before the right-hand side, so the message shows a 1-based
            // position; for example, a null third element reports 3.
            result[i++] = Preconditions.checkNotNull(aLong, "CollectionsUtils.collection2longArray: %s element in collection is null", i).longValue();
        }
        return result;
    }

    public static void removeNullElements(Collection<?> collection) {
        Preconditions.checkNotNull(collection, "removeNullElements, collection must not be null");
        // Each remove call drops one null, so the loop runs until none remain; for example, [a,
        // null, null] takes two passes.
        while (collection.contains(null)) {
            collection.remove(null);
        }
    }

    public static <T> String toString(List<T> list, int beforeShort) {
        try {
            // Below beforeShort elements the whole list prints; otherwise only the first
            // beforeShort do, so size 5 with beforeShort 3 gives "list: size=5 first 3={[a, b,
            // c]}".
            if (list.size() < beforeShort) {
                return "list: size=" + list.size() + " " + list.toString();
            } else {
                return "list: size=" + list.size() + " first " + beforeShort + "={" + list.subList(0, beforeShort) + "}";
            }
        } catch (Exception e) {
            // Any failure, such as a null list or a negative beforeShort, is logged as a warning
            // and its message is returned in place of the text.
            String message = "Exception " + e.getMessage() + " while printing collection";
            LoggerFactory.getLogger(CollectionsUtils.class).warn(message, e);
            return message;
        }
    }

    public static <T> String toString(String prefix, Collection<T> collection, int printedDepth) {
        if (collection == null) {
            // A null collection gives prefix=null; a null container in the HPPC overload below
            // gets no such check.
            return prefix + "=null";
        }
        return toString(prefix, new CollectionWrapper<>(collection), printedDepth, CollectionsUtils.<T>defaultToString());
    }

    public static <T> String toString(String prefix, LongObjectAssociativeContainer<T> container, int printedDepth) {
        return toString(prefix, new LongObjectContainerWrapper<>(container), printedDepth, LONG_OBJECT_CURSOR_TO_STRING);
    }

    public static <T> String toString(String prefix, SizedIterable<T> iterable, int printedDepth, ToString<T> toString) {
        Preconditions.checkNotNull(iterable, "iterable can not be null here");
        final StringBuilder sb = new StringBuilder(prefix);
        final int size = iterable.size();
        if (size != 0) {
            // The count is clamped to the range [1, size], so a printedDepth of zero or less still
            // shows one element.
            int actuallyPrinted = Math.max(1, Math.min(size, printedDepth));
            sb.append("=[ size=").append(size).append(", printed=").append(actuallyPrinted).append("; ");
            int count = 0;
            for (T t : iterable) {
                toString.append(t, sb);
                // Trace for size 5, depth 2 and prefix p: a gets a separator and count becomes 1;
                // after b, count 1 is not below 1, so " ... and 3 more" is added, giving "p=[
                // size=5, printed=2; a, b ... and 3 more]".
                if (count < actuallyPrinted - 1) {
                    sb.append(", ");
                    count++;
                } else {
                    // When every element was printed, no "more" suffix is added.
                    if (size != actuallyPrinted) {
                        sb.append(" ...").append(" and ").append(size - actuallyPrinted).append(" more");
                    }
                    break;
                }
            }
            sb.append("]");
        } else {
            // An empty input gives prefix=[] and has no size header.
            sb.append("=[]");
        }
        return sb.toString();
    }

    public static <K, V> V putIfAbsentAndGet(ConcurrentMap<K, V> concurrentMap, K key, V value) {
        // Returns whichever value is stored after the call: the argument if the key was absent,
        // otherwise the existing value, so concurrent callers for one key all get the same
        // instance.
        V cached = concurrentMap.putIfAbsent(key, value);
        if (cached == null) {
            return value;
        }
        return cached;
    }

    public static <T> String idCollection2String4DB(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return "-1";
        }

        final String result = Joiner.on(",").join(collection);
        // Joined text can still be empty, as for a single empty string, and that case also maps to
        // "-1".
        if (result.isEmpty()) {
            return "-1";
        }
        return result;
    }

    /**
     * Strategy that appends one element to the shared builder without creating intermediate
     * strings.
     */
    public interface ToString<V> {
        void append(V value, StringBuilder builder);
    }

    private static <T> ToString<T> defaultToString() {
        // The cast is unchecked but works for any T, because DEFAULT_TO_STRING's append accepts
        // any Object.
        return (ToString<T>) DEFAULT_TO_STRING;
    }

    /**
     * Lets the printer write the total count before it walks the elements.
     */
    public interface SizedIterable<T> extends Iterable<T> {
        int size();
    }

    /**
     * Adapter that lets a plain Collection feed the printer.
     */
    private static class CollectionWrapper<T> implements SizedIterable<T> {

        private final Collection<T> collection;

        private CollectionWrapper(Collection<T> collection) {
            this.collection = collection;
        }

        @Override
        public int size() {
            return collection.size();
        }

        @Override
        public Iterator<T> iterator() {
            return collection.iterator();
        }
    }

    /**
     * Adapter that lets an HPPC long-keyed container feed the printer; each element is a cursor
     * with key and value.
     */
    private static class LongObjectContainerWrapper<T> implements SizedIterable<LongObjectCursor<T>> {

        private final LongObjectAssociativeContainer<T> container;

        private LongObjectContainerWrapper(LongObjectAssociativeContainer<T> container) {
            this.container = container;
        }

        @Override
        public int size() {
            return container.size();
        }

        @Override
        public Iterator<LongObjectCursor<T>> iterator() {
            return container.iterator();
        }
    }

}
