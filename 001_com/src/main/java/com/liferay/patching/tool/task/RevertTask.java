/*
 * Template for revert commands: execute validates the patch files, runs the minimum-version
 * cleanUp, then hands off to the subclass's postRevert. Any exception is rethrown as
 * CommandFailedException, and missing or already-present files are logged at debug first.
 */
package com.liferay.patching.tool.task;

import com.liferay.patching.tool.cleanup.PatchArchiveValidator;
import com.liferay.patching.tool.cleanup.ServiceLocator;
import com.liferay.patching.tool.exception.BackupException;
import com.liferay.patching.tool.exception.command.CommandFailedException;
import com.liferay.patching.tool.exception.files.ExistingFilesException;
import com.liferay.patching.tool.exception.files.FilesMissingException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class RevertTask extends BaseTask {

	private static Logger logger = LogManager.getLogger(RevertTask.class);

	@Override
	public final void execute() {

		try {

			this.fileManager.validate(this.config);

			cleanUp();

			// Runs only if validation and cleanUp both succeed.
			postRevert();

		} catch (ExistingFilesException e) {

			logger.debug("Cannot proceed with the revert - the following files are present: " + e.getMessage());

			throw new CommandFailedException(e);

		} catch (FilesMissingException e) {

			logger.debug("Cannot proceed with the revert - the following files are missing: " + e.getMessage());

			throw new CommandFailedException(e);

		} catch (Exception e) {

			throw new CommandFailedException(e);
		}
	}

	protected abstract void postRevert() throws BackupException;

	/**
	 * Taken from ServiceLocator when the task is constructed, and protected so subclasses can use
	 * it.
	 */
	protected PatchArchiveValidator fileManager = ServiceLocator.getPatchArchiveValidator();
}
