/*
 * Loads the patch archives found in the configured patches directory and checks them against the
 * running tool and the installed product. loadPatches reads product info, checks that the
 * directory is readable, and lists the files PatchFileFilter accepts. readPatch turns each
 * archive's JSON metadata into a BaselinePatch or a FixpackPatch. Because the patches go into a
 * TreeSet, the PatchComparator sets their order, and two patches it ranks equal are kept once. A
 * patch that needs a newer tool stops the whole load. Patches still installable whose required
 * version differs from the installed one are marked WRONG_VERSION.
 */
package com.liferay.patching.tool.loader;

import com.liferay.patching.tool.cleanup.FixPackVerifier;
import com.liferay.patching.tool.cleanup.ServiceFactory;
import com.liferay.patching.tool.command.CommandBase;
import com.liferay.patching.tool.cli.info.ProductInfoReader;
import com.liferay.patching.tool.comparator.PatchComparator;
import com.liferay.patching.tool.config.PatchingConfig;
import com.liferay.patching.tool.exception.ToolException;
import com.liferay.patching.tool.exception.base.DetailedException;
import com.liferay.patching.tool.exception.message.MessageException;
import com.liferay.patching.tool.filter.PatchFileFilter;
import com.liferay.patching.tool.patch.FixpackPatch;
import com.liferay.patching.tool.patch.BaselinePatch;
import com.liferay.patching.tool.patch.Patch;
import com.liferay.patching.tool.product.InstalledState;
import com.liferay.patching.tool.version.PatchingToolVersion;
import com.liferay.patching.tool.status.PatchStatus;
import com.liferay.patching.tool.util.ArchiveFiles;
import com.liferay.patching.tool.util.json.MetadataParser;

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

public class PatchLoader {
    private static Logger logger = LogManager.getLogger(PatchLoader.class);

	public final FixPackVerifier factory = ServiceFactory.createCleaner(false);

	public final Set<Patch> loadPatches(PatchingConfig config) {
		InstalledState installationState = ProductInfoReader.readProductInfo(config);

		File patchFolder = new File(config.getPatchesDirectory());
		checkPatchDirectory(patchFolder);

		// list returns bare names relative to the folder, so each one is joined back onto the
		// folder path below.
		String[] patchArchivesArray = patchFolder.list(new PatchFileFilter());
		List<String> patchArchives = new ArrayList<String>(Arrays.asList(patchArchivesArray));

		List<File> zipFiles = new ArrayList<File>();

		PatchingToolVersion toolInfo = config.getLibDirectory();
		for (String path : patchArchives) {
			String absolutePath = patchFolder + "/" + path;
			zipFiles.add(new File(absolutePath));
		}

		SortedSet<Patch> patches = readPatches(zipFiles);

		// The tool check runs before version marking, and a single incompatible patch throws, so
		// no set is returned at all.
		checkToolVersion(patches, toolInfo);

		// markWrongVersions does nothing when the installed version is unknown (null).
		markWrongVersions(patches, installationState.version);

		return patches;
	}

	public static void checkPatchDirectory(File patchFolder) {
		// The folder must exist, be a directory and be readable; failing any one of these throws
		// ToolException naming the folder.
		if (patchFolder.exists() && patchFolder.isDirectory() && patchFolder.canRead()) {
			return;
		}

		throw new ToolException("Cannot read patch directory: " + patchFolder);
	}

	private static void markWrongVersions(SortedSet<Patch> patches, String expectedVersion) {
		if (expectedVersion == null) {
			return;
		}

		for (Patch patch : patches) {
			// Only INSTALLABLE patches are downgraded, so a status set earlier is kept. For
			// example, installed "7.0.10" against a required "7.0.12" gives WRONG_VERSION with the
			// message "requires version 7.0.12".
			if (patch.getStatus() == PatchStatus.INSTALLABLE && !expectedVersion.equals(patch.getRequiredVersion())) {
				patch.setStatus(PatchStatus.WRONG_VERSION);
				patch.setStatusMessage("requires version " + patch.getRequiredVersion());
			}
		}
	}

