/*
 * Adapts PatcherConfig to the names the command classes use: each method forwards to an inherited
 * PatcherConfig method, passing its arguments through unchanged. Only renameEntries reshapes its
 * result. Each instance also carries its own PatchLoader, created along with the config.
 */
package com.liferay.patching.tool.config;

import com.liferay.patching.tool.loader.PatchLoader;
import com.liferay.patching.tool.rename.model.RenameEntry;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The configuration as the command classes read it.
 */
public class PatchingConfig extends PatcherConfig {

	public PatchLoader patchLoader = new PatchLoader();

	public PatchingConfig(String configPath) {
		super(configPath);
	}

	public String getString(String key, String defaultValue) {
		return getProperty(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return getBooleanProperty(key, defaultValue);
	}

	public String getPatchesDirectory() {
		return getPatchesFolder();
	}

	public List<String> changeList(String patchId) {
		return getNewArchives(patchId);
	}

	public List<String> newFileNames(String patchId) {
		return getNewFiles(patchId);
	}

	public List<RenameEntry> renameEntries(String patchId) {
		// Builds a new list of new RenameEntry objects on each call, copying each rename's source
		// and target paths.
		return getRenames(patchId).stream().map(
			rename -> new RenameEntry(rename.sourcePath, rename.targetPath)).collect(Collectors.toList());
	}

	public String jsonPath(String patchId, String fileName) {
		return resolveVersionedPath(patchId, fileName);
	}

	public String jsonPath(String fileName) {
		return resolveWebInfPath(fileName);
	}

}
