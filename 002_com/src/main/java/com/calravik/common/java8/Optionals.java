/*
 * Converts in both directions between java.util.Optional and Guava Optional: a present value stays
 * present, and an empty value becomes absent.
 */
package com.calravik.common.java8;

import com.google.common.base.Optional;

public final class Optionals {

	private Optionals(){}

	public static <T> Optional<T> toGuava(final java.util.Optional<T> optional) {
		return optional
				.map(Optional::of)
				.orElse(Optional.absent());
	}

	public static <T> java.util.Optional<T> fromGuava(final Optional<T> optional) {
		return optional
				.transform(java.util.Optional::of)
				.or(java.util.Optional.empty());
	}
}
