/*
 * Turns each per-key list of a ConcurrentMultimap into its iterator, so ValuesCollection can chain
 * them together. apply does not use the stored collection reference.
 */
package com.calravik.connector.order.group.impl;

import com.google.common.base.Function;

import java.util.Iterator;
import java.util.List;

class ValueIteratorFunction implements Function<List, Iterator> {

    public Iterator apply(List input) {
        return input.iterator();
    }

    ValueIteratorFunction(ValuesCollection valuescollection) {
        collection = valuescollection;

    }

    final ValuesCollection collection;
}
