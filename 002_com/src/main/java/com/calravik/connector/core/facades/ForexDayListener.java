/*
 * Listener callback, a standard EventListener, that is handed the new trading session.
 */
package com.calravik.connector.core.facades;

import fip.calendar.common.ITradingSession;

import java.util.EventListener;

public interface ForexDayListener extends EventListener {
	void onChangeForexDay(ITradingSession newTradingSession);
}
