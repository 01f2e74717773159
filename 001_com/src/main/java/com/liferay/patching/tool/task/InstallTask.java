/*
 * Template for install commands. execute reads product info, loads and orders the patches, keeps
 * the installable ones, and removes fixes already provided. It then extracts the patches,
 * validates files and runs the minimum-version cleanUp before calling the subclass's postInstall.
 * installPatches is the helper for postInstall and can back up three install directories around
 * the install.
 */
package com.liferay.patching.tool.task;

import com.liferay.patching.tool.cleanup.PatchArchiveValidator;
import com.liferay.patching.tool.cleanup.PatchInstaller;
import com.liferay.patching.tool.cleanup.PatchRepository;
import com.liferay.patching.tool.cleanup.ServiceLocator;
import com.liferay.patching.tool.cleanup.TempBackup;
import com.liferay.patching.tool.exception.command.CommandFailedException;
import com.liferay.patching.tool.exception.files.ExistingFilesException;
import com.liferay.patching.tool.exception.files.FilesMissingException;
import com.liferay.patching.tool.exception.install.InstallException;
import com.liferay.patching.tool.exception.common.OutdatedToolException;
import com.liferay.patching.tool.cli.info.ProductInfoReader;
import com.liferay.patching.tool.patch.Patch;
import com.liferay.patching.tool.patch.loader.PatchLoader;
import com.liferay.patching.tool.product.InstalledState;

import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class InstallTask extends BaseTask {

    @Override
    public final void execute() {

        try {

            // Product info supplies the base versions and the installed patch ids used below.
            InstalledState installedState = ProductInfoReader.readProductInfo(this.config);

            patches = this.patchLoader.loadPatches(this.config);
            sortedPatches = this.patchRepository.resolvePatches(this.patches);
            installablePatches = PatchRepository.getInstallablePatches(this.sortedPatches);
            baseVersions = installedState.baseVersions;
            patchIds = installedState.patchIds;

            // Computed from the installed ids and the installable set; subclasses read it in
            // postInstall.
            patchOrder = this.patchRepository.removeProvidedFixes(this.patchIds, this.installablePatches);

            this.patchLoader.extractPatches(installablePatches, this.config);

            // Runs after extraction; missing or already-present files raise the exceptions that
            // are logged at debug below.
            this.fileManager.validate(this.config);

            cleanUp();

            // Runs last, so baseVersions, installablePatches and patchOrder are already filled.
            postInstall();

        } catch (OutdatedToolException e) {

            logger.debug(e.getMessage());

            throw new CommandFailedException(e);

        } catch (ExistingFilesException e) {

            logger.debug("Cannot proceed with the install - the following files are present: " + e.getMessage());

            throw new CommandFailedException(e);

        } catch (FilesMissingException e) {

            logger.debug("Cannot proceed with the install - the following files are missing: " + e.getMessage());

            throw new CommandFailedException(e);

        } catch (Exception e) {

            // Any other failure, including one from postInstall, is wrapped without logging.
            throw new CommandFailedException(e);
        }
    }

    /**
     * These stay null until execute fills them, just before postInstall.
     */
    protected List<String> baseVersions;
    protected Set<Patch> installablePatches;
    protected List<String> patchOrder;

    protected abstract void postInstall();

    protected final void installPatches() {

    	// Backup is off unless the property is set; the default is false.
    	final boolean enabled = this.config.getBooleanProperty("enable.temporary.backup", false);
    	
		if (enabled) {

			// The same three directories are saved here and restored below, so the restore matches
			// what was saved.
			this.tempBackup.copyToTempDir(this.config.getDirectoryProperty("module.framework.modules.path"));
			this.tempBackup.copyToTempDir(this.config.getDirectoryProperty("war.path"));
			this.tempBackup.copyToTempDir(this.config.getDirectoryProperty("global.lib.path"));
			
			try {
				this.patchInstaller.install(this.config, this.installablePatches);
				// The temp copy is deleted only after a successful install.
				this.tempBackup.deleteTempDir();
			} catch (final InstallException e) {
				logger.debug(e);
				
				logger.error("Installing patches failed! Reverting back to temp backup!");

				this.tempBackup.copyFromTempDir(this.config.getDirectoryProperty("module.framework.modules.path"));
				this.tempBackup.copyFromTempDir(this.config.getDirectoryProperty("war.path"));
				this.tempBackup.copyFromTempDir(this.config.getDirectoryProperty("global.lib.path"));
				
				this.tempBackup.deleteTempDir();
				
				// Rethrown after the restore so the caller still sees the failure; inside execute
				// it ends up wrapped in CommandFailedException.
				throw e;
			}
        } else {
        	try {
    			this.patchInstaller.install(this.config, this.installablePatches);
			} catch (final InstallException e) {
				logger.debug(e);
				
				throw e;
			}
        }
    }

    private static Logger logger = LogManager.getLogger(InstallTask.class);

    private Set<Patch> patches;
    private Set<Patch> sortedPatches;

    private List<String> patchIds;

    private PatchInstaller patchInstaller = ServiceLocator.getPatchInstaller();

    private PatchRepository patchRepository = ServiceLocator.getPatchRepository();
    private PatchArchiveValidator fileManager = ServiceLocator.getPatchArchiveValidator();

    private PatchLoader patchLoader = new PatchLoader();

	private final TempBackup tempBackup = ServiceLocator.getTempBackupService();

}
