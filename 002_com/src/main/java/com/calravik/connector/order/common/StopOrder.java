/*
 * Marker type for stop orders; it adds nothing to PendingOrder.
 */
package com.calravik.connector.order.common;

public interface StopOrder extends PendingOrder {
}
