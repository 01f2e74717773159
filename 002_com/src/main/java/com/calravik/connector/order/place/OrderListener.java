package com.calravik.connector.order.place;

import com.calravik.connector.order.common.OrderErrorCode;

/**
 * Contract for object which receives notifications about order status changes.
 */
public interface OrderListener {

    /**
     * Invoked when order status is changed. This method may be called not only to notify that
     * entry, limit, stop or market order status is changed, but also when some order was cancelled or closed by OCO.
     *
     * @param report current order state info
     */
    void onOrderStatusChange(ExecutionReport report);

    /**
     * Received when server rejects cancellation request.
     *
     * @param cancelRequestId cancellation request ID
     * @param externalOrderId external order ID (applicable for pending orders only)
     * @param orderId         ID of order we attempted to cancel
     * @param errorText       text description for error
     * @param errorCode       error code
     */
    void onCancelFail(String cancelRequestId, String externalOrderId, long orderId, String errorText, OrderErrorCode errorCode);

    /**
     * Received when server rejects order placement request.
     *
     * @param errorText text description for error
     * @param errorCode error code
     */
    void onPlaceFail(String extOrderId, long orderId, String errorText, OrderErrorCode errorCode);

    /**
     * Received when server rejects order modification request.
     *
     * @param externalOrderId external order ID
     * @param orderId         order ID
     * @param errorText       text description for error
     * @param errorCode       error code
     */
    void onModifyFail(String externalOrderId, long orderId, String errorText, OrderErrorCode errorCode);
}
