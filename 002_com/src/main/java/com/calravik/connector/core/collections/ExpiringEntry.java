/*
 * Mutable node holding a key, a value and an expiredAt time, doubly linked through next and prev.
 */
package com.calravik.connector.core.collections;

final public class ExpiringEntry<K, V> {

    public final K key;
    public V value;
    public long expiredAt;
    public ExpiringEntry<K, V> next;
    public ExpiringEntry<K, V> prev;

    public ExpiringEntry(K key) {
        this.key = key;
    }
}
