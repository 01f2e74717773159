package com.calravik.connector.order.place.impl;

/**
 * JMX management interface; the MBean suffix pairs it with OrderMonitor as a standard MBean.
 */
public interface OrderMonitorMBean {
	/**
	 * @return ID of the last executed order
	 */
	public long getLastExecutedOrder();

	/**
	 * @return time stamp of the last executed order
	 */
	public long getLastExecutedTime();

	/**
	 * @return ID of the last rejected order
	 */
	public long getLastRejectedOrder();

	/**
	 * @return time stamp of the last rejected order
	 */
	public long getLastRejectedTime();
}
