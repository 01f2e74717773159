package fip.utils.i18n;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Class <code>StringFormatter</code> contains date, time and money formatting utilities.
 *
 * */
public final class StringFormatter {

    //Patterns and formatters

    /**
     * The time pattern, <code>HH:mm</code>
     * */
    private static final String TIME_PATTERN = "HH:mm";

    /**
     * The full time pattern, <code>HH:mm:ss</code>
     * */
    private static final String TIME_FULL_PATTERN = "HH:mm:ss";

    /**
     * The date pattern, <code>MM/dd/yyyy</code>
     * */
    private static final String DATE_PATTERN = "MM/dd/yyyy";

    /**
     * The timestamp patter, <code>MM/dd/yyyy, HH:mm:ss</code>
     * */
    private static final String TIMESTAMP_PATTERN = DATE_PATTERN + ", " + TIME_FULL_PATTERN;

    /**
     * The new York time zone.
     * */
    private static final TimeZone NEW_YORK_TIME_ZONE = TimeZone.getTimeZone("America/New_York");

    /**
     * The resource holder.
     * */
    private static final ResourceHolder resourceHolder = ResourceFactory.getResourceHolder();

    /**
     * The locale
     * */
    private static final Locale LOCALE = resourceHolder.getLocale();

    /**
     * The time format
     * */
    private static final ThreadLocal<DateFormat> timeFormat = new ThreadLocal<DateFormat>() {
        // Each thread gets its own formatter because SimpleDateFormat keeps mutable state and is
        // unsafe to share between threads. The pattern and locale are fixed when the class loads,
        // and the zone is the JVM default read at first use on each thread.
        protected DateFormat initialValue() {
            return create(TIME_PATTERN, LOCALE);
        }
    };

