/*
 * Holds one ExpiringMap entry: its key, value, expiry time and list links.
 */
package com.calravik.connector.core.collections;

final class Node<V> {
		public final long key;
		public V value;
		public Node<V> next;
		public Node<V> prev;
		public long expiredAt;

		public Node(long key) {
			this.key = key;
		}
	}
