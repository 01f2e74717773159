/*
 * PathBuilder under a second name; both constructors pass straight through to it.
 */
package com.liferay.patching.tool.util;

public class LineBuilder extends PathBuilder {

	public LineBuilder() {
	}

	public LineBuilder(int capacity) {
		super(capacity);
	}

}
