package com.liferay.patching.tool.lpkg;

import java.util.Set;

/**
 * A bundle inside an LPKG and the entries to add, delete and overwrite in it.
 */
public final class ModifiedBundle {

	final String bundleName;
	final String newBundleName;
	final Set<BundleEntry> addEntries;
	final Set<DeleteMark> deleteMarks;
	final Set<BundleEntry> overwriteEntries;

	ModifiedBundle(String bundleName, String newBundleName, Set<BundleEntry> addEntries, Set<DeleteMark> deleteMarks,
		Set<BundleEntry> overwriteEntries) {

		this.bundleName = bundleName;
		this.newBundleName = newBundleName;
		this.addEntries = addEntries;
		this.deleteMarks = deleteMarks;
		this.overwriteEntries = overwriteEntries;
	}

}
