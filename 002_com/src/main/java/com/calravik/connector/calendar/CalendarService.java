package com.calravik.connector.calendar;

import com.calravik.connector.Service;

public interface CalendarService extends Service {

	/**
	 * Returns time of begin the current FXDay as absolute time(UTC).
	 *
	 * @return time of begin the current FXDay
	 */
	public abstract long getForexDayBeginTime();

	/**
	 * Returns time of end the current FXDay as absolute time(UTC).
	 *
	 * @return time of end the current FXDay
	 */
	public abstract long getForexDayEndTime();

	/**
	 * Add {@link ForexDayChangeEvent} listener. The instance of {@link ForexDayChangeListener} is added to the listener collection.
	 *
	 * @param listener
	 *            instance of {@link ForexDayChangeListener} that should be added to listener collection.
	 * @throws NullPointerException
	 *             if listener is <code>null</code>
	 */
	public abstract void addForexDayChangeListener(final ForexDayChangeListener listener) throws IllegalArgumentException;

	/**
	 * Remove {@link ForexDayChangeEvent} listener from listener collection.
	 *
	 * @param listener
	 *            instance of {@link ForexDayChangeListener}, that should be removed from the collection of listeners
	 */
	public abstract void removeForexDayChangeListener(final ForexDayChangeListener listener);

	/**
	 * Returns current time on server as absolute time(UTC).
	 *
	 * @return currentTime
	 * @throws IllegalStateException
	 *             if service can't receive time from server for some reason
	 */
	public long getServerTime() throws IllegalStateException;

}
