/*
 * Removes one external order id from the manager's tracked collection. Once that collection is
 * empty, it unsubscribes the manager using another of its values.
 */
package com.calravik.connector.order.place.impl;

class UnsubscribeTask implements Runnable {

	final String externalOrderId;
	final OrderFutureManager owner;

	// <editor-fold defaultstate="collapsed" desc="C-tor">
	UnsubscribeTask(OrderFutureManager owner, String externalOrderId) {
		this.owner = owner;
        this.externalOrderId = externalOrderId;
	}
	// </editor-fold>

	@Override
    public void run() {
        OrderFutureManager._access$2800(owner).remove(externalOrderId);
        // Unsubscribing waits until the last id is gone; removing an id that is absent still
        // triggers it if the collection is empty.
        if (OrderFutureManager._access$2800(owner).isEmpty()) {
            owner.unsubscribe(OrderFutureManager._access$2900(owner));
        }
    }
}
