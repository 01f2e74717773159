/*
 * Cache of OrderEntry objects keyed by long order id; createEntry gives each new entry this cache
 * as its keeper and the owner that loads the orders.
 */
package com.calravik.connector.order.place.impl;

class OrderCache extends AbstractOrderCache<OrderEntry> {


    /*package*/ final OrderPlacementService owner;
    OrderCache(OrderPlacementService owner, com.calravik.connector.core.collections.LongMap<? extends OrderEntry> cache) {
        super(owner, (com.calravik.connector.core.collections.LongMap<OrderEntry>) cache);
        this.owner = owner;
    }

    @Override
    protected OrderEntry createEntry() {
        return new OrderEntry(owner, this);
    }
}
