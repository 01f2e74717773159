package com.liferay.patching.tool.cleanup;

import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import com.liferay.patching.tool.backup.BackupManager;
import com.liferay.patching.tool.catalogue.PatchCatalogue;
import com.liferay.patching.tool.catalogue.model.BundleModule;
import com.liferay.patching.tool.catalogue.model.PatchBundle;
import com.liferay.patching.tool.config.PatcherConfig;
import com.liferay.patching.tool.exception.PatchException;
import com.liferay.patching.tool.lpkg.DeleteMark;
import com.liferay.patching.tool.jar.FileAddition;
import com.liferay.patching.tool.jar.JarModification;
import com.liferay.patching.tool.jar.JarReverter;
import com.liferay.patching.tool.patch.model.RenameEntry;
import com.liferay.patching.tool.resolver.ConfiguredPathResolver;
import com.liferay.patching.tool.resolver.PathResolver;
import com.liferay.patching.tool.resolve.PatchSelector;
import com.liferay.patching.tool.revert.plan.api.RevertPlan;

import lombok.SneakyThrows;

import org.apache.logging.log4j.LogManager;

/**
 * Removes the installed files, reverts the patched files and deletes the bundles of installed patches.
 */
public class PatchRevertManager extends BaseFileScanner {

    private static org.apache.logging.log4j.Logger logger = LogManager.getLogger(PatchRevertManager.class);

    /**
     * Removes the installed new archives and drops their entries from the stored new files list.
     *
     * @param allNewArchives List of the new archives to be removed.
     * @param allNewFiles The stored new files list.
     * @param pathResolver Resolves the stored names to installation paths.
     */
    @SneakyThrows
    public final void removeInstalledFiles(List<String> allNewArchives, List<String> allNewFiles, PathResolver pathResolver) {
        // The archive plan is built from the stored new archive names, and each lpkg and jar it
        // lists is removed below.
        RevertPlan catalogueReader = new com.liferay.patching.tool.catalogue.ArchiveCatalogue(allNewArchives);
        for (PatchBundle lpkg : catalogueReader.getLpkgs()) {
            String lpkgPath = pathResolver.resolve(lpkg.name);
            /*
             * If the lpkg is auto-applied remove the whole lpkg file.
             * Otherwise modify the lpkg file to remove its module entries.
             */
            if (lpkg.autoApply) {
                logger.debug("Removing " + lpkgPath);
                // A whole auto-applied lpkg is deleted, so every stored new file whose name
                // contains the lpkg name is dropped as well.
                Files.deleteIfExists(Paths.get(lpkgPath));
                removeMatchingNewFiles(lpkg.name, allNewFiles);
            } else {
                // The zip file system is closed by try-with-resources, and the entry deletions are
                // written back to the lpkg when it closes.
                try (FileSystem lpkgZipFs = FileHelper.openZipFileSystem(lpkgPath)) {
                    for (BundleModule module : lpkg.modules) {
                        String modulePath = lpkgPath + "/" + module.name;
                        logger.debug("Removing " + modulePath);
                        FileHelper.deleteFileInFileSystem(lpkgZipFs, module.name);
                        // Only stored names containing "lpkg/module" are dropped here, because the
                        // lpkg itself stays in place.
                        removeMatchingNewFiles(lpkg.name + "/" + module.name, allNewFiles);
                    }
                }
            }
        }

        for (BundleModule module : catalogueReader.getJars()) {
            String modulePath = pathResolver.resolve(module.name);
            logger.debug("Removing " + modulePath);
            // A missing jar is not an error, because deleteIfExists ignores absent files.
            Files.deleteIfExists(Paths.get(modulePath));
            // Matching is by whole path segments, so only stored entries naming this module are
            // dropped.
            removeMatchingNewFiles(module.name, allNewFiles);
        }
    }

    /**
     * Removes the given files and directories called in newFiles
     *
     * @param allNewFiles List of new files and directories to be removed
     *
     */
    public final void removeNewFiles(List<String> allNewFiles, PathResolver pathResolver) throws PatchException, IOException {
        for (String newFile : allNewFiles) {
            logger.debug("Removing new file - " + newFile);
            FileHelper.deleteMappedFile(newFile, pathResolver);
        }
    }