    /**
     * The full time format.
     * */
    private static final ThreadLocal<DateFormat> timeFormatFull = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return create(TIME_FULL_PATTERN, LOCALE);
        }
    };

    /**
     * The date format.
     * */
    private static final ThreadLocal<DateFormat> dateFormat = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return create(DATE_PATTERN, LOCALE);
        }
    };

    /**
     * The timestamp format.
     * */
    private static final ThreadLocal<DateFormat> timestampFormat = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return create(TIMESTAMP_PATTERN, LOCALE);
        }
    };

    /**
     * The time format with New York time zone.
     * */
    private static final ThreadLocal<DateFormat> timeFormatNewYork = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            // Same pattern as the default time format. Only the zone is pinned, so output does not
            // depend on the JVM default zone.
            return create(TIME_PATTERN, LOCALE, NEW_YORK_TIME_ZONE);
        }
    };

    /**
     * The full time format with New York time zone.
     * */
    private static final ThreadLocal<DateFormat> timeFormatFullNewYork = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return create(TIME_FULL_PATTERN, LOCALE, NEW_YORK_TIME_ZONE);
        }
    };

    /**
     * The date format with New York time zone.
     * */
    private static final ThreadLocal<DateFormat> dateFormatNewYork = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return create(DATE_PATTERN, LOCALE, NEW_YORK_TIME_ZONE);
        }
    };

    /**
     * The timestamp format with New York time zone.
     * */
    private static final ThreadLocal<DateFormat> timestampFormatNewYork = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return create(TIMESTAMP_PATTERN, LOCALE, NEW_YORK_TIME_ZONE);
        }
    };

    /**
     * A reusable Date for each thread, so the millis overloads avoid allocating. The instance is
     * overwritten on every call, so a formatted result must never hold on to it.
     */
    private static final ThreadLocal<Date> dates = new ThreadLocal<Date>() {
        protected Date initialValue() {
            return new Date();
        }
    };

    /**
     * The money format
     * */
    private static final ThreadLocal<NumberFormat> moneyFormat = new ThreadLocal<NumberFormat>() {
        protected NumberFormat initialValue() {
            // Money always shows exactly two fraction digits, for example 1234.5 becomes
            // "1,234.50" in a US locale.
            return create(LOCALE, 2, 2);
        }
    };

    /**
     * The money format, fractions on demand.
     * */
    private static final ThreadLocal<NumberFormat> moneyFormatFractOnDemand = new ThreadLocal<NumberFormat>() {
        protected NumberFormat initialValue() {
            // Up to two fraction digits, shown only when nonzero: 12.0 becomes "12" and 12.5
            // becomes "12.5".
            return create(LOCALE, 2, 0);
        }
    };

    private static final ThreadLocal<NumberFormat> pipValuesFormat = new ThreadLocal<NumberFormat>() {
        protected NumberFormat initialValue() {
            // Whole numbers only. RoundHalfUpFormat rounds away the fraction.
            return create(LOCALE, 0, 0);
        }
    };

    private static final ThreadLocal<NumberFormat> exactPipValuesFormat = new ThreadLocal<NumberFormat>() {
        protected NumberFormat initialValue() {
            // Always two fraction digits. add2DigitBrackets depends on the text ending in exactly
            // two digits.
            return create(LOCALE, 2, 2);
        }
    };

    //Others

    /**
     * The buy label, <code>BUY</code>
     * */
    private static final String BUY = resourceHolder.getStringResource("BUY", "BUY");
    /**
     * The sell label, <code>SELL</code>
     * */
    private static final String SELL = resourceHolder.getStringResource("SELL", "SELL");
    /**
     * This fallback text is returned for null dates and for millis values of zero or less.
     */
    private static final String NOT_DEFINED = resourceHolder.getStringResource("Not_defined", "N/A");

    /**
     * Prohibits instantiation.
     * */
    private StringFormatter() {
    }

    /**
     * Creates a customized <code>RoundHalfUpFormat</code> instance.
     *
     * @param locale locale.
     * @param maximumFractionalDigits the maximum fractional digits.
     * @param minimumFractionalDigits the minimum fractional digits.
     * @return the <code>RoundHalfUpFormat</code> instance.
     */
    public static NumberFormat create(final Locale locale, final int maximumFractionalDigits,
                                      final int minimumFractionalDigits) {
        // The maximum digits are set before the minimum. If the order is reversed and the minimum
        // is above the old maximum, NumberFormat raises the maximum to match.
        final RoundHalfUpFormat roundHalfUpFormat = new RoundHalfUpFormat(locale);
        roundHalfUpFormat.setMaximumFractionDigits(maximumFractionalDigits);
        roundHalfUpFormat.setMinimumFractionDigits(minimumFractionalDigits);
        return roundHalfUpFormat;
    }

    //DateFormats

    /**
     * Creates a customized <code>DateFormat</code> instance with a given time zone.
     *
     * @param format the format for the underlying <code>SimpleDateFormat</code> instance.
     * @param locale the locale.
     * @param zone the time zone.
     * @return the created <code>DateFormat</code> instance.
     * @throws java.lang.NullPointerException if <code>format</code> or <code>locale</code>
     * is <code>null</code>.
     * @throws java.lang.IllegalArgumentException if the given pattern is invalid.
     * */
    public static DateFormat create(final String format, final Locale locale, final TimeZone zone) {
        final DateFormat simpleDateFormat = create(format, locale);
        // A null zone is not checked here and goes straight to setTimeZone.
        simpleDateFormat.setTimeZone(zone);
        return simpleDateFormat;
    }

    /**
     * Creates a customized <code>DateFormat</code> instance.
     *
     * @param format the format for the underlying <code>SimpleDateFormat</code> instance.
     * @param locale the locale.
     * @return the created <code>DateFormat</code> instance.
     * @throws java.lang.NullPointerException if <code>format</code> or <code>locale</code>
     * is <code>null</code>.
     * @throws java.lang.IllegalArgumentException if the given pattern is invalid.
     * */
    public static DateFormat create(final String format, final Locale locale) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, locale);
        // Strict mode, so parsing rejects out-of-range fields such as month 13 instead of rolling
        // them over.
        simpleDateFormat.setLenient(false);
        return simpleDateFormat;
    }

    /**
     * Returns the direction string (buy or sell) by the given amount.
     *
     * @param amount the amount.
     * @return the direction string.
     */
    public static String getDirectionString(final double amount) {
        final String direction;
        // Zero and NaN count as BUY, because only strictly negative amounts are SELL.
        if (amount < 0) {
            direction = SELL;
        } else {
            direction = BUY;
        }
        return direction;
    }

    /**
     * Returns the <code>BUY</code> string.
     *
     * @return the direction string.
     * */
    public static String buyDirectionString() {
        return BUY;
    }

    /**
     * Returns the <code>SELL</code> string.
     *
     * @return the direction string.
     * */
    public static String sellDirectionString() {
        return SELL;
    }

    /**
     * Formats a millis date to the <code>MM/dd/yyyy</code> format.
     *
     * @param date the millis date.
     * @return the formatted date.
     * */
    public static String formatDate(final long date) {
        // Zero and negative millis mean "not set" and produce NOT_DEFINED, so a real 1970-01-01
        // epoch value cannot be shown. The same rule applies to every long overload below.
        if (date > 0) {
            // The shared Date for this thread is mutated in place. This is safe only because
            // format completes before the method returns.
            final Date d = dates.get();
            d.setTime(date);
            return dateFormat.get().format(d);
        }

        return NOT_DEFINED;
    }

    /**
     * Formats a date to the <code>MM/dd/yyyy</code> format.
     *
     * @param date the date.
     * @return the formatted date.
     * */
    public static String formatDate(final Date date) {
        return date == null ? NOT_DEFINED : dateFormat.get().format(date);
    }

    /**
     * Formats the millis time to the <code>HH:mm</code> format.
     *
     * @param time the millis time.
     * @return the formatted time.
     * */
    public static String formatTime(final long time) {
        if (time > 0) {
            final Date d = dates.get();
            d.setTime(time);
            return timeFormat.get().format(d);
        }

        return NOT_DEFINED;
    }

    /**
     * Formats the time to the <code>HH:mm:ss</code> format.
     *
     * @param time the time.
     * @return the formatted time.
     * */
    public static String formatTimeFull(final Date time) {
        return time == null ? NOT_DEFINED : timeFormatFull.get().format(time);
    }

    /**
     * Formats the millis time to the <code>HH:mm:ss</code> format.
     *
     * @param time the millis time.
     * @return the formatted time.
     * */
    public static String formatTimeFull(final long time) {
        if (time > 0) {
            final Date d = dates.get();
            d.setTime(time);
            return timeFormatFull.get().format(d);
        }

        return NOT_DEFINED;
    }

    /**
     * Formats the time to the <code>HH:mm</code>.
     *
     * @param time the time.
     * @return the formatted time.
     * */
    public static String formatTime(final Date time) {
        return time == null ? NOT_DEFINED : timeFormat.get().format(time);
    }

    /**
     * Formats the millis timestamp to the <code>MM/dd/yyyy, HH:mm:ss</code>.
     *
     * @param timestamp the millis timestamp.
     * @return the formatted timestamp.
     * */
    public static String formatTimestamp(final long timestamp) {
        if (timestamp > 0) {
            final Date d = dates.get();
            d.setTime(timestamp);
            return timestampFormat.get().format(d);
        }

        return NOT_DEFINED;
    }

    /**
     * Formats the timestamp to the <code>MM/dd/yyyy, HH:mm:ss</code> format.
     *
     * @param timestamp the timestamp.
     * @return the formatted timestamp.
     * */
    public static String formatTimestamp(final Date timestamp) {
        return timestamp == null ? NOT_DEFINED : timestampFormat.get().format(timestamp);
    }

