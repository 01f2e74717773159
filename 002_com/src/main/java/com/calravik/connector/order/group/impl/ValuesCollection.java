/*
 * Live view of all values in a ConcurrentMultimap. Iteration chains the iterators of each key's
 * list, read from the owner's map without locking, and size delegates to the owner, which counts
 * under its exclusive lock.
 */
package com.calravik.connector.order.group.impl;

import com.google.common.collect.Collections2;
import com.google.common.collect.Iterators;

import java.util.AbstractCollection;
import java.util.Iterator;

class ValuesCollection extends AbstractCollection {

    ValuesCollection(ConcurrentMultimap owner) {
        super();
        this.owner = owner;

    }

    public Iterator iterator() {
        return Iterators.concat(Collections2.transform(owner.concurrentMap.values(), new ValueIteratorFunction(this)).iterator());
    }

    public int size() {
        return owner.size();
    }

    final ConcurrentMultimap owner;

}
