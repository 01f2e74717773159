/*
 * Revert step that removes the first installed hotfix found among the installed file names.
 * AbstractRevertCommand.execute calls doRevert after validation, so the removal is covered by the
 * temporary backup when that is enabled.
 */
package com.liferay.patching.tool.command;

import com.liferay.patching.tool.cleanup.PatchArchiveValidator;
import com.liferay.patching.tool.cleanup.CleanupFactory;
import com.liferay.patching.tool.cleanup.PatchInstaller;
import com.liferay.patching.tool.exception.BackupException;
import com.liferay.patching.tool.cli.info.ProductInfoReader;
import com.liferay.patching.tool.product.InstalledState;
import com.liferay.patching.tool.util.PathUtil;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RemoveHotfixCommand extends AbstractRevertCommand {

	private static Logger logger = LogManager.getLogger(RemoveHotfixCommand.class);

	@Override
	public final void doRevert() throws BackupException {
		InstalledState oldState = ProductInfoReader.readProductInfo(config);

		List<String> fileNames = oldState.fileNames;
		String fileName = PatchArchiveValidator.findFirstHotfix(fileNames);

		// A blank name means no hotfix was found: the method logs and returns without changing
		// anything, so execute completes normally.
		if (PathUtil.isBlank(fileName)) {
			logger.info("There is no hotfix installed!");
			return;
		}

		PatchInstaller patchInstaller = CleanupFactory.patchInstaller();

		logger.info("Removing " + fileName);

		patchInstaller.revertHotfix(config, fileName);

		logger.info("Removing " + fileName + " complete!");
	}
}
