package com.liferay.patching.tool.command;

import com.liferay.patching.tool.cleanup.BundleInstaller;
import com.liferay.patching.tool.cleanup.CleanupFactory;
import com.liferay.patching.tool.cleanup.PatchInstaller;
import com.liferay.patching.tool.exception.BackupException;
import com.liferay.patching.tool.factory.state.InstallationStateFactory;
import com.liferay.patching.tool.installation.InstallationState;
import com.liferay.patching.tool.util.PathUtil;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Revert command that uninstalls the hotfix recorded in the current installation state.
 */
public class RemoveHotfixCommand extends AbstractRevertCommand {

	private static Logger logger2 = LogManager.getLogger(RemoveHotfixCommand.class);

	@Override
	public final void doRevert() throws BackupException {
		InstallationState oldState = InstallationStateFactory.load(config);

		List<String> fileNames = oldState.fileNames;
		String fileName = BundleInstaller.findHotfix(fileNames);

		// A blank name means no hotfix is installed; this is logged as info and the run still
		// succeeds.
		if (PathUtil.isBlank(fileName)) {
			logger2.info("There is no hotfix installed!");
			return;
		}

		PatchInstaller patchInstaller = CleanupFactory.patchInstaller();

		logger2.info("Removing " + fileName);

		// Runs inside AbstractRevertCommand, so a failure here triggers the temporary-backup
		// restore when that is enabled.
		patchInstaller.uninstall(config, fileName);

		logger2.info("Removing " + fileName + " complete!");
	}
}
