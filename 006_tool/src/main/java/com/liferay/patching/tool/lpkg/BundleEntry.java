package com.liferay.patching.tool.lpkg;

/**
 * An entry to write into a bundle: the path its content is read from and its name in the bundle.
 */
public class BundleEntry {

	public final String sourcePath;

	public BundleEntry(String sourcePath, String entryName) {
		this.sourcePath = sourcePath;
		this.entryName = entryName;
	}

	public final String entryName() {
		return entryName;
	}

	private final String entryName;

}
