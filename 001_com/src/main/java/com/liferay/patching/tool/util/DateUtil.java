/*
 * Formats the current moment as year-month-day, hours:minutes:seconds and time zone text.
 */
package com.liferay.patching.tool.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z").format(new Date());
	}

}