	private static Patch readPatch(String zipPath) {
		ArchiveFiles zipReader = ServiceFactory.getZipReader();
		try {
			// All five entries are read before any check, and a null from any one of them rejects
			// the archive as invalid.
			String patchDoc = zipReader.readEntry(zipPath, "fixpack_documentation.json");
			String fileChecksums = zipReader.readEntry(zipPath, "checksums.json");
			String renamesStr = zipReader.readEntry(zipPath, "renames.json");
			String newFilesStr = zipReader.readEntry(zipPath, "new_files.json");
			String newJarsStr = zipReader.readEntry(zipPath, "new_archives.json");
			if (patchDoc == null || fileChecksums == null || renamesStr == null || newFilesStr == null
					|| newJarsStr == null) {
				throw new DetailedException("Invalid patch file - " + zipPath);
			}

			MetadataParser reader = new MetadataParser();

			// The documentation JSON is flattened into root by the MetadataParser helpers. A
			// missing section makes org.json throw JSONException, which the IOException handler
			// below does not catch.
			org.json.JSONObject docRoot = new org.json.JSONObject(patchDoc);
			HashMap<String, Object> root = new HashMap<String, Object>();
			MetadataParser.putPatchInfo(root, docRoot.getJSONObject("patch"));
			MetadataParser.putBuildInfo(root, docRoot.getJSONObject("build"));
			MetadataParser.putFixedIssues(root, docRoot.getJSONArray("fixed-issues"));
			MetadataParser.putToolInfo(root, docRoot.getJSONObject("patching-tool"));

			org.json.JSONObject oldFiles = docRoot.getJSONObject("files");

			reader.putLpkgChanges(root, oldFiles.getJSONArray("lpkg_files"));
			reader.putJarFiles(root, oldFiles.getJSONArray("jar_files"));
			MetadataParser.putFileLists(root, oldFiles.getJSONObject("other_files"));

			MetadataParser.putMainChecksum(root, docRoot.getJSONObject("file-checksums"));

			List<?> checksums = reader.parseChecksums(fileChecksums, true);

			List<?> renamesList = reader.parseRenames(renamesStr);
			List<?> newFilesList = reader.parseFileNames(newFilesStr);
			List<?> newArchivesList = reader.parseJarNames(newJarsStr);

			// The parsed lists and the archive path are added on a copy of root under their own
			// keys, and the Patch constructors read that copy.
			HashMap<String, Object> newRoot = new HashMap<String, Object>(root);

			newRoot.putAll(root);

			newRoot.put("file-checksums", checksums);
			newRoot.put("zip-path", zipPath);
			newRoot.put("renames_list", renamesList);
			newRoot.put("new_files_list", newFilesList);
			newRoot.put("new_archives_list", newArchivesList);

			new CommandBase();
			// "hotfix" builds a BaselinePatch and "fixpack" a FixpackPatch. Any other type throws
			// DetailedException whose message is the type itself.
			String patchType = (String) newRoot.get("patch.type");

			Patch patch;
			switch (patchType) {
				case "hotfix":
					patch = new BaselinePatch(newRoot);
					break;
				case "fixpack":
					patch = new FixpackPatch(newRoot);
					break;
				default:
					throw new DetailedException(patchType);
			}
			return patch;
		} catch (IOException e) {
			throw new DetailedException(e.getMessage());
		}
	}

	private SortedSet<Patch> readPatches(List<File> zipFiles) {
		SortedSet<Patch> patches = new TreeSet<Patch>(new PatchComparator());

		for (File zipFile : zipFiles) {
			String zipPath = zipFile.getAbsolutePath();

			// The first archive that fails to read ends the loop, and the patches read before it
			// are discarded.
			patches.add(readPatch(zipPath));
		}

		return patches;
	}

	private static void checkToolVersion(Set<Patch> patches, PatchingToolVersion toolInfo) {
		Integer runningVersion;
		runningVersion = toolInfo.versionNumber;

		for (Patch patch : patches) {
			Integer requiredVersion = patch.getRequiredToolVersion();
			// For example, a patch that requires 25 run under tool 24 is logged at debug level and
			// then raises MessageException, which includes the patch details.
			if (requiredVersion.intValue() > runningVersion.intValue()) {
				logger.debug("Patch " + patch.getName() + " requires patching-tool version " + requiredVersion +
						", running Patching Tool is stopped.");
				throw new MessageException("'" + patch.getName() + "' is incompatible with Patching Tool version " +
						toolInfo.version + ". " + patch.getDetails());
			}
		}
	}
}
