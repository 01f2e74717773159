/*
 * Plain holder for one patch's archive path, id, binary changes, hashes, renamed files and new
 * file names. Its fields are public and mutable. The two-argument constructor leaves every list
 * null, and the full constructor stores the given lists as passed, without copying them.
 */
package com.liferay.patching.tool.patch.model;

import java.util.List;

/**
 * Holds a patch's zip path, id and related file lists.
 */
public final class PatchInfo {

	public List<String> hashes;
	public List<BinaryChange> changes;
	public String zipPath;
	public String patchId;
	public List<String> renamedFiles;
	public List<String> newFileNames;

	public PatchInfo(String zipPath, String patchId) {
		this.zipPath = zipPath;
		this.patchId = patchId;
	}

	public PatchInfo(String zipPath, String patchId, List<BinaryChange> changes, List<String> hashes, List<String> renamedFiles,
	                 List<String> newFileNames) {
		this.zipPath = zipPath;
		this.patchId = patchId;
		this.hashes = hashes;
		this.renamedFiles = renamedFiles;
		this.newFileNames = newFileNames;
		this.changes = changes;
	}

}
