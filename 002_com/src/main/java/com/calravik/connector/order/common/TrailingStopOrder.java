/*
 * Stop order that also carries a trailing rate beside its rate.
 */
package com.calravik.connector.order.common;

public interface TrailingStopOrder extends StopOrder {
	double getTrailingRate();
}
