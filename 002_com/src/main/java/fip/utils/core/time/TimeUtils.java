/*
 * Parses and formats hour:minute pairs held as two-element int arrays, validated by checkTime.
 */
package fip.utils.core.time;

import com.google.common.base.Preconditions;

public final class TimeUtils {
	public static final String TIME_SEPARATOR = ":";

	/**
	 * Prevent instantiation.
	 */
	private TimeUtils() {
	}

	public static int[] convert2Int(String timeString) {
		int[] time = new int[2];
		// Text without a colon throws StringIndexOutOfBoundsException, since indexOf returns -1.
		time[0] = Integer.parseInt(timeString.substring(0, timeString.indexOf(TIME_SEPARATOR)));
		time[1] = Integer.parseInt(timeString.substring(timeString.indexOf(TIME_SEPARATOR) + 1, timeString.length()));
		checkTime(time);
		return time;
	}

	public static void checkTime(int[] time) {
		final boolean rightHours = time[0] <= 23 && time[0] >= 0;
		final boolean rightMin = time[1] <= 60 && time[1] >= 0;
		Preconditions.checkArgument(rightHours & rightMin, "wrong time: %s%s%s", time[0], TIME_SEPARATOR, time[1]);
	}

	public static String convert2String(int[] time) {
		checkTime(time);
		// No zero padding: {9, 5} becomes 9:5.
		return time[0] + TIME_SEPARATOR + time[1];
	}
}
