/*
 * Builds the set of patches found in the configured patch folder and grades them against the
 * running tool and the installed product. loadPatches reads product info and checks that the
 * folder is a readable directory. It then parses each file accepted by PatchFileFilter into a
 * FixpackPatch or BaselinePatch, using JSON entries inside the archive. Parsed patches go into a
 * TreeSet ordered by PatchComparator. The load aborts on the first unparsable archive or on a
 * patch needing a newer tool. Otherwise, installable patches built for another product version are
 * marked WRONG_VERSION. extractPatches runs the shared verifier over a given set.
 */
package com.liferay.patching.tool.patch.loader;

import com.liferay.patching.tool.checker.PatchChecker;
import com.liferay.patching.tool.cli.info.ProductInfoReader;
import com.liferay.patching.tool.cleanup.FixPackVerifier;
import com.liferay.patching.tool.cleanup.ServiceLocator;
import com.liferay.patching.tool.comparator.PatchComparator;
import com.liferay.patching.tool.config.PatcherConfig;
import com.liferay.patching.tool.exception.ConfigurationException;
import com.liferay.patching.tool.exception.common.OutdatedToolException;
import com.liferay.patching.tool.exception.common.PatchParseException;
import com.liferay.patching.tool.filter.PatchFileFilter;
import com.liferay.patching.tool.patch.BaselinePatch;
import com.liferay.patching.tool.patch.FixpackPatch;
import com.liferay.patching.tool.patch.Patch;
import com.liferay.patching.tool.state.PatchState;
import com.liferay.patching.tool.util.ArchiveFiles;
import com.liferay.patching.tool.util.json.MetadataParser;
import com.liferay.patching.tool.product.InstalledState;
import com.liferay.patching.tool.version.PatchingToolVersion;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Loads avaliable patches and check their's compatibilities
 */
public class PatchLoader {

	private static Logger logger = LogManager.getLogger(PatchLoader.class);
	public final FixPackVerifier verifier;

	{
		// One verifier is created per loader and reused by every extractPatches call.
		verifier = ServiceLocator.getFixPackVerifier(false);
	}

	public final Set<Patch> loadPatches(PatcherConfig config) {
		InstalledState state = ProductInfoReader.readProductInfo(config);

		File targetDir = new File(config.getPatchesFolder());
		final SortedSet<Patch> patches;
		{
			// This must run before list(), which returns null instead of throwing when the folder
			// cannot be read.
			checkPatchDirectory(targetDir);

			String[] patchNames = targetDir.list(new PatchFileFilter());

			final List<String> filenames = new ArrayList<>(Arrays.asList(patchNames));
			final List<File> filesInPatchDirectory = new ArrayList<>();

			var toolVersion = config.getLibDirectory();

			for (String fileName : filenames) {
				String path = targetDir + "/" + fileName;
				filesInPatchDirectory.add(new File(path));
			}

			patches = parsePatches(filesInPatchDirectory);

			// This runs before version marking, so an outdated tool stops the load with
			// OutdatedToolException even for a patch that would also be marked WRONG_VERSION.
			checkToolVersion(patches, toolVersion);

			markWrongVersions(patches, state.version);
		}
		return patches;
	}

	/**
	 * Checks each patch archive before it is installed.
	 */
	public final void extractPatches(Set<Patch> patches, PatcherConfig patcherConfig) {
		for (Patch patch : patches) {
			verifier.verify(patch, patcherConfig.getPatchesFolder());
		}
	}

	public static void checkPatchDirectory(File targetDir) {
		// Any one of the three failed conditions aborts the load, and the message names the folder
		// as it was given.
		if ((!targetDir.exists()) || (!targetDir.isDirectory()) || (!targetDir.canRead())) {
			throw new ConfigurationException("Cannot read patch directory: " + targetDir);
		}
	}

	private static void markWrongVersions(SortedSet<Patch> patches, String currentVersion) {
		// With no known product version, every patch keeps the state it was parsed with.
		if (currentVersion == null) {
			return;
		}

		for (Patch patch : patches) {
			// Patches already in another state keep their own state and message.
			if (patch.getState() != PatchState.INSTALLABLE) {
				continue;
			}

			// The comparison is exact string equality, so product "7.4.13" against a required
			// "7.4" is marked WRONG_VERSION with the message "requires version 7.4".
			if (currentVersion.equals(patch.getRequiredVersion())) {
				continue;
			}

			patch.setState(PatchState.WRONG_VERSION);
			patch.setMessage("requires version " + patch.getRequiredVersion());
		}
	}

