/*
 * Checks that the backup and bookkeeping files from patching agree with the patches the product
 * reports as installed. validate reads the installed state once and chooses checks from the patch
 * names. With no patches, WEB-INF must hold none of the backup files. A hotfix needs the versioned
 * files of the first hotfix, and any other patch needs the WEB-INF set. A failed check throws an
 * exception listing the offending paths.
 */
package com.liferay.patching.tool.cleanup;

import com.liferay.patching.tool.config.PatcherConfig;
import com.liferay.patching.tool.exception.files.ExistingFilesException;
import com.liferay.patching.tool.exception.files.FilesMissingException;
import com.liferay.patching.tool.cli.info.ProductInfoReader;
import com.liferay.patching.tool.product.InstalledState;
import com.liferay.patching.tool.util.StringUtil;

import java.io.IOException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java.util.stream.Stream;

public final class PatchArchiveValidator {

	/**
	 * The checks run in order, and the first that fails throws, so any later check is skipped.
	 */
	public final void validate(PatcherConfig patcherConfig) {
		InstalledState installedState = ProductInfoReader.readProductInfo(
			patcherConfig);

		List<String> patchFiles = installedState.patchFiles;

		if (patchFiles.isEmpty()) {
			// No patches installed, so no backup files may be present.
			assertNoBackupFiles(patcherConfig);
		}

		String firstHotfix = findFirstHotfix(patchFiles);

		if (!StringUtil.isEmpty(findFirstHotfix(patchFiles))) {
			validateHotfixFiles(patcherConfig, firstHotfix);
		}

		if (!StringUtil.isEmpty(findFirstNonHotfix(patchFiles))) {
			validateBackupFiles(patcherConfig);
		}
	}

	/**
	 * Returns "" rather than null when nothing matches, so callers test emptiness; for
	 * ["hotfix-2", "fix-1"] this gives "hotfix-2" and findFirstNonHotfix gives "fix-1".
	 */
	public static String findFirstHotfix(List<String> patchFiles) {
		return patchFiles.stream(
		).filter(
			patchFile -> patchFile.startsWith("hotfix")
		).findFirst(
		).orElse("");
	}

	public static String findFirstNonHotfix(List<String> patchFiles) {
		return patchFiles.stream(
		).filter(
			patchFile -> !patchFile.startsWith("hotfix")
		).findFirst(
		).orElse("");
	}

	/**
	 * Gathers every missing path before throwing, so one exception reports them all.
	 */
	private static void assertFilesExist(List<String> files) {
		List<String> missingFiles = new ArrayList<>();

		files.forEach(
			file -> {
				if (Files.notExists(Paths.get(file))) {
					missingFiles.add(file);
				}
			});

		if (!missingFiles.isEmpty()) {
			throw new FilesMissingException(missingFiles);
		}
	}

	/**
	 * Unlike the hotfix set, this one also requires checksums.json.
	 */
	private void validateBackupFiles(PatcherConfig patcherConfig) {
		assertFilesExist(
			Arrays.asList(
				patcherConfig.resolveWebInfPath("patching-backup.zip"),
				patcherConfig.resolveWebInfPath("renames.json"),
				patcherConfig.resolveWebInfPath("new_archives.json"),
				patcherConfig.resolveWebInfPath("new_files.json"),
				patcherConfig.resolveWebInfPath("checksums.json")));
	}

	private void validateHotfixFiles(
		PatcherConfig patcherConfig, String firstHotfix) {

		assertFilesExist(
			Arrays.asList(
				patcherConfig.resolveVersionedPath(
					firstHotfix, "backup.zip"),
				patcherConfig.resolveVersionedPath(
					firstHotfix, "renames.json"),
				patcherConfig.resolveVersionedPath(
					firstHotfix, "new_archives.json"),
				patcherConfig.resolveVersionedPath(
					firstHotfix, "new_files.json")));
	}

	/**
	 * String.matches needs the whole path to match, so ".../WEB-INF/renames.json" is caught but
	 * "renames.json.bak" is not.
	 */
	private static void assertNoBackupFiles(PatcherConfig patcherConfig) {
		Path warWebinfDirPath = Paths.get(
			patcherConfig.getDirectoryProperty("war.path") + "WEB-INF/");

		String rootPattern = ".*(backup.zip|(new_archives|new_files|checksums|renames).json)";

		List<String> paths = new ArrayList<>();

		// Depth 1 visits only the directory and its direct entries, and try-with-resources closes
		// the walk's directory handle.
		try (Stream<Path> fileTree = Files.walk(warWebinfDirPath, 1)) {
			fileTree.forEach(
				path -> {
					String string = path.toString();

					if (string.matches(rootPattern)) {
						paths.add(string);
					}
				});
		}
		catch (IOException ioException) {
			// Best effort: an unreadable directory is ignored.
		}

		if (!paths.isEmpty()) {
			throw new ExistingFilesException(paths);
		}
	}
}
