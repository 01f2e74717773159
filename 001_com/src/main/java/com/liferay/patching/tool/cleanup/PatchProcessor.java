/*
 * Applies recorded binary changes to JAR and LPKG archives on disk. Replacement entries are read
 * from the binaries file system and written into each target archive, which is opened as a zip
 * file system. patchJars works on standalone JARs and patchLpkgs on LPKG packages; for an LPKG's
 * nested jars it gathers additions, deletions, overwrites and renames and hands them to a
 * PatchInstaller. Both methods shrink the caller's afterList and beforeList by removing the key of
 * each entry they handle, using keys that resolvePath builds as "lpkg/jar/entry". ChecksumDiff
 * decides whether an entry needs writing, and PathResolver turns an archive path into an absolute
 * one.
 */
package com.liferay.patching.tool.cleanup;

import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.liferay.patching.tool.backup.BackupManager;
import com.liferay.patching.tool.compare.ChecksumDiff;
import com.liferay.patching.tool.lpkg.DeleteMark;
import com.liferay.patching.tool.jar.FileAddition;
import com.liferay.patching.tool.jar.PatchInstaller;
import com.liferay.patching.tool.patch.model.BinaryChange;
import com.liferay.patching.tool.patch.model.PatchInfo;
import com.liferay.patching.tool.patch.model.RenameEntry;
import com.liferay.patching.tool.resolver.PathResolver;
import com.liferay.patching.tool.resolve.PatchSelector;
import com.liferay.patching.tool.util.PathBuilder;
import com.liferay.patching.tool.util.StringUtil;

import lombok.SneakyThrows;

/**
 * Archive patcher built on BaseFileScanner, whose helper field and hasManifest method are used
 * here; the only state of its own is the shared logger.
 */
public class PatchProcessor extends BaseFileScanner {

    static Logger	logger = LogManager.getLogger(PatchProcessor.class);