    /**
     * Removes the given files called in newFiles from the JAR files.
     *
     * @param newJarFiles The information about the new files to be removed.
     */
    @SneakyThrows
    public final void removeNewFilesFromArchives(List<BundleModule> newJarFiles, PathResolver pathResolver) {
        // Each entry names an archive, and its files are paths inside that archive rather than on
        // disk.
        for (BundleModule entry : newJarFiles) {
            String fullLpkgName = entry.name;
            logger.debug("Removing new files from " + fullLpkgName);
            try (FileSystem lpkgZipFs =
                         FileHelper.openZipFileSystem(pathResolver.resolve(fullLpkgName))) {
                for (String newFile : entry.files) {
                    logger.debug("Removing new file - " + newFile);
                    FileHelper.deleteFileInFileSystem(lpkgZipFs, newFile);
                }
            }
        }
    }


    /**
     * Calls the removeChanges function without making a backup
     * 
     */
    private void removeChangesFrom(List<PatchBundle> lpkgs, PathResolver pathResolver, List<RenameEntry> renamesJson, boolean backup) {
        // The flag argument is ignored; there are no main renames and no backup is made.
        removeChanges(lpkgs, pathResolver, renamesJson, null, false);
    }

    /**
     * Removes the changes done to the bundles present in lpkgs
     * 
     * @param lpkgs The lpkgs to be reverted
     * @param backup If it should make a backup
     */
    public static void removeChanges(List<PatchBundle> lpkgs, PathResolver pathResolver, List<RenameEntry> renamesJson, List<RenameEntry> mainRenamesJson, boolean backup
    ) {
        for (PatchBundle lpkg : lpkgs) {
            String oldLpkgName = lpkg.name;

            logger.debug("Removing changes from " + oldLpkgName);

            JarReverter jarReverter = new JarReverter(oldLpkgName, pathResolver);
            LinkedHashSet<JarModification> modifications = new LinkedHashSet<>();
            for (BundleModule module : lpkg.modules) {
                String newLpkgName = oldLpkgName + "/" + module.name;
                logger.debug("Removing changes from " + module.name);

                // Modules are located through the primary rename mapping when removing, while
                // revertChanges uses the secondary one.
                PatchSelector selector = new PatchSelector(newLpkgName, null, renamesJson, mainRenamesJson);
                String fullModuleName = selector.resolveName();
                String fullJarName = Paths.get(fullModuleName).getFileName().toString();

                String realFullLpkgName = selector.resolveEntryFile();

                Set actions = new LinkedHashSet<>();

                for (String s: module.files) {
                    logger.debug(s + " will be removed");
                    actions.add(new DeleteMark(s));
                }

                // The modification holds deletions only, so the added set is empty.
                modifications.add(new JarModification(fullJarName, realFullLpkgName, Collections.emptySet(), actions));
            }
            jarReverter.jarsToModify = modifications;
            jarReverter.fileNames = lpkg.files;
            // The lpkg's own loose files are handed over too, and the reverter applies the
            // deletions and the backup flag.
            jarReverter.revert(backup);

        }

    }


    /**
     * Revert files to original state.
     * 
     * @param backupManager The backupManager object which always has the original files.
     * @param files used as reference to get files from the backupManager object.
     */
    public static void revertFiles(BackupManager backupManager, List<String> files, PathResolver pathResolver) throws PatchException,
            IOException {
        for (String s : files) {

            String fullNewFileName = pathResolver.resolve(s);
            logger.debug("Reverting " + fullNewFileName);

            Path targetFile = Paths.get(fullNewFileName);

            Path backupFile = backupManager.resolvePath(s);
            // The backup is copied over the target before it is deleted, so a failed copy leaves
            // the backup in place for a retry.
            Files.copy(backupFile, targetFile, StandardCopyOption.REPLACE_EXISTING);
            Files.deleteIfExists(backupFile);
            logger.debug("Removing " + s + " from the backup / backup list");
            // The entry is dropped from addedPaths only after the file has been restored.
            backupManager.addedPaths.remove(s);
        }

    }


