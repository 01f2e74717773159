/*
 * Marker type for limit orders; it adds nothing to PendingOrder.
 */
package com.calravik.connector.order.common;

public interface LimitOrder extends PendingOrder {}
