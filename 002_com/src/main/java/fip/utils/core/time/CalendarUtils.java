/*
 * Converts between day-of-week names and Calendar day numbers, formats epoch milliseconds, and
 * finds the next moment at a given hour and minute, on a given weekday or on any day. Two private
 * helpers set those fields on the current time and roll forward a week or a day if the result is
 * already past.
 */
package fip.utils.core.time;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class  CalendarUtils {
	public static final String SUNDAY = "sunday";
	public static final String MONDAY = "monday";
	public static final String TUESDAY = "tuesday";
	public static final String WEDNESDAY = "wednesday";
	public static final String THURSDAY = "thursday";
	public static final String FRIDAY = "friday";
	public static final String SATURDAY = "saturday";
	/**
	 * Index i holds the day whose Calendar.DAY_OF_WEEK value is i + 1.
	 */
	private static final String[] daysOfWeek = {SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY};

	/**
	 * Prevent instantiation.
	 */
	private CalendarUtils() {
	}
	
	/**
	 * One formatter per thread, since SimpleDateFormat must not be shared between threads.
	 */
	private static final ThreadLocal<DateFormat> dateFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("MM.dd.yyyy HH:mm:ss.SSS z");
		}
	};
	
	/**
	 * Zero or negative input yields a marker such as [UNDEF_VALUE=-5]; Long.MIN_VALUE yields
	 * [UNDEF_VALUE=*].
	 */
	public static String convertTime2String(long dateAndTime) {
		if(dateAndTime>0){
			return dateFormat.get().format(new Date(dateAndTime));
		}else{
			final StringBuilder stringBuffer=new StringBuilder("[UNDEF_VALUE=");
			if(dateAndTime==Long.MIN_VALUE){
				stringBuffer.append('*');
			}else{
				stringBuffer.append(dateAndTime);
			}
			return stringBuffer.append(']').toString();
		}
	}

	/**
	 * Matches by prefix and returns the first hit in Sunday-first order, so T gives 3 because
	 * Tuesday precedes Thursday.
	 */
	public static int convert2Int(String dayOfWeek) {
		for (int i = 0; i < daysOfWeek.length; i++) {
			if (daysOfWeek[i].startsWith(dayOfWeek.toLowerCase())) {
				return i + 1;
			}
		}
		throw new IllegalArgumentException("No such a day of week:" + dayOfWeek);
	}

	public static String convert2String(int dayOfWeekInt) {
		return daysOfWeek[dayOfWeekInt - 1];
	}

	public static long computeNearestTimeInMillis(int dayOfWeek, int[] time) {
		Calendar calendar = computeNearest(dayOfWeek, time);
		return calendar.getTime().getTime();
	}

	public static Date computeNearestTime(int dayOfWeek, int[] time) {
		Calendar calendar = computeNearest(dayOfWeek, time);
		return calendar.getTime();
	}

	public static Date computeNearestTime(int[] time) {
		Calendar calendar = computeNearest(time);
		return calendar.getTime();
	}

	/**
	 * Seconds and milliseconds keep their current values.
	 */
	private static Calendar computeNearest(int dayOfWeek, int[] time) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		calendar.set(Calendar.HOUR_OF_DAY, time[0]);
		calendar.set(Calendar.MINUTE, time[1]);
		if (calendar.before(Calendar.getInstance())) {
			calendar.add(Calendar.DAY_OF_MONTH, 7);
		}
		return calendar;
	}

	private static Calendar computeNearest(int[] time) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, time[0]);
		calendar.set(Calendar.MINUTE, time[1]);
		if (calendar.before(Calendar.getInstance())) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return calendar;
	}
}
