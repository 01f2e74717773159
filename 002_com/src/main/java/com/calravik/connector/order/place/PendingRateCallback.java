/*
 * Callback that takes one value through lessOrEqual or greaterOrEqual.
 */
package com.calravik.connector.order.place;

public interface PendingRateCallback {
    void lessOrEqual(double v);
    void greaterOrEqual(double v);
}
