/*
 * Rolls back an installed patch. It deletes what the patch added (plain files, entries inside
 * JARs, bundles inside LPKG archives), restores the backed-up originals from a BackupArchive, and
 * then runs the queued in-archive renames. The two removeStoredJsonFiles entry points read the
 * change list and stored new-file names from PatchingConfig, call removeNewFilesFromPatch and then
 * removeInstalledFiles, and delete the JSON bookkeeping files last. The new-file list is pruned in
 * place before removeInstalledFiles reads it. One EntryMultimap is shared by the removal, restore
 * and rename steps. Each restored item is also dropped from backupArchive.backedUpFiles.
 */
package com.liferay.patching.tool.cleanup;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import com.liferay.patching.tool.backup.BackupArchive;
import com.liferay.patching.tool.changes.StoredChangeSet;
import com.liferay.patching.tool.changes.model.PatchEntry;
import com.liferay.patching.tool.model.patch.PatchRecord;
import com.liferay.patching.tool.config.PatchingConfig;
import com.liferay.patching.tool.exception.PatchException;
import com.liferay.patching.tool.index.EntryMultimap;
import com.liferay.patching.tool.index.PatchTarget;
import com.liferay.patching.tool.lpkg.BundleEntry;
import com.liferay.patching.tool.lpkg.DeleteMark;
import com.liferay.patching.tool.lpkg.LpkgPlan;
import com.liferay.patching.tool.lpkg.PackageEntry;
import com.liferay.patching.tool.resolver.ConfiguredPathResolver;
import com.liferay.patching.tool.resolver.PathResolver;
import com.liferay.patching.tool.rename.model.RenameEntry;

import common.changeset.api.ChangeSet;

