/*
 * String helpers that accept null: emptiness and blank checks, path normalization to forward
 * slashes, literal splitting and joining, and counting of matches that don't overlap.
 */
package com.liferay.patching.tool.util;

import java.util.regex.Pattern;

public class StringUtil {

	public static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}

	public static boolean isNullOrEmpty(String value) {
		return isEmpty(value);
	}

	public static boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}

	/**
	 * Trims the value and turns backslashes into slashes; a blank value gives null.
	 */
	public static String normalize(String value) {
		return isBlank(value) ? null : value.trim().replace('\\', '/');
	}

	/**
	 * Normalizes the path; with relative set, leading slashes are dropped as well.
	 */
	public static String normalizePath(String path, boolean relative) {
		String result = normalize(path);

		// The loop strips every leading slash, so "//a/b" becomes "a/b"; normalize has already
		// turned any backslashes into slashes.
		while (relative && result != null && result.startsWith("/")) {
			result = result.substring(1);
		}

		return result;
	}

	public static String[] split(String value, String separator) {
		// Pattern.quote makes the separator literal, and limit -1 keeps trailing empty pieces, so
		// "a,," split on "," gives three pieces: a, empty, empty.
		return value.split(Pattern.quote(separator), -1);
	}

	public static String join(String[] values, String separator) {
		return String.join(separator, values);
	}

	public static int countOccurrences(String value, String part) {
		int count = 0;

		// Each search resumes after the previous match, so matches never overlap: "aaaa" with "aa"
		// counts 2, not 3.
		for (int i = value.indexOf(part); i >= 0; i = value.indexOf(part, i + part.length())) {
			count++;
		}

		return count;
	}

	public static String orEmpty(String value) {
		return (value == null) ? "" : value;
	}

}
