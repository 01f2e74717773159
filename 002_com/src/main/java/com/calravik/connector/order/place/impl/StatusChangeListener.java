/*
 * Receives an ExecutionReport through two callbacks named for before and after a status change.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.place.ExecutionReport;

public interface StatusChangeListener
{
    void onPreStatusChange(ExecutionReport report);

    void onPostStatusChange(ExecutionReport report);
}
