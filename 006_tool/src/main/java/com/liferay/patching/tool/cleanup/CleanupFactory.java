package com.liferay.patching.tool.cleanup;

public final class CleanupFactory {

	public static PatchArchiveValidator bundleInstaller() {
		return ServiceLocator.getJournalService();
	}

	public static PatchInstaller patchInstaller() {
		return ServiceLocator.getManifestService();
	}

	public static PatchResolver patchResolver() {
		return new PatchResolver();
	}

	public static TempBackup tempBackup() {
		return ServiceLocator.getTempBackupService();
	}

}
