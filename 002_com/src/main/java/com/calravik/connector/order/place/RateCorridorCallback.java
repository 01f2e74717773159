/*
 * Callback with the same two methods as PendingRateCallback, kept as a separate type.
 */
package com.calravik.connector.order.place;

public interface RateCorridorCallback {
    void lessOrEqual(double v);
    void greaterOrEqual(double v);
}
