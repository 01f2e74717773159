/*
 * Base for the package's long-keyed order caches; it passes the LongMap to AbstractCache and keeps
 * the OrderPlacementService that subclasses hand to new entries.
 */
package com.calravik.connector.order.place.impl;

abstract class AbstractOrderCache<T extends com.calravik.connector.core.collections.LongLazyEntry> extends com.calravik.connector.core.collections.AbstractCache<T> {


    /*package*/ final OrderPlacementService owner;
    AbstractOrderCache(OrderPlacementService owner, com.calravik.connector.core.collections.LongMap<T> cache) {
        super(cache);
        this.owner = owner;
    }
}
