package com.liferay.patching.tool.factory.impl;

import com.liferay.patching.tool.task.RelativePathTask;

import com.liferay.patching.tool.command.PatchResult;
import com.liferay.patching.tool.factory.handler.CommandBase;

import java.util.List;

/**
 * Discovers the installation in the parent folder, or in the folder given as argument.
 */
public class AutoDiscoveryCommand implements CommandBase {

	@Override
	public PatchResult execute(List<String> arguments) {
		return arguments.isEmpty() ? new RelativePathTask() : new RelativePathTask(arguments.get(0));
	}

}
