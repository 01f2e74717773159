package fip.utils.core.util;

import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;
import com.google.common.math.DoubleMath;

import java.util.Comparator;
import java.util.Date;

public final class MathUtility {
	public static final double COMMON_DOUBLE_PRECISION = 0.0000000001;
	public static final double COMMON_FLOAT_PRECISION = 0.00001;
	public static final double MAX_DOUBLE_ERROR = 0.000000001D;
	public static final Comparator<Double> DOUBLE_COMPARATOR = comparator(COMMON_DOUBLE_PRECISION).nullsLast();
	public static final Date ZERO_DATE = new Date(0);

	private MathUtility() {
	}

	private static final double LOG_10 = Math.log(10);
	private static final double MAX_RATE = 1_000_000_000;

	/**
	 * Mathematically round double value to needed precision
	 * 
	 * 
	 * 
	 * @param value
	 *            - actual double value for round operation
	 * @param precision
	 *            - precision
	 * @return - mathematically round value
	 */
	public static double roundDouble(final double value, final int precision) {
		// Rounds half away from zero at precision decimal places: 2.345 at 2 gives floor(234.5 +
		// 0.5)/100 = 2.35. Binary representation can put a value just below the half.
		double result;
		double power = pow(10, precision);
		if (value >= 0) {
			result = Math.floor(value * power + 0.5) / power;
		} else {
			result = -Math.floor(-value * power + 0.5) / power;
		}
		return result;
	}

	/**
	 * Round rate to the precision taken from the pip price, up for a positive amount and down otherwise
	 * 
	 * 
	 * 
	 * @param rate2Round
	 * @param amount
	 *            - amount whose sign selects the rounding direction
	 * @param pipPrice
	 *            - double value for get presision digits
	 * @return - rounded rate
	 */
	public static double roundRate(final double rate2Round, final double amount, final double pipPrice) {
		if (!isEqualZero(pipPrice)) {
			// Decimal places come from the pip price's scale: 0.0001 gives getScale -4, so
			// precision 4.
			return roundRateAtPrecision(rate2Round, amount, (int) Math.abs(getScale(pipPrice)));
		} else {
			return rate2Round;
		}
	}

	public static double roundRateAtPrecision(final double rate2Round, final double amount, final int precision) {
		double result;
		if (amount > 0) {
			// Rounds to one extra digit first to absorb float noise, then directional: 1.23451 at
			// 4 becomes 1.2345 either way, and 1.23456 becomes 1.2346 up and 1.2345 down.
			result = roundDoubleUp(roundDouble(rate2Round, precision + 1), precision);
		} else {
			result = roundDoubleDown(roundDouble(rate2Round, precision + 1), precision);
		}

		return result;
	}

	/**
	 * Mathematically round double value for case on presision digits from double value
	 * 
	 * 
	 * 
	 * @param aValue
	 * @param aPrecision
	 *            - double value for get presision digits
	 * @return - mathematically round value
	 */
	public static double roundDouble(double aValue, final double aPrecision) {
		return roundDouble(aValue, aPrecision, 0);
	}

	/**
	 * Mathematically round double value for case on presision digits from double value
	 * 
	 * 
	 * 
	 * @param aValue
	 * @param aPrecision
	 *            - double value for get presision digits
	 * @param fractional
	 *            - additional precision
	 * @return - mathematically round value
	 */
	public static double roundDouble(double aValue, final double aPrecision, final int fractional) {
		// The first argument is a step size, not a digit count. 0.001 with fractional 1 gives 4
		// places.
		final int precision = (int) Math.abs(getScale(aPrecision)) + fractional;
		return roundDouble(aValue, precision);
	}

	/**
	 * Returns value raised to the given non-negative integer power
	 * 
	 * 
	 * 
	 * @param value
	 *            - double value for pow
	 * @param pow
	 *            - pow
	 * @return - result of operation
	 */
	public static double pow(final double value, int pow) {
		// A negative pow runs no steps and returns 1.
		double power = 1;
		for (int i = 0; i < pow; i++) {
			power *= value;
		}
		return power;
	}

	/**
	 * Return floored double value to needed presision
	 * 
	 * 
	 * 
	 * @param aValue
	 * @param aPrecision
	 *            - presision
	 * @return - floored value
	 */
	public static double floor(final double aValue, final int aPrecision) {
		// The power goes through a float cast before the division.
		final double power = (float) pow(10, aPrecision);
		return Math.floor(aValue * power) / power;
	}

