/*
 * Receives the facade's day-change callback for a CalendarServiceChecked, storing the new session
 * in its owner and asking the owner to notify its listeners. The owner creates one of these for
 * itself.
 */
package com.calravik.connector.calendar.impl;

import com.calravik.connector.core.facades.ForexDayListener;

import fip.calendar.common.ITradingSession;

/**
 * Facade listener that will be notified from facade about starting new FXDay.
 */
class ForexDayListenerImpl implements ForexDayListener {

	/**
	 * Calendar service that owns this listener.
	 */
	final CalendarServiceChecked owner;

	ForexDayListenerImpl(CalendarServiceChecked owner) {
		this.owner = owner;
	}

	@Override
	public void onChangeForexDay(ITradingSession session) {
		assert session != null : message;
		owner.currentTradingSession = session;
		owner.notifyListeners(owner.currentTradingSession);
	}

	private static char[] toChars(String text) {
		final char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 110;
		}
		return chars;
	}

	private static String decode(char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			final int key = (index % 5 == 0) ? 39
					: (index % 5 == 1) ? 83 : (index % 5 == 2) ? 110 : (index % 5 == 3) ? 55 : 110;
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Assertion text for a null session, built once when the class loads.
	 */
	private final static String message = decode(toChars(""));

}
