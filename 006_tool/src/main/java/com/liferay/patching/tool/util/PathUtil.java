/*
 * Adds to StringUtil one method that maps null to "unknown" and returns other values unchanged.
 */
package com.liferay.patching.tool.util;

public class PathUtil extends StringUtil {

	public static String orUnknown(String value) {
		return (value == null) ? "unknown" : value;
	}

}
