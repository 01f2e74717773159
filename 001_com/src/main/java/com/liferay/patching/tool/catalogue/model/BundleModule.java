package com.liferay.patching.tool.catalogue.model;

import java.util.List;

/**
 * An archive (JAR or WAR) named in a catalogue, with the files listed inside it.
 */
public final class BundleModule {

	public String name;
	public List<String> files;

	public BundleModule(String name, List<String> files) {
		this.name = name;
		this.files = files;
	}

}
