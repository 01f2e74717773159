/*
 * Final unchecked exception with no members; its default constructor calls DetailedException's
 * no-argument one, so it has no message or cause.
 */
package com.liferay.patching.tool.exception.base;

public final class WrapperException
extends DetailedException {

}
