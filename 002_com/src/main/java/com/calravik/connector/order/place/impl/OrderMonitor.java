/*
 * Holds the ID and time of the last executed and last rejected order in volatile fields. It
 * exposes them as read-only attributes of a platform MBean under a fixed object name. The setters
 * are not in OrderMonitorMBean, so standard MBean rules let JMX clients only read the values, and
 * code in the process writes them.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.common.lang.PlatformMBeanProvider;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class OrderMonitor implements OrderMonitorMBean {
	/**
	 * True only when the system property is set to "true", ignoring case; it is read once at class
	 * initialization, so later changes to the property are not seen.
	 */
	public final static boolean ORDER_MONITOR_ENABLED = Boolean
			.getBoolean("fip.ordermonitor.enabled");
	public final static String ORDER_MONITOR_OBJECT_NAME = "com.calravik.fip.monitor:type=OrderMonitor";
	/**
	 * Both order IDs are -1 until a setter runs, while the times start at 0.
	 */
	private volatile long lastExecutedOrder = -1L;
	private volatile long lastRejectedOrder = -1L;
	private volatile long lastExecutedTime;
	private volatile long lastRejectedTime;

	private final PlatformMBeanProvider mBeanProvider = new PlatformMBeanProvider() {
		// Uses the given name as the whole ObjectName and ignores the suffix, so the empty suffix
		// passed by register and unregister has no effect.
		@Override
		protected ObjectName constructMBeanName(String suffix, String name)
				throws MalformedObjectNameException {
			return new ObjectName(name);
		}
	};

	public void register() {
		mBeanProvider.register(this, "", ORDER_MONITOR_OBJECT_NAME);
	}

	public void unregister() {
		mBeanProvider.unregister("", ORDER_MONITOR_OBJECT_NAME);
	}

	@Override
	public long getLastExecutedOrder() {
		return lastExecutedOrder;
	}

	@Override
	public long getLastExecutedTime() {
		return lastExecutedTime;
	}

	public void setLastExecutedTime(long lastExecutedTime) {
		this.lastExecutedTime = lastExecutedTime;
	}

	public void setLastExecutedOrder(long lastExecutedOrder) {
		this.lastExecutedOrder = lastExecutedOrder;
	}

	@Override
	public long getLastRejectedOrder() {
		return lastRejectedOrder;
	}

	@Override
	public long getLastRejectedTime() {
		return lastRejectedTime;
	}

	public void setLastRejectedTime(long lastRejectedTime) {
		this.lastRejectedTime = lastRejectedTime;
	}

	public void setLastRejectedOrder(long lastRejectedOrder) {
		this.lastRejectedOrder = lastRejectedOrder;
	}
}
