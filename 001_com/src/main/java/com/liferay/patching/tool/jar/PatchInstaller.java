/*
 * Holds one LpkgPatcher built from the LPKG and patch file systems, the backup manager and the
 * initial backup list. Each install call hands one bundle to its prepare, and finish calls
 * applyPatches, so every install must come before finish.
 */
package com.liferay.patching.tool.jar;

import com.liferay.patching.tool.backup.BackupManager;
import com.liferay.patching.tool.lpkg.BundleEntry;
import com.liferay.patching.tool.lpkg.DeleteMark;
import com.liferay.patching.tool.lpkg.LpkgPatcher;

import java.nio.file.FileSystem;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Patches one bundle of an LPKG at a time through LpkgPatcher: install names the bundle and its
 * changes, finish writes them.
 */
public class PatchInstaller {

	public PatchInstaller(FileSystem lpkgFileSystem, FileSystem patchFileSystem, BackupManager backupManager,
		List<String> initialBackupList) {

		lpkgPatcher = new LpkgPatcher(lpkgFileSystem, patchFileSystem, backupManager, initialBackupList);
	}

	public void install(String bundleName, String newBundleName, Set<FileAddition> addEntries,
		Set<DeleteMark> deleteMarks, Set<FileAddition> overwriteEntries, Map<String, String> backupMap) {

		// The sets are copied into HashSet<BundleEntry> because a Set<FileAddition> is not a
		// Set<BundleEntry>. Overwrite entries go before the delete marks here, and add entries
		// after them.
		lpkgPatcher.prepare(bundleName, newBundleName, new HashSet<BundleEntry>(overwriteEntries), deleteMarks,
			new HashSet<BundleEntry>(addEntries), backupMap);
	}

	public void finish() {
		lpkgPatcher.applyPatches();
	}

	private final LpkgPatcher lpkgPatcher;

}