    /**
     * Reverts the changed entries of the given JAR files from the backup.
     *
     * @param jarsInfo The information about the changed JARs.
     */
    @SneakyThrows
    public final void revertJarChanges(BackupManager backupManager, List<BundleModule> jarsInfo, PathResolver pathResolver) {
        for (BundleModule entry : jarsInfo) {
            String fullLpkgName = entry.name;
            
            String fullFileName = pathResolver.resolve(fullLpkgName);
            logger.debug("Reverting changes for " + fullFileName);

            try (FileSystem lpkgZipFs = FileHelper.openZipFileSystem(fullFileName)) {

                List<String> files = entry.files;

                // The manifest is restored first, as text, and then taken out of the list so the
                // loop below does not copy it a second time. This changes the caller's list.
                if (hasManifest(files)) {
                    String fullManifestPath =
                            Paths.get(fullLpkgName, "/", JAR_MANIFESTFILE_PATH).toString();

                    Path manifestFile = lpkgZipFs.getPath(JAR_MANIFESTFILE_PATH);
                    Path manifestBackupFile = backupManager.resolvePath(fullManifestPath);

                    logger.debug("Reverting " + JAR_MANIFESTFILE_PATH);

                    FileHelper.copyTextFile(manifestBackupFile, manifestFile);
                    Files.deleteIfExists(manifestBackupFile);
                    logger.debug("Removing " + fullManifestPath + " from the backup / backup list");
                    backupManager.addedPaths.remove(fullManifestPath);
                    files.remove(JAR_MANIFESTFILE_PATH);
                }

                for (String s : files) {
                    String fullNewFilePath = Paths.get(fullLpkgName, "/", s).toString();

                    Path sourceFile = lpkgZipFs.getPath(s);
                    Path backupFile = backupManager.resolvePath(fullNewFilePath);

                    logger.debug("Reverting " + s);

                    Files.copy(backupFile, sourceFile, StandardCopyOption.REPLACE_EXISTING);
                    Files.deleteIfExists(backupFile);
                    logger.debug("Removing " + fullNewFilePath + " from the backup / backup list");
                    backupManager.addedPaths.remove(fullNewFilePath);
                }
            }
        }
    }

    /**
     * Calls the revertChanges function with deleting the backup files
     * 
     */
    private void revertChangesFrom(BackupManager backupManager,
            List<PatchBundle> lpkgs, PathResolver pathResolver, List<RenameEntry> renamesJson,
            boolean deleteBackups) throws PatchException, IOException {
        // The flag argument is ignored; backups are always deleted after restoring.
        revertChanges(backupManager, lpkgs, pathResolver, renamesJson, null, true);
    }

