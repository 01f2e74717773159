/*
 * Builds an anonymous Command whose execute asks a ServerStatusChecker, made from the
 * configuration stored by prepare, whether the server runs, and prints one of two fixed lines. The
 * arguments are ignored.
 */
package com.liferay.patching.tool.factory.impl;

import com.liferay.patching.tool.command.Command;
import com.liferay.patching.tool.config.ServerStatusChecker;

import com.liferay.patching.tool.command.PatchResult;
import com.liferay.patching.tool.factory.handler.CommandBase;

import java.util.List;

/**
 * Reports whether the server runs, as told by the script of server.status.script.
 */
public class ServerStatusCommand implements CommandBase {

	@Override
	public PatchResult execute(List<String> arguments) {
		return new Command() {

			@Override
			public void execute() {
				if (new ServerStatusChecker(config).isServerRunning()) {
					System.out.println("The server is running.");
				}
				else {
					System.out.println("The server is not running.");
				}
			}

		};
	}

}
