/*
 * Reverts the first installed hotfix after RevertTask's validation and cleanup. postRevert reads
 * product info, asks PatchArchiveValidator for the first hotfix among the base versions, and has
 * PatchInstaller revert it.
 */
package com.liferay.patching.tool.task;

import com.liferay.patching.tool.cleanup.PatchArchiveValidator;
import com.liferay.patching.tool.cleanup.PatchInstaller;
import com.liferay.patching.tool.cleanup.ServiceLocator;
import com.liferay.patching.tool.exception.BackupException;
import com.liferay.patching.tool.cli.info.ProductInfoReader;
import com.liferay.patching.tool.product.InstalledState;
import com.liferay.patching.tool.util.StringUtil;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RemoveHotfixTask extends RevertTask {

	@Override
	public final void postRevert() throws BackupException {

		InstalledState installedState = ProductInfoReader.readProductInfo(this.config);

		String hotfixId = PatchArchiveValidator.findFirstHotfix(installedState.baseVersions);

		// An empty id means no hotfix is installed, so it logs and returns without reverting
		// anything.
		if (StringUtil.isEmpty(hotfixId)) {
			logger.info("There is no hotfix installed!");
			return;
		}

		PatchInstaller service = ServiceLocator.getPatchInstaller();

		service.revertHotfix(this.config, hotfixId);

		logger.info("Removing " + hotfixId + " complete!");
	}

	private static Logger logger = LogManager.getLogger(RemoveHotfixTask.class);
}
