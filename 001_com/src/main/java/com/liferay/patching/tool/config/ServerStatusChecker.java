package com.liferay.patching.tool.config;

import com.liferay.patching.tool.exception.ConfigurationException;
import com.liferay.patching.tool.exception.MissingInstallException;
import com.liferay.patching.tool.exception.command.CommandFailedException;
import com.liferay.patching.tool.cleanup.FileHelper;
import com.liferay.patching.tool.util.StringUtil;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Decides whether the server is running by executing the script named by server.status.script.
 */
public class ServerStatusChecker {

	private static Logger logger = LogManager.getLogger(ServerStatusChecker.class);

	private PatcherConfig config;

	public ServerStatusChecker(PatcherConfig config) {
		this.config = config;
	}

	/**
	 *         The server running is determined by running a script file predefined
	 * in the
	 *         'server.status.script' property and evaluating its return value.
	 * 		The return value can be either 0 or any other value where 0 means the
	 * server was not
	 * 		running.
	 */
	public final boolean isServerRunning() {
		String serverProgramPath;

		try {
			serverProgramPath = config.getProperty("server.status.script", null);
		} catch (ConfigurationException ce) {
			throw new CommandFailedException(ce);
		}

		try {
			if (StringUtil.isEmpty(serverProgramPath)) {
				throw new MissingInstallException(config.installDir);
			}

			File seProgram = new File(serverProgramPath);

			// A script that cannot be executed is reported here.
			if (!seProgram.canExecute()) {
				throw new MissingInstallException(config.installDir);
			}
		} catch (MissingInstallException mie) {
			throw new CommandFailedException(mie);
		}

		try {
			Runtime rt = Runtime.getRuntime();
			Process pr = rt.exec(serverProgramPath);

			// The script output is read before waiting, so a full pipe cannot block the script.
			String text = FileHelper.readStreamText(pr.getInputStream());

			// Waits with no timeout, so a script that never exits blocks this call indefinitely.
			pr.waitFor();

			// Exit code 0 returns false, any other code true; a failure to run the script throws
			// CommandFailedException.
			if (pr.exitValue() == 0) {
				return false;
			}

			logger.warn("The server is running, script output:");

			logger.info(text);

			return true;

		} catch (Exception e) {
			logger.error(
				new StringBuilder().append(
					"Problem occurred while running the script: "
				).append(
					e.getMessage()
				).toString());
			logger.debug(e);

			throw new CommandFailedException(e);
		}
	}

}
