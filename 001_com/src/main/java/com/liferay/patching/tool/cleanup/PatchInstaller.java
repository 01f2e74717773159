package com.liferay.patching.tool.cleanup;

import com.liferay.patching.tool.config.PatcherConfig;
import com.liferay.patching.tool.exception.BackupException;
import com.liferay.patching.tool.exception.PatchException;
import com.liferay.patching.tool.exception.common.PatchParseException;
import com.liferay.patching.tool.exception.install.FileChangeException;
import com.liferay.patching.tool.exception.install.InstallException;
import com.liferay.patching.tool.cli.info.ProductInfoReader;
import com.liferay.patching.tool.compare.ChecksumDiff;
import com.liferay.patching.tool.patch.Patch;
import com.liferay.patching.tool.patch.model.BinaryChange;
import com.liferay.patching.tool.patch.model.ChecksumEntry;
import com.liferay.patching.tool.patch.model.PatchInfo;
import com.liferay.patching.tool.patch.model.RenameEntry;
import com.liferay.patching.tool.product.InstalledState;
import com.liferay.patching.tool.resolver.ConfiguredPathResolver;
import com.liferay.patching.tool.resolver.PathResolver;
import com.liferay.patching.tool.util.StringUtil;
import com.liferay.patching.tool.backup.BackupManager;
import com.liferay.patching.tool.catalogue.PatchCatalogue;
import com.liferay.patching.tool.catalogue.model.BundleModule;
import com.liferay.patching.tool.catalogue.model.PatchBundle;

import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

import org.apache.patching.PatchingTool;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import patching.catalogue.api.FileCatalogue;

/**
 * Installs the Patching Bundle
 *
 */
