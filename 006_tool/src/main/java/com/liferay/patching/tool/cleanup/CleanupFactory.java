/*
 * Hands out the cleanup services: three come from ServiceLocator, while patchResolver builds a new
 * PatchResolver on every call.
 */
package com.liferay.patching.tool.cleanup;

public final class CleanupFactory {

	public static PatchArchiveValidator bundleInstaller() {
		return ServiceLocator.getPatchArchiveValidator();
	}

	public static PatchInstaller patchInstaller() {
		return ServiceLocator.getPatchInstaller();
	}

	public static PatchResolver patchResolver() {
		return new PatchResolver();
	}

	public static TempBackup tempBackup() {
		return ServiceLocator.getTempBackupService();
	}

}
