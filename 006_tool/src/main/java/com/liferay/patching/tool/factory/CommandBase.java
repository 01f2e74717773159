package com.liferay.patching.tool.factory;

import com.liferay.patching.tool.command.PatchResult;

import java.util.List;

/**
 * Turns a command's arguments into the result Patcher runs.
 */
public interface CommandBase {

	PatchResult execute(List<String> arguments);

}
