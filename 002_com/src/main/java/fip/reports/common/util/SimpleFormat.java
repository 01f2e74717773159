/*
 * Formats report values as display strings, mostly turning null, zero or near-zero input into an
 * empty field so report cells stay blank. Each boxed overload maps null to "" and hands off to its
 * primitive overload, so the blank rule is kept in one place per kind of value. Rates go to
 * CPRateFormat, dates to SimpleDateFormat, and plain numbers to the private format helper with
 * fixed fraction-digit limits. No state is shared: each call builds its own formatter.
 */
package fip.reports.common.util;

import fip.base.common.cp.CPRateFormat;
import fip.base.common.cp.ICurrencyPair;
import fip.mtmm.common.ProcessingMode;
import fip.utils.core.util.MathUtility;
import fip.utils.i18n.IL8NConstants;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Конечное форматирование величин  */
public final class SimpleFormat {

    private SimpleFormat() {
    }

    /** Покажем null внешне как пустое поле */
    public static String id(Long id) {
        return id == null ? "" : id(id.longValue());
    }

    /** Покажем 0 внешне как пустое поле */
    public static String id(long id) {
        // Zero counts as "no id", so id(0L) and id((Long) null) both give "" and a row with an
        // unset key shows a blank cell.
        return id == 0 ? "" : String.valueOf(id);
    }

    /** @param pips Значение цены, выраженное в пипсах */
    public static String pips(double pips) {
        return CPRateFormat.valueInPipsFormat(pips);
    }

    public static String rate(Double rate, ICurrencyPair cp) {
        return rate2(rate, cp);
    }

    public static String rate(double rate, ICurrencyPair cp) {
        return rate2(rate, cp);
    }

    public static String rate2(Double rate, ICurrencyPair cp) {
        return (rate == null) ? "" : rate2(rate.doubleValue(), cp);
    }

    public static String rate2(double rate, ICurrencyPair cp) {
        // Rates within half a pip of zero are blanked. If getPipPrice() returns 0.0001, upper is
        // 0.00005: 0.00004 and -0.00005 give "", while 0.00005 is formatted, because the lower
        // bound is inclusive and the upper bound is exclusive. rate1 and rate8 use the same band
        // and differ only in the CPRateFormat method called.
        double upper = cp.getPipPrice() / 2.0;
        if (rate >= -upper && rate < upper) {
            return "";
        }
        return CPRateFormat.fractionalPipsExactFormat(cp, rate);
    }

    public static String rate1(Double rate, ICurrencyPair cp) {
        return (rate == null) ? "" : rate1(rate.doubleValue(), cp);
    }

    public static String rate1(double rate, ICurrencyPair cp) {
        double upper = cp.getPipPrice() / 2.0;
        if (rate >= -upper && rate < upper) {
            return "";
        }
        return CPRateFormat.fractionalPipsFormat(cp, rate);
    }

    public static String rate8(Double rate, ICurrencyPair cp) {
        return (rate == null) ? "" : rate8(rate.doubleValue(), cp);
    }

    public static String rate8(double rate, ICurrencyPair cp) {
        double upper = cp.getPipPrice() / 2.0;
        if (rate >= -upper && rate < upper) {
            return "";
        }
        return CPRateFormat.fractional8(cp, rate);
    }

    public static String value(String value) {
        return (value == null) ? "" : value;
    }

    public static String value(Double value) {
        return (value == null) ? "" : value(value.doubleValue());
    }

    public static String value(double value) {
        return format(value, 0, 10);
    }

    public static String amount(Double amount) {
        return (amount == null) ? "" : amount(amount.doubleValue());
    }

    public static String amount(double amount) {
        return format(amount, 2, 2);
    }

    public static String economic(Double amount) {
        return (amount == null) ? "" : economic(amount.doubleValue());
    }

    public static String economic(double amount) {
        // Any value not above zero goes in parentheses as its absolute value: -5 gives "(5.00)", 5
        // gives "5.00", and 0 also gives "(0.00)".
        return amount > 0 ? format(amount, 2, 2) : "(" + format(-amount, 2, 2) + ")";
    }

    public static String amount8(Double amount) {
        return (amount == null) ? "" : amount8(amount.doubleValue());
    }

    public static String amount8(double amount) {
        return CPRateFormat.fractional8(amount);
    }

    public static String lot(int lotSize) {
        // Sizes of 1000 and up are shown in whole thousands by integer division, so 2500 gives "2
        // K " with a trailing space, and the 500 remainder is dropped.
        return lotSize < 1000 ? String.valueOf(lotSize) : Math.abs(lotSize / 1000) + " K ";
    }

    public static String amount(double amount, int lotSize) {
        // почти нулевая сумма показывается как "0"
        if (MathUtility.compare(amount, 0, 10E-2) == 0)
            return "0";

        // With no lot size the raw amount is shown with up to 12 decimals, which also avoids
        // dividing by zero below.
        if (lotSize == 0) {
            return format(amount, 0, 12);
        }
        // The sign is dropped here; direction() reports the side on its own. Example: amount -5000
        // and lotSize 1000 give lots 5.0 and the text "5 x 1 K ".
        double lots = Math.abs(amount) / Math.abs(lotSize);
        return format(lots, 0, 12) + " x " + lot(lotSize);
    }

    public static String direction(double amount) {
        return amount > 0 ? "BUY" : "SELL";
    }

    public static Double abs(Double amount) {
        if (amount == null)
            return null;
        return Math.abs(amount);
    }

    public static String tradingMode(String tradingMode) {
        if (ProcessingMode.isPositionBased(tradingMode))
            return "Position Mode";
        if (ProcessingMode.isTicketBased(tradingMode))
            return "Ticket Mode";
        return "";
    }

    public static String date(Date date, String format, TimeZone timezone) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format, IL8NConstants.DEFAULT_LOCALE);
        formatter.setTimeZone(timezone);
        return formatter.format(date);
    }

    private static String format(double value, int minDigits, int maxDigits) {
        // Locale.US fixes a comma as the grouping mark and a dot as the decimal mark, and HALF_UP
        // rounds at maxDigits. So amount(1234.5) gives "1,234.50", and value(2.0) gives "2"
        // because minDigits is 0.
        NumberFormat format = NumberFormat.getIntegerInstance(Locale.US);
        format.setMinimumFractionDigits(minDigits);
        format.setMaximumFractionDigits(maxDigits);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

}
