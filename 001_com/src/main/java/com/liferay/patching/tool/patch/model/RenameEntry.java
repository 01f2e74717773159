package com.liferay.patching.tool.patch.model;

/**
 * One entry of renames.json: the path a file had and the path it has after the patch.
 */
public final class RenameEntry {

	public final String sourcePath;
	public final String targetPath;

	public RenameEntry(String sourcePath, String targetPath) {
		this.sourcePath = sourcePath;
		this.targetPath = targetPath;
	}

}
