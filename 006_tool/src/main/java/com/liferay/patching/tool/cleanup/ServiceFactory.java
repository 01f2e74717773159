/*
 * Fetches from ServiceLocator a FixPackVerifier, chosen by whether the checksum registry is
 * enabled, and the ArchiveFiles reader.
 */
package com.liferay.patching.tool.cleanup;

import com.liferay.patching.tool.util.ArchiveFiles;

public final class ServiceFactory {

	public static FixPackVerifier createCleaner(boolean checksumRegistryEnabled) {
		return ServiceLocator.getFixPackVerifier(checksumRegistryEnabled);
	}

	public static ArchiveFiles getZipReader() {
		return ServiceLocator.getArchiveFiles();
	}

}
