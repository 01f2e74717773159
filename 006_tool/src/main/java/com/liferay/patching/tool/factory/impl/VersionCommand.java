/*
 * Builds an anonymous Command that ignores the arguments and prints the versionName of the library
 * directory from the configuration, so prepare must have stored the configuration first.
 */
package com.liferay.patching.tool.factory.impl;

import com.liferay.patching.tool.command.Command;

import com.liferay.patching.tool.command.PatchResult;
import com.liferay.patching.tool.factory.handler.CommandBase;

import java.util.List;

public class VersionCommand implements CommandBase {

	@Override
	public PatchResult execute(List<String> arguments) {
		return new Command() {

			@Override
			public void execute() {
				System.out.println("Patching Tool version: " + config.getLibDirectory().versionName);
			}

		};
	}

}
