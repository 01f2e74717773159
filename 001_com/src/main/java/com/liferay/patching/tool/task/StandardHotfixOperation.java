/*
 * Overrides the postRevert step of RevertTask. It reads the installed product state and, when any
 * patches are recorded, uses the shared patch installer to return the installation to GA1. With no
 * recorded patches it only logs a message.
 */
package com.liferay.patching.tool.task;

import com.liferay.patching.tool.exception.BackupException;
import com.liferay.patching.tool.product.InstalledState;
import com.liferay.patching.tool.cli.info.ProductInfoReader;
import com.liferay.patching.tool.cleanup.PatchInstaller;
import com.liferay.patching.tool.cleanup.ServiceLocator;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class StandardHotfixOperation
	extends RevertTask {

	@Override
	public final void postRevert() throws BackupException {
		InstalledState installedState = ProductInfoReader.readProductInfo(config);

		List<String> patches = installedState.patches;

		if (patches.isEmpty()) {
			logger.info("There are no patches installed on the system!");

			return;
		}

		PatchInstaller patchInstaller = ServiceLocator.getPatchInstaller();
		patchInstaller.revertToGA1(config);

		logger.info("Reverting to GA1 complete!");
	}

	private static Logger logger = LogManager.getLogger(StandardHotfixOperation.class);

}
