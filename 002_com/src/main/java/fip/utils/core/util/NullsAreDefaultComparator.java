/*
 * Compares values with a wrapped comparator, treating a null argument as a fixed non-null default.
 */
package fip.utils.core.util;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Comparator;

public class NullsAreDefaultComparator<T> implements Comparator<T>, Serializable {

	private static final long serialVersionUID = 5651048214250336512L;

	private final Comparator<T> real;

	private final T defaultValue;

	public NullsAreDefaultComparator(T defaultValue, Comparator<T> comparator) {
		super();
		this.defaultValue = Preconditions.checkNotNull(defaultValue, "defaultValue can not be null here");
		this.real = Preconditions.checkNotNull(comparator, "comparator can not be null here");
	}

	@Override
	public int compare(T first, T second) {
		if (first == null) {
			// Two nulls compare equal without calling the wrapped comparator; one null is replaced
			// by the default, so with default 0, null versus 5 compares 0 with 5.
			return second == null ? 0 : real.compare(defaultValue, second);
		} else if (second == null) {
			return real.compare(first, defaultValue);
		} else {
			return real.compare(first, second);
		}
	}

}
