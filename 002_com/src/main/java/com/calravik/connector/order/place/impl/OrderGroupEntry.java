/*
 * Lazily loads the orders of one group through the owner's order proxy, converts them into
 * OrderAdapter objects with convertOrderList, and keeps the list.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.UnknownGroupException;

import java.util.List;

final class OrderGroupEntry extends com.calravik.connector.core.collections.LongLazyEntry<List<OrderAdapter>> {


    /*package*/ final OrderPlacementService owner;
    /*package*/ OrderGroupEntry(OrderPlacementService owner, com.calravik.connector.core.collections.AbstractCache keeper) {
        super(keeper);
        this.owner = owner;
    }

    synchronized List<OrderAdapter> loadGroup( final long orderGroupId ) throws UnknownGroupException {
        List<OrderAdapter> group = getValue();
        if(group != null) {
            return group;
        }
        try {
            // The list is stored whatever the orders' status. verify in finally runs even if the
            // fetch or the conversion throws.
            group = owner.convertOrderList(owner.orderProxy.getOrderGroup(orderGroupId));
            setValue(group);
            return group;

        } finally {
            verify(orderGroupId);
        }
    }
}
