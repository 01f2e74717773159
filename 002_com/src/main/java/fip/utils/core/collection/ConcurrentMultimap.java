/*
 * Thread-safe multimap that stores every value in one ConcurrentSkipListMap, under a composite key
 * made of the caller's key and a per-key sequence number. The sequence counters live in a Guava
 * LoadingCache and are pre-incremented from Long.MIN_VALUE. As a result, the values of one key
 * stay in insertion order, and the same value can be stored more than once. Lookups and removals
 * work on views of the sub-map between a key's lowest and highest possible numbers. put and remove
 * synchronize on the counter cache, so a key's counter is dropped only when its last entry is
 * gone.
 */
package fip.utils.core.collection;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.Ordering;
import com.google.common.primitives.Longs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Implementation of multimap using NavigableMap and AtomicLong for storing values order
 */
@SuppressWarnings("InstanceVariableMayNotBeInitialized")
public class ConcurrentMultimap<K, V> {

    private final Comparator<K> comparator;
    /**
     * A key's first put gets order MIN_VALUE+1, the next put MIN_VALUE+2, and so on.
     */
    private final LoadingCache<K, AtomicLong> indecies = CacheBuilder.newBuilder().build(new CacheLoader<K, AtomicLong>() {
        @Override
        public AtomicLong load(K key) throws Exception {
            return new AtomicLong(Long.MIN_VALUE);
        }
    });

    private final Comparator<Wrapper> wrapperComparator = new Comparator<Wrapper>() {
        @Override
        public int compare(Wrapper one, Wrapper other) {
            // Equal keys are ordered by sequence number, so one key's values sit together in
            // insertion order; different keys use the supplied comparator.
            if (one.key.equals(other.key)) {
                return Longs.compare(one.valueOrder, other.valueOrder);
            } else {
                return comparator.compare(one.key, other.key);
            }
        }
    };

    /**
     * One backing map for all keys, so size, isEmpty, containsValue and values count or scan
     * values, not keys.
     */
    private final ConcurrentSkipListMap<Wrapper, V> map = new ConcurrentSkipListMap<>(wrapperComparator);

    public ConcurrentMultimap(Comparator<K> comparator) {
        this.comparator = comparator;
    }

    /**
     * For Comparable keys, orders the keys by their natural order.
     */
    public static <K extends Comparable<K>, V> ConcurrentMultimap<K, V> create() {
        return new ConcurrentMultimap<>(Ordering.<K>natural());
    }

    /**
     * MAX_VALUE and MIN_VALUE act as sentinel bounds, so any sequence number a key has falls
     * between them.
     */
    private ConcurrentMultimap<K, V>.Wrapper max(K key) {
        return wrap(key, Long.MAX_VALUE);
    }

    private ConcurrentMultimap<K, V>.Wrapper min(K key) {
        return wrap(key, Long.MIN_VALUE);
    }

    private ConcurrentMultimap<K, V>.Wrapper wrap(K key, long valueOrder) {
        return new Wrapper(key, valueOrder);
    }

    public Collection<V> get(K key) {
        // Returns a live view in insertion order, not a copy, so later puts and removes for the
        // key show through.
        return forKey(key).values();
    }

    public Collection<V> removeAll(K key) {
        NavigableMap<Wrapper, V> values = forKey(key);
        Collection<V> removed = new ArrayList<>();
        Map.Entry<Wrapper, V> entry;
        // Entries are polled one at a time, so each removal is atomic. The counter is not dropped
        // here, so later puts for the key continue the old numbering.
        while ((entry = values.pollFirstEntry()) != null) {
            removed.add(entry.getValue());
        }
        return removed;
    }

    public int size() {
        return map.size();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    public void put(K key, V value) {
        long current;
        // The increment and the insert run under the cache lock, so remove cannot drop the counter
        // between them.
        synchronized (indecies) {
            do {
                // If the slot for that number is already taken, the loop tries the next number.
                current = indecies.getUnchecked(key).incrementAndGet();
            } while (map.putIfAbsent(wrap(key, current), value) != null);
        }
    }

    public boolean remove(K key, V value) {
        Collection<Map.Entry<Wrapper, V>> entries = forKey(key).entrySet();
        for (Map.Entry<Wrapper, V> entry : entries) {
            // Removes only the first entry, in insertion order, whose value equals the argument;
            // if another thread removed that entry first, remove fails and the scan continues.
            if (entry.getValue().equals(value) && entries.remove(entry)) {
                synchronized (indecies) {
                    // Checking emptiness under the lock that put holds ensures the counter is
                    // dropped only when no put is midway; the next put then restarts at
                    // MIN_VALUE+1.
                    if (entries.isEmpty()) {
                        indecies.invalidate(key);
                    }
                }
                return true;
            }
        }
        return false;
    }

    public void clear() {
        // Clears the values first and then drops every counter, so numbering restarts for all
        // keys.
        map.clear();
        indecies.invalidateAll();
    }


    public Collection<V> values() {
        // Returns a live view of all values in key order, not a copy.
        return map.values();
    }

    private NavigableMap<Wrapper, V> forKey(K key) {
        // Both bounds are inclusive, and the comparator keeps all of one key's entries between
        // them.
        return map.subMap(min(key), true, max(key), true);
    }

    /**
     * Composite map key; the skip list orders it only through wrapperComparator.
     */
    private final class Wrapper {

        private final K key;
        private final long valueOrder;

        private Wrapper(K key, long valueOrder) {
            this.key = key;
            this.valueOrder = valueOrder;
        }

        @SuppressWarnings("RedundantIfStatement")
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Wrapper wrapper = (Wrapper) o;

            // Equality needs both the sequence number and the key to match.
            if (valueOrder != wrapper.valueOrder) {
                return false;
            }
            if (!key.equals(wrapper.key)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = key.hashCode();
            // Folds the 64-bit order into 32 bits the same way Long.hashCode does.
            result = 31 * result + (int) (valueOrder ^ (valueOrder >>> 32));
            return result;
        }
    }
}
