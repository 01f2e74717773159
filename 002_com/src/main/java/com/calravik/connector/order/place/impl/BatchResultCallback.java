/*
 * Routes the outcome of a batch command: on success it walks the results of the CancelAllOrders
 * task and passes each failed result's exception, cause command (cast to Long) and the request id
 * to d._access$3400. On failure it passes the task's own error with a cause of 0L instead. A null
 * result collection reports nothing.
 */
package com.calravik.connector.order.place.impl;

import fip.orders.common.result.Result;

import java.util.Collection;

/**
 * Reports every failed result of a batch task, or the failure of the whole task.
 */
class BatchResultCallback extends com.calravik.connector.core.concurrent.CommandListenerAdapter {

    private final String requestId;

    final d outer;

    BatchResultCallback(d batchSink, String requestId) {
        this.outer = batchSink;
        this.requestId = requestId;
    }

    BatchResultCallback(d batchSink, String requestId, ClosePositionCallback marker) {
        this(batchSink, requestId);
    }

    @Override
    public void onSuccess(com.calravik.connector.core.concurrent.AbstractCommand task) {
        // Read once before the loop; when non-zero the loop stops after the first result, so at
        // most one result is examined.
        int flag = OrderPlacementService.controlFlag;
        Collection results = ((CancelAllOrders) task).getResults();

        if (results == null) {
            return;
        }

        for (Result result : (Collection<Result>) results) {
            if (!result.isSuccess()) {
                d._access$3400(outer, result.getException(), (Long) result.getCauseCommand(), requestId);
            }
            if (flag != 0) {
                break;
            }
        }
    }

    @Override
    public void onFail(com.calravik.connector.core.concurrent.AbstractCommand task) {
        d._access$3400(outer, task.getError(), 0L, requestId);
    }

}
