/*
 * Adds no members of its own and exposes DateUtil under this name.
 */
package com.liferay.patching.tool.util;

public class Timestamps extends DateUtil {
}
