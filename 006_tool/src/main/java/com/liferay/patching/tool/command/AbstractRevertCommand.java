/*
 * Shared revert flow: execute validates the bundle and checks prerequisites, then runs the
 * subclass's doRevert, wrapped in a temporary backup when enable.temporary.backup is true. Any
 * exception leaves execute as a CommandException.
 */
package com.liferay.patching.tool.command;

import com.liferay.patching.tool.cleanup.PatchArchiveValidator;
import com.liferay.patching.tool.cleanup.CleanupFactory;
import com.liferay.patching.tool.cleanup.TempBackup;
import com.liferay.patching.tool.exception.BackupException;
import com.liferay.patching.tool.exception.base.WrapperException;
import com.liferay.patching.tool.exception.command.CommandException;
import com.liferay.patching.tool.exception.files.FilesMissingException;
import com.liferay.patching.tool.exception.files.FilesPresentException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractRevertCommand extends Command {

	private static Logger logger = LogManager.getLogger(AbstractRevertCommand.class);

	protected PatchArchiveValidator bundleValidator = CleanupFactory.bundleInstaller();

	private final TempBackup tempBackup = CleanupFactory.tempBackup();

	@Override
	public final void execute() {

		try {

			bundleValidator.validate(config);

			checkPrerequisites();

			if (!config.getBoolean("enable.temporary.backup", false)) {

				doRevert();

			}
			else {

				tempBackup.backup(config);

				try {

					doRevert();

				}
				catch (Exception exception) {

					logger.debug(exception);

					logger.error("Reverting patches failed! Restoring the bundle" +
								  " from the temp backup...");

					tempBackup.restore(config);

					throw new WrapperException();
				}
				finally {

					// Runs after a success and after a failed revert alike.
					tempBackup.deleteTempDir();
				}

			}

		}
		catch (FilesPresentException filesPresentException) {

			logger.debug("Cannot proceed with the revert - the following files are present: " +
						  filesPresentException.getMessage());

			throw new CommandException(filesPresentException);

		}
		catch (FilesMissingException filesMissingException) {

			logger.debug("Cannot proceed with the revert - the following files are missing: " +
						  filesMissingException.getMessage());

			throw new CommandException(filesMissingException);

		}
		catch (Exception exception) {

			throw new CommandException(exception);

		}

	}

	protected abstract void doRevert() throws BackupException;

}