//New York time zone methods

    /**
     * Formats a millis date to the <code>MM/dd/yyyy</code> format with the New York time zone.
     *
     * @param date the millis date.
     * @return the formatted date.
     * */
    public static String formatDateNewYork(final long date) {
        // Zero and negative millis produce NOT_DEFINED here too, the same rule as the default-zone
        // overloads.
        if (date > 0) {
            final Date d = dates.get();
            d.setTime(date);
            return dateFormatNewYork.get().format(d);
        }

        return NOT_DEFINED;
    }

    /**
     * Formats a date to the <code>MM/dd/yyyy</code> format with the New York time zone.
     *
     * @param date the date.
     * @return the formatted date.
     * */
    public static String formatDateNewYork(final Date date) {
        return date == null ? NOT_DEFINED : dateFormatNewYork.get().format(date);
    }

    /**
     * Formats the millis time to the <code>HH:mm</code> format with the New York time zone.
     *
     * @param time the millis time.
     * @return the formatted time.
     * */
    public static String formatTimeNewYork(final long time) {
        if (time > 0) {
            final Date d = dates.get();
            d.setTime(time);
            return timeFormatNewYork.get().format(d);
        }

        return NOT_DEFINED;
    }

    /**
     * Formats the time to the <code>HH:mm:ss</code> format with the New York time zone.
     *
     * @param time the time.
     * @return the formatted time.
     * */
    public static String formatTimeFullNewYork(final Date time) {
        return time == null ? NOT_DEFINED : timeFormatFullNewYork.get().format(time);
    }

    /**
     * Formats the millis time to the <code>HH:mm:ss</code> format with the New York time zone.
     *
     * @param time the millis time.
     * @return the formatted time.
     * */
    public static String formatTimeFullNewYork(final long time) {
        if (time > 0) {
            final Date d = dates.get();
            d.setTime(time);
            return timeFormatFullNewYork.get().format(d);
        }

        return NOT_DEFINED;
    }

    /**
     * Formats the time to the <code>HH:mm</code> format with the New York time zone.
     *
     * @param time the time.
     * @return the formatted time.
     * */
    public static String formatTimeNewYork(final Date time) {
        return time == null ? NOT_DEFINED : timeFormatNewYork.get().format(time);
    }

    /**
     * Formats the millis timestamp to the <code>MM/dd/yyyy, HH:mm:ss</code> format with
     * the New York time zone.
     *
     * @param timestamp the millis timestamp.
     * @return the formatted timestamp.
     * */
    public static String formatTimestampNewYork(final long timestamp) {
        if (timestamp > 0) {
            final Date d = dates.get();
            d.setTime(timestamp);
            return timestampFormatNewYork.get().format(d);
        }

        return NOT_DEFINED;
    }

    /**
     * Formats the timestamp to the <code>MM/dd/yyyy, HH:mm:ss</code> format with
     * the New York time zone.
     *
     * @param timestamp the timestamp.
     * @return the formatted timestamp.
     * */
    public static String formatTimestampNewYork(final Date timestamp) {
        return timestamp == null ? NOT_DEFINED : timestampFormatNewYork.get().format(timestamp);
    }

    //Money formatting methods

    /**
     * Formats an amount.
     *
     * @param amount the amount.
     * @return the formatted amount.
     * */
    public static String economicMoneyFormat(final double amount) {
        // The absolute value is formatted and then wrapped in parentheses for negatives: -1234.5
        // becomes "(1,234.50)".
        final String abs = moneyFormat.get().format(Math.abs(amount));
        // A -0.0 input satisfies >= 0, so it prints without parentheses.
        return amount >= 0 ? abs : '(' + abs + ')';
    }

    /**
     * Formats an amount.
     *
     * @param amount the amount.
     * @return the formatted amount.
     * */
    public static String simpleMoneyFormat(final double amount) {
        // Negatives use the locale's own minus sign, not parentheses.
        return moneyFormat.get().format(amount);
    }

    /**
     * Formats an amount, showing fraction digits only when needed.
     *
     * @param amount the amount.
     * @return the formatted amount.
     * */
    public static String economicMoneyFormatWithFractOnDemand(final double amount) {
        final StringBuilder stringBuffer = new StringBuilder(0);

        // Formatting the absolute value keeps the locale minus sign out of the output, so
        // parentheses are the only sign marker.
        stringBuffer.append(moneyFormatFractOnDemand.get().format(Math.abs(amount)));

        if (amount < 0) {
            stringBuffer.insert(0, '(').append(')');
        }

        return stringBuffer.toString();
    }

    /**
     * Formats an amount as integer.
     *
     * @param amount the amount.
     * @return the formatted amount.
     * */
    public static String economicIntegerFormat(final long amount) {
        final StringBuilder stringBuffer = new StringBuilder(0);

        // Math.abs(Long.MIN_VALUE) stays negative, so that single input formats with a minus sign
        // inside the parentheses.
        stringBuffer.append(pipValuesFormat.get().format(Math.abs(amount)));

        if (amount < 0) {
            stringBuffer.insert(0, '(').append(')');
        }

        return stringBuffer.toString();
    }

    /**
     * Formats an amount for pips as integer.
     *
     * @param amount the amount.
     * @return the formatted amount.
     * */
    public static String exactEconomicIntegerFormat(final double amount) {
        final StringBuilder stringBuffer = new StringBuilder(0);

        // 12.5 formats as "12.50" and becomes "12.[50]". 3.0 formats as "3.00" and becomes "3".
        stringBuffer.append(add2DigitBrackets(exactPipValuesFormat.get().format(Math.abs(amount))));

        if (amount < 0) {
            stringBuffer.insert(0, '(').append(')');
        }

        return stringBuffer.toString();
    }

    /**
     * Formats an amount for pips as integer with a sign.
     *
     * @param amount the amount.
     * @return the formatted amount.
     * */
    public static String exactEconomicIntegerFormatWithSign(final double amount) {
        final StringBuilder stringBuffer = new StringBuilder(0);

        stringBuffer.append(add2DigitBrackets(exactPipValuesFormat.get().format(Math.abs(amount))));

        if (amount < 0) {
            // The minus sign is prefixed instead of using parentheses: -1.25 becomes "-1.[25]".
            stringBuffer.insert(0, '-');
        }

        return stringBuffer.toString();
    }

    /**
     * Puts the last 2 digits in brackets, or drops them with the separator if both are zeroes.
     *
     * @param s string with formated number, like "1.25"
     * @return formated string, like "1.[25]"
     * */
    private static String add2DigitBrackets(String s) {
        // The input is assumed to end in two fraction digits preceded by one separator character.
        // A string shorter than 2 characters makes substring throw.
        final int l = s.length();

        // are the last 2 digits zeroes?
        if ((l >= 3) && (s.charAt(l - 1) == '0') && (s.charAt(l - 2) == '0')) {
            // yes, let's remove them
            s = s.substring(0, l - 3);
        } else {
            // no, let's put them in brackets
            s = s.substring(0, l - 2) + '[' + s.substring(l - 2) + ']';
        }
        // When both digits are zero, the separator is dropped too (l - 3), leaving only the
        // integer part.
        return s;
    }
}
