/*
 * Serves as the node LongHashMap chains within each bucket, caching the key's spread hash so
 * lookups and resizes compare and place it without rehashing.
 */
package com.calravik.connector.core.collections;

/**
 * Bucket entry of {@link LongHashMap}: a chained (hash, key, value) node.
 */
class HashEntry<V> implements LongMap.Entry<V> {
    final long key;
    V value;
    final int hash;
    HashEntry<V> next;

    HashEntry(int hash, long key, V value, HashEntry<V> next) {
        this.hash = hash;
        this.key = key;
        this.value = value;
        this.next = next;
    }

    @Override
    public long getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public V setValue(V value) {
        V old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LongMap.Entry)) {
            return false;
        }
        LongMap.Entry<?> e = (LongMap.Entry<?>) o;
        Object v = e.getValue();
        return key == e.getKey() && (value == null ? v == null : value.equals(v));
    }

    @Override
    public int hashCode() {
        // The long key is folded by XOR of its halves, e.g. (1L << 32) | 5 gives 1 ^ 5 = 4. That
        // is then XORed with the value's hash, or 0 for null.
        return (int) (key ^ (key >>> 32)) ^ (value == null ? 0 : value.hashCode());
    }

    /**
     * Empty hooks: LongHashMap calls recordAccess when put overwrites a value, and recordRemoval
     * after unlinking a node.
     */
    void recordAccess(LongHashMap<V> map) {
    }

    void recordRemoval(LongHashMap<V> map) {
    }
}
