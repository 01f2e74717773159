/*
 * Read-only MBean view of the last executed and rejected order ids and times.
 */
package com.calravik.connector.order.place.impl;

public interface aTMBean {

    long getLastExecutedOrder();

    long getLastExecutedTime();

    long getLastRejectedOrder();

    long getLastRejectedTime();
}
