package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.UnknownGroupException;

import java.util.List;

final class OrderGroupEntry extends com.calravik.connector.core.collections.c<List<aN>> {


    /*package*/ final c owner;
    /*package*/ OrderGroupEntry(c owner, com.calravik.connector.core.collections.AbstractCache keeper) {
        super(keeper);
        this.owner = owner;
    }

    synchronized List<aN> loadGroup( final long orderGroupId ) throws UnknownGroupException {
        List<aN> group = getValue();
        if(group != null) {
            return group;
        }
        try {
            group = owner.makeWrappedOrders(owner.orderProxy.getOrderGroup(orderGroupId));
            setValue(group);
            return group;

        } finally {
            verify(orderGroupId);
        }
    }
}
