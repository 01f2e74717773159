package com.liferay.patching.tool.jar;

import com.liferay.patching.tool.lpkg.BundleEntry;

/**
 * An entry of a JAR and the path its content comes from.
 */
public final class FileAddition extends BundleEntry {

	public final String path;

	public FileAddition(String path, String name) {
		super(path, name);

		this.path = path;
	}

	public String getName() {
		return entryName();
	}

}
