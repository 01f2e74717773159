package com.calravik.connector.core.collections;

final public class g<K, V> {

    public final K key;
    public V value;
    public long expiredAt;
    public g<K, V> next;
    public g<K, V> prev;

    public g(K key) {
        this.key = key;
    }
}
