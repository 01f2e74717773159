/*
 * Command-line entry point: it parses the arguments, builds the configuration from the given
 * config path, maps the command name to a command object and runs it. It then prepares the
 * returned result with the configuration and executes it. A "help" token in the remaining
 * arguments turns any command into a help request for that command. Most failure types are logged
 * at error level, with the stack trace only at debug level, and the process then exits with status
 * 1; a run that completes exits with status 0.
 */
package com.liferay.patching.tool;

import com.liferay.patching.tool.cli.CommandArguments;
import com.liferay.patching.tool.command.PatchResult;
import com.liferay.patching.tool.config.PatchingConfig;
import com.liferay.patching.tool.exception.base.SimpleException;
import com.liferay.patching.tool.exception.base.WrapperException;
import com.liferay.patching.tool.exception.command.CommandException;
import com.liferay.patching.tool.exception.command.UnknownCommandException;
import com.liferay.patching.tool.exception.message.MessageException;
import com.liferay.patching.tool.factory.handler.CommandBase;
import com.liferay.patching.tool.factory.impl.ApplyCommand;
import com.liferay.patching.tool.factory.impl.AutoDiscoveryCommand;
import com.liferay.patching.tool.factory.impl.FixedIssuesCommand;
import com.liferay.patching.tool.factory.impl.HelpCommand;
import com.liferay.patching.tool.factory.handler.impl.IndexInfoCommand;
import com.liferay.patching.tool.factory.impl.InfoCommand;
import com.liferay.patching.tool.factory.impl.ModulesInfoCommand;
import com.liferay.patching.tool.factory.impl.RevertCommand;
import com.liferay.patching.tool.factory.impl.ServerStatusCommand;
import com.liferay.patching.tool.factory.impl.VersionCommand;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Patcher {

	private static Logger logger = LogManager.getLogger(Patcher.class);

	/**
	 * Main entry point of the program.
	 * Parses the command arguments, finds the matching command and executes it.
	 * Exits with 0 on success and with 1 on failure.
	 *
	 * @param	commandArguments	The command arguments.
	 */
	public static void main(String[] commandArguments) {
        try {
			try {

				CommandArguments arguments = new CommandArguments(commandArguments);

				// The config is built before the command name is checked, so a failure here
				// surfaces even when the command name is unknown.
				PatchingConfig patchingConfig = new PatchingConfig(arguments.configPath);

				String unresolvedCommandName = arguments.commandName;

				// This is the same list object as arguments.remaining, so the edits made for help
				// below are what the command receives at execute.
				List<String> remainingArguments = arguments.remaining;

				CommandBase command = null;

				// Example: with command name "revert" and remaining ["help"], the list becomes
				// ["revert"] and HelpCommand runs with it; List.remove drops only the first
				// "help".
				if (remainingArguments.contains("help")) {

					// Show the help of the given command instead of running it
					remainingArguments.remove("help");
					remainingArguments.add(unresolvedCommandName);

					command = new HelpCommand();

				}
				else {

					// A null command name makes this switch throw NullPointerException, which ends
					// in the generic Exception handler.
					switch (unresolvedCommandName) {

						// Both "apply" and "install" map to the same command.
						case "apply":
						case "install":
							command = new ApplyCommand();

							break;

						case "auto-discovery":
							command = new AutoDiscoveryCommand();

							break;

						case "fixed-issues":
							command = new FixedIssuesCommand();

							break;

						case "help":
							command = new HelpCommand();

							break;

						case "index-info":
							command = new IndexInfoCommand();

							break;

						case "info":
							command = new InfoCommand();

							break;

						case "revert":
							command = new RevertCommand();

							break;

						case "server-status":
							command = new ServerStatusCommand();

							break;

						case "version":
							command = new VersionCommand();

							break;

						case "modules-info":
							command = new ModulesInfoCommand();

							break;

						default:
							throw new UnknownCommandException(unresolvedCommandName);

					}

				}

				// Execute the appropriate command with the arguments
				PatchResult result = command.execute(arguments.remaining);
				// The command only received the argument list, so the configuration reaches the
				// result here, and prepare must come before execute.
				result.prepare(patchingConfig);
				result.execute();

			}
			catch (MessageException messageException) {

				logger.error(messageException.getMessage());
				logger.debug(messageException, messageException);

				System.exit(1);

			}
			catch (CommandException commandException) {

				Throwable cause = commandException.getCause();

				// The install and revert base commands throw these two types right after restoring
				// the temporary backup, and they arrive here as the cause of a CommandException,
				// which is why this branch reports a successful restore.
				if (cause instanceof SimpleException || commandException.getCause() instanceof WrapperException) {
					logger.info("Restoring the temporary backup was successful! Please see the log for details!");
				}
				else {
					logger.error("The command has failed. Please see the log for details.");
				}
				logger.debug(commandException, commandException);

				System.exit(1);

			}
			catch (UnknownCommandException unknownCommandException) {

				logger.error(unknownCommandException.getMessage());

				System.exit(1);

			}
			catch (Exception exception) {

				logger.error(exception);
				logger.debug(exception, exception);

				System.exit(1);

			}
			catch (Error error) {

				logger.error("The program has failed. Please see the log for details.");
				logger.debug(error, error);

				System.exit(1);

			}

        } finally {
            // Reached only when the try block completes: each catch calls System.exit(1), which
            // halts the JVM before this finally can run.
            System.exit(0);
            System.exit(1);
        }
    }

}
