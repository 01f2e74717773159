/*
 * Shared install flow: execute reads the installed product state, loads the patches, resolves
 * conflicts between them, picks the patches to install against the installed file names and
 * computes the missing fixes from the installed patch names. It then checks the patches folder,
 * verifies each installable patch there, validates the bundle and checks prerequisites before
 * handing over to the subclass's doInstall. Every exception leaves execute as a CommandException.
 * installPatches performs the install itself, optionally guarded by a temporary backup.
 */
package com.liferay.patching.tool.command;

import com.liferay.patching.tool.cleanup.PatchArchiveValidator;
import com.liferay.patching.tool.cleanup.CleanupFactory;
import com.liferay.patching.tool.cleanup.PatchInstaller;
import com.liferay.patching.tool.cleanup.PatchResolver;
import com.liferay.patching.tool.cleanup.TempBackup;
import com.liferay.patching.tool.exception.base.BaseException;
import com.liferay.patching.tool.exception.base.SimpleException;
import com.liferay.patching.tool.exception.command.CommandException;
import com.liferay.patching.tool.exception.files.FilesMissingException;
import com.liferay.patching.tool.exception.files.FilesPresentException;
import com.liferay.patching.tool.exception.message.MessageException;
import com.liferay.patching.tool.cli.info.ProductInfoReader;
import com.liferay.patching.tool.product.InstalledState;
import com.liferay.patching.tool.patch.Patch;
import com.liferay.patching.tool.loader.PatchLoader;
import com.liferay.patching.tool.status.PatchStatus;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractInstallCommand extends Command {

	/**
	 * fileNames, patchesToInstall and resultFiles are filled by execute before doInstall runs, so
	 * subclasses can read them there; they are null before that.
	 */
	protected List<String> fileNames;

	protected Set<Patch> patchesToInstall;

	protected List<String> resultFiles;

	private static Logger logger = LogManager.getLogger(AbstractInstallCommand.class);

	private Set<Patch> patchFiles;

	private List<String> patchNames;

	private Set<Patch> selectedPatches;

	private PatchArchiveValidator bundleInstaller = CleanupFactory.bundleInstaller();

	private PatchInstaller patchInstaller = CleanupFactory.patchInstaller();

	private PatchLoader patchReader = new PatchLoader();

	private PatchResolver patchRepository = CleanupFactory.patchResolver();

	private final TempBackup tempBackup = CleanupFactory.tempBackup();

	@Override
	public final void execute() {

		try {

			InstalledState oldState = ProductInfoReader.readProductInfo(config);

			selectedPatches = patchReader.loadPatches(config);
			patchFiles = patchRepository.resolveConflicts(selectedPatches);

			fileNames = oldState.fileNames;
			// Selection works on the conflict-resolved set, matched against the file names already
			// installed.
			patchesToInstall = PatchResolver.selectTargetPatches(patchFiles, fileNames);

			patchNames = oldState.patchNames;
			// resultFiles is computed from the installed patch names against the selected patches.
			resultFiles = patchRepository.missingFixes(patchNames, patchesToInstall);

			// With no patches.folder setting the value is null, and new File(null) throws
			// NullPointerException, which ends up wrapped in a CommandException.
			String patchesFolder = config.getString("patches.folder", null);

			PatchLoader.checkPatchDirectory(new File(patchesFolder));

			// Only the installable patches are processed from the patches folder
			for (Patch patch : patchesToInstall) {
				if (PatchStatus.INSTALLABLE.equals(patch.getStatus())) {
					patchReader.factory.verify(patch, patchesFolder);
				}
			}

			// Bundle validation and the prerequisite check come after every installable patch is
			// verified and before doInstall, so a failing check stops the command before doInstall
			// runs.
			bundleInstaller.validate(config);

			checkPrerequisites();

			doInstall();

		}
		catch (MessageException messageException) {
			logger.debug(messageException.getMessage());
			throw new CommandException(messageException);
		} catch (FilesPresentException filesPresentException) {
			logger.debug("Cannot proceed with the install - the following files are present: " + filesPresentException.getMessage());
			throw new CommandException(filesPresentException);
		} catch (FilesMissingException filesMissingException) {
			logger.debug("Cannot proceed with the install - the following files are missing: " + filesMissingException.getMessage());
			throw new CommandException(filesMissingException);
		} catch (Exception exception) {
			throw new CommandException(exception);
		}
	}

	protected abstract void doInstall();

	protected final void installPatches() {

		// The temporary backup is used only when enable.temporary.backup is true; it defaults to
		// off.
		if (config.getBoolean("enable.temporary.backup", false)) {

			tempBackup.backup(config);

			try {

				patchInstaller.install(config, patchesToInstall);

			}
			catch (BaseException baseException) {

				logger.debug(baseException);

				logger.error("Installing patches failed! Restoring the bundle" +
							  " from the temp backup...");

				// The bundle is restored before SimpleException is thrown, which makes Patcher
				// report a successful restore.
				tempBackup.restore(config);

				throw new SimpleException();
			}
			finally {

				// The temporary backup is discarded whether or not the install failed.
				tempBackup.deleteTempDir();
			}

		} else {
			try {

				patchInstaller.install(config, patchesToInstall);

			}
			catch (BaseException baseException) {

				logger.debug(baseException);

				// Without the temporary backup the failure is rethrown unchanged and nothing is
				// restored.
				throw baseException;

			}

		}

	}

}
