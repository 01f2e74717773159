/*
 * Declares no members, so it adds nothing to a class that extends it.
 */
package com.liferay.patching.tool.command;

public class CommandBase {
}
