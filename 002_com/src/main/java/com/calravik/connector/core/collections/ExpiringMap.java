/*
 * Maps long keys to values that expire a fixed timeout after their last put. It keeps a
 * caller-supplied LongMap of nodes plus a circular doubly linked list threaded through the same
 * nodes. Each put stamps its node with an expiry time and moves it to the tail, so with a steady
 * clock the list runs from earliest to latest expiry. That ordering lets removeExpired trim only
 * from the head. size, isEmpty, put, get, containsKey and containsValue run that pass first;
 * remove and clear do not.
 */
package com.calravik.connector.core.collections;

import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Set;

/**
 * Represents a map of longs to objects which expire after a fixed timeout since they were last put.
 * Expired objects are removed from cache. The expiration process is performed on every
 * {@link com.calravik.connector.core.collections.C#put(long, Object)} and get call.
 */
@Deprecated
public class ExpiringMap<V> implements LongMap<V> {
    /**
     * Maps each key to its node; every node here is also linked into list, and remove, clear and
     * removeExpired update both together.
     */
    private final LongMap<Node<V>> cache;
    /**
     * Sentinel of the circular list: list.next is the oldest entry and list.prev the newest; its
     * key 0 is never stored in cache.
     */
    private final Node<V> list = new Node<V>(0);
    private final long expirationTimeout;

    /**
     * Built once at class load; messages[0] is the null-check message and messages[1] the template
     * filled with the rejected timeout.
     */
    private static final String[] messages = {decodeString(decodeChars("")),decodeString(decodeChars(""))};

    /**
     * components is used as the backing store as is; a null map or a timeout of zero or less
     * throws before any field is set.
     */
    public ExpiringMap(final LongMap<Node<V>> components, final long expirationTimeout) {
        Preconditions.checkNotNull(components, messages[0]);
        Preconditions.checkArgument(expirationTimeout > 0, messages[1], expirationTimeout);

        cache = components;
        this.expirationTimeout = expirationTimeout;
        // Self-links the sentinel so an empty list needs no null checks in addToList or
        // removeFromList.
        list.next = list.prev = list;
    }

    public int size() {
        removeExpired();
        return cache.size();
    }

    public boolean isEmpty() {
        removeExpired();
        return cache.isEmpty();
    }

    public V put(final long key, final V value) {
        removeExpired();

        // An existing key keeps its node but is unlinked first so addToList can re-append it with
        // a fresh expiry; a new key gets a node whose value is still null, so the call returns
        // null.
        Node<V> entry = cache.get(key);
        if (entry == null) {
            entry = new Node<V>(key);
            cache.put(key, entry);
        } else {
            removeFromList(entry);
        }

        addToList(entry);

        final V result = entry.value;
        entry.value = value;

        return result;
    }

    private void removeExpired() {
        final long time = System.currentTimeMillis();
        // Stops at the first unexpired node because later nodes were appended later. Example: with
        // timeout 1000, a put at time 5000 sets expiredAt 6000, and a call at 6000 already drops
        // it since the test is <=.
        while ((list.next != list) && (list.next.expiredAt <= time)) {
            // The cache entry goes first, while list.next still names the node being dropped.
            cache.remove(list.next.key);
            removeFromList(list.next);
        }
    }

    public V get(final long key) {
        removeExpired();

        final Node<V> entry = cache.get(key);
        return entry == null ? null : entry.value;
    }

    /**
     * Leaves the node's own next and prev as they are; callers either discard the node or relink
     * it at once.
     */
    private void removeFromList(final Node<V> node) {
        node.prev.next = node.next;
        node.next.prev = node.prev;
    }

    private void addToList(final Node<V> node) {
        // Stamps the expiry, then links the node just before the sentinel, at the tail.
        node.expiredAt = System.currentTimeMillis() + expirationTimeout;
        node.next = list;
        node.prev = list.prev;
        list.prev.next = node;
        list.prev = node;
    }

    public void putAll(final LongMap<V> m) {
        // A LongHashMap is walked through its key iterator and any other map through its entrySet;
        // each pair goes through put, so every copied entry gets a fresh expiry.
        if (m instanceof LongHashMap) {
            for (LongIterator i = m.keySet().iterator(); i.hasNext();) {
                final long key = i.next();
                put(key, m.get(key));
            }
        } else {
            for (final LongMap.Entry<V> a : m.entrySet()) {
                put(a.getKey(), a.getValue());
            }
        }
    }

    /**
     * Runs no expiry pass, so a key past its timeout but not yet trimmed is still removed and its
     * value returned.
     */
    public V remove(final long key) {
        final Node<V> entry = cache.remove(key);
        if (entry == null) {
            return null;
        }

        removeFromList(entry);

        return entry.value;
    }

    public void clear() {
        cache.clear();
        // Only the sentinel is reset; the former nodes become unreachable from it.
        list.prev = list.next = list;
    }

    public boolean containsKey(final long key) {
        removeExpired();
        return cache.containsKey(key);
    }

    public boolean containsValue(final V value) {
        removeExpired();
        // null is matched separately so equals is only called on a non-null argument; the == check
        // catches identical references first.
        if (value == null) {
            for (final Node<V> node : cache.values()) {
                if (node.value == null) {
                    return true;
                }
            }
        } else {
            for (final Node<V> node : cache.values()) {
                if ((node.value == value) || value.equals(node.value)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * No views are provided; entrySet, keySet and values all throw.
     */
    public Set<LongMap.Entry<V>> entrySet() {
        throw new UnsupportedOperationException();
    }

    public LongSet keySet() {
        throw new UnsupportedOperationException();
    }

    public Collection<V> values() {
        throw new UnsupportedOperationException();
    }
    /**
     * For a one-character input only, that character is XORed with 72 before decodeString sees it.
     */
    private static char[] decodeChars(String s) {
  		char[] charArray = s.toCharArray();
  		if (charArray.length == 1) {
  			charArray[0] = (char) (charArray[0] ^ 72);
  		}
  		return charArray;
  	}

  	private static String decodeString(char[] charArray) {
  		int len = charArray.length;
  		for (int i = 0; i < len; i++) {
  			char x = charArray[i];
  			// Each character is XORed with a key chosen by its index mod 5, so index 7 uses 61;
  			// the result is interned.
  			switch (i % 5) {
  				case 0:
  					charArray[i] = (char) (x ^ 118);
  				break;
  				case 1:
  					charArray[i] = (char) (x ^ 99);
  				break;
  				case 2:
  					charArray[i] = (char) (x ^ 61);
  				break;
  				case 3:
  					charArray[i] = (char) (x ^ 53);
  				break;
  				default:
  					charArray[i] = (char) (x ^ 72);
  			}
  		}
  		return new String(charArray).intern();
  	}
}
