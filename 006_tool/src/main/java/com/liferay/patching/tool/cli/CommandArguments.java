package com.liferay.patching.tool.cli;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits the command line into profile, command and the command's arguments. The profile is
 * "default" unless the first argument is not a command and a command follows it; it names the
 * profile file NAME.properties in the working folder. No argument at all means "help".
 */
public class CommandArguments {

	public String configPath = "default";
	public String commandName = "help";
	public List<String> remaining;

	public CommandArguments(String[] args) {
		remaining = new ArrayList<>(Arrays.asList(args));

		if ((remaining.size() > 1) && !COMMANDS.contains(remaining.get(0)) && COMMANDS.contains(remaining.get(1))) {
			configPath = remaining.remove(0);
		}

		if (!remaining.isEmpty()) {
			commandName = remaining.remove(0);
		}
	}

	private static final List<String> COMMANDS = Arrays.asList(
		"apply", "install", "auto-discovery", "fixed-issues", "help", "index-info", "info", "revert", "server-status",
		"version", "modules-info");

}
