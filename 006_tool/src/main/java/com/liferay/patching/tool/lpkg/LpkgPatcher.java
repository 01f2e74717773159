/*
 * Rewrites bundle JARs stored inside an LPKG archive, opened as a zip FileSystem, using files
 * taken from a fix pack zip FileSystem. prepare records one bundle's delete marks, overwrite
 * entries and add entries, plus the entry-to-backup-path map, replacing whatever was recorded
 * before; applyPatches then processes the recorded bundles. An existing JAR goes through
 * rewriteBundle, which backs up deleted and overwritten entries via BackupManager, builds the new
 * JAR in memory and writes it back in place before renaming it. A missing JAR is built from the
 * add entries, manifest first. Calling applyPatches before prepare does nothing, because the set
 * starts empty.
 */
package com.liferay.patching.tool.lpkg;

import com.liferay.patching.tool.backup.BackupManager;
import com.liferay.patching.tool.exception.base.PatchingException;
import com.liferay.patching.tool.util.PathUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LpkgPatcher {

	private static final Logger logger = LogManager.getLogger(LpkgPatcher.class);
	private final BackupManager backup;
	/**
	 * Maps entry names to backup destinations and is supplied by prepare; every deleted or
	 * overwritten entry needs a key here or rewriteBundle throws PatchStateException.
	 */
	private Map<String, String> backupMap;
	/**
	 * Never reassigned in this class, so backups are always taken.
	 */
	private boolean doBackup = true;
	private final List<String> initialBackupList;
	/**
	 * Bundles waiting for applyPatches; each prepare call replaces it with a one-element set.
	 */
	private Set<ModifiedBundle> modifyTheseJars;
	/**
	 * The LPKG being modified; all bundle JAR reads, writes and renames happen inside it.
	 */
	private final FileSystem lpkgToModifyFs;
	private final Path lpkgToModifyPath;
	/**
	 * The fix pack archive; every BundleEntry.sourcePath is resolved against it.
	 */
	private final FileSystem sourceZipFs;
	private final Path fixPackZipPath;

	public LpkgPatcher(
		FileSystem lpkgToModifyZipFs,
		FileSystem fixPackZipFs,
		BackupManager backup,
		List<String> initialBackupList) {

		this.lpkgToModifyFs = lpkgToModifyZipFs;
		this.sourceZipFs = fixPackZipFs;
		this.backup = backup;
		this.initialBackupList = initialBackupList;
		// These two paths come from the file systems' string forms and are read only by toString.
		this.lpkgToModifyPath = Paths.get(lpkgToModifyFs.toString());
		this.fixPackZipPath = Paths.get(sourceZipFs.toString());
		this.modifyTheseJars = new HashSet<>();
	}

	public final void prepare(
		String bundleName, String newBundleName,
		Set<BundleEntry> overwriteThese,
		Set<DeleteMark> deleteTheseEntries,
		Set<BundleEntry> createThese,
		Map<String, String> backupMap) {

		this.backupMap=backupMap;
		// Because the set is replaced, only the bundle from the latest prepare call gets patched,
		// so applyPatches must follow each prepare.
		this.modifyTheseJars = new HashSet<>();
		this.modifyTheseJars.add(
			new ModifiedBundle(
				bundleName,
				newBundleName,
				createThese,
				deleteTheseEntries,
				overwriteThese));
	}

	/**
	 * For each recorded bundle, the JAR path inside the LPKG is normalized, then the JAR is
	 * patched or created and renamed to newBundleName.
	 */
	public final void applyPatches() {
		for (ModifiedBundle bundle : this.modifyTheseJars) {

			final String pathAsString = PathUtil.normalizePath(bundle.bundleName, true);

			Path jarPath = lpkgToModifyFs.getPath(pathAsString);
			// An existing JAR is rewritten entry by entry; a missing one is created from the add
			// entries alone.
			if (Files.exists(jarPath)) {

				try (InputStream is = Files.newInputStream(jarPath);
					 BufferedInputStream bis = new BufferedInputStream(is);
					 ZipInputStream bundleJar = new ZipInputStream(bis)) {

					// rewriteBundle reads every entry and buffers the new JAR in memory before
					// replacing the file at jarPath.
					rewriteBundle(bundleJar, jarPath, bundle.deleteMarks, bundle.overwriteEntries, bundle.addEntries);

					// Rename the newly created JAR
					logger.debug("Renaming " + jarPath + " to " + bundle.newBundleName);
					// The move has no REPLACE_EXISTING option, so an existing file at the new name
					// makes it fail, and that failure surfaces as PatchingException.
					Files.move(
						jarPath,
						lpkgToModifyFs.getPath(PathUtil.normalizePath(bundle.newBundleName, true)));
				}
				catch (Exception e) {
					logger.debug(e, e);
					logger.debug("Error occured during the patching of " + jarPath);

					// Every failure here, including PatchStateException from rewriteBundle, is
					// rethrown wrapped in PatchingException.
					throw new PatchingException(e);
				}
			}
			else {
				try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
					ZipOutputStream zipBundleOutput = new ZipOutputStream(baos);

					// The manifest is written as the first entry, where JarInputStream expects to
					// find it.
					Optional<BundleEntry> manifestEntry = bundle.addEntries.stream().filter(e -> Objects.equals(e.entryName(), JarFile.MANIFEST_NAME)).findFirst();
					// Without a manifest nothing is written and no JAR is created for this bundle;
					// only a debug message records it.
					if (!manifestEntry.isPresent()) {
						logger.debug("No MANIFEST.MF found for " + jarPath);
					}
					else {
						BundleEntry mf = manifestEntry.get();
						logger.debug("Adding " + lpkgToModifyFs + jarPath + "/" + mf.entryName());
						zipBundleOutput.putNextEntry(new ZipEntry(mf.entryName()));
						Files.copy(sourceZipFs.getPath(mf.sourcePath), zipBundleOutput);
						zipBundleOutput.closeEntry();
						// Remove this to avoid further copying
						bundle.addEntries.remove(mf);

						// The manifest was removed from addEntries just above, so this loop writes
						// every other add entry exactly once.
						for (BundleEntry createThis : bundle.addEntries) {
							logger.debug("Adding " + lpkgToModifyFs + jarPath + "/" + createThis.entryName());
							zipBundleOutput.putNextEntry(new ZipEntry(createThis.entryName()));
							Files.copy(sourceZipFs.getPath(createThis.sourcePath), zipBundleOutput);
							zipBundleOutput.closeEntry();
						}
						// Closing writes the zip central directory; without it, the bytes taken on
						// the next line would be an incomplete archive.
						zipBundleOutput.close();

						Files.copy(new ByteArrayInputStream(baos.toByteArray()), jarPath, StandardCopyOption.REPLACE_EXISTING);
						// The bytes are first written under the old name and then renamed, as in
						// the rewrite branch.
						Files.move(jarPath, lpkgToModifyFs.getPath(PathUtil.normalizePath(bundle.newBundleName, true)));
					}
				}
				catch (Exception e) {
					logger.debug(e, e);
					logger.debug("Error occured during the patching of " + jarPath);

					throw new PatchingException(e);
				}
			}
		}
	}

	@Override
	public String toString() {
		return "LPKGPatcher{" +
			"_backup=" + backup +
			", _doBackup=" + doBackup +
			", _sourceZipFs=" + sourceZipFs +
			", _fixPackZipPath=" + fixPackZipPath +
			", _initialBackupList=" + initialBackupList +
			", _lpkgToModifyFs=" + lpkgToModifyFs +
			", _lpkgToModifyPath=" + lpkgToModifyPath +
			", _modifyTheseJars=" + modifyTheseJars +
			", _backupMap=" + backupMap +
			'}';
	}

	/**
	 * Each original entry is handled by the first rule it matches: delete mark, overwrite entry,
	 * add entry with the same name, or else copied unchanged. Afterwards, overwrite entries
	 * missing from the original are appended, then the remaining add entries.
	 */
	private void rewriteBundle(
		ZipInputStream bundleZipInput, Path targetBundlePath,
		Set<DeleteMark> deleteMarks, Set<BundleEntry> overwriteEntries,
		Set<BundleEntry> addEntries) throws IOException {

		try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
			 ZipOutputStream zipBundleOutput = new ZipOutputStream(baos)) {

			// Write the modified bundle into the ByteArrayOutput
			byte[] buffer = new byte[2048];
			ZipEntry nextEntry;

			Set<String> overwrittenFiles = new HashSet<>();
			Set<String> deletedFiles = new HashSet<>();

			while ((nextEntry = bundleZipInput.getNextEntry()) != null) {
				final String nextEntryName = nextEntry.getName();

				// First of all, we have to delete the files which have to
				// be deleted, while backing this up as well
				if (deleteMarks.stream().anyMatch(e -> e.filePath.equals(nextEntryName))) {
					logger.debug("DELE: " + lpkgToModifyFs + targetBundlePath + "/" + nextEntryName);
					if (doBackup) {
						final String backupPath = backupMap.get(nextEntryName);
						if(backupPath == null) {
							throw new PatchStateException("Cannot found backup target to " + targetBundlePath + nextEntryName);
						}
						// A false result from addStream is only logged, and the delete still goes
						// ahead.
						if(!backup.addStream(bundleZipInput, backupPath)) {
							logger.debug("Removing "+backupPath+" from the initial backup list //delete");
						}
					}
					deletedFiles.add(nextEntryName);
				}
				// If we have the updated file which is available in the patch,
				// that must be used
				else {
					final Optional<BundleEntry> overwriteThis = overwriteEntries.stream().filter(e -> e.entryName().equals(nextEntryName)).findAny();
					if (overwriteThis.orElse(null) != null) {
						BundleEntry fileToUpdate = overwriteThis.get();
						logger.debug("OVWR: " + lpkgToModifyFs + targetBundlePath + "/" + fileToUpdate.entryName());
						// Copy the updated file to the new bundle
						try (InputStream fis = Files.newInputStream(sourceZipFs.getPath(fileToUpdate.sourcePath))) {

							// The backup consumes the original entry bytes from bundleZipInput,
							// while the new content is read from the fix pack file instead.
							if (doBackup) {
								final String backupPath = backupMap.get(nextEntryName);
								if(backupPath == null) {
									throw new PatchStateException("Cannot found backup target to " + targetBundlePath + nextEntryName);
								}
								backup.addStream(bundleZipInput, backupPath);
							}

							zipBundleOutput.putNextEntry(new ZipEntry(fileToUpdate.entryName()));

							int length;
							while ((length = fis.read(buffer, 0, buffer.length)) != -1) {
								zipBundleOutput.write(buffer, 0, length);
							}

							zipBundleOutput.closeEntry();
							// Recorded so the leftover check below can tell which overwrite
							// entries were found in the original JAR.
							overwrittenFiles.add(nextEntryName);
						}
					}
					else {
						// An add entry whose name already exists replaces the original entry, with
						// no backup taken.
						final Optional<BundleEntry> createEntry = addEntries.stream().filter(e -> e.entryName().equals(nextEntryName)).findAny();
						if (createEntry.orElse(null) != null) {
							BundleEntry createThis = createEntry.get();
							logger.debug("REPL: " + lpkgToModifyFs + targetBundlePath + "/" + createThis.entryName());
							zipBundleOutput.putNextEntry(new ZipEntry(createThis.entryName()));
							Files.copy(sourceZipFs.getPath(createThis.sourcePath), zipBundleOutput);
							// The entry is then dropped from addEntries so the final append loop
							// won't write the same name again, which ZipOutputStream rejects as a
							// duplicate entry; if removal fails, PatchStateException is thrown.
							zipBundleOutput.closeEntry();

							// Now we can remove this reference
							if (!addEntries.removeIf(e -> e.entryName().equals(nextEntryName))) {
								throw new PatchStateException("Cannot remove " + nextEntryName + " from createThese");
							}
						}
						else {
							logger.debug("KEEP: " + lpkgToModifyFs + targetBundlePath + "/" + nextEntryName);
							zipBundleOutput.putNextEntry(new ZipEntry(nextEntryName));

							int length;
							// ZipInputStream.read returns -1 at the end of the current entry,
							// which ends the copy.
							while ((length = bundleZipInput.read(buffer)) > 0) {
								zipBundleOutput.write(buffer, 0, length);
							}
						}
					}
				}

				// Closes the entry opened by the keep branch; after the other branches have
				// already closed theirs, or after a delete where none was opened, this call does
				// nothing.
				zipBundleOutput.closeEntry();
			}

			// Overwrite entries not found in the original JAR are left over; for example,
			// overwrite names {a, b, c} with a overwritten and b deleted leave {c}.
			Set<String> sameFiles = overwriteEntries.stream().map(e -> e.entryName()).collect(Collectors.toSet());
			sameFiles.removeAll(overwrittenFiles);
			// Removing deleted names keeps a name that is both marked for deletion and listed for
			// overwrite out of the output.
			sameFiles.removeAll(deletedFiles);

			Set<String> copiedSameFiles = new HashSet<>();
			if (!sameFiles.isEmpty()) {
				logger.debug("There are leftover files which were removed in a previous patch but they have to be modified now.");
				for (String sameFileName : sameFiles) {
					logger.debug("Copying " + sameFileName + " from the patch to the bundle");
					final Optional<BundleEntry> copyThis = overwriteEntries.stream().filter(e -> Objects.equals(e.entryName(), sameFileName)).findFirst();
					if (copyThis.isPresent()) {
						BundleEntry bundleEntry = copyThis.get();
						// Leftover entries are appended with the fix pack content and no backup,
						// since there is no original to save.
						zipBundleOutput.putNextEntry(new ZipEntry(bundleEntry.entryName()));
						Files.copy(sourceZipFs.getPath(bundleEntry.sourcePath), zipBundleOutput);
						zipBundleOutput.closeEntry();
						copiedSameFiles.add(sameFileName);
					}
				}
			}
			sameFiles.removeAll(copiedSameFiles);

			// Any leftover name that was not appended aborts the rewrite before the original JAR
			// is replaced.
			if (!sameFiles.isEmpty()) {
				throw new PatchStateException("Cannot overwrite every marked file(s): " + sameFiles + " to " + targetBundlePath
					+ " while modifying " + lpkgToModifyFs);
			}

			// At the end, the new files have to be added
			for (BundleEntry createThis : addEntries) {
				// addEntries now holds only names absent from the original JAR or names deleted
				// above, so each one is appended as a new entry.
				logger.debug("ADDN: " + lpkgToModifyFs + targetBundlePath + "/" + createThis.entryName());
				zipBundleOutput.putNextEntry(new ZipEntry(createThis.entryName()));
				Files.copy(sourceZipFs.getPath(createThis.sourcePath), zipBundleOutput);
				zipBundleOutput.closeEntry();
			}

			// The archive must be finished before toByteArray; the later close from
			// try-with-resources does nothing more.
			zipBundleOutput.close();

			// The original file is replaced only here, after every entry has been written, so an
			// exception earlier leaves it unchanged.
			Files.copy(new ByteArrayInputStream(baos.toByteArray()), targetBundlePath, StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
