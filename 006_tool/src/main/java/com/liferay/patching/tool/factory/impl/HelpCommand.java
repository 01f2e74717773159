package com.liferay.patching.tool.factory.impl;

import com.liferay.patching.tool.command.Command;

import com.liferay.patching.tool.command.PatchResult;
import com.liferay.patching.tool.factory.handler.CommandBase;

import java.util.List;

/**
 * Prints the general help, or the help of the command given as argument.
 */
public class HelpCommand implements CommandBase {

	@Override
	public PatchResult execute(List<String> arguments) {
		return new Command() {

			@Override
			public void execute() {
				System.out.println(
					arguments.isEmpty() ? config.getGeneralHelp() : config.loadHelp(arguments.get(0)));
			}

		};
	}

}
