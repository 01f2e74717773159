package com.liferay.patching.tool.cli;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits the command line into profile, command and the command's arguments. The profile is
 * "default" unless the first argument names a profile file (NAME.properties) in the working
 * folder and a command follows it; no argument at all means "help".
 */
public class CommandArguments {

	public String configPath = "default";
	public String commandName = "help";
	public List<String> remaining;

	public CommandArguments(String[] args) {
		remaining = new ArrayList<>(Arrays.asList(args));

		if ((remaining.size() > 1) && new File(remaining.get(0) + ".properties").isFile()) {
			configPath = remaining.remove(0);
		}

		if (!remaining.isEmpty()) {
			commandName = remaining.remove(0);
		}
	}

}
