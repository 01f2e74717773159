/*
 * Asks the server-side OrderManagement bean for the largest number of orders allowed in one batch.
 * It is written as a Callable so that MaxOrderInBatchSupplier can run it on its executor and wait
 * with a timeout.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.order.ejb.OrderManagement;
import com.calravik.order.ejb.OrderManagementHome;

import java.rmi.RemoteException;
import java.util.concurrent.Callable;

class MaxOrderInBatchCall implements Callable<Integer> {
    final MaxOrderInBatchSupplier supplier;

    MaxOrderInBatchCall(final MaxOrderInBatchSupplier supplier) {
        this.supplier = supplier;
    }

    public Integer call() throws RemoteException {
        return ((OrderManagement)d._access$4000(this.supplier.outer).createRemoteObject(OrderManagementHome.class)).getMaxOrderInBatch();
    }
}