	/**
	 * Return scale of value
	 * 
	 * 
	 * 
	 * @param val
	 *            - source value
	 * @return - scale of value either zero, negative or positive depending on value
	 */

	public static long getScale(final double val) {
		// Anything under 1e-15, zero and negatives included, returns Long.MIN_VALUE as a marker.
		if (val < 0.000000000000001) {
			return Long.MIN_VALUE;
		}
		if (val > 1) {
			// For val > 1 this is the integer digit count: 123 gives 3. Below 1 it is
			// floor(log10): 0.01 gives -2. Exactly 1 gives 0.
			return Math.round(Math.floor((Math.log(val) / LOG_10) + 1.));
		} else if (val < 1 && val > 0) {
			return Math.round(Math.floor((Math.log(val) / LOG_10)));
		} else {
			return 0;
		}
	}

	/**
	 * Compares two double values with default precision {@see COMMON_DOUBLE_PRECISION}
	 *
	 * @see fuzzyCompare
	 * @param number1
	 *            one number to compare
	 * @param number2
	 *            another number to compare
	 * @return 0 if equals, 1 if number1 greater than number2, -1 if number1 lesser than number2
	 */
	public static int compare(double number1, double number2) {
		return compare(number1, number2, COMMON_DOUBLE_PRECISION);
	}

	/**
	 * Compares double value with zero double
	 *
	 * @param number
	 *            one number to compare
	 * @return true if the number equals zero within the default precision
	 */
	public static boolean isEqualZero(double number) {
		return compare(number, 0d) == 0;
	}

	public static boolean isEqualFloatZero(double number) {
		return compare(number, 0d, COMMON_FLOAT_PRECISION) == 0;
	}

	/**
	 * Create comparator with specified precision
	 * 
	 * @param precision
	 *            - precision
	 * 
	 * @see fuzzyCompare
	 * @return - instance of Ordering<Double>
	 */
	public static Ordering<Double> comparator(final double precision) {
		return Ordering.from(new Comparator<Double>() {
			@Override
			public int compare(Double d1, Double d2) {
				return MathUtility.compare(d1, d2, precision);
			}
		});
	}

	/**
	 * Compares two dates values, a null date counts as {@link #ZERO_DATE}
	 *
	 * @param date1
	 *            one date to compare
	 * @param date2
	 *            another date to compare
	 * @return 0 if equals, a positive value if date1 is later than date2, a negative value if date1 is earlier than date2
	 */
	public static int compare(Date date1, Date date2) {
		if (date1 == null) {
			date1 = ZERO_DATE;
		}
		if (date2 == null) {
			date2 = ZERO_DATE;
		}
		return Long.compare(date1.getTime(), date2.getTime());
	}

	/**
	 * Compares two double values
	 *
	 * @see fuzzyCompare
	 * @param number1
	 *            one double to compare
	 * @param number2
	 *            another double to compare
	 * @param spaceSize
	 *            space size to compare
	 * @return 0 if equals, 1 if number1 greater than number2, -1 if number1 lesser than number2
	 */
	public static int compare(double number1, double number2, double spaceSize) {
		// Guava fuzzyCompare: values within spaceSize compare equal, and NaN sorts after all other
		// values.
		return DoubleMath.fuzzyCompare(number1, number2, spaceSize);
	}

	public static boolean isPositive(final double value) {
		return value > 0;
	}

	public static int sign(final double value) {
		return (value > 0 ? 1 : (value < 0 ? -1 : 0));
	}

	/**
	 * Round double value up to the precision after cutting it to at most max_fr_length fractional digits
	 *
	 * @param value
	 *            - actual double value for round operation
	 * @param precision
	 *            - precision
	 * @param max_fr_length
	 *            - max number of fractional digits param
	 * @return - value rounded up
	 */
	public static double roundDoubleUp(double value, final int precision, final int max_fr_length) {
		value = cutFractionDigits(value, max_fr_length);
		return roundDoubleUp(value, precision);
	}

	// TODO scale does not seems right. Why add 7?
	public static double addPoints(final double value, final int count) {
		// Steps by the smallest unit of the value's own decimal places: 1.25 has unit 0.01, so 3
		// points give 1.28. Results are rounded to 7 places.
		final double point = getMinPoint(value);
		return roundDouble(value + point * count, 7);
	}

	public static double removePoints(final double value, final int count) {
		final double point = getMinPoint(value);
		return roundDouble(value - point * count, 7);
	}

	public static double getMinPoint(final double value) {
		final int fractionDigitsCount = getAfterDotDigitsNumber(value);
		return MathUtility.roundDouble(1 / Math.pow(10, fractionDigitsCount), 7);
	}

