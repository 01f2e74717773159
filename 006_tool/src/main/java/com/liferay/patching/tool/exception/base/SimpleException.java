/*
 * Final unchecked exception with no members; its default constructor calls BaseException's
 * no-argument one.
 */
package com.liferay.patching.tool.exception.base;

public final class SimpleException
extends BaseException {
}
