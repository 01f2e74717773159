/*
 * Command whose execute ignores its argument list and returns a newly created IndexCommand as the
 * PatchResult.
 */
package com.liferay.patching.tool.factory.impl;

import com.liferay.patching.tool.command.IndexCommand;
import com.liferay.patching.tool.command.PatchResult;
import com.liferay.patching.tool.factory.CommandBase;

import java.util.List;

public final class DefaultPatchStepFactory
implements CommandBase {

	@Override
	public final PatchResult execute(List<String> arguments) {
		return new IndexCommand();
	}
}
