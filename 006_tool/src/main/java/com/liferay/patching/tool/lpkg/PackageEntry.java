package com.liferay.patching.tool.lpkg;

import java.util.Set;

/**
 * A bundle of an LPKG to roll back: its current name, the name it gets back, the entries restored
 * into it and the entries deleted from it.
 */
public final class PackageEntry {

	final String siteId;
	final String version;
	final Set<BundleEntry> entries;
	final Set<DeleteMark> deletes;

	public PackageEntry(String siteId, String version, Set<BundleEntry> entries, Set<DeleteMark> deletes) {
		this.siteId = siteId;
		this.version = version;
		this.entries = entries;
		this.deletes = deletes;
	}

}
