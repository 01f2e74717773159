/*
 * Pairs a version string with a file list; the list passed in is stored as is, so later changes to
 * it show through files.
 */
package com.liferay.patching.tool.model.patch;

import java.util.List;

public final class PatchRecord {

	public List<String> files;

	private String version;

	public PatchRecord(String version, List<String> filesList) {
		this.version = version;
		files = filesList;
	}

	public final String getVersion() {
		return version;
	}

}
