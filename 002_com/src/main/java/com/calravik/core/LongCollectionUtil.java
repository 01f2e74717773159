/*
 * Static adapters between the project's long-keyed collections, HPPC primitive containers and the
 * standard java.util interfaces. The wrap overloads build views that forward to the wrapped
 * object, boxing or unboxing longs and unpacking HPPC cursors as they go. The newHashMap,
 * newOpenHashMap and oldLongHashMap methods instead copy every entry into a fresh map of another
 * type. Each private wrapper class holds a single delegate and rejects a null one at construction.
 */
package com.calravik.core;

import com.calravik.connector.core.collections.LongHashMap;
import com.calravik.connector.core.collections.LongMap;
import com.carrotsearch.hppc.LongIndexedContainer;
import com.carrotsearch.hppc.LongLookupContainer;
import com.carrotsearch.hppc.LongObjectMap;
import com.carrotsearch.hppc.LongObjectOpenHashMap;
import com.carrotsearch.hppc.ObjectContainer;
import com.carrotsearch.hppc.cursors.LongCursor;
import com.carrotsearch.hppc.cursors.LongObjectCursor;
import com.carrotsearch.hppc.cursors.ObjectCursor;
import com.carrotsearch.hppc.predicates.LongPredicate;
import com.carrotsearch.hppc.procedures.LongProcedure;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.Iterators;
import com.google.common.primitives.Longs;

