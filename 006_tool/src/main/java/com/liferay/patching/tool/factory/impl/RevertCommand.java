package com.liferay.patching.tool.factory.impl;

import com.liferay.patching.tool.command.RemoveHotfixCommand;
import com.liferay.patching.tool.task.StandardHotfixOperation;

import com.liferay.patching.tool.command.PatchResult;
import com.liferay.patching.tool.factory.handler.CommandBase;

import java.util.List;

/**
 * Removes the installed hotfix when "hotfix" is given, else reverts to the original release.
 */
public class RevertCommand implements CommandBase {

	@Override
	public PatchResult execute(List<String> arguments) {
		if (arguments.contains("hotfix") || arguments.contains("-hotfix")) {
			return new RemoveHotfixCommand();
		}

		return new StandardHotfixOperation();
	}

}
