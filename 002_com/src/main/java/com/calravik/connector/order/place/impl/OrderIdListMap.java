/*
 * Cache of OrderIdListEntry objects keyed by string id over a map supplied by the caller;
 * createEntry gives each new entry this map as its keeper and the owner whose proxy loads the
 * lists.
 */
package com.calravik.connector.order.place.impl;

import java.util.Map;

class OrderIdListMap extends com.calravik.connector.core.collections.LazyEntryCache<String, com.calravik.connector.core.collections.LongList> {


    /*package*/ final OrderPlacementService owner;
    /* package */ OrderIdListMap(OrderPlacementService owner, Map<String, com.calravik.connector.core.collections.LazyEntry<String, com.calravik.connector.core.collections.LongList>> entries) {
        super(entries);
        this.owner = owner;
    }

        @Override
    protected com.calravik.connector.core.collections.LazyEntry<String, com.calravik.connector.core.collections.LongList> createEntry() {
        return new OrderIdListEntry(owner, this);
    }
}
