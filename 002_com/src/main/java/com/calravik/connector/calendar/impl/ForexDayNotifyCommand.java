/*
 * Command that delivers one day-change event, built from a given session's start time, to each
 * listener of a CalendarServiceChecked.
 */
package com.calravik.connector.calendar.impl;

import com.calravik.connector.core.concurrent.AbstractCommand;
import com.calravik.connector.calendar.ForexDayChangeEvent;
import com.calravik.connector.calendar.ForexDayChangeListener;

import fip.calendar.common.ITradingSession;

class ForexDayNotifyCommand extends AbstractCommand {

	final ITradingSession session;
	final CalendarServiceChecked owner;

	ForexDayNotifyCommand(final CalendarServiceChecked owner, final ITradingSession session) {
		this.owner = owner;
		this.session = session;
	}

	/**
	 * The owner's list is read when the command runs rather than when it is submitted, so a
	 * listener added in between is included.
	 */
	@Override
	protected void execute() throws Throwable {

		for (final ForexDayChangeListener listener : owner.listeners) {
			listener.onForexDayChange(new ForexDayChangeEvent(session.getStartDate().getTime()));
		}

	}
}
