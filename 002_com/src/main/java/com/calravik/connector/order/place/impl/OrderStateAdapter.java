/*
 * Wraps a legacy order and its currency pair as an OrderState. The constructor copies the accept,
 * modify, trigger and close times and the execution rate out of the legacy order once, choosing
 * which to fill from the status and type it reads through OrderAdapter at that moment; the getters
 * only return these copies.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.OrderState;
import com.calravik.connector.order.common.OrderStatus;
import com.calravik.connector.quote.common.CurrencyPair;
import com.google.common.base.Preconditions;

import fip.orders.common.Order;

/**
 * Adapter exposing the state of a legacy order.
 */
class OrderStateAdapter extends OrderAdapter implements OrderState {

    private long acceptTime;
    private long modifyTime;
    private long triggerTime;
    private long closeTime;
    /**
     * NaN means no execution rate was copied, and it stays NaN unless the status is EXECUTED at
     * construction.
     */
    private double execRate = Double.NaN;

    public OrderStateAdapter(Order legacy, CurrencyPair pair) {
        super(legacy, pair);

        acceptTime = legacy.getPlaceTime();
        modifyTime = legacy.getActivationTime();

        OrderStatus status = getStatus();
        // A null status stops construction with an IllegalStateException naming the order and
        // pair, because the checks below call methods on status.
        Preconditions.checkState(status != null, " order=%s cp=%s", legacy, pair);

        // if pending order is already triggered or closed, save time
        if (getType().isPending() && (status.isClosed() || status == OrderStatus.ACTIVE)) {
            // This stays 0 for orders that are not pending and for pending orders still waiting;
            // modifyTime reads the same activation time.
            triggerTime = legacy.getActivationTime();
        }

        // closed - save close time
        if (status.isClosed()) {
            closeTime = legacy.getCloseTime();
        }

        // executed, save exec rate
        if (status == OrderStatus.EXECUTED) {
            execRate = legacy.getExecRate();
        }
    }

    @Override
    public long getOrderId() {
        return getId();
    }

    @Override
    public long getModifyTime() {
        return modifyTime;
    }

    @Override
    public long getAcceptTime() {
        return acceptTime;
    }

    @Override
    public long getTriggerTime() {
        return triggerTime;
    }

    @Override
    public long getCloseTime() {
        return closeTime;
    }

    @Override
    public double getExecutionRate() {
        return execRate;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(6).append("STATE");
        sb.append("").append(getOrderId());
        if (getOcoGroupId() != 0L) {
            sb.append("").append(getOcoGroupId()).append(')');
        }
        sb.append(' ').append(getStatus());
        if (getStatus() == OrderStatus.EXECUTED) {
            sb.append(" @").append(getExecutionRate());
        }
        sb.append(']');
        return sb.toString();
    }

}
