/*
 * Cache of OrderGroupEntry objects keyed by long group id; createEntry builds each entry with this
 * cache as its keeper and the owner that loads and converts groups.
 */
package com.calravik.connector.order.place.impl;

class OrderGroupCache extends AbstractOrderCache<OrderGroupEntry> {


    /*package*/ final OrderPlacementService owner;
    OrderGroupCache(OrderPlacementService owner, com.calravik.connector.core.collections.LongMap<? extends OrderGroupEntry> cache) {
        super(owner, (com.calravik.connector.core.collections.LongMap<OrderGroupEntry>) cache);
        this.owner = owner;
    }

    @Override
    protected OrderGroupEntry createEntry() {
        return new OrderGroupEntry(owner, this);
    }
}
