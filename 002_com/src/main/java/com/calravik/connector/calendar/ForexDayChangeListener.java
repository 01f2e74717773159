package com.calravik.connector.calendar;

public interface ForexDayChangeListener {

	/**
	 * Notifies about starting new FXDay.
	 *
	 * @param event instance of {@link ForexDayChangeEvent}
	 */
	public abstract void onForexDayChange(final ForexDayChangeEvent event);

}
