package com.liferay.patching.tool.task;

/**
 * Installs the patches even when installed fixes would be lost.
 */
public class ForceOperation extends StandardOperation {

	@Override
	protected void doInstall() {
		installPatches();
	}

}
