package com.calravik.connector.core.collections;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

@SuppressWarnings({"rawtypes"})
abstract class HashIterator {
    s next;	// next entry to return
    int expectedModCount;	// For fast-fail
    int index;		// current slot
    s current;	// current entry

    @SuppressWarnings("unchecked")
    HashIterator(q owner) {
        this.owner = owner;
        expectedModCount = owner.modCount;
        s[] t = owner.table;
        int i = t.length;
        s n = null;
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

    s nextEntry() {
        boolean loopGuard = AbstractCache.loopGuard;

        try {
            if (owner.modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
        }
        catch(ConcurrentModificationException e) {
            throw e;
        }

        s e = next;
        try {
            if (e == null) {
                throw new NoSuchElementException();
            }
        }
        catch(ConcurrentModificationException ex) {
            throw ex;
        }

        s n = e.next;
        s[] t = owner.table;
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

    final q owner;

}
