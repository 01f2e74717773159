/*
 * Empty implementation of OrderListener: each of the four callbacks does nothing. A subclass
 * overrides only the notifications it needs, and the rest are dropped.
 */
package com.calravik.connector.order.place;

import com.calravik.connector.order.common.OrderErrorCode;

public class OrderListenerAdapter implements OrderListener {

    @Override
    public void onOrderStatusChange(ExecutionReport report) {

    }

    @Override
    public void onCancelFail(String cancelRequestId, String externalOrderId, long orderId, String reason, OrderErrorCode errorCode) {

    }

    @Override
    public void onPlaceFail(String extOrderId, long orderId, String reason, OrderErrorCode errorCode) {

    }

    @Override
    public void onModifyFail(String extOrderId, long orderId, String reason, OrderErrorCode errorCode) {

    }
}
