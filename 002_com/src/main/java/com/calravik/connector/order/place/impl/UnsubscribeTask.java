package com.calravik.connector.order.place.impl;

class UnsubscribeTask implements Runnable {

	final String externalOrderId;
	final b owner;

	// <editor-fold defaultstate="collapsed" desc="C-tor">
	UnsubscribeTask(b owner, String externalOrderId) {
		this.owner = owner;
        this.externalOrderId = externalOrderId;
	}
	// </editor-fold>

	@Override
    public void run() {
        owner.externalOrderIds.remove(externalOrderId);
        if (owner.externalOrderIds.isEmpty()) {
            owner.unsubscribe(owner.activeSubscription);
        }
    }
}
