package fip.base.common.cp;

import fip.utils.i18n.IL8NConstants;

import java.text.NumberFormat;

/**
 * Class to render rates with precision as required by concrete rule.<br>
 *
 */

public final class CPRateFormat {
    /**
     * get is overridden instead of initialValue, so every call builds a new NumberFormat and
     * nothing is cached per thread. Callers must not rely on a format keeping settings between
     * calls.
     */
    static final ThreadLocal<NumberFormat> numberFormats = new ThreadLocal<NumberFormat>() {
        @Override
        public NumberFormat get() {
            return NumberFormat.getInstance(IL8NConstants.DEFAULT_LOCALE);
        }
    };

    private CPRateFormat() {
    }

    /**
     * Converts the specified value to string representation.<br>
     * Precision is set to 1 digit.
     *
     * @param valueInPips
     *            the value that should be converted.
     * @param addBrackets
     *            if true the last digit is put in brackets and a negative
     *            value is put in parentheses.
     * @return the result string.
     */
    public static String valueInPipsFormat(double valueInPips, boolean addBrackets) {

        // Output for 1.25 is "1.3" before bracketing; with brackets "1.[3]", and -1.25 becomes
        // "(1.[3])".
        NumberFormat nf = getNumberFormat(1);

        StringBuilder formattedRate = number(valueInPips, nf);

        if (addBrackets)
            return CPRateFormat.setParenthesesIfLessThanZero(addOneDigitBracket(formattedRate)).toString();

        return formattedRate.toString();
    }

    /**
     * Converts the specified value to string representation.<br>
     * Precision is set to 1 digit.
     *
     * @param valueInPips
     *            the value that should be converted.
     * @return the result string.
     */
    public static String valueInPipsFormat(double valueInPips) {
        return valueInPipsFormat(valueInPips, true);
    }

    /**
     * Converts the specified value to string representation.<br>
     * Precision is set to 2 digit.
     *
     * @param valueInPips
     *            the value that should be converted.
     * @return the result string.
     */
    public static String valueInPipsWithTwoDigitsFormat(double valueInPips) {

        NumberFormat nf = getNumberFormat(2);

        StringBuilder formattedRate = number(valueInPips, nf);
        // The last two characters are bracketed whatever they are, e.g. "1.25" becomes "1.[25]".
        formattedRate = add2DigitBracketsAlways(formattedRate);

        return CPRateFormat.setParenthesesIfLessThanZero(formattedRate).toString();
    }

    /**
     * Converts the specified rate to string representation without
     * abbreviation.<br>
     * Precision is set to cp.getRateViewPrecision() + 1.
     *
     * @param cp
     *            given currency pair.
     * @param rate
     *            the rate that should be converted.
     * @return the result string.
     */
    public static String fractionalPipsExactFormat(ICurrencyPair cp, double rate) {

        // One digit more than the view precision; add2DigitBrackets then drops a trailing zero
        // when the last two digits are both zero.
        NumberFormat nf = getNumberFormat(cp.getRateViewPrecision() + 1);
        StringBuilder formattedRate = number(rate, nf);

        return add2DigitBrackets(formattedRate);
    }

    /**
     * Converts the specified amount to string representation with 8 fraction
     * digits.<br>
     *
     * @param amount
     *            the amount that should be converted.
     * @return the result string.
     */
    public static String fractional8(double amount) {
        return fractional8(amount, 0);
    }

    /**
     * Converts the specified rate to string representation.<br>
     * Bracketed digits depend on cp.getRateViewPrecision().
     *
     * @param cp
     *            given currency pair.
     * @param rate
     *            the rate that should be converted.
     * @return the result string.
     */
    public static String fractional8(ICurrencyPair cp, double rate) {
        int precision = cp.getRateViewPrecision();
        return fractional8(rate, precision);
    }

