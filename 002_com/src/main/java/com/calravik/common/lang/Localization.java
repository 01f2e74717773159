/*
 * Supplies calendars and cached date formatters bound to one process-wide time zone, New York by
 * default. Each thread gets its own US-locale Calendar and its own pattern-to-formatter map, since
 * these objects are not safe to share between threads. setTimeZone replaces the whole instance, so
 * threads build fresh calendars and formatters in the new zone on their next call.
 */
package com.calravik.common.lang;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class Localization {
    /**
     * Volatile so a replacement made by setTimeZone is seen by every thread.
     */
    private static volatile Localization instance = new Localization(TimeZone.getTimeZone("America/New_York"));

    private final TimeZone timeZone;
    private final ThreadLocal<Calendar> calendar;
    private final ThreadLocal<Map<String, DateFormat>> formats;

    private Localization(TimeZone timeZone) {

        this.timeZone   = timeZone;
        this.calendar   = new ThreadLocal<Calendar>() {
            @Override protected Calendar initialValue() {
                return new GregorianCalendar(Localization.this.timeZone, Locale.US);
            }
        };
        this.formats    = new ThreadLocal<Map<String, DateFormat>>() {
            @Override protected Map<String, DateFormat> initialValue() {
                return new HashMap<String, DateFormat>();
            }
        };
    }

    public static void setTimeZone(TimeZone timeZone) {
        instance = new Localization(timeZone);
    }

    public static Calendar getCalendar() {
        return instance.calendar();
    }

    public static DateFormat getFormatter(String pattern) {
        return instance.formatter(pattern);
    }

    private Calendar calendar() {
        return calendar.get();
    }

    /**
     * Same pattern on the same thread returns the same formatter, built with the default locale
     * and this instance's time zone.
     */
    private DateFormat formatter(String pattern) {
        Map<String, DateFormat> map = formats.get();
        DateFormat old = map.get(pattern);
        if (old == null) {
            SimpleDateFormat neu = new SimpleDateFormat(pattern);
            neu.setTimeZone(timeZone);
            map.put(pattern, neu);
            return neu;
        }
        return old;
    }
}
