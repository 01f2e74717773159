/*
 * Receives its configuration through setConfiguration, which casts it to PatchingConfig and passes
 * it to prepare. It refuses to install while resultFiles holds anything.
 */
package com.liferay.patching.tool.task;

import com.liferay.patching.tool.command.AbstractInstallCommand;
import com.liferay.patching.tool.config.PatchingConfig;
import com.liferay.patching.tool.config.PatcherConfig;
import com.liferay.patching.tool.exception.message.MessageException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Installs the patches unless installed fixes are missing from them; "force" installs anyway.
 */
public class StandardOperation extends AbstractInstallCommand implements PatchOperation {

	@Override
	public void setConfiguration(PatcherConfig config) {
		prepare((PatchingConfig)config);
	}

	@Override
	protected void doInstall() {
		// Any entry in resultFiles is logged and a MessageException is thrown, so installPatches
		// never runs; ForceOperation overrides this method to skip the check.
		if (!resultFiles.isEmpty()) {
			logger.warn("The following installed fixes are missing from the patches: " + String.join(", ", resultFiles));

			throw new MessageException("Run install with the force argument to install the patches anyway");
		}

		installPatches();
	}

	private static Logger logger = LogManager.getLogger(StandardOperation.class);

}
