package com.liferay.patching.tool.archive;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Attributes;

/**
 * The bundles packed in one archive, such as an LPKG, keyed by their path.
 */
public class ArchiveInspector extends PatchArchive {

	public ArchiveInspector(String path) throws IOException {
		super(path);

		manifests = new HashMap<>();

		collectManifests();
	}

	public Map<String, Attributes> getManifests() {
		return manifests;
	}

}
