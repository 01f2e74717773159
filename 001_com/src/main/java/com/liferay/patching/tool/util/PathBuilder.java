/*
 * Wraps a StringBuilder so that appends chain and toString returns the joined text; the
 * no-argument constructor starts at capacity 16.
 */
package com.liferay.patching.tool.util;

/**
 * Joins text pieces into one string.
 */
public class PathBuilder {

	public PathBuilder() {
		this(16);
	}

	public PathBuilder(int capacity) {
		builder = new StringBuilder(capacity);
	}

	public PathBuilder append(String text) {
		builder.append(text);

		return this;
	}

	@Override
	public String toString() {
		return builder.toString();
	}

	private final StringBuilder builder;

}