    /**
     * Converts the specified rate to string representation.<br>
     * Precision is set to cp.getRateViewPrecision().
     *
     * @param cp
     *            given currency pair.
     * @param rate
     *            the rate that should be converted.
     * @return the result string.
     */
    public static String fractionalPipsFormat(ICurrencyPair cp, double rate) {

        NumberFormat nf = getNumberFormat(cp.getRateViewPrecision());
        StringBuilder formattedRate = number(rate, nf);

        return addOneDigitBracket(formattedRate).toString();
    }

    // - util
    /**
     * Converts the specified rate to string representation.<br>
     *
     *
     * @param rate
     *            the rate that should be converted.
     * @param precision
     *            precision of rate (digits in pips).
     * @return the result string.
     */
    public static String fractional8(double rate, int precision) {

        NumberFormat nf = getNumberFormat(8);
        StringBuilder formattedRate = number(rate, nf);
        // With precision 3 the last 5 of the 8 fraction digits are bracketed: 1.23456789 gives
        // "1.234[56789]". A precision above 8 gives 0 digits and an empty "[]".
        formattedRate = addDigitBrackets(formattedRate, Math.max(8 - precision, 0));
        formattedRate = shortenBrackets(formattedRate);

        return formattedRate.toString();
    }

    /**
     * Removes repeated trailing zeros before the closing bracket.<br>
     *
     * @param s
     *            the string to shorten.
     * @return the same builder, shortened.
     */
    public static StringBuilder shortenBrackets(StringBuilder s) {
        // Starts on the last character before "]" and deletes it while it and the one before it
        // are both '0', so one zero is kept: "1.2[3000]" becomes "1.2[30]".
        for (int n = s.length() - 2; n > 1 && s.charAt(n - 1) == '0' && (s.charAt(n) == '0'); n--) {
            s.delete(n, n + 1);
        }
        return s;
    }

    public static StringBuilder number(double value, NumberFormat format) {
        // Rounds by hand before formatting; a result that rounds to zero digits is formatted as
        // positive 0 so "-0.0" never appears. The int cast overflows for values times 10^precision
        // beyond the int range, which only affects this zero test.
        double pow = Math.pow(10, format.getMaximumFractionDigits());
        double mult = Math.round(value * pow);
        int digits = (int) mult;
        double rounded = mult / pow;
        return new StringBuilder(format.format(digits == 0 ? 0 : rounded));
    }

    public static StringBuilder addDigitBrackets(StringBuilder s, int digits) {

        // Assumes the string has at least digits characters; a shorter string throws
        // StringIndexOutOfBoundsException.
        s.insert(s.length() - digits, "[");
        s.append("]");
        return s;

    }

    public static String add2DigitBrackets(StringBuilder s) {
        int l = s.length();

        // The index l, taken before the length is cut, is reused for the insert, so "[" lands
        // before the last two digits of the original string, leaving "1.2[0]" for "1.200".
        if (s.charAt(l - 1) == '0' && s.charAt(l - 2) == '0') {
            s.setLength(l - 1);
        }

        s.insert(l - 2, '[');
        s.append(']');

        return s.toString();
    }

    public static StringBuilder setParenthesesIfLessThanZero(StringBuilder s) {
        // Replaces a leading minus with parentheses: "-1.[3]" becomes "(1.[3])". An empty builder
        // throws.
        if (s.charAt(0) == '-') {
            s.deleteCharAt(0).insert(0, "(").append(")");
        }
        return s;
    }

    public static StringBuilder add2DigitBracketsAlways(StringBuilder s) {
        int l = s.length();
        s.insert(l - 2, '[');
        s.append(']');
        return s;
    }

    public static StringBuilder addOneDigitBracket(StringBuilder sb) {
        // Reverses twice so the bracket goes before the last character: "1.23" becomes "1.2[3]".
        return sb.reverse().insert(1, "[").reverse().append("]");
    }

    /**
     * Fixes both minimum and maximum fraction digits, so results always show exactly precision
     * decimals, padded with zeros.
     */
    public static NumberFormat getNumberFormat(int precision) {
        NumberFormat nf = numberFormats.get();

        nf.setMaximumFractionDigits(precision);
        nf.setMinimumFractionDigits(precision);
        return nf;
    }
}
