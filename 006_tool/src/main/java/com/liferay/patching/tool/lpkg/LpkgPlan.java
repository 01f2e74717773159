/*
 * The caller fills packages and extraFiles and then calls apply. apply opens the resolved LPKG as
 * a zip file system once. For each PackageEntry it rebuilds the nested bundle in memory and then
 * overwrites it. Finally it handles the extra files at the LPKG's top level.
 */
package com.liferay.patching.tool.lpkg;

import com.liferay.patching.tool.backup.BackupArchive;
import com.liferay.patching.tool.cleanup.FileHelper;
import com.liferay.patching.tool.index.EntryMultimap;
import com.liferay.patching.tool.resolver.PathResolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import lombok.SneakyThrows;

/**
 * Rolls back the bundles of one LPKG: deletes the entries a patch added, or restores the entries it
 * changed from the backup. Bundles whose name changes are recorded in the rename map, which the
 * caller applies afterwards.
 */
public class LpkgPlan {

	/**
	 * Both public fields must be set before apply, which iterates them directly.
	 */
	public Set<PackageEntry> packages;
	public List<String> extraFiles;

	public LpkgPlan(String lpkgName, PathResolver pathResolver) {
		this.lpkgName = lpkgName;
		this.pathResolver = pathResolver;
	}

	public final void apply(EntryMultimap renames, boolean installPatch) {
		// Without a backup, entries listed for restore are left as they are; only deletes and the
		// removal of extra files take effect.
		apply(null, renames, installPatch);
	}

	/**
	 * With no backup the extra files are deleted; with one, they and the entries are restored from it.
	 */
	@SneakyThrows
	public final void apply(BackupArchive backup, EntryMultimap renames, boolean installPatch) {
		String lpkgPath = pathResolver.resolve(lpkgName);

		try (FileSystem fileSystem = FileHelper.openZipFileSystem(lpkgPath)) {
			for (PackageEntry packageEntry : packages) {
				rewrite(fileSystem, packageEntry, backup);
				// The rename is recorded for every package, even when rewrite found no bundle,
				// because addRename never looks at the file.
				addRename(renames, lpkgPath, packageEntry, installPatch);
			}

			for (String file : extraFiles) {
				// Only the file name is kept, so an extra file given as a/b/x.jar maps to x.jar at
				// the LPKG root.
				Path target = fileSystem.getPath(fileSystem.getPath(file).getFileName().toString());

				if (backup == null) {
					Files.deleteIfExists(target);
				}
				else {
					Files.copy(backup.resolvePath(file), target, StandardCopyOption.REPLACE_EXISTING);
					Files.deleteIfExists(backup.resolvePath(file));
					backup.backedUpFiles.remove(file);
				}
			}
		}
	}

	private static void addRename(EntryMultimap renames, String lpkgPath, PackageEntry packageEntry,
		boolean installPatch) {

		// A rename is recorded only when installing and the two ids differ. For example, siteId x
		// and version y add the entry (lpkgPath, x, y), while equal values add nothing.
		if (installPatch && !packageEntry.siteId.equals(packageEntry.version)) {
			renames.addEntry(lpkgPath, packageEntry.siteId, packageEntry.version);
		}
	}

	private void rewrite(FileSystem fileSystem, PackageEntry packageEntry, BackupArchive backup) throws IOException {
		Path bundlePath = fileSystem.getPath(packageEntry.siteId);

		if (Files.notExists(bundlePath)) {
			return;
		}

		// The new bundle is built in memory because the source is still being read from the same
		// path.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Holds the names already written from the backup, so the later loop appends only the
		// entries the bundle lacked.
		Set<String> written = new HashSet<>();

		try (ZipInputStream in = new ZipInputStream(Files.newInputStream(bundlePath));
			 ZipOutputStream out = new ZipOutputStream(bytes)) {

			ZipEntry zipEntry;

			while ((zipEntry = in.getNextEntry()) != null) {
				String name = zipEntry.getName();

				// Entries matched by name in deletes are left out of the rebuilt bundle.
				if (packageEntry.deletes.stream().anyMatch(mark -> mark.getName().equals(name))) {
					continue;
				}

				// A new ZipEntry carrying only the name is used because the content may be
				// replaced, and the original's recorded size and CRC would then not match.
				out.putNextEntry(new ZipEntry(name));

				Optional<BundleEntry> restored = find(packageEntry.entries, name);

				if (restored.isPresent() && backup != null) {
					copyFromBackup(backup, restored.get(), out);
					written.add(name);
				}
				else {
					in.transferTo(out);
				}

				out.closeEntry();
			}

			for (BundleEntry entry : packageEntry.entries) {
				if (backup != null && !written.contains(entry.entryName())) {
					out.putNextEntry(new ZipEntry(entry.entryName()));
					copyFromBackup(backup, entry, out);
					out.closeEntry();
				}
			}
		}

		// Overwrites the bundle only after both streams have closed, so the bytes hold the
		// finished zip.
		Files.copy(new ByteArrayInputStream(bytes.toByteArray()), bundlePath, StandardCopyOption.REPLACE_EXISTING);
	}

	private static Optional<BundleEntry> find(Set<BundleEntry> entries, String name) {
		return entries.stream().filter(entry -> entry.entryName().equals(name)).findFirst();
	}

	private static void copyFromBackup(BackupArchive backup, BundleEntry entry, ZipOutputStream out)
		throws IOException {

		Path backupPath = backup.resolvePath(entry.sourcePath);

		try (InputStream inputStream = Files.newInputStream(backupPath)) {
			inputStream.transferTo(out);
		}

		// The backup file and its backedUpFiles record are removed after copying, so each backup
		// file is restored only once.
		Files.deleteIfExists(backupPath);
		backup.backedUpFiles.remove(entry.sourcePath);
	}

	private final String lpkgName;
	private final PathResolver pathResolver;

}
