/*
 * Formats doubles and longs as locale-specific text. String.format in the US locale first produces
 * a signed digit string, with the double rounded half-up. That string is then rewritten:
 * appendIntPart copies the integer digits with padding zeros, grouping separators and the locale
 * minus sign or configured plus sign. format(double) also trims trailing fraction zeros down to
 * the minimum before adding the locale decimal separator. Parsing is not supported.
 */
package fip.utils.i18n;

import com.google.common.base.Preconditions;

import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Форматирует числа с округлением до maximumFractionDigits знаков после запятой.
 * <p>
 * В зависимости от настройки minimumFractionDigits конечные нули сокращаются.
 * То есть, для 12.001, maximumFractionDigits=2, minimumFractionDigits=2 :-> 12.00
 * @see #setMinimumFractionDigits(int)
 */
public class RoundHalfUpFormat extends NumberFormat {
    private static final long serialVersionUID = -1;

    /**
     * Supplies the NaN, infinity, minus, zero, grouping and decimal symbols; the digits themselves
     * are copied from the US-formatted text.
     */
    private final DecimalFormatSymbols symbols;
    private int groupSize         = 3;      // размер группы разделителя
    private char plusSign         = '+';    // символ "+" для положительных чисел
    private boolean alwaysShowSign = false;  // всегда рисовать либо "+", либо "-"

    public RoundHalfUpFormat(final Locale locale) {
        this.symbols = new DecimalFormatSymbols(locale);
    }

    @Override
    public StringBuffer format(double number, StringBuffer buffer, FieldPosition field) {
        field.setBeginIndex(0);
        field.setEndIndex(0);

        if (Double.isNaN(number)) {
            return buffer.append(symbols.getNaN());
        }
        if (Double.isInfinite(number)) {
            if (number < 0) {
                buffer.append(symbols.getMinusSign());
            }
            else if (alwaysShowSign) {
                buffer.append(getPlusSign());
            }
            return buffer.append(symbols.getInfinity());
        }
        // The + flag guarantees a sign character at index 0, which appendIntPart relies on, and %f
        // rounds half-up, so 0.125 with two digits becomes "+0.13".
        String pattern = "%+." + getMaximumFractionDigits() + "f";
        String text = String.format(Locale.US, pattern, number);
        int len = text.length();
        int dot = text.indexOf('.');
        // With zero maximum fraction digits no dot is produced, so the integer part runs to the
        // end and fract becomes -1, which skips the fraction.
        if (dot < 0) {
            dot = len;
        }
        appendIntPart(buffer, text, dot);
        int fract = len - dot - 1;
        int min_fract = getMinimumFractionDigits();
        int last = len - 1;
        // Example: 12.001 with maximum 2 gives "+12.00", dot 3; with minimum 0 both zeros are
        // dropped and the result is "12", with minimum 2 it stays "12.00".
        while (last > dot && fract > min_fract && text.charAt(last) == '0') {
            --last;
            --fract;
        }
        if (fract > 0) {
            buffer.append(symbols.getDecimalSeparator()).append(text, dot + 1, last + 1);
        }
        return buffer;
    }

    @Override
    public StringBuffer format(long number, StringBuffer buffer, FieldPosition field) {
        field.setBeginIndex(0);
        field.setEndIndex(0);

        // "%+d" also puts a sign first, and the whole string is the integer part.
        String pattern = "%+d";
        String text = String.format(Locale.US, pattern, number);
        int len = text.length();
        appendIntPart(buffer, text, len);
        return buffer;
    }

    @Override
    public Number parse(String source, ParsePosition parsePosition) {
        throw new UnsupportedOperationException(getClass().getName() + " do not support parsing");
    }

    public int getGroupSize() {
        return groupSize;
    }

    /**
     * Размер группы, после которой поставлять разделитель.
     * @param size Должно быть > 0, для формата 999,999.99 - это 3.
     */
    public void setGroupSize(int size) {
        // A zero size would make appendIntPart divide by zero.
        Preconditions.checkArgument(size > 0, "Group size=%s, must be positive", size);
        groupSize = size;
    }

    public char getPlusSign() {
        return plusSign;
    }

    /**
     * При положительном значении рисует это знак вместо '+'.
     */
    public void setPlusSign(char sign) {
        plusSign = sign;
    }

    public boolean isAlwaysShowSign() {
        return alwaysShowSign;
    }

    public void setAlwaysShowSign(boolean show) {
        alwaysShowSign = show;
    }

    private void appendIntPart(final StringBuffer buffer, final String text, final int len) {

        // text has a sign at index 0 and integer digits up to len, so dig_len counts digits and x
        // starts at 1.
        int dig_len = len - 1;
        final boolean sign = text.charAt(0) == '-' || alwaysShowSign;
        final int min_int = getMinimumIntegerDigits();
        int x = 1;
        int add = 0;                                    // вывод
        final int xlen = dig_len > min_int ? dig_len : min_int;
        // xlen is the output width after padding to the minimum integer digits; the add_len
        // padding zeros are written first.
        final int add_len = xlen - dig_len;             // недостающие ведущие нули
        int group = getGroupSize();
        int groups = (xlen - 1) / group;                // число групп-разделителей
        // sep is the output position before which the next separator goes. For "+1234567" with
        // group 3, xlen is 7, groups 2 and sep 1, giving 1,234,567. sep is at least 1, so no
        // separator precedes the first digit.
        int sep = xlen - groups * group;                // первое положение разделителя

        /* Знак выводится для отрицательных чисел, а при alwaysShowSign
           и для положительных (символ plusSign).
         */
        if (sign) {
            if (text.charAt(0) == '-') {
                buffer.append(symbols.getMinusSign());
            }
            else {
                buffer.append(getPlusSign());
            }
        }
        // Each step first inserts a separator when due, but only if grouping is used, then writes
        // a padding zero or the next digit.
        while (x < len && add < xlen) {
            if (add == sep) {
                sep += group;
                if (isGroupingUsed()) {
                    buffer.append(symbols.getGroupingSeparator());
                }
            }
            if (add < add_len) {
                buffer.append(symbols.getZeroDigit());
            }
            else {
                buffer.append(text.charAt(x++));
            }
            ++add;
        }
    }
}
