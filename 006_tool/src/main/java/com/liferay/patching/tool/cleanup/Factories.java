/*
 * Gives access to the patch cache service and the archive file reader held by ServiceLocator, and
 * creates a new PatchResolver per call.
 */
package com.liferay.patching.tool.cleanup;

import com.liferay.patching.tool.util.ArchiveFiles;

public final class Factories {

	public static ToolInfoUpdater cacheUpdater() {
		return ServiceLocator.getPatchCacheService();
	}

	public static PatchResolver patchResolver() {
		return new PatchResolver();
	}

	public static ArchiveFiles templateReader() {
		return ServiceLocator.getArchiveFiles();
	}

}