    /**
     * Reverts the changes made to the Lpkg based on the backup files
     * 
     * @param backupManager The backupManager object which always has the original bundles.
     * @param lpkgs used as reference to get lpkg bundles from the backupManager object.
     * @param deleteBackups Indicates that the files in the backup folder should be deleted after reverting them
     */
    public static void revertChanges(BackupManager backupManager,
            List<PatchBundle> lpkgs, PathResolver pathResolver, List<RenameEntry> renamesJson,
            List<RenameEntry> mainRenamesJson, boolean deleteBackups) throws PatchException, IOException {

        for (PatchBundle lpkg : lpkgs) {
            
            String oldLpkgName = lpkg.name;

            logger.debug("Reverting " + oldLpkgName);

            // A fully backed-up lpkg is moved back whole, which also uses up its backup, so no
            // per-module work is done for it.
            if (lpkg.lpkg) {
                logger.debug("Restoring " + oldLpkgName + " as a complete LPKG");
                
                Path archiveNameOriginal =
                        Paths.get(pathResolver.resolve(oldLpkgName));
               
                Path archiveNameToRestore = backupManager.resolvePath(oldLpkgName);

                Files.move(archiveNameToRestore, archiveNameOriginal,
                        StandardCopyOption.REPLACE_EXISTING);
                logger.debug("Removing " + oldLpkgName + " from the backup / backup list");
                backupManager.addedPaths.remove(oldLpkgName);
                continue;
            }
            
            JarReverter jarReverter = new JarReverter(lpkg.name, pathResolver);
            List<BundleModule> modules = lpkg.modules;

            LinkedHashSet<JarModification> modifications = new LinkedHashSet<>();
            for (BundleModule module : modules) {
                String moduleName = module.name;
                String newLpkgName = oldLpkgName + "/" + moduleName;

                PatchSelector selector = new PatchSelector(newLpkgName, null, renamesJson, mainRenamesJson);
                String fullModuleName = selector.resolveFromSecondary();
                String fullJarName = Paths.get(fullModuleName).getFileName().toString();

                Set actions = new LinkedHashSet<>();

                for (String s: module.files) {
                    logger.debug(s + " will be restored");
                    // The source of each restored entry is the nested backup path under
                    // "lpkg/module".
                    actions.add(new FileAddition(backupManager.resolveNestedPath(newLpkgName, s).toString(),s));
                }
                
                // The plain module name is used here, not a resolved one as in removeChanges.
                modifications.add(new JarModification(fullJarName, moduleName, actions, Collections.emptySet()));
            }
            
            jarReverter.jarsToModify = modifications;
            jarReverter.fileNames = lpkg.files;
            jarReverter.restore(backupManager, deleteBackups);

        }

    }

    private static final String JAR_MANIFESTFILE_PATH = "META-INF/MANIFEST.MF";

    /**
     * Reverts the given patch and removes its previously stored json files
     */
    public final void removeStoredJsonFilesForPatch(PatcherConfig config, BackupManager backupManager, String patchName)
            throws PatchException, IOException {

        PathResolver resolver = new ConfiguredPathResolver(config);

        List<String> allNewArchives = config.getNewArchives(patchName);
        List<String> allNewFiles = config.getNewFiles(patchName);

        // Installed archives are removed first because this prunes allNewFiles, which uninstall
        // then reads.
        removeInstalledFiles(allNewArchives, allNewFiles, resolver);
        // The pruned new files list goes into uninstall's allNewArchives parameter.
        uninstall(backupManager, resolver, allNewFiles, config.getRenames(patchName));

        try {
            // The json files are deleted only after the revert succeeds, so a failed revert keeps
            // the records needed to try again.
            deleteFile(config.resolveVersionedPath(patchName, "new_files.json"));
            deleteFile(config.resolveVersionedPath(patchName, "renames.json"));
            deleteFile(config.resolveVersionedPath(patchName, "new_archives.json"));
        } catch (IOException ex) {
            logger.debug(ex, ex);
            logger.error("Exception occurred during the removal of the stored json files");
            throw ex;
        }
    }

    /**
     * Reverts all the patches and removes their previously stored json files.
     */
    public final void removeAllStoredJsonFiles(PatcherConfig config, BackupManager backupManager)
            throws PatchException, IOException {

        PathResolver resolver = new ConfiguredPathResolver(config);

        // The empty patch name is passed to select every patch.
        List<String> allNewArchives = config.getNewArchives("");
        List<String> allNewFiles = config.getNewFiles("");

        removeInstalledFiles(allNewArchives, allNewFiles, resolver);

        uninstall(backupManager, resolver, allNewFiles, config.getRenames(""));

        try {
            deleteFile(config.resolveWebInfPath("new_files.json"));
            deleteFile(config.resolveWebInfPath("renames.json"));
            // Unlike a single-patch removal, this also deletes checksums.json.
            deleteFile(config.resolveWebInfPath("checksums.json"));
            deleteFile(config.resolveWebInfPath("new_archives.json"));
        } catch (IOException ex) {
            logger.debug(ex, ex);
            logger.error("Exception occurred during the removal of the stored json files");
            throw ex;
        }
    }

