/*
 * Event-listener contract that receives the new ITradingSession when the forex day changes.
 */
package com.calravik.connector.core.facades;

import fip.calendar.common.ITradingSession;

import java.util.EventListener;

public interface ForexDayChangeListener extends EventListener {
    void onChangeForexDay(ITradingSession newTradingSession);
}
