/*
 * Immutable event that carries the start time, as a long, of the forex day that has just begun.
 */
package com.calravik.connector.calendar;

public class ForexDayChangeEvent {

	final private long changeTime;

	public ForexDayChangeEvent(final long changeTime) {
		this.changeTime = changeTime;
	}

	public long getChangeTime() {
		return changeTime;
	}

}
