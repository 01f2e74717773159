package com.liferay.patching.tool.patch.model;

import java.util.List;

/**
 * A changed archive: jarName is its name before the patch, path its name after it, action the
 * change type ("added", "removed" or "modified") and the lists the entries inside it.
 */
public final class BinaryChange {

	public String jarName;
	public String path;
	public String action;
	public List<String> newFiles;
	public List<String> changedFiles;
	public List<String> removedFiles;

	public BinaryChange(String oldName, String newName, String changeType, List<String> added, List<String> modified,
		List<String> removed) {

		jarName = oldName;
		path = newName;
		action = changeType;
		newFiles = added;
		changedFiles = modified;
		removedFiles = removed;
	}

}