	private static Patch parsePatch(String zipPath) {
		String fixpackMetadata;// fixpack_documentation.json
		String checksumsJson;
		String renamedFilesJson;
		String newFileNamesJson;
		String newArchiveNamesJson;

		ArchiveFiles archiveFiles = ServiceLocator.getArchiveFiles();
		try {
			fixpackMetadata = archiveFiles.readEntry(zipPath, "fixpack_documentation.json");
			checksumsJson = archiveFiles.readEntry(zipPath, "checksums.json");
			renamedFilesJson = archiveFiles.readEntry(zipPath, "renames.json");
			newFileNamesJson = archiveFiles.readEntry(zipPath, "new_files.json");
			newArchiveNamesJson = archiveFiles.readEntry(zipPath, "new_archives.json");

		} catch (IOException e) {
			// The I/O failure is rethrown as a PatchParseException that carries only its message.
			throw new PatchParseException(e.getMessage());
		}

		// All five entries must be present, and readEntry returning null for any of them makes the
		// whole archive invalid.
		if (fixpackMetadata == null || checksumsJson == null || renamedFilesJson == null || newFileNamesJson == null ||
		    newArchiveNamesJson == null) {
			throw new PatchParseException("Invalid patch file - " + zipPath);
		}

		final HashMap<String, Object> fields;
		{
			MetadataParser parser = new MetadataParser();

			// fields from the patch documentation
			final org.json.JSONObject metadata = new org.json.JSONObject(fixpackMetadata);
			final HashMap<String, Object> documentation = new HashMap<>();
			MetadataParser.putPatchInfo(documentation, metadata.getJSONObject("patch"));
			MetadataParser.putBuildInfo(documentation, metadata.getJSONObject("build"));
			MetadataParser.putFixedIssues(documentation, metadata.getJSONArray("fixed-issues"));
			MetadataParser.putToolInfo(documentation, metadata.getJSONObject("patching-tool"));
			final org.json.JSONObject files = metadata.getJSONObject("files");
			parser.putLpkgChanges(documentation, files.getJSONArray("lpkg_files"));
			parser.putJarFiles(documentation, files.getJSONArray("jar_files"));
			MetadataParser.putFileLists(documentation, files.getJSONObject("other_files"));
			MetadataParser.putMainChecksum(documentation, metadata.getJSONObject("file-checksums"));

			final List<?> checksums = parser.parseChecksums(checksumsJson, true);
			final List<?> renames = parser.parseRenames(renamedFilesJson);
			final List<String> newFiles = parser.parseFileNames(newFileNamesJson);
			final List<String> newArchives = parser.parseJarNames(newArchiveNamesJson);
			// Documentation fields go in first, so the keys put after them replace any
			// documentation values with the same names.
			fields = new HashMap<>(documentation);
			fields.putAll(documentation);
			fields.put("file-checksums", checksums);
			fields.put("zip-path", zipPath);
			fields.put("renames_list", renames);
			fields.put("new_files_list", newFiles);
			fields.put("new_archives_list", newArchives);
		}

		PatchChecker builder = new PatchChecker();

		String patchType = (String) fields.get("patch.type");

		// Only "fixpack" and "hotfix" are accepted. Any other type aborts parsing, with the type
		// as the exception message.
		return switch (patchType) {
			case "fixpack" -> new FixpackPatch(fields);
			case "hotfix" -> new BaselinePatch(fields);
			default -> throw new PatchParseException(patchType);
		};
	}

	private SortedSet<Patch> parsePatches(List<File> patchFiles) {
		// TreeSet uses the comparator for equality, so when two patches compare equal only the
		// first one added is kept.
		SortedSet<Patch> patches = new TreeSet<>(new PatchComparator());
		for (File file : patchFiles) {
			String absolutePath = file.getAbsolutePath();

			// One bad archive throws out of this loop, so that load returns no patches at all.
			Patch patch = PatchLoader.parsePatch(absolutePath);
			patches.add(patch);
		}
		return patches;
	}

	private static void checkToolVersion(Set<Patch> patches, PatchingToolVersion currentToolVersion) {
		Integer currentToolVersionCode = currentToolVersion.versionCode;

		for (Patch patch : patches) {
			final Integer requiredToolVersion = patch.getRequiredToolVersion();

			// For example, a patch requiring 12 with a tool whose code is 11 throws, while equal
			// codes pass.
			if (requiredToolVersion > currentToolVersionCode) {
				logger.debug("Patch " + patch.getPatchId() + " requires patching-tool version " + requiredToolVersion +
				             ", running Patching Tool is stopped.");
				throw new OutdatedToolException(
						"'" + patch.getPatchId() + "' is incompatible with Patching Tool version " +
						currentToolVersion.versionName + ". " + patch.getUpgradeMessage());
			}
		}
	}

}
