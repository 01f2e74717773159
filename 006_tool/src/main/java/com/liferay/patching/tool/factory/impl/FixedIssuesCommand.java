/*
 * Ignores its arguments and returns a new PatchListCommand on each call, so the command's behavior
 * lives entirely in that class.
 */
package com.liferay.patching.tool.factory.impl;

import com.liferay.patching.tool.command.PatchListCommand;

import com.liferay.patching.tool.command.PatchResult;
import com.liferay.patching.tool.factory.handler.CommandBase;

import java.util.List;

public class FixedIssuesCommand implements CommandBase {

	@Override
	public PatchResult execute(List<String> arguments) {
		return new PatchListCommand();
	}

}