    /**
     * Mutates its inputs: it removes manifest entries from each BinaryChange's newFiles and
     * changedFiles, and removes handled keys from afterList and beforeList, so all these lists
     * must be modifiable. List.remove(Object) drops only the first matching key, so a duplicated
     * key leaves one copy behind.
     */
    @SneakyThrows
    public final void patchJars(FileSystem binariesFS, BackupManager bm, List<BinaryChange> binChanges,
            List<String> afterList, List<String> beforeList, ChecksumDiff cm, PathResolver pr) {

        // size and done only feed the progress messages, e.g. "3/10" for the third of ten changes.
        int size = binChanges.size(), done = 0;

        logger.debug("Patching " + size + " JAR files");

        for (BinaryChange bc : binChanges) {

            logger.debug((++done) + "/" + size);

            final String path = bc.path;

            String absolutePath = pr.resolve(path);

            logger.debug("Patching " + absolutePath);

            // Objects.equals keeps a null action from throwing; any action other than "added" or
            // "removed", null included, takes the modify-in-place branch.
            if (Objects.equals("added", bc.action)) {

                logger.debug("Adding new JAR -  " + pr.resolve(path));

                // The try-with-resources closes the archive's file system at the end of the block,
                // and also when the continue below leaves the loop early.
                try (FileSystem targetFS = FileHelper.openZipFileSystem(absolutePath);) {

                    // A new JAR whose newFiles lack the manifest is skipped entirely: none of its
                    // entries is copied and none of their keys is removed from afterList.
                    if (!bc.newFiles.stream().anyMatch(f -> Objects.equals("META-INF/MANIFEST.MF", f))) {
                        logger.debug("No MANIFEST.MF found for " + path);
                        continue;
                    }
                    // we have MANIFEST.MF list item
                    String binaryFile = resolvePath(null, path, "META-INF/MANIFEST.MF");

                    // The manifest is written before any other entry of the new archive.
                    helper.copyBinaryToFileSystem(binariesFS, targetFS, binaryFile, "META-INF/MANIFEST.MF");

                    logger.debug("Removing " + binaryFile + " from the stored new files list");
                    afterList.remove(binaryFile);

                    // newFiles holds bare entry names such as "META-INF/MANIFEST.MF", so the bare
                    // manifest name is dropped here and the loop below does not copy it again.
                    bc.newFiles.remove("META-INF/MANIFEST.MF");

                    // Copies every remaining new entry without a checksum test, because the whole
                    // archive is new.
                    for (String newFile : bc.newFiles) {
                        logger.debug("Adding " + newFile);

                        binaryFile = resolvePath(null, path, newFile);

                        helper.copyBinaryToFileSystem(binariesFS, targetFS, binaryFile, newFile);

                        logger.debug("Removing " + binaryFile + " from the stored new files list");
                        afterList.remove(binaryFile);
                    }
                }

            } else if (Objects.equals("removed", bc.action)) {

                logger.debug("Removing - " + pr.resolve(path));

                // For a removed JAR the key dropped from beforeList is the JAR path itself, not
                // one key per entry.
                FileHelper.deleteIfChanged(bm, path, pr);

                logger.debug("Removing " + path + " from the initial backup list");
                beforeList.remove(path);

            } else {

                // For a missing archive nothing is written, but its entry keys still leave both
                // lists so later stages do not treat them as pending: new entries leave afterList,
                // and removed or changed entries leave beforeList.
                if (Files.notExists(Paths.get(absolutePath))) {
                    logger.warn(absolutePath + " does not exist!");
                    bc.newFiles.forEach(f -> afterList.remove(resolvePath(null, bc.path, f)));
                    bc.removedFiles.forEach(f -> beforeList.remove(resolvePath(null, bc.path, f)));
                    bc.changedFiles.forEach(f -> beforeList.remove(resolvePath(null, bc.path, f)));
                    continue;// does not exist
                }

                // open existing archive for writing
                try (FileSystem targetFS = FileHelper.openZipFileSystem(absolutePath);) {

                    for (String newFile : bc.newFiles) {

                        String binaryFile = resolvePath(null, bc.path, newFile);

                        // An unchanged checksum skips the copy, yet the key is still removed from
                        // afterList at the end of the iteration.
                        if (!cm.isChanged(binaryFile)) {
                            logger.debug("Checksum mathched for " + newFile);
                        } else {
                            logger.debug("Adding new file - " + newFile);
                            helper.copyBinaryToFileSystem(binariesFS, targetFS, binaryFile, newFile);
                        }

                        logger.debug("Removing " + binaryFile + " from the stored new files list");
                        afterList.remove(binaryFile);
                    }

                    for (String newFile : bc.removedFiles) {

                        String binaryFile = resolvePath(null, bc.path, newFile);

                        logger.debug("Removing " + newFile);

                        // deleteFileIfChanged reports a boolean; the key leaves beforeList only
                        // when it returns false and stays listed when it returns true.
                        if (!FileHelper.deleteFileIfChanged(targetFS, binaryFile, newFile, bm)) {
                            logger.debug("Removing " + binaryFile + " from the initial backup list");
                            beforeList.remove(binaryFile);
                        }
                    }

                    // The manifest goes through rewriteBinaryText instead of the plain copy used
                    // for other changed entries.
                    if (hasManifest(bc.changedFiles)) {
                        String manifest = resolvePath(null, bc.path, "META-INF/MANIFEST.MF");

                        if (cm.isChanged(manifest)) {
                            logger.debug("Overwriting META-INF/MANIFEST.MF");
                            FileHelper.rewriteBinaryText(binariesFS, targetFS, manifest, "META-INF/MANIFEST.MF", bm);
                        }
                        beforeList.remove(manifest);// remove initial manifest from the initial backup list
                        bc.changedFiles.remove("META-INF/MANIFEST.MF");// let's do not overwrite it twice
                    }

                    for (String changedFile : bc.changedFiles) {
                        String binaryFile = resolvePath(null, bc.path, changedFile);// path in the zip

                        // Only entries whose checksum differs are copied; every changed entry's
                        // key leaves beforeList either way.
                        if (cm.isChanged(binaryFile)) {
                            logger.debug("Overwriting " + changedFile);
                            FileHelper.copyBinaryIfChanged(binariesFS, targetFS, binaryFile, changedFile, bm);
                        } else {
                            logger.debug("Checksum mathched for " + changedFile);
                        }

                        logger.debug("Removing " + binaryFile + " from the initial backup list");
                        beforeList.remove(binaryFile);
                    }
                } catch (Exception e) {
                    logger.debug(e, e);
                    throw e;
                }
            }
        }
    }

