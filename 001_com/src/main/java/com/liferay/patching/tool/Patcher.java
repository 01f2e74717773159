/*
 * Reads the command-line arguments and a configuration loaded from the given path, then maps the
 * command word to a selector object. The selector builds an operation from the remaining
 * arguments, and that operation is configured and then run. A "help" anywhere among the arguments
 * turns the run into help for the original command. Each caught failure type is logged in its own
 * way, and the process always leaves through System.exit with status 0 only when run returns
 * normally.
 */
package com.liferay.patching.tool;

import com.liferay.patching.tool.arguments.CommandArguments;
import com.liferay.patching.tool.commands.core.Command;
import com.liferay.patching.tool.cli.command.selector.AutoDiscoveryCommand;
import com.liferay.patching.tool.cli.command.selector.FixedIssuesCommand;
import com.liferay.patching.tool.cli.command.selector.ForceSelector;
import com.liferay.patching.tool.cli.command.selector.HelpCommand;
import com.liferay.patching.tool.cli.command.selector.HotfixSelector;
import com.liferay.patching.tool.cli.command.selector.IndexInfoCommand;
import com.liferay.patching.tool.cli.command.selector.InfoCommand;
import com.liferay.patching.tool.cli.command.selector.ModulesInfoCommand;
import com.liferay.patching.tool.cli.command.selector.ServerStatusCommand;
import com.liferay.patching.tool.cli.command.selector.SetupCommand;
import com.liferay.patching.tool.cli.command.selector.SupportInfoCommand;
import com.liferay.patching.tool.cli.command.selector.VersionCommand;
import com.liferay.patching.tool.config.PatcherConfig;
import com.liferay.patching.tool.exceptions.command.CommandFailedException;
import com.liferay.patching.tool.exceptions.command.UnknownCommandException;
import com.liferay.patching.tool.exceptions.tool.OutdatedToolException;
import com.liferay.patching.tool.task.PatchOperation;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Main class for the patching tool. Used to run commands from the command-line.
 */
public class Patcher {

    private static Logger logger = LogManager.getLogger(Patcher.class);

    /**
     * Entry point. A successful run ends in exit status 0 and any caught failure ends in exit
     * status 1.
     */
    public static void main(String[] args) {
        // Starts as failure, so a throw anywhere before the final assignment leaves status 1.
        int exitCode = 1;
        try {
            CommandArguments arguments = new CommandArguments(args);
            PatcherConfig configuration = new PatcherConfig(arguments.configPath);

            String command = arguments.command;
            List<String> argList = arguments.argList;
            Command operationInterface;

            // The first "help" is removed and the original command word is appended in its place.
            // For example, command "install" with arguments ["help"] becomes command "help" with
            // arguments ["install"].
            if (argList.contains("help")) {
                // A special case is enabled if help command is issued
                argList.remove("help");
                argList.add(command);
                command = "help";
            }

            // Matching is case-sensitive. A null command makes the switch throw
            // NullPointerException, which the generic Exception handler logs.
            switch (command) {
                case "auto-discovery":
                    operationInterface = new AutoDiscoveryCommand();
                    break;
                case "fixed-issues":
                    operationInterface = new FixedIssuesCommand();
                    break;
                // Both words select the same selector, so they behave identically.
                case "install":
                case "apply":
                    operationInterface = new ForceSelector();
                    break;
                case "help":
                    operationInterface = new HelpCommand();
                    break;
                case "index-info":
                    operationInterface = new IndexInfoCommand();
                    break;
                case "info":
                    operationInterface = new InfoCommand();
                    break;
                case "revert":
                    operationInterface = new HotfixSelector();
                    break;
                case "server-status":
                    operationInterface = new ServerStatusCommand();
                    break;
                case "version":
                    operationInterface = new VersionCommand();
                    break;
                case "setup":
                    operationInterface = new SetupCommand();
                    break;
                case "support-info":
                    operationInterface = new SupportInfoCommand();
                    break;
                case "modules-info":
                    operationInterface = new ModulesInfoCommand();
                    break;
                default:
                    throw new UnknownCommandException(command);
            }

            // argList and arguments.argList are the same list, so the help rewrite above is what
            // the selector receives.
            PatchOperation operation = operationInterface.createOperation(arguments.argList);

            // Configuration must be applied before run.
            operation.configure(configuration);
            operation.run();
            // Reached only when run returns without throwing.
            exitCode = 0;

        } catch (OutdatedToolException e) {
            logger.error(e.getMessage());
            logger.debug(e, e);

        } catch (CommandFailedException e) {
            logger.error("The command has failed. Please see the log for details.");
            logger.debug(e, e);

        } catch (UnknownCommandException e) {
            logger.error(e.getMessage());

        } catch (Exception e) {
            logger.error(e);
            logger.debug(e, e);

        } catch (Error e) {
            logger.error("The program has failed. Please see the log for details.");
            logger.debug(e, e);

        } finally {
            // Exiting from finally makes every path, caught or not, end the JVM with the chosen
            // status.
            System.exit(exitCode);
        }
    }

}
