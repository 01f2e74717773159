/*
 * Base for commands run by Patcher: prepare stores the PatchingConfig in the protected field that
 * subclasses read, so it has to come before execute, which subclasses supply. checkPrerequisites
 * runs only the tool version check.
 */
package com.liferay.patching.tool.command;

import com.liferay.patching.tool.cleanup.MinVersionChecker;
import com.liferay.patching.tool.config.PatchingConfig;
import com.liferay.patching.tool.exception.common.OutdatedToolException;
import com.liferay.patching.tool.exception.message.MessageException;

public abstract class Command implements PatchResult {

	protected PatchingConfig config;

	@Override
	public void prepare(PatchingConfig config) {
		this.config = config;
	}

	protected void checkPrerequisites() {
		checkToolVersion();
	}

	/**
	 * Fails when the installed patches need a newer Patching Tool than this one.
	 */
	protected void checkToolVersion() {
		try {
			MinVersionChecker.checkMinVersion(config);
		}
		catch (OutdatedToolException outdatedToolException) {
			// Rewraps the failure as a MessageException that keeps only the original message.
			throw new MessageException(outdatedToolException.getMessage());
		}
	}

}
