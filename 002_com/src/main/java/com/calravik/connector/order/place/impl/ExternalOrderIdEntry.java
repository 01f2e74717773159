/*
 * Lazily holds one order's external order id, fetched once through the owner's order proxy and
 * then returned from the entry.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.UnknownOrderException;

final class ExternalOrderIdEntry extends com.calravik.connector.core.collections.LongLazyEntry<String> {


    /*package*/ final OrderPlacementService owner;
    /*package*/ ExternalOrderIdEntry(OrderPlacementService owner, com.calravik.connector.core.collections.AbstractCache keeper) {
        super(keeper);
        this.owner = owner;
    }

    /**
     * Synchronized so that concurrent callers of one entry never fetch in parallel. Because verify
     * runs in finally, it also runs when the proxy call throws.
     */
    synchronized String loadEoid( final long orderId ) throws UnknownOrderException {
        String externalOrderId = getValue();
        if(externalOrderId != null) {
            return externalOrderId;
        }
        try {
            externalOrderId = owner.orderProxy.getExternalOrderId(orderId);
            setValue(externalOrderId);
            return externalOrderId;

        } finally {
            verify(orderId);
        }
    }
}