    /**
     * Like patchJars, but the action is read from pi.patchId, the archive path from pi.zipPath,
     * and the LPKG-level entry lists from pi.hashes (copied), pi.newFileNames (deleted) and
     * pi.renamedFiles (overwritten); pi.changes holds one BinaryChange per nested jar.
     */
    @SneakyThrows
    public final void patchLpkgs(FileSystem binariesFS, BackupManager bm, List<PatchInfo> silList, List<String> afterList,
            List<String> beforeList, List<RenameEntry> symbolicLinks, ChecksumDiff cm, PathResolver pr) {

        int size = silList.size(), done = 0;

        logger.debug("Patching " + size + " LPKG files");

        for (PatchInfo pi : silList) {

            logger.debug((++done) + "/" + size);

            final String path = pi.zipPath;

            String absolutePath = pr.resolve(path);

            logger.debug("Patching " + absolutePath);

            if (Objects.equals("removed", pi.patchId)) {

                logger.debug("Removing " + absolutePath);

                // A removed LPKG is handled as a whole, and its path is the only key taken out of
                // beforeList.
                FileHelper.deleteIfChanged(bm, path, pr);

                beforeList.remove(path);

                continue;

            } else if (Objects.equals("added", pi.patchId)) {

                try (FileSystem targetFS = FileHelper.openZipFileSystem(absolutePath)) {

                    logger.debug("This is a new LPKG - " + path);

                    // PATCH any file specified in the macifest
                    for (String file : pi.hashes) {

                        // With a null jar part the key is "lpkg/entry", e.g. zipPath "a.lpkg" and
                        // file "x.txt" give "a.lpkg/x.txt".
                        String binaryFile = resolvePath(pi.zipPath, null, file);
                        if (cm.isChanged(binaryFile)) {
                            logger.debug("Adding " + file);
                            helper.copyBinaryToFileSystem(binariesFS, targetFS, binaryFile, file);
                        } else {
                            logger.debug("Checksum matched for " + binaryFile);
                        }

                        logger.debug("Removing " + binaryFile + " from the stored new files list");
                        afterList.remove(binaryFile);
                    }

                    List<BinaryChange> jarChanges = pi.changes;
                    // One installer serves every nested jar of this LPKG, and finish is called
                    // after each jar's install rather than once at the end.
                    PatchInstaller patchInstaller = new PatchInstaller(targetFS, binariesFS, bm, beforeList);

                    for (BinaryChange bc : jarChanges) {// list of affected jars

                        logger.debug("New JAR detected - " + bc.path);

                        String infoPatchJarPath = path + "/" + bc.jarName;// lpkg/jarName
                        String realPatchJarPath = path + "/" + bc.path;
                        PatchSelector patchSelector = new PatchSelector(infoPatchJarPath, realPatchJarPath, symbolicLinks);
                        // patchDest is both the jar that install targets and the jar part of the
                        // checksum and afterList keys for this jar's entries.
                        String patchDest = patchSelector.resolveName();

                        // For a new LPKG renames stays empty and install gets an empty removal
                        // set, so only additions and overwrites are applied.
                        Map<String, String> renames = new HashMap<String, String>();
                        Set<FileAddition> toAdd = new HashSet<FileAddition>();
                        Set<FileAddition> toOverwrite = new HashSet<FileAddition>();

                        for (String newFile : bc.newFiles) {

                            String binaryFile = resolvePath(pi.zipPath, patchDest, newFile);
                            // FileSystem.getPath joins the parts with the separator, e.g.
                            // "binaries/a.lpkg/m.jar/x.class" for path "a.lpkg", bc.path "m.jar"
                            // and newFile "x.class".
                            String binarySrc = binariesFS.getPath("binaries", path, bc.path, newFile).toString();

                            // The two tests split new entries three ways: missing from the target
                            // goes to toAdd, present but different goes to toOverwrite, present
                            // and equal goes to neither.
                            if (!cm.exists(binaryFile)) {// target jar does not exist
                                logger.debug(newFile + " will be added");
                                toAdd.add(new FileAddition(binarySrc, newFile));
                            }

                            if (cm.exists(binaryFile) && cm.isChanged(binaryFile)) {// target jar exists but differ
                                logger.debug(newFile + " will be overwritten");
                                toOverwrite.add(new FileAddition(binarySrc, newFile));
                            }

                            binaryFile = resolvePath(pi.zipPath, patchDest, newFile);

                            logger.debug("Removing " + binaryFile + " from the stored new files list");
                            afterList.remove(binaryFile);
                        }

                        // Each jar gets its own sets, so the install call receives only that jar's
                        // changes.
                        patchInstaller.install(patchDest, bc.path, toAdd, Collections.emptySet(), toOverwrite,
                                renames);
                        patchInstaller.finish();
                    }

                } catch (Exception e) {
                    logger.debug(e, e);
                    throw e;
                }

            } else {

                // open existing archive for writing
                try (FileSystem targetFS = FileHelper.openZipFileSystem(absolutePath)) {

                    // Copy any non-jar files in the lpkg's file manifest
                    for (String file : pi.hashes) {

                        String binaryFile = resolvePath(pi.zipPath, null, file);
                        // LPKG-level entries are copied only when their checksum differs; the key
                        // leaves afterList regardless.
                        if (cm.isChanged(binaryFile)) {
                            logger.debug("Adding " + file);
                            helper.copyBinaryToFileSystem(binariesFS, targetFS, binaryFile, file);
                        } else {
                            logger.debug("Checksum matched for " + binaryFile);
                        }

                        logger.debug("Removing " + binaryFile + " from the stored new files list");
                        afterList.remove(binaryFile);
                    }

                    // Remove all files removed (if any)
                    for (String file : pi.newFileNames) {

                        String binaryFile = resolvePath(pi.zipPath, null, file);

                        logger.debug("Removing " + file);

                        // Same rule as for JARs: the key leaves beforeList only when
                        // deleteFileIfChanged returns false.
                        if (!FileHelper.deleteFileIfChanged(targetFS, binaryFile, file, bm)) {
                            logger.debug("Removing " + binaryFile + " from the initial backup list");
                            beforeList.remove(binaryFile);
                        }
                    }

                    // Entries listed in pi.renamedFiles are overwritten in place when changed, and
                    // their key always leaves beforeList.
                    for (String file : pi.renamedFiles) {

                        String binaryFile = resolvePath(pi.zipPath, null, file);

                        logger.debug("Overwriting " + file);

                        if (cm.isChanged(binaryFile)) {
                            FileHelper.copyBinaryIfChanged(binariesFS, targetFS, binaryFile, file, bm);
                        } else {
                            logger.debug("Checksum matched for " + binaryFile);
                        }

                        logger.debug("Removing " + binaryFile + " from the initial backup list");
                        beforeList.remove(binaryFile);
                    }

                    // PATCH any jars in the LPKG
                    List<BinaryChange> jarChanges = pi.changes;
                    // Shared by every nested jar of this LPKG, as in the added branch.
                    PatchInstaller patchInstaller = new PatchInstaller(targetFS, binariesFS, bm, beforeList);

                    for (BinaryChange bc : jarChanges) {

                        String jarName = bc.jarName;

                        // A removed nested jar is deleted straight from the LPKG at
                        // "lpkg/jarName", without going through PatchInstaller and without
                        // updating either list.
                        if (Objects.equals("removed", bc.action)) {// should be patched immediately
                            String binaryFile = path + "/" + jarName;
                            logger.debug("Removing " + binaryFile);
                            FileHelper.deleteFileIfChanged(targetFS, binaryFile, jarName, bm);
                            continue;
                        }

                        String infoPatchJarPath = path + "/" + jarName;// lpkg/jarName
                        String realPatchJarPath = path + "/" + bc.path;
                        PatchSelector patchSelector = new PatchSelector(infoPatchJarPath, realPatchJarPath, symbolicLinks);
                        String patchDest = patchSelector.resolveName();

                        // in LPKG the original jar may differ from the jars that will be patched
                        Map<String, String> renames = new HashMap<String, String>();
                        // toRemove is a LinkedHashSet so deletions reach install in the order of
                        // bc.removedFiles; the other two sets keep no order.
                        Set<FileAddition> toAdd = new HashSet<FileAddition>();
                        Set<DeleteMark> toRemove = new LinkedHashSet<DeleteMark>();
                        Set<FileAddition> toOverwrite = new HashSet<FileAddition>();

                        for (String newFile : bc.newFiles) {

                            // Checksum and afterList keys use patchDest, while backup keys below
                            // use the original jarName. For zipPath "a.lpkg", jarName "m-1.0.jar",
                            // patchDest "m-1.1.jar" and entry "x.class", binaryFile is
                            // "a.lpkg/m-1.1.jar/x.class" and sourceFile is
                            // "a.lpkg/m-1.0.jar/x.class".
                            String binaryFile = resolvePath(pi.zipPath, patchDest, newFile);

                            // Unlike a new LPKG, a new entry here is queued only when its checksum
                            // differs, and always as an addition, never as an overwrite.
                            if (cm.isChanged(binaryFile)) {
                                String source = binariesFS.getPath("binaries", path, bc.path, newFile).toString();
                                logger.debug(newFile + " will be added");
                                toAdd.add(new FileAddition(source, newFile));
                            } else {
                                logger.debug("Checksum matched for " + binaryFile);
                            }

                            binaryFile = resolvePath(pi.zipPath, patchDest, newFile);

                            logger.debug("Removing " + binaryFile + " from the stored new files list");
                            afterList.remove(binaryFile);
                        }

                        for (String deletedFile : bc.removedFiles) {
                            logger.debug(deletedFile + " will be removed");
                            toRemove.add(new DeleteMark(deletedFile));

                            String sourceFile = resolvePath(pi.zipPath, jarName, deletedFile);
                            String destFile = deletedFile;
                            // renames maps the bare entry name to its key under the original jar,
                            // so install can relate the destination entry to its old location.
                            renames.put(destFile, sourceFile);

                            // remove (stored) initial value of the file
                            logger.debug("Removing " + sourceFile + " from the initial backup list");
                            beforeList.remove(sourceFile);
                        }

                        for (String changedFile : bc.changedFiles) {

                            String binaryFile = resolvePath(pi.zipPath, patchDest, changedFile);
                            String sourceFile = resolvePath(pi.zipPath, jarName, changedFile);

                            if (cm.isChanged(binaryFile)) {
                                logger.debug(changedFile + " will be overwritten");
                                String binarySource =
                                        binariesFS.getPath("binaries", path, bc.path, changedFile).toString();
                                toOverwrite.add(new FileAddition(binarySource, changedFile));
                                // A changed entry is added to renames only when it is actually
                                // overwritten; an unchanged one only leaves beforeList.
                                renames.put(changedFile, sourceFile);
                            } else {
                                logger.debug("Checksum matched for " + binaryFile);
                            }

                            // remove from backup list without copying
                            logger.debug("Removing " + sourceFile + " from the initial backup list");
                            beforeList.remove(sourceFile);
                        }

                        // Each call receives only this jar's additions, ordered deletions,
                        // overwrites and renames.
                        patchInstaller.install(patchDest, bc.path, toAdd, toRemove, toOverwrite, renames);
                        patchInstaller.finish();
                    }

                } catch (Exception e) {
                    logger.debug(e, e);
                    throw e;
                }
            }
        }
    }

    /**
     * Joins the non-empty parts with "/", e.g. (null, "lib/a.jar", "x/Y.class") gives
     * "lib/a.jar/x/Y.class" and ("a.lpkg", "m.jar", "x.class") gives "a.lpkg/m.jar/x.class". lpkg
     * and jar are skipped when StringUtil.isEmpty reports them empty, and callers pass null for a
     * missing part. The entry is always appended.
     */
    private static String resolvePath(String lpkg, String jar, String entry) {
        PathBuilder pb = new PathBuilder();
        if (!StringUtil.isEmpty(lpkg)) {
            pb.append(lpkg);
            pb.append("/");
        }

        if (!StringUtil.isEmpty(jar)) {
            pb.append(jar);
            pb.append("/");
        }
        pb.append(entry);
        return pb.toString();
    }

}
