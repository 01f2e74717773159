/*
 * Handles index-info by passing the arguments unchanged to a new DefaultPatchStepFactory and
 * returning whatever PatchResult it builds.
 */
package com.liferay.patching.tool.factory.handler.impl;

import com.liferay.patching.tool.factory.impl.DefaultPatchStepFactory;

import com.liferay.patching.tool.command.PatchResult;
import com.liferay.patching.tool.factory.handler.CommandBase;

import java.util.List;

public class IndexInfoCommand implements CommandBase {

	@Override
	public PatchResult execute(List<String> arguments) {
		return new DefaultPatchStepFactory().execute(arguments);
	}

}
