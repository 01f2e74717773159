/*
 * Lazily loads the long order ids linked to a string id through the owner's order proxy and keeps
 * them in the entry.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.UnknownOrderException;

final class OrderIdListEntry extends com.calravik.connector.core.collections.LazyEntry<String, com.calravik.connector.core.collections.LongList> {


    /*package*/ final OrderPlacementService owner;
    /*package*/ OrderIdListEntry(OrderPlacementService owner, com.calravik.connector.core.collections.LazyEntryCache keeper) {
        super(keeper);
        this.owner = owner;
    }

    synchronized com.calravik.connector.core.collections.LongList load(final String orderId) throws UnknownOrderException {
        com.calravik.connector.core.collections.LongList orderIds = getValue();
        if(orderIds != null) {
            return orderIds;
        }
        try {
            final long[] idList = owner.orderProxy.getOrderIdList(orderId);
            // The ids are copied one by one into a new list. An empty array gives an empty but
            // non-null stored list, so later loads return it without calling the proxy. verify
            // runs in finally on every exit.
            orderIds = new com.calravik.connector.core.collections.j(idList.length);
            for( long id: idList ) {
                orderIds.add(id);
            }
            setValue(orderIds);
            return orderIds;

        } finally {
            verify(orderId);
        }
    }
}