public class PatchInstaller {
	private static Logger logger = LogManager.getLogger(PatchInstaller.class);
	private FileHelper fileOps = ServiceLocator.getArchiveService();
	private PatchProcessor changeApplier = ServiceLocator.getPatchProcessor();
	private PatchArchiveValidator versionResolver = ServiceLocator.getPatchArchiveValidator();
	private PatchRevertManager reverter = ServiceLocator.getPatchRevertManager();
	/**
	 * Installs the Patching Bundle
	 *
	 * @param config - the global PatcherConfig
	 * @param patches - the patches to be installed
	 */
	public final void install(PatcherConfig config, Set<Patch> patches) {
		// Gather system patch info
		InstalledState installedState = ProductInfoReader.readProductInfo(config);
		List<String> installedPatches = installedState.installedPatches;
		
		// Both lookups re-read the product info, so they reflect the state before any revert done
		// below; step 3 re-reads the installed patches after the revert of step 2.
		String installedHotfix = getInstalledHotfix(config);
		String installedFixPack = getInstalledFixPack(config);

		// Step 1: Handle empty patch set with installed patches
		if (!installedPatches.isEmpty() && patches.isEmpty()) {
			logger.info("The patches folder is empty but the system has installed patches - reverting to GA1...");
			
			try {
				// Try to revert the installed patches
				revertToGA1(config);
			} catch (Exception e) {
				throw new PatchParseException("Exception occurred during revert", e);
			}
			
			logger.info("Reverting to GA1 complete!");
			return;
		}

		// Step 2: Handle existing hotfix scenarios
		if (!StringUtil.isEmpty(installedHotfix)) {
			// Check if trying to reinstall the same fix pack
			if (isAllFromHotfix(installedFixPack, patches)) {
				logger.info("Hotfix " + installedHotfix + " is installed, and you are trying to install " 
					+ installedFixPack + " only, which is already installed. Patching Tool will now remove " 
					+ installedHotfix + " only");
				
				try {
					revertHotfix(config, installedHotfix);
				} catch (Exception e) {
					throw new PatchParseException("Exception occurred during the revert", e);
				}
				
				logger.info("Removing " + installedHotfix + " is completed!");
				return;
			}
			
			// Any other combination reverts the hotfix first, so a new hotfix or fix pack is
			// always applied on top of a state without one.
			logger.info("Hotfix " + installedHotfix + " is installed. Reverting it before proceeding with the install... ");
			
			try {
				revertHotfix(config, installedHotfix);
			} catch (Exception e) {
				throw new PatchParseException("Exception occurred during the revert", e);
			}

			installedPatches = ProductInfoReader.readProductInfo(config).installedPatches;
		}
		
		// Step 3: Install each patch
		for (Patch patch : patches) {
			// Skip already installed patches
			if (isPatchInstalled(patch, installedPatches)) {
				logger.info("Patch " + patch.getName() + " is already installed.");
				continue;
			} else {
				try {
					// Install the patch
					installPatch(config, patch);
				} catch (Exception e) {
					throw new InstallException("Exception occurred during the install of " + patch.getName(), e);
				}
			}
		}

		// Step 4: Save patcher properties
		if (patches.isEmpty()) {
			return;
		}
		try {
			// Runs only after every patch installed without throwing; an empty set returns above,
			// so maxMinVersion always has a version to compare.
			savePatcherProperties(patches, config);
		} catch (Exception e) {
			throw new InstallException("Exception occurred while trying to save the patcher properties file", e);
		}
	}
	/**
     * Removes the specified hotfix from the system
     * 
     * @param config The Patcher configuration
     * @param hotfixName The name of the hotfix to remove
     * @throws BackupException If there's an error during the backup process
     */
	public final void revertHotfix(PatcherConfig config, final String hotfixName) throws BackupException {
        // Set up backup directory for this hotfix
        BackupManager backupEngine;{
			// Each hotfix keeps its own backup under a path versioned by its name, unlike fix
			// packs which share patching-backup.zip.
			String backupStoragePath = config.resolveVersionedPath(hotfixName, "backup.zip");	
            backupEngine = new BackupManager(backupStoragePath);
            backupEngine.open();
        }
        
        try {
            // Execute revert
            reverter.removeStoredJsonFilesForPatch(config, backupEngine, hotfixName);
        } catch (Exception exception) {
            throw new PatchParseException("Exception occurred during the revert", exception);
        } finally {
            // Clean up resources
            backupEngine.saveCatalogue();
            backupEngine.deleteBackup();
        }
        
        String fixPackValue = getInstalledFixPack(config);
        boolean hasFixPack = !StringUtil.isEmpty(fixPackValue);
        
        // The properties file is removed only when no fix pack remains; with a fix pack its
        // recorded minimum version is kept.
        if (!hasFixPack) {
            try {
                deletePropertiesFile(config);
            } catch (Exception exception) {
                throw new PatchParseException("Exception occurred while trying to remove the patcher properties file", exception);
            }
        }
    }
	/**
 * Performs a full system rollback to the base state (GA1)
 * 
 * @param config The Patcher configuration
 * @throws BackupException If there's an error during the backup process
 */
public final void revertToGA1(PatcherConfig config) throws BackupException {
    // Step 1: Check for hotfix and revert if present
    String hotfixName = getInstalledHotfix(config);
    // The hotfix is removed first because its changes sit on top of the fix pack backup restored
    // below.
    if (!StringUtil.isEmpty(hotfixName)) {
        logger.info("Installed hotfix found - " + hotfixName + " - removing it...");
        
        try {
            revertHotfix(config, hotfixName);
        } catch (Exception exception) {
            throw new PatchParseException("Exception occurred during the revert", exception);
        }
        
        logger.info("Removing the hotfix completed!");
    }

    BackupManager backupManager;{
	String backupStoragePath = config.resolveWebInfPath("patching-backup.zip");
    backupManager = new BackupManager(backupStoragePath);

    backupManager.open();
	}
    
    logger.info("Reverting to GA1...");
    
    try {
        // Reverting through the shared fix pack backup; as above, the backup is deleted in finally
        // whatever the outcome.
        reverter.removeAllStoredJsonFiles(config, backupManager);
    } catch (Exception exception) {
        throw new PatchParseException("Exception occurred during the revert", exception);
    } finally {
        // Clean up resources
        backupManager.saveCatalogue();
        backupManager.deleteBackup();
    }
    
    try {
        deletePropertiesFile(config);
    } catch (Exception exception) {
        throw new PatchParseException("Exception occurred while trying to remove the patcher properties file", exception);
    }
}
private static boolean isPatchInstalled(Patch patch, List<String> installedPatches) {
	return installedPatches.stream()
		.anyMatch(installedPatch -> 
			installedPatch.equals(patch.getId()));
}
/**
 * Returns true for an empty set and for any set whose ids all equal fixPackId, including a null
 * fixPackId only if every id is null.
 */
private static boolean isAllFromHotfix(String fixPackId, Set<Patch> patches) {
	return patches.stream()
		.allMatch(patch -> 
			Objects.equals(patch.getId(), fixPackId));
}
/**
 * Entries in fileList are normalised with PatchingTool.stripVersion when PatchingTool.hasVersion
 * accepts them; targetFilename is compared as given, so callers pass it already normalised.
 */
private static boolean listContainsFile(String targetFilename, List<String> fileList) {
	for (String currentFile : fileList) {
		String currentExtractedFilename = currentFile;
		if (PatchingTool.hasVersion(currentExtractedFilename)) {
			currentExtractedFilename = PatchingTool.stripVersion(currentExtractedFilename);
		}
		
		if (Objects.equals(targetFilename, currentExtractedFilename)) {
			return true;
		}
	}
	return false;
}
private String getInstalledFixPack(PatcherConfig config) {
	// Read current system state
	InstalledState productInfo = ProductInfoReader.readProductInfo(config);
	List<String> installedPatchIds = productInfo.installedPatches;
	
	// Locate any installed fix packs
	return PatchArchiveValidator.findFirstNonHotfix(installedPatchIds);
}
private String getInstalledHotfix(PatcherConfig config) {
	// Retrieve current system state
	InstalledState productInfo = ProductInfoReader.readProductInfo(config);
	List<String> installedPatchIds = productInfo.installedPatches;
	
	// Get the first hotfix identifier
	return PatchArchiveValidator.findFirstHotfix(installedPatchIds);
}
	/**
	 * Return the maximum minimum version
	 *
	 * @param allPatches - the set of patches
	 * @return the maximum minimum version
	 */
	private static Integer maxMinVersion(Set<Patch> allPatches) {
		// Collect all minimum version requirements
		List<Integer> minVersions = new ArrayList<>();
		// Collections.max throws NoSuchElementException on an empty set and a NullPointerException
		// if any minimum version is null.
		allPatches.forEach(currentPatch -> {
			minVersions.add(currentPatch.getMinVersion());
		});
		// Find and return the highest minimum version value
		return Collections.max(minVersions);
	}
	/**
	 * Installs a patch
	 *
	 * @param config - the global PatcherConfig config
	 * @param patch - the patch to be installed
	 */
	private void installPatch(PatcherConfig config, Patch patch) {
		logger.info( "Installing "+ patch.getName());
		String patchType = patch.getType();
		Exception operationException = null;
		// Fix packs use the shared WEB-INF backup; any other type gets a per-id backup, and its
		// file lists start empty instead of from the stored state.
		if (Objects.equals("fixpack", patchType)) {
			String backupFilePath = config.resolveWebInfPath("patching-backup.zip");
			BackupManager backupEngine = new BackupManager(backupFilePath);;
			backupEngine.open();
			try {
				installFixPackFiles(config, patch, backupEngine);
			} catch (Exception exception) {
				operationException = exception;
			} finally {
				backupEngine.saveCatalogue();
			}
		} else {
			// Verify environment is ready for this patch
			InstalledState productInfo = ProductInfoReader.readProductInfo(config);
			List<String> installedPatchList = productInfo.installedPatches;
			String dependencyPatchId = patch.getRequiredFixPack();
			// The dependency is enforced only when something is installed and the required id
			// contains "base"; a fresh install or a non-base requirement skips the check, and a
			// null required fix pack throws here.
			if (!installedPatchList.contains(dependencyPatchId) 
				&& !installedPatchList.isEmpty() 
				&& dependencyPatchId.contains("base")) {
				logger.error("The required fix pack (" + dependencyPatchId + ") is not installed. Cannot install " + patch.getName());
				// Throwing stops install() before it writes the properties file.
				throw new IllegalStateException("The required fix pack (" + dependencyPatchId + ") is not installed. Cannot install " + patch.getName());
				}
			String backupFilePath = config.resolveVersionedPath(patch.getId(), "backup.zip");
			BackupManager backupEngine = new BackupManager(backupFilePath);;
			backupEngine.open();
			
			try {
				installPatchFiles(config, patch, backupEngine);
			} catch (Exception exception) {
				// The exception is held so the catalogue is saved in finally before it is rethrown
				// unchanged.
				operationException = exception;
			} finally {
				backupEngine.saveCatalogue();
			}
		}
		if (operationException != null) {
            throw rethrow(operationException);
        }
		logger.info("Install finished!");
	}

private void applyFileChanges(FileSystem installBundle, Patch patch, BackupManager backupEngine, PathResolver pathResolver, ChecksumDiff diffGenerator, List<RenameEntry> renameEntries, List<String> remainingNewFiles, List<String> remainingBackupFiles) {
    final List<PatchInfo> archiveFiles = patch.getLpkgFiles();
    try {
        changeApplier.patchLpkgs(installBundle, backupEngine, archiveFiles, remainingNewFiles, remainingBackupFiles, renameEntries, diffGenerator, pathResolver);
    } catch (Exception ex) {
        logger.debug("Exception during installing LPKG changes");
        throw new FileChangeException(ex);
    }
    
    final List<BinaryChange> jarLibraries = patch.getJarFiles();
    try {
        changeApplier.patchJars(installBundle, backupEngine, jarLibraries, remainingNewFiles, remainingBackupFiles, diffGenerator, pathResolver);
    } catch (Exception ex) {
        logger.debug("Exception during installing JAR changes");
        throw new FileChangeException(ex);
    }
    
    try {
        final List<String> binaryUpdates = patch.getPatchFiles();
        final List<String> existingFiles = patch.getOverwriteFiles();
        final List<String> deletableFiles = patch.getRemovedFiles();
        // Used only for progress logging; the counter runs across all three lists in the order
        // copy, delete, overwrite.
        int totalOperations = binaryUpdates.size() + existingFiles.size() + deletableFiles.size();
        int counter = 0;
        
        changeApplier.logger.debug("Patching " + totalOperations + " files");
        
        // Process files that should be copied if changed
        for (String filePath : binaryUpdates) {
            changeApplier.logger.debug(++counter + "/" + totalOperations);
            changeApplier.logger.debug("Patching " + filePath);
            
            if (diffGenerator.isChanged(filePath)) {
                FileHelper.copyBinary(installBundle, filePath, pathResolver);
            } else {
                changeApplier.logger.debug("Checksum mathched for " + filePath);
            }
            // Files handled here are taken off the list of leftover new files so the later cleanup
            // does not remove them.
            remainingNewFiles.remove(filePath);
        }
        
        // Process files that should be deleted
        for (String filePath : deletableFiles) {
            changeApplier.logger.debug(++counter + "/" + totalOperations);
            changeApplier.logger.debug("Removing " + filePath);
            
            boolean deletionPerformed = FileHelper.deleteIfChanged(backupEngine, filePath, pathResolver);
            // Only a path that was not deleted is dropped from the backup list; a deleted path
            // stays so it can be restored later.
            if (!deletionPerformed) {
                changeApplier.logger.debug("Removing " + filePath + " from the initial backup list");
                remainingBackupFiles.remove(filePath);
            }
        }
        
        // Process files that should be overwritten if changed
        for (String filePath : existingFiles) {
            changeApplier.logger.debug(++counter + "/" + totalOperations);
            
            if (diffGenerator.isChanged(filePath)) {
                changeApplier.logger.debug("Overwriting " + filePath);
                FileHelper.replaceBinaryIfExists(installBundle, filePath, backupEngine, pathResolver);
            } else {
                changeApplier.logger.debug("Checksum mathched for " + filePath);
            }
            
            changeApplier.logger.debug("Removing " + filePath + " from the initial backup list");
            // Overwritten paths are dropped from the leftover backup list whether or not their
            // checksum changed.
            remainingBackupFiles.remove(filePath);
        }
    } catch (Exception ex) {
        logger.debug("Exception during installing file changes");
        throw new FileChangeException(ex);
    }
}
	private void installFixPackFiles(PatcherConfig config, Patch patch, BackupManager backupManager) {
	final List<ChecksumEntry> previousChecksums = config.getChecksumPatches();
	final List<ChecksumEntry> appliedChecksums = patch.getChecksums();
	final List<RenameEntry> renameInstructions = config.getRenames("");
	final List<String> remainingNewItems = config.getNewFiles("");
	final ChecksumDiff diffGenerator = new ChecksumDiff(previousChecksums, appliedChecksums);
	final PathResolver pathTranslator = new ConfiguredPathResolver(config);
	// Copied so removals during the apply step do not change the backup manager's own list;
	// whatever remains was backed up by an earlier fix pack but not touched now, and is restored
	// afterwards.
	final List<String> remainingBackupItems = new ArrayList<>(backupManager.addedPaths);
	final List<String> remainingNewArchiveItems = config.getNewArchives("");
	try (final FileSystem archiveContent = FileHelper.openZipFileSystem(patch.getPath())) {
		applyFileChanges(archiveContent, patch, backupManager, pathTranslator, diffGenerator, renameInstructions, remainingNewItems, remainingBackupItems);
		String newFilesPath = config.resolveWebInfPath("new_files.json");
		String newFilesName = "new_files.json";
		// The stored json files are copied from the patch archive while it is still open, since
		// closing the try block closes the zip file system.
		saveToBundle(archiveContent, newFilesPath, newFilesName);
		String newArchivesPath = config.resolveWebInfPath("new_archives.json");
		String newArchivesName = "new_archives.json";
		saveToBundle(archiveContent, newArchivesPath, newArchivesName);
		String renamesPath = config.resolveWebInfPath("renames.json");
		String renamesName = "renames.json";
		saveToBundle(archiveContent, renamesPath, renamesName);
		String checksumsPath = config.resolveWebInfPath("checksums.json");
		String checksumsName = "checksums.json";
		saveToBundle(archiveContent, checksumsPath, checksumsName);
	} catch (Exception exception) {
		logger.error("Exception occurred while installing the changes");
		throw rethrow(exception);
	}
	// Archives recorded as new earlier but absent from this fix pack's new archives are removed.
	final List<String> patchRenameInstructions = patch.getNewArchives();
	try {
		processNewFiles(patchRenameInstructions, remainingNewArchiveItems, remainingNewItems, pathTranslator);
	} catch (Exception exception) {
		logger.error("Exception occurred while processing the remaining new archives");
		logger.debug(exception, exception);
		// Rethrown as is; the other two steps use rethrow, with the same effect.
		throw exception;
	}
	final List<RenameEntry> patchNewFiles = patch.getNewFiles();
	try {
		removeRemainingNewFiles(remainingNewItems, pathTranslator, renameInstructions, patchNewFiles);
	} catch (Exception exception) {
		logger.error("Exception occurred while processing the remaining new files");
		logger.debug(exception, exception);
		throw rethrow(exception);
	}
	try {
		// Must run after the new-file removal, which relies on the same rename and new-file lists.
		revertRemainingBackup(remainingBackupItems, backupManager, pathTranslator, renameInstructions, patchNewFiles);
	} catch (Exception exception) {
		logger.error("Exception occurred while processing the remaining files in the backup");
		logger.debug(exception, exception);
		throw rethrow(exception);
	}
	}
private void installPatchFiles(PatcherConfig config, Patch patch, BackupManager backupEngine) {
	final List<ChecksumEntry> previousChecksums = config.getChecksumPatches();
    final List<ChecksumEntry> appliedChecksums = patch.getChecksums();
    final List<RenameEntry> renameInstructions = config.getRenames("");
    final ChecksumDiff diffGenerator = new ChecksumDiff(previousChecksums, appliedChecksums);
    final PathResolver pathTranslator = new ConfiguredPathResolver(config);
    // Non fix pack installs start with empty leftover lists, so nothing from earlier installs is
    // removed or restored.
    final List<String> remainingNewItems = new ArrayList<>();
    final List<String> remainingBackupItems = new ArrayList<>();
    try (final FileSystem archiveContent = FileHelper.openZipFileSystem(patch.getPath())) {
        applyFileChanges(archiveContent, patch, backupEngine, pathTranslator, diffGenerator, renameInstructions, remainingNewItems, remainingBackupItems);
        String newItemsPatchId = patch.getId();
        String newFilesPath = config.resolveVersionedPath(newItemsPatchId, "new_files.json");
        String newFilesName = "new_files.json";
        saveToBundle(archiveContent, newFilesPath, newFilesName);
        String newArchivePatchId = patch.getId();
        String newArchivePath = config.resolveVersionedPath(newArchivePatchId, "new_archives.json");
        String newArchiveName = "new_archives.json";
        saveToBundle(archiveContent, newArchivePath, newArchiveName);
        String renamesPatchId = patch.getId();
        String renamesPath = config.resolveVersionedPath(renamesPatchId, "renames.json");
        String renamesName = "renames.json";
        saveToBundle(archiveContent, renamesPath, renamesName);
    } catch (Exception exception) {
        logger.error("Exception occurred while installing the changes");
        throw rethrow(exception);
    }
}
private void revertRemainingBackup(List<String> backupFilePaths, BackupManager manager, PathResolver resolver, List<RenameEntry> fileRenames, List<RenameEntry> createdFiles)
        throws PatchException, IOException {
    logger.debug("Reverting the remaining files from the backup...");
    // Classifies the remaining backup paths into three groups
    final PatchingTool patcher = new PatchingTool(backupFilePaths);
    
    final List<String> executableFiles = patcher.getNames();
    PatchRevertManager.revertFiles(manager, executableFiles, resolver);
    
    final List<BundleModule> jarArchives = patcher.getBundleModules();
    reverter.revertJarChanges(manager, jarArchives, resolver);
    
    final List<PatchBundle> binaryExecutables = patcher.getPatchBundles();
    // The final false is passed to revertChanges as is; the same flag is used in
    // removeRemainingNewFiles.
    PatchRevertManager.revertChanges(manager, binaryExecutables, resolver, fileRenames, createdFiles, false);
}
private void removeRemainingNewFiles(List<String> additionalFilesList, PathResolver resolver, List<RenameEntry> fileRenames, List<RenameEntry> createdFiles)
		throws PatchException, IOException {
	logger.debug("Removing the remaining files found on the stored new files list...");
	// Group the remaining new files into a catalogue
	final FileCatalogue cleanupPlan = new PatchCatalogue(additionalFilesList);
	// Remove regular files first
	reverter.removeNewFiles(cleanupPlan.getPlainFiles(), resolver);
	// Then handle files within archives
	reverter.removeNewFilesFromArchives(cleanupPlan.getJarModules(), resolver);
	// Finally, remove the bundles
	PatchRevertManager.removeChanges(cleanupPlan.getBundles(), resolver, fileRenames, createdFiles, false);
}
private static void deletePropertiesFile(PatcherConfig settings) throws IOException {
	// Delete the patcher properties file if present
	final Path propertiesDirectory = Paths.get(settings.getPropertiesPath());
	// No error if the file is already gone.
	Files.deleteIfExists(propertiesDirectory);
}
	/**
	 * Processes new files that are not already installed
	 *
	 * @param fixPackNewArchives - the list of fix pack new archives
	 * @param currentNewArchives - the list of currently installed new archives
	 * @param currentNewFiles - the list of currently installed new files
	 * @param pathResolver - the path resolver
	 */
	private void processNewFiles(List<String> fixPackNewArchives, List<String> currentNewArchives, List<String> currentNewFiles, PathResolver pathResolver) {
		// Find files that are new but not part of the current fix pack
		List<String> missingNewFiles = new ArrayList<>();
		// Look through each current new archive
		for (String currentArchive : currentNewArchives) {
			String normalizedArchive = currentArchive;
			// Normalize the archive name when applicable
			if (PatchingTool.hasVersion(normalizedArchive)) {
				normalizedArchive = PatchingTool.stripVersion(normalizedArchive);
			}
			// If this isn't in the fix pack's archive list, we need to track it
			boolean existsInFixPack = listContainsFile(normalizedArchive, fixPackNewArchives);
			// Original, unnormalised name is kept so removal uses the recorded path.
			if (!existsInFixPack) {
				missingNewFiles.add(currentArchive);
			}
		}
		// Delegate actual removal to the revert manager
		reverter.removeInstalledFiles(missingNewFiles, currentNewFiles, pathResolver);
	}
	/**
	 * Copies a file from the patch archive into the bundle
	 *
	 * @param bundle - the patch archive file system
	 * @param fileName - the name of the file
	 * @param storagePath - the destination path
	 * @throws IOException - on any error
	 */
	private static void saveToBundle(FileSystem bundle, String storagePath, String fileName) throws IOException {
		logger.debug("Saving " + fileName + " to the bundle");
		final Path destination = Paths.get(storagePath);
		final Path source = bundle.getPath(fileName);
		// REPLACE_EXISTING lets a later install overwrite the json stored by an earlier one; the
		// copy throws if the archive lacks the file.
		Files.copy(source, destination, StandardCopyOption.REPLACE_EXISTING);
	}
	/**
	 * Writes the patcher properties file with the minimum tool version required
	 *
	 * @param patches - all the patches to be installed
	 * @param config - the PatcherConfig config
	 */
	private void savePatcherProperties(Set<Patch> patches, PatcherConfig config) {
		String propertiesFilePath = config.getPropertiesPath();
		Properties propertiesContainer = new Properties();
		Integer maxMinVersionValue = maxMinVersion(patches);
		propertiesContainer.put("patching.tool.min.version", String.valueOf(maxMinVersionValue));
		FileHelper.storeProperties(propertiesContainer, propertiesFilePath);
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets checked exceptions pass up without being declared or wrapped;
		// the RuntimeException return type only lets callers write "throw rethrow(e)", and nothing
		// is ever returned.
		throw (T) thrown;
	}
}