	/**
	 * Truncates the decimal text of String.valueOf; values in exponent form get cut in the
	 * exponent text, not the fraction.
	 */
	private static double cutFractionDigits(double value, final int max_fr_length) {
		final String valueString = String.valueOf(value);
		final int indexOf = valueString.indexOf('.');
		if (indexOf > 0) {
			final String intgr = valueString.substring(0, indexOf);
			String fractionDigits = valueString.substring(indexOf + 1, valueString.length());
			if (fractionDigits.length() > max_fr_length) {
				fractionDigits = fractionDigits.substring(0, max_fr_length);
				value = Double.valueOf(intgr + "." + fractionDigits);
			}
		}
		return value;
	}
	public static double roundNegativeDoubleUp(final double rate, final int precision){
		return (rate==0)?rate:(rate>0)?roundDoubleUp(rate, precision):-roundDoubleDown(Math.abs(rate), precision);
	}
	
	public static double roundNegativeDoubleDown(final double rate, final int precision){
		return (rate==0)?rate:(rate>0)?roundDoubleDown(rate, precision):-roundDoubleUp(Math.abs(rate), precision);
	}
	
	public static double roundDoubleUp(final double value, final int precision) {
		// Only positive values below 1e9 pass, so the zero check and the negative branch below
		// never run.
		Preconditions.checkArgument(value > 0 && (precision >= 0 && value < MAX_RATE), "can not process value=%s  precision=%s", value, precision);
		double result;
		if (Double.compare(value, 0d) == 0) {
			return value;
		}

		final String valueString = String.valueOf(value);
		final int indexOf = valueString.indexOf('.');
		// When the printed fraction already fits precision, the value returns unchanged, which
		// keeps exact inputs from gaining ceil noise.
		if (indexOf > 0) {
			int fractionDigits = valueString.length() - indexOf - 1;
			if (fractionDigits <= precision) {
				return value;
			}
		}

		double power = pow(10, precision);
		if (value >= 0) {
			result = Math.ceil(value * power) / power;
		} else {
			result = -Math.ceil((-value) * power) / power;
		}

		return result;
	}

	public static double roundDoubleDown(double value, final int precision, final int max_fr_length) {
		value = cutFractionDigits(value, max_fr_length);
		return roundDoubleDown(value, precision);
	}

	public static double roundDoubleDown(final double value, final int precision) {
		Preconditions.checkArgument(value > 0 && (precision >= 0 && value < MAX_RATE), "can not process value=%s precision=%s", value, precision);
		double result;
		if (Double.compare(value, 0d) == 0) {
			return value;
		}
		final String valueString = String.valueOf(value);
		final int indexOf = valueString.indexOf('.');
		if (indexOf > 0) {
			int fractionDigits = valueString.length() - indexOf - 1;
			if (fractionDigits <= precision) {
				return value;
			}
		}
		double power = pow(10, precision);

		result = Math.floor((value * power) * 10 / 10) / power;
		return result;
	}

	/**
	 * Counts decimals up to about 8, rounding to 7 places each step so float noise does not count:
	 * 1.25 gives 2. An integer still gives 1, as the first step always counts.
	 */
	public static int getAfterDotDigitsNumber(double value) {
		int result = 0;
		final int precision = 7;
		while (precision >= result) {
			result++;
			value *= 10;
			value = roundDouble(value, precision);
			if (value == (long) value) {
				break;
			}
		}
		return result;
	}

	public static int divideBy2AndRoundUp(final int mt4AgentMarkup) {
		// Halves with the remainder pushed away from zero for positives: 5 gives 3. Negatives
		// truncate toward zero: -5 gives -2.
		return mt4AgentMarkup >= 0 ? (mt4AgentMarkup / 2 + mt4AgentMarkup % 2) : (mt4AgentMarkup / 2);
	}

	public static int divideBy2AndRoundDown(final int mt4AgentMarkup) {
		// Positives truncate: 5 gives 2. For negatives, -5 gives -2 + -1 = -3.
		return mt4AgentMarkup <= 0 ? (mt4AgentMarkup / 2 + mt4AgentMarkup % 2) : (mt4AgentMarkup / 2);
	}

	public static boolean signDiffers(final double clientOrderAmount, final double remainingAmount) {
		// signum of 0 is 0, so zero against any nonzero value counts as a difference.
		return Math.signum(clientOrderAmount) != Math.signum(remainingAmount);
	}

}