    /**
     * Removes the filenames matching name in the storedNewFileList
     * 
     * @param name The name to find in the list
     * @param storedNewFileList The list to search the name
     */
    private static void removeMatchingNewFiles(String name, List<String> storedNewFileList) {
        Pattern pattern = Pattern.compile("(^|/)" + Pattern.quote(name) + "($|/)");
        Iterator<String> it = storedNewFileList.iterator();
        while (it.hasNext()) {
            String input = it.next();
            // The name must match whole path segments, but one name can still remove several
            // entries; the iterator removes them while scanning without a
            // ConcurrentModificationException.
            if (pattern.matcher(input).find()) {
                logger.debug("Removing " + input + " from the stored new files list");
                it.remove();
            }
        }
    }

    /**
     * Reverts the patch modifications.
     */
    private void uninstall(BackupManager backupManager, PathResolver pathResolver, List<String> allNewArchives, List<RenameEntry> allRenames) throws PatchException, IOException {

        RevertPlan catalogueReader = new PatchCatalogue(allNewArchives);
        try {
            // Added files are removed before the backups are restored, so restored originals are
            // not deleted afterwards.
            removeAddedFiles(allRenames, catalogueReader, pathResolver);
        } catch (Exception ex) {
            logger.debug(ex, ex);
            logger.error("Exception occurred during the removal of the installed new files");
            throw ex;
        }


        // The restore plan is taken from the backup manager's current contents.
        RevertPlan backupJarReader = backupManager.toJsonArray();

        try {
            revertPatch(allRenames, backupManager, backupJarReader, pathResolver);
        } catch (Exception ex) {
            logger.debug(ex, ex);
            logger.error("Exception occurred during the restore of the backup");
            throw ex;
        }

    }

    /**
     * Removes the new files from the installation.
     */
    private void removeAddedFiles(List<RenameEntry> allRenames, RevertPlan catalogueReader, PathResolver pathResolver)
            throws PatchException, IOException {
        List<String> newFileLocationList = catalogueReader.getFiles();
        try {
            removeNewFiles(newFileLocationList, pathResolver);
        } catch (Exception ex) {
            logger.debug("Problem occurred during removing the added files (.jsp, .jspf, etc...)");
            throw ex;
        }

        List<BundleModule> newJarFilesList = catalogueReader.getJars();
        try {
            removeNewFilesFromArchives(newJarFilesList, pathResolver);
        } catch (Exception ex) {
            logger.debug("Problem occurred during removing the new files added to JAR files");
            throw ex;
        }

        List<PatchBundle> newLpkgs = catalogueReader.getLpkgs();
        try {

            removeChangesFrom(newLpkgs, pathResolver, allRenames, false);
        } catch (Exception ex) {
            logger.debug("Problem occurred during removing the new files added to the LPKG files");
            throw ex;
        }
    }

    /**
     * Delete files for the given path
     */
    private static void deleteFile(String filePath) throws IOException {

        Path pathToDelete = Paths.get(filePath);
        Files.deleteIfExists(pathToDelete);
    }

    /**
     * Reverts the patch after installation.
     */
    private void revertPatch(List<RenameEntry> allRenames, BackupManager backupManager, RevertPlan backupJarReader, PathResolver pathResolver)
            throws PatchException, IOException {
        List<String> oldFileLocationList = backupJarReader.getFiles();
        try {
            revertFiles(backupManager, oldFileLocationList, pathResolver);
        } catch (Exception ex) {
            logger.debug("Problem occurred during reverting the files");
            throw ex;
        }

        List<BundleModule> oldJarFilesList = backupJarReader.getJars();
        try {
            revertJarChanges(backupManager, oldJarFilesList, pathResolver);
        } catch (Exception ex) {
            logger.debug("Problem occurred during reverting the JAR changes");
            throw ex;
        }

        List<PatchBundle> oldLpkgs = backupJarReader.getLpkgs();
        try {
            revertChangesFrom(backupManager, oldLpkgs, pathResolver, allRenames, true);
        } catch (Exception ex) {
            logger.debug("Problem occurred during reverting the LPKG changes");
            throw ex;
        }
    }
}
