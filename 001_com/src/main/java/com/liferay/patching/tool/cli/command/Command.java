package com.liferay.patching.tool.cli.command;

import com.liferay.patching.tool.task.PatchOperation;

import java.util.List;

/**
 * Chooses the operation for a command's arguments.
 */
public interface Command {

	PatchOperation chooseOperation(List<String> arguments);

}
