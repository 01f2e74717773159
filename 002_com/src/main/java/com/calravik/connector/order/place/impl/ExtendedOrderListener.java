package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.place.ExecutionReport;

/**
 * Internal interface to extended (changed) logic of order notifications
 */
public interface ExtendedOrderListener {
	/** Called before the status change is emitted to listeners */
	void onPreStatusChange(ExecutionReport er);

	/** Called after the status change is emitted to listeners */
	void onPostStatusChange(ExecutionReport er);
}