import lombok.SneakyThrows;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PatchRollback extends BaseFileScanner {

    private static Logger logger = LogManager.getLogger(PatchRollback.class);

    @SneakyThrows
    public final void removeNewFilesFromPatch(List<String> newFilesJar, List<String> newFilesJson,
                                        PathResolver pathResolver) {
        // The catalogue splits the change list into LPKG changes, whose records name entries
        // inside an archive, and JAR changes, whose records name whole files.
        ChangeSet changeSet = new com.liferay.patching.tool.catalogue.ArchiveCatalogue(newFilesJar);

        for (PatchEntry patchEntry : changeSet.getLpkgChanges()) {
            String targetPath = pathResolver.resolve(patchEntry.path);

            // For an archive that existed before the patch, only the added entries are deleted and
            // the archive itself is kept.
            if (!patchEntry.newArchive) {
                try (FileSystem zipFile = ZipFiles.openZip(targetPath)) {
                    for (PatchRecord patchRecord : patchEntry.records) {
                        String file = patchRecord.getVersion();
                        String trackedPath = targetPath + "/" + file;
                        logger.debug("Removing " + trackedPath);
                        ZipFiles.deleteEntry(zipFile, file);
                        // The prune key uses the unresolved path, because the stored list holds
                        // unresolved names such as "x.lpkg/b.jar".
                        removeFromNewFilesList(patchEntry.path + "/" + file, newFilesJson);
                    }
                }
            } else {
                logger.debug("Removing " + targetPath);
                Files.deleteIfExists(Paths.get(targetPath));
                // Pruning the archive path also drops the entries listed under it: "x.lpkg"
                // removes "x.lpkg" and "x.lpkg/b.jar", through the segment matching in
                // removeFromNewFilesList.
                removeFromNewFilesList(patchEntry.path, newFilesJson);
            }
        }

        // Each JAR change names a file added as a whole; an absent file is not an error because
        // deleteIfExists is used.
        for (PatchRecord patchRecord : changeSet.getJarChanges()) {
            String file = patchRecord.getVersion();
            String resolved = pathResolver.resolve(file);

            logger.debug("Removing " + resolved);
            Files.deleteIfExists(Paths.get(resolved));
            removeFromNewFilesList(file, newFilesJson);
        }
    }

    /**
     * Deletes each listed new file through ZipFiles.deleteResolved. The first failure stops the
     * loop, so files after it stay in place.
     */
    public final void removeNewFiles(List<String> newFiles, PathResolver pathResolver)
                                                        throws PatchException, IOException {
        for (String newFile : newFiles) {
            logger.debug("Removing new file - " + newFile);
            ZipFiles.deleteResolved(newFile, pathResolver);
        }
    }

    /**
     * For each record, opens the JAR named by getVersion (resolved to a real path) once and
     * deletes every listed entry from it. Closing the zip file system at the end of the try block
     * finishes the work on that JAR before the next one is opened.
     */
    @SneakyThrows
    public final void removeNewFilesFromJars(List<PatchRecord> newFilesFromJar, PathResolver pathResolver) {

        for (PatchRecord file : newFilesFromJar) {
            String name = file.getVersion();
            logger.debug("Removing new files from " + name);
            String targetJarPath = pathResolver.resolve(name);

            try (FileSystem jarFile = ZipFiles.openZip(targetJarPath)) {
                for (String newFile : file.files) {
                    logger.debug("Removing new file - " + newFile);
                    ZipFiles.deleteEntry(jarFile, newFile);
                }
            }
        }
    }

    /**
     * Builds one LpkgPlan per removed LPKG entry, made only of deletions. Each record becomes a
     * PackageEntry with an empty deploy set and one DeleteMark per file, and the plan is applied
     * against removalMultimap.
     */
    public static void applyRemovalChanges(List<PatchEntry> removedEntries, PathResolver pathResolver,
                                    List<RenameEntry> renameEntries, List<RenameEntry> currentRenames,
                                    EntryMultimap removalMultimap, boolean installPatch) {
        removedEntries.forEach(patch -> {
            String name = patch.path;
            logger.debug("Removing changes from " + name);
            LpkgPlan rollbackPlan = new LpkgPlan(name, pathResolver);

            LinkedHashSet<PackageEntry> internalPlan = patch.records.stream().map(record -> {
                String version = record.getVersion();
                logger.debug("Removing changes from " + version);
                String rollbackToDelete = patch.path + "/" + version;
                // Rename lists are passed so the bundle is located under its renamed name where
                // one applies. siteId is the last segment of the resolved name, e.g.
                // "osgi/x.lpkg/b-2.0.jar" gives "b-2.0.jar".
                PatchTarget patchTarget = new PatchTarget(rollbackToDelete, null, renameEntries, currentRenames);
                String target = patchTarget.resolveName();
                String source = patchTarget.resolveSource();
                String siteId = Paths.get(target).getFileName().toString();

                // The LinkedHashSet keeps the deletion marks in the order of record.files.
                Set<DeleteMark> deleteEntries = record.files.stream()
                                                            .peek(file -> logger.debug(file + " will be removed"))
                                                            .map(DeleteMark::new)
                                                            .collect(Collectors.toCollection(LinkedHashSet::new));

                return new PackageEntry(siteId, source, Collections.emptySet(),
                                        deleteEntries);
            })
            .collect(Collectors.toCollection(LinkedHashSet::new));

            // The plan's packages and extra files are set before apply, which reads them.
            rollbackPlan.packages = internalPlan;
            rollbackPlan.extraFiles = patch.extras;

            rollbackPlan.apply(removalMultimap, installPatch);
        });
    }

    private void applyRemovalChangesWithoutRenames(List<PatchEntry> removedEntries, PathResolver pathResolver,
                                    List<RenameEntry> renameEntries, EntryMultimap removalMultimap, boolean installPatch) {
        // Passes null for the current renames and true as installPatch to applyRemovalChanges.
        applyRemovalChanges(removedEntries, pathResolver, renameEntries, null, removalMultimap, true);
    }

    /**
     * Copies each backed-up file over its resolved target, then deletes the backup copy and
     * removes the file's key from backedUpFiles. The backup is deleted only after the copy
     * succeeded, so a failed copy leaves it available for another attempt. Keys are the unresolved
     * names, the same form used to look up the backup path.
     */
    public static void revertFiles(BackupArchive backupArchive, List<String> newFiles,
                                PathResolver pathResolver) throws PatchException, IOException {
        for (String file : newFiles) {
            String resolved = pathResolver.resolve(file);
            logger.debug("Reverting " + resolved);

            Path targetPath = Paths.get(resolved);
            Path backupPath = backupArchive.resolvePath(file);
            Path parentPath = targetPath.getParent();
            if (parentPath != null) {
                try {
                    // createDirectories does nothing when the directory already exists.
                    // FileAlreadyExistsException means the parent exists but is not a directory,
                    // and that case is only logged.
                    Files.createDirectories(parentPath);
                } catch (FileAlreadyExistsException e) {
                    logger.debug(parentPath + " already exists");
                }
            }

            // REPLACE_EXISTING is needed because the patched version is normally still at the
            // target.
            Files.copy(backupPath, targetPath, StandardCopyOption.REPLACE_EXISTING);
            Files.deleteIfExists(backupPath);
            logger.debug("Removing " + file + " from the backup / backup list");
            backupArchive.backedUpFiles.remove(file);
        }
    }

    /**
     * Restores backed-up entries inside each changed JAR. Backup keys have the form
     * "<jar>/<entry>", e.g. "a.jar/META-INF/MANIFEST.MF", and are built from the unresolved JAR
     * name, while the zip file system is opened on the resolved path.
     */
    @SneakyThrows
    public final void revertJarChanges(BackupArchive backupArchive, List<PatchRecord> newFilesFromJar,
                                          PathResolver pathResolver) {
        for (PatchRecord change : newFilesFromJar) {
            String version = change.getVersion();
            String resolved = pathResolver.resolve(version);
            logger.debug("Reverting changes for " + resolved);

            try (FileSystem jarFile = ZipFiles.openZip(resolved)) {
                List<String> files = change.files;

                // The manifest is restored first and then left out of the regular file loop
                if (hasManifest(files)) {
                    String entry = Paths.get(version, "/", "META-INF/MANIFEST.MF").toString();
                    Path manifestPath = jarFile.getPath("META-INF/MANIFEST.MF");
                    Path backupPath = backupArchive.resolvePath(entry);
                    logger.debug("Reverting META-INF/MANIFEST.MF");
                    ZipFiles.copyBack(backupPath, manifestPath);
                    Files.deleteIfExists(backupPath);
                    logger.debug("Removing " + entry + " from the backup / backup list");
                    backupArchive.backedUpFiles.remove(entry);

                    // This removes the manifest from change.files itself, so the record's list is
                    // changed and must be modifiable.
                    files.remove("META-INF/MANIFEST.MF");
                }

                for (String file : files) {
                    String entry = Paths.get(version, "/", file).toString();
                    Path targetPath = jarFile.getPath(file);
                    Path backupPath = backupArchive.resolvePath(entry);
                    logger.debug("Reverting " + file);

                    // Parent directories are created inside the zip file system, so entries in
                    // folders the rollback removed can be written back.
                    Path parentPath = targetPath.getParent();
                    if (parentPath != null) {
                        try {
                            Files.createDirectories(parentPath);
                        } catch (FileAlreadyExistsException e) {
                            logger.debug(parentPath + " already exists");
                        }
                    }

                    Files.copy(backupPath, targetPath, StandardCopyOption.REPLACE_EXISTING);
                    Files.deleteIfExists(backupPath);
                    logger.debug("Removing " + entry + " from the backup / backup list");
                    backupArchive.backedUpFiles.remove(entry);
                }
            }
        }
    }

    /**
     * Restores LPKG archives from the backup. An archive backed up as a whole is moved back in one
     * step. Otherwise a plan is built that redeploys each backed-up bundle entry from the backup,
     * and it is applied with the backup archive and removalMultimap.
     */
    public final void revertLpkgChanges(BackupArchive backupArchive, List<PatchEntry> patchEntries,
                                PathResolver pathResolver, List<RenameEntry> renameEntries,
                                List<RenameEntry> currentRenames, EntryMultimap removalMultimap, boolean installPatch) throws PatchException, IOException {
        for (PatchEntry patch : patchEntries) {
            String name = patch.path;
            logger.debug("Reverting " + name);

            if (patch.wholeArchive) {
                logger.debug("Restoring " + name + " as a complete LPKG");

                Path rollbackTarget = Paths.get(pathResolver.resolve(name));
                Path backupPath = backupArchive.resolvePath(name);
                // move, not copy: the backup file is consumed, so no separate delete is needed
                // before its key is dropped.
                Files.move(backupPath, rollbackTarget, StandardCopyOption.REPLACE_EXISTING);

                logger.debug("Removing " + name + " from the backup / backup list");
                backupArchive.backedUpFiles.remove(name);

                continue;
            }

            LpkgPlan rollbackPlan = new LpkgPlan(patch.path, pathResolver);
            // Must run before the stream below. It appends records for renamed bundles, which then
            // get PackageEntries with empty deploy sets.
            collectRenamedFiles(renameEntries, name, patch.records);

            LinkedHashSet<PackageEntry> internalPlan = patch.records.stream().map(record -> {
                String version = record.getVersion();
                String rollbackToApply = patch.path + "/" + version;
                PatchTarget patchTarget = new PatchTarget(rollbackToApply, null, renameEntries, currentRenames);
                // Unlike the removal path, the site id comes from resolveTarget and the
                // PackageEntry carries the record version, not a resolved source.
                String target = patchTarget.resolveTarget();
                String siteId = Paths.get(target).getFileName().toString();

                // Each file maps to a BundleEntry that pairs its backup location, under
                // "<lpkg>/<bundle>", with the entry name, in the order of record.files.
                Set<BundleEntry> deployedEntries = record.files.stream()
                                                               .peek(file -> logger.debug(file + " will be restored"))
                                                               .map(file -> new BundleEntry(backupArchive.resolvePath(rollbackToApply, file).toString(), file))
                                                               .collect(Collectors.toCollection(LinkedHashSet::new));

                return new PackageEntry(siteId, version, deployedEntries, Collections.emptySet());
            })
            .collect(Collectors.toCollection(LinkedHashSet::new));

            rollbackPlan.packages = internalPlan;
            rollbackPlan.extraFiles = patch.extras;

            rollbackPlan.apply(backupArchive, removalMultimap, installPatch);
        }
    }

    private void revertLpkgChangesWithoutRenames(BackupArchive backupArchive, List<PatchEntry> patchEntries,
                                             PathResolver pathResolver, List<RenameEntry> renameEntries,
                                             EntryMultimap removalMultimap, boolean installPatch) throws PatchException, IOException {
        // Passes null for the current renames and true as installPatch to revertLpkgChanges.
        revertLpkgChanges(backupArchive, patchEntries, pathResolver, renameEntries, null, removalMultimap, true);
    }

    /**
     * Per-hotfix rollback: same sequence as removeStoredJsonFiles, but it reads and deletes the
     * hotfix's own JSON files and leaves checksums.json alone.
     */
    public final void removeStoredJsonFilesForPatch(PatchingConfig patchingConfig, BackupArchive backupArchive,
                                              String hotfixId) throws PatchException, IOException {
        PathResolver pathResolver = new ConfiguredPathResolver(patchingConfig);
        List<String> changeList = patchingConfig.changeList(hotfixId);
        // This list must be modifiable, since pruning uses Iterator.remove. It is the same object
        // later turned into the stored change set.
        List<String> newFilesJson = patchingConfig.newFileNames(hotfixId);

        removeNewFilesFromPatch(changeList, newFilesJson, pathResolver);

        // A fresh EntryMultimap per run, so no renames queued by an earlier run carry over.
        removeInstalledFiles(backupArchive, pathResolver, newFilesJson,
                             patchingConfig.renameEntries(hotfixId), new EntryMultimap());


        // The JSON files are deleted only after the rollback steps succeed; any earlier exception
        // leaves them in place. If one delete fails, the files after it are kept.
        try {
            deleteFile(patchingConfig.jsonPath(hotfixId, "new_files.json"));
            deleteFile(patchingConfig.jsonPath(hotfixId, "renames.json"));
            deleteFile(patchingConfig.jsonPath(hotfixId, "new_archives.json"));
        } catch (IOException e) {
            logger.debug(e, e);
            logger.error("Exception occurred during the removal of the stored json files");
            throw e;
        }
    }

    public final void removeStoredJsonFiles(PatchingConfig patchingConfig,
                               BackupArchive backupArchive) throws PatchException, IOException {
        PathResolver pathResolver = new ConfiguredPathResolver(patchingConfig);
        // The empty id selects the global, non-hotfix configuration entries.
        List<String> changeList = patchingConfig.changeList("");
        List<String> newFilesJson = patchingConfig.newFileNames("");

        removeNewFilesFromPatch(changeList, newFilesJson, pathResolver);

        removeInstalledFiles(backupArchive, pathResolver, newFilesJson,
                                patchingConfig.renameEntries(""), new EntryMultimap());


        try {
            deleteFile(patchingConfig.jsonPath("new_files.json"));
            deleteFile(patchingConfig.jsonPath("renames.json"));
            // checksums.json is deleted only in this global variant.
            deleteFile(patchingConfig.jsonPath("checksums.json"));
            deleteFile(patchingConfig.jsonPath("new_archives.json"));
        } catch (IOException e) {
            logger.debug(e, e);
            logger.error("Exception occurred during the removal of the stored json files");
            throw e;
        }
    }

    // Renamed bundles of this LPKG that are not among its records are added as records without files
    private void collectRenamedFiles(List<RenameEntry> renameEntries, String patchLocation, List<PatchRecord> records) {
        // Names of bundles that already have a record in this LPKG.
        List<String> bundleNames = records.stream()
                                          .map(PatchRecord::getVersion)
                                          .collect(Collectors.toList());

        // Keeps rename sources whose path contains the LPKG location, reduced to their file name.
        // Example: location "osgi/x.lpkg" with source "osgi/x.lpkg/old-1.0.jar" gives
        // "old-1.0.jar".
        List<String> renamesWithoutDir = renameEntries.stream()
                                                      .filter(rename -> rename.source.contains(patchLocation))
                                                      .map(rename -> {
                                                          String source = rename.source;
                                                          Path sourcePath = Paths.get(source);
                                                          return sourcePath.getFileName().toString();
                                                      })
                                                      .filter(bundleName -> !bundleNames.contains(bundleName))
                                                      .filter(bundleName -> bundleName.matches(".*\\.(jar|war)"))
                                                      .collect(Collectors.toList());

        renamesWithoutDir.forEach(bundleNameWithoutDir -> logger.debug(bundleNameWithoutDir + "not in " + patchLocation + " - assuming rename."));

        // Appends to the caller's records list, which must therefore be modifiable. The new
        // records have no files, so they restore nothing and only take part in plan building.
        renamesWithoutDir.forEach(bundleNameWithoutDir -> records.add(new PatchRecord(bundleNameWithoutDir,
                Collections.emptyList())));
    }

    /**
     * For each archive key in the multimap, opens that archive once and moves every queued source
     * entry to its target inside it. Keys go to openZip without a PathResolver, so they must
     * already be openable paths. Without options, Files.move fails when the target entry already
     * exists.
     */
    @SneakyThrows
    private void renameJarFiles(EntryMultimap copyMultimap) {
        for (Map.Entry<String, Set<RenameEntry>> entry : copyMultimap.entries.entrySet()) {
            String name = entry.getKey();
            try (FileSystem jarFile = ZipFiles.openZip(name)) {
                for (RenameEntry value : entry.getValue()) {
                    Path source = jarFile.getPath(value.source);
                    Path target = jarFile.getPath(value.target);

                    Files.move(source, target);

                    logger.debug(source + " has been renamed to " + target);
                }
            }
        }
    }

    /**
     * Removes every entry that names file as whole path segments, not only exact matches. "a/b.jar"
     * also removes "x/a/b.jar/c.class".
     */
    private static void removeFromNewFilesList(String file, List<String> newFilesList) {
        // Pattern.quote makes dots and other characters literal. The anchors require whole
        // segments: "a/b.jar" matches "a/b.jar" and "x/a/b.jar/c.class", but not "a/b.jarx" or
        // "xa/b.jar".
        Pattern pattern = Pattern.compile("(^|/)" + Pattern.quote(file) + "($|/)");
        Iterator<String> iterator = newFilesList.iterator();

        while (iterator.hasNext()) {
            String current = iterator.next();

            if (pattern.matcher(current).find()) {
                logger.debug("Removing " + current + " from the stored new files list");
                iterator.remove();
            }
        }
    }

    /**
     * Runs three phases in a fixed order: remove added files, restore the backup, then apply
     * renames. Renaming comes last so it acts on whatever the shared multimap holds after the
     * first two phases. Each phase logs its failure and rethrows, which skips the phases after it.
     */
    private void removeInstalledFiles(BackupArchive backupArchive, PathResolver pathResolver, List<String> newFileNames,
                                      List<RenameEntry> renameEntries, EntryMultimap multimap)
                                                                throws PatchException, IOException {
        // Built from the list already pruned by removeNewFilesFromPatch, so items handled there
        // are not removed again.
        ChangeSet changeSet = new StoredChangeSet(newFileNames);

        try {
            removeAddedFiles(renameEntries, changeSet, pathResolver, multimap);
        } catch (Exception e) {
            logger.debug(e, e);
            logger.error("Exception occurred during the removal of the installed new files");
            throw e;
        }

        // The backup catalogue is built only after the added files are gone.
        ChangeSet catalogue = backupArchive.buildCatalogue();

        try {
            revertChanges(renameEntries, backupArchive, catalogue, pathResolver, multimap);
        } catch (Exception e) {
            logger.debug(e, e);
            logger.error("Exception occurred during the restore of the backup");
            throw e;
        }

        try {
            renameJarFiles(multimap);
        } catch (Exception e) {
            logger.debug(e, e);
            logger.error("Exception occurred during renaming the jar files");
            throw e;
        }
    }

    /**
     * Removes the three kinds of added content in order: standalone files, entries in JARs, then
     * bundle entries in LPKGs. Each failure adds a debug message and is rethrown unchanged.
     */
    private void removeAddedFiles(List<RenameEntry> renameEntries, ChangeSet catalogue, PathResolver pathResolver,
                                  EntryMultimap multimap) throws PatchException, IOException {
        List<String> newFiles = catalogue.getFiles();
        try {
            removeNewFiles(newFiles, pathResolver);
        } catch (Exception e) {
            logger.debug("Problem occurred during removing the added files (.jsp, .jspf, etc...)");
            throw e;
        }

        List<PatchRecord> newFromJar = catalogue.getJarChanges();
        try {
            removeNewFilesFromJars(newFromJar, pathResolver);
        } catch (Exception e) {
            logger.debug("Problem occurred during removing the new files added to JAR files");
            throw e;
        }

        List<PatchEntry> addedToLpkg = catalogue.getLpkgChanges();
        try {
            applyRemovalChangesWithoutRenames(addedToLpkg, pathResolver, renameEntries, multimap, true);
        } catch (Exception e) {
            logger.debug("Problem occurred during removing the new files added to the LPKG files");
            throw e;
        }
    }

    /**
     * A missing file is not an error; only a failed delete throws.
     */
    private static void deleteFile(String filename) throws IOException {
        Path filepath = Paths.get(filename);
        Files.deleteIfExists(filepath);
    }

    /**
     * Restores from the backup catalogue in the same order as removeAddedFiles: plain files, then
     * JAR entries, then LPKG content. LPKG restore can consume whole-archive backups by moving
     * them back.
     */
    private void revertChanges(List<RenameEntry> renameEntries, BackupArchive backupArchive, ChangeSet catalogue,
                               PathResolver pathResolver, EntryMultimap multimap) throws PatchException, IOException {
        List<String> changedFiles = catalogue.getFiles();
        try {
            revertFiles(backupArchive, changedFiles, pathResolver);
        } catch (Exception e) {
            logger.debug("Problem occurred during reverting the files");
            throw e;
        }

        List<PatchRecord> jarChanges = catalogue.getJarChanges();
        try {
            revertJarChanges(backupArchive, jarChanges, pathResolver);
        } catch (Exception e) {
            logger.debug("Problem occurred during reverting the JAR changes");
            throw e;
        }

        List<PatchEntry> lpkgChanges = catalogue.getLpkgChanges();
        try {
            revertLpkgChangesWithoutRenames(backupArchive, lpkgChanges, pathResolver, renameEntries, multimap, true);
        } catch (Exception e) {
            logger.debug("Problem occurred during reverting the LPKG changes");
            throw e;
        }
    }
}
