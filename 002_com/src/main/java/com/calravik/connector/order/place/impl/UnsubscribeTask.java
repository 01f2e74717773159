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
        b._access$2800(owner).remove(externalOrderId);
        if (b._access$2800(owner).isEmpty()) {
            owner.unsubscribe(b._access$2900(owner));
        }
    }
}
