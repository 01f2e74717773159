/*
 * Empty class with no declared fields or methods, so it does nothing.
 */
package com.liferay.patching.tool.checker;

public class PatchChecker {
}