import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LongCollectionUtil
{
    /**
     * Not instantiable; only static methods are offered.
     */
    private LongCollectionUtil(){}

    /**
     * Read-only Map view of a LongMap. AbstractMap implements get, containsKey and the rest by
     * scanning entrySet, so lookups are linear rather than hashed, and put throws
     * UnsupportedOperationException.
     */
    public static <V> Map<Long, V> wrap(final LongMap<V> map)
    {
        return new AbstractMap<Long, V>()
        {
            @Override
            public Set<Entry<Long, V>> entrySet()
            {
                return new AbstractSet<Entry<Long, V>>()
                {
                    @Override
                    public Iterator<Entry<Long, V>> iterator()
                    {
                        // Iterators.transform converts lazily, one entry per next call; each
                        // result is a new immutable entry with a boxed key, so setValue on it is
                        // not supported.
                        return Iterators.transform(map.entrySet().iterator(),
                                new Function<LongMap.Entry<V>, Entry<Long, V>>()
                                {
                                    @Override
                                    public Entry<Long, V> apply(LongMap.Entry<V> input)
                                    {
                                        return new AbstractMap.SimpleImmutableEntry<>(
                                                input.getKey(), input.getValue());
                                    }
                                });
                    }

                    @Override
                    public int size()
                    {
                        // The size comes from the map directly rather than by counting the
                        // iterator.
                        return map.size();
                    }
                };
            }
        };
    }

    /**
     * The view forwards every call to the collection, so changes through either side are visible
     * to the other.
     */
    public static com.carrotsearch.hppc.LongCollection wrap(final Collection<Long> collection) {
        return new LongCollectionWrapper(collection);
    }

    /**
     * Read-only List view: AbstractList derives iteration and searching from get and size, while
     * set, add and remove throw UnsupportedOperationException.
     */
    public static List<Long> wrap(final LongIndexedContainer longList) {
        return new LongListWrapper(longList);
    }

    /**
     * Copies into a HashMap whose initial capacity is map.size(), boxing each key.
     */
    public static <T> HashMap<Long, T> newHashMap(LongObjectMap<T> map) {
        HashMap<Long, T> result = new HashMap<>(map.size());
        for (LongObjectCursor<T> cursor : map)
            result.put(cursor.key, cursor.value);
        return result;
    }

    /**
     * Copies a boxed-key map into an HPPC open hash map; a null key fails when it is unboxed.
     */
    public static <T> LongObjectOpenHashMap<T> newOpenHashMap(Map<Long, T> map) {
        LongObjectOpenHashMap<T> result = new LongObjectOpenHashMap<>(map.size());
        for (Map.Entry<Long, T> entry : map.entrySet())
            result.put(entry.getKey(), entry.getValue());
        return result;
    }

    public static <T> LongObjectOpenHashMap<T> newOpenHashMap(LongMap<T> map) {
        LongObjectOpenHashMap<T> result = new LongObjectOpenHashMap<>(map.size());
        for (LongMap.Entry<T> entry : map.entrySet())
            result.put(entry.getKey(), entry.getValue());
        return result;
    }

    /**
     * Copies an HPPC map into the project's LongHashMap; later changes to either map are not
     * shared.
     */
    public static <T> LongHashMap<T> oldLongHashMap(LongObjectMap<T> map) {
        LongHashMap<T> result = new LongHashMap<>(map.size());
        for (LongObjectCursor<T> cursor : map)
            result.put(cursor.key, cursor.value);
        return result;
    }

    /**
     * Lazy view that creates a fresh unwrapping iterator on each iterator() call.
     */
    public static <T> Iterable<T> wrap(Iterable<ObjectCursor<T>> iterable) {
        return new IterableCursorWrapper<>(iterable);
    }

    public static <T> Iterator<T> wrap(Iterator<ObjectCursor<T>> iterator) {
        return new IteratorCursorWrapper<>(iterator);
    }

    public static <T> Collection<T> wrap(ObjectContainer<T> container) {
        return new ObjectContainerWrapper<>(container);
    }

    /**
     * Every bulk removal, including both retainAll forms, becomes a predicate passed to
     * removeAll(LongPredicate), which deletes through the delegate's iterator and counts the hits.
     */
    private static class LongCollectionWrapper implements com.carrotsearch.hppc.LongCollection {

        private final Collection<Long> delegate;

        private LongCollectionWrapper(Collection<Long> delegate) {
            this.delegate = Preconditions.checkNotNull(delegate,
                    "delegate can not be null here");
        }

        @Override
        public int removeAllOccurrences(long e) {
            int count = 0;
            while (delegate.remove(e))
                ++count;
            return count;
        }

        @Override
        public int removeAll(final LongLookupContainer c) {
            return removeAll(new LongPredicate() {
                @Override
                public boolean apply(long k) {
                    return c.contains(k);
                }
            });
        }

        /**
         * Keeps elements found in c by removing those that are not.
         */
        @Override
        public int retainAll(final LongLookupContainer c) {
            return removeAll(new LongPredicate() {
                @Override
                public boolean apply(long k) {
                    return !c.contains(k);
                }
            });
        }

        @Override
        public int retainAll(final LongPredicate predicate) {
            return removeAll(new LongPredicate() {
                @Override
                public boolean apply(long value) {
                    return !predicate.apply(value);
                }
            });
        }

        @Override
        public int removeAll(LongPredicate predicate) {
            int count = 0;
            Iterator<Long> iterator = delegate.iterator();
            while (iterator.hasNext())
                if (predicate.apply(iterator.next())) {
                    // Removing through the iterator, not the collection, avoids a
                    // ConcurrentModificationException in standard collections; the delegate's
                    // iterator must support remove.
                    iterator.remove();
                    ++count;
                }
            return count;
        }

        @Override
        public <T extends LongProcedure> T forEach(T procedure) {
            for (Long value : delegate)
                procedure.apply(value);

            return procedure;
        }

        @Override
        public <T extends LongPredicate> T forEach(T predicate) {
            // stops as soon as the predicate returns false
            for (Iterator<Long> iterator = delegate.iterator();
                 iterator.hasNext() && predicate.apply(iterator.next());
                 );

            return predicate;
        }

        @Override
        public Iterator<LongCursor> iterator() {
            return Iterators.transform(delegate.iterator(), new Function<Long, LongCursor>() {
                // One cursor is reused for every element, so a caller holding it across next calls
                // sees it change; index counts from 0 in the delegate's iteration order.
                private final LongCursor cursor = new LongCursor();
                private int nextIndex;
                @Override
                public LongCursor apply(Long input) {
                    cursor.value = input;
                    cursor.index = nextIndex++;
                    return cursor;
                }
            });
        }

        @Override
        public void clear() {
            delegate.clear();
        }

        @Override
        public boolean contains(long e) {
            return delegate.contains(e);
        }

        @Override
        public int size() {
            return delegate.size();
        }

        @Override
        public boolean isEmpty() {
            return delegate.isEmpty();
        }

        @Override
        public long[] toArray() {
            // Longs.toArray copies into a new long[] in iteration order.
            return Longs.toArray(delegate);
        }
    }

    private static class LongListWrapper extends AbstractList<Long> {
        private final LongIndexedContainer longList;

        private LongListWrapper(LongIndexedContainer longList) {
            this.longList = Preconditions.checkNotNull(longList,
                    "longList can not be null here");
        }

        @Override
        public Long get(int index) {
            return longList.get(index);
        }

        @Override
        public int size() {
            return longList.size();
        }
    }

    /**
     * Strips each cursor so callers see plain values; remove is passed straight to the underlying
     * iterator.
     */
    private static class IteratorCursorWrapper<T> implements Iterator<T> {
        private final Iterator<ObjectCursor<T>> iterator;

        private IteratorCursorWrapper(Iterator<ObjectCursor<T>> iterator) {
            this.iterator = Preconditions.checkNotNull(iterator,
                    "iterator can not be null here");
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public T next() {
            return iterator.next().value;
        }

        @Override
        public void remove() {
            iterator.remove();
        }
    }

    private static class IterableCursorWrapper<T> implements Iterable<T> {
        private final Iterable<ObjectCursor<T>> iterable;

        private IterableCursorWrapper(Iterable<ObjectCursor<T>> iterable) {
            this.iterable = Preconditions.checkNotNull(iterable,
                    "iterable can not be null here");
        }

        @Override
        public Iterator<T> iterator() {
            return new IteratorCursorWrapper<T>(iterable.iterator());
        }
    }

    /**
     * Read-only Collection view of an HPPC container: AbstractCollection derives contains and
     * similar queries by scanning the iterator, while add throws UnsupportedOperationException.
     */
    private static class ObjectContainerWrapper<T> extends AbstractCollection<T> {
        private final ObjectContainer<T> conatainer;

        private ObjectContainerWrapper(ObjectContainer<T> container) {
            this.conatainer = Preconditions.checkNotNull(container,
                    "container can not be null here");
        }

        @Override
        public Iterator<T> iterator() {
            // Resolves to the wrap(Iterator<ObjectCursor<T>>) overload, which unwraps each
            // cursor's value.
            return wrap(conatainer.iterator());
        }

        @Override
        public int size() {
            return conatainer.size();
        }
    }
}
