/*
 * Picks the patch operation from the command-line arguments: a "force" or "-force" argument
 * selects ForceOperation, anything else StandardOperation.
 */
package com.liferay.patching.tool.cli.command.selector;

import com.liferay.patching.tool.cli.command.Command;
import com.liferay.patching.tool.task.ForceOperation;
import com.liferay.patching.tool.task.PatchOperation;
import com.liferay.patching.tool.task.StandardOperation;

import java.util.List;

public final class ForceSelector implements Command {

	@Override
	public final PatchOperation chooseOperation(List<String> arguments) {
		// Arguments must match exactly, so "--force" or "FORCE" gets the standard operation.
		if (arguments.contains("force") || arguments.contains("-force")) {
			return new ForceOperation();
		} else {
			return new StandardOperation();
		}
	}

}
