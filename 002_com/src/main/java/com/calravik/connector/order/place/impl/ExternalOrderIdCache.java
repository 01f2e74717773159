/*
 * Cache of ExternalOrderIdEntry objects keyed by long order id; createEntry builds each new entry
 * with the shared OrderPlacementService and this cache as its keeper.
 */
package com.calravik.connector.order.place.impl;

class ExternalOrderIdCache extends AbstractOrderCache<ExternalOrderIdEntry> {


    /*package*/ final OrderPlacementService owner;
    ExternalOrderIdCache(OrderPlacementService owner, com.calravik.connector.core.collections.LongMap<? extends ExternalOrderIdEntry> cache) {
        super(owner, (com.calravik.connector.core.collections.LongMap<ExternalOrderIdEntry>) cache);
        this.owner = owner;
    }

    @Override
    protected ExternalOrderIdEntry createEntry() {
        return new ExternalOrderIdEntry(owner, this);
    }
}
