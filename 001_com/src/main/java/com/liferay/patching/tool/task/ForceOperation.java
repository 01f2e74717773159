package com.liferay.patching.tool.task;

import com.liferay.patching.tool.command.AbstractInstallCommand;
import com.liferay.patching.tool.config.PatchingConfig;
import com.liferay.patching.tool.config.PatcherConfig;

/**
 * Installs the patches even when installed fixes would be lost.
 */
public class ForceOperation extends AbstractInstallCommand implements PatchOperation {

	@Override
	public void setConfiguration(PatcherConfig config) {
		prepare((PatchingConfig)config);
	}

	@Override
	protected void doInstall() {
		installPatches();
	}

}
