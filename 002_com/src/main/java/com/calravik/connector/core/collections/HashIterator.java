/*
 * Walks a LongHashMap's bucket table from the last slot down to slot 0, following each bucket's
 * chain before it moves to the next non-empty slot. Subclasses turn the entry from nextEntry into
 * a key, a value or the entry itself. The map's modCount is captured at creation. Any change made
 * other than through this iterator's remove then triggers ConcurrentModificationException, because
 * remove resyncs the captured count.
 */
package com.calravik.connector.core.collections;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

@SuppressWarnings({"rawtypes"})
abstract class HashIterator {
    HashEntry next;	// next entry to return
    int expectedModCount;	// For fast-fail
    int index;		// current slot
    HashEntry current;	// current entry

    // Finds the first entry up front, so hasNext only has to test next. On an empty map, next
    // stays null and index stays at the table length.
    @SuppressWarnings("unchecked")
    HashIterator(LongHashMap owner) {
        this.owner = owner;
        expectedModCount = owner.modCount;
        HashEntry[] t = owner.table;
        int i = t.length;
        HashEntry n = null;
        try {
            if (owner.size != 0) { // advance to first entry
                while (i > 0 && (n = t[--i]) == null);
            }
        }
        catch(ConcurrentModificationException e) {
            throw e;
        }
        next = n;
        index = i;
    }

    public boolean hasNext() {
        try {
            return next != null;
        }
        catch(ConcurrentModificationException e) {
            throw e;
        }
    }

    // Returns next and advances: first along the returned entry's chain, then down the slots.
    // Example: for a table of length 4 with entries only in slots 3 and 1, the constructor stops
    // at slot 3. After that entry is returned, the loop reads slot 2 (null) and then slot 1.
    HashEntry nextEntry() {
        boolean loopGuard = AbstractCache.loopGuard;

        try {
            if (owner.modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
        }
        catch(ConcurrentModificationException e) {
            throw e;
        }

        HashEntry e = next;
        try {
            if (e == null) {
                throw new NoSuchElementException();
            }
        }
        catch(ConcurrentModificationException ex) {
            throw ex;
        }

        HashEntry n = e.next;
        HashEntry[] t = owner.table;
        int i = index;
        while (n == null && i > 0) {
            n = t[--i];
            if (loopGuard) break;
        }
        index = i;
        next = n;
        current = e;
        return e;
    }

    // Removes the last returned entry by its key and clears current, so calling remove twice
    // without next throws IllegalStateException. Taking the new modCount keeps this iterator
    // usable after its own change.
    public void remove() {
        try {
            if (current == null) {
                throw new IllegalStateException();
            }
        }
        catch(ConcurrentModificationException e1) {
            throw e1;
        }
        try {
            if (owner.modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
        }
        catch(ConcurrentModificationException e) {
            throw e;
        }
        long k = current.key;
        current = null;
        owner.removeEntryForKey(k);
        expectedModCount = owner.modCount;
    }

    final LongHashMap owner;

}
