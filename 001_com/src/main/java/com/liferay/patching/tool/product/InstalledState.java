/*
 * Holds one version, one build number and two lists under many field names.
 */
package com.liferay.patching.tool.product;

import java.util.List;

/**
 * What the installation reports about itself: product version, build number, the fixes it holds
 * and the patches installed on it.
 */
public class InstalledState {

	public String version;
	public String baseVersion;
	public String buildNumber;
	public List<String> installedFixes;
	public List<String> fixes;
	public List<String> patchNames;
	public List<String> installedPatches;
	public List<String> patches;
	public List<String> patchIds;
	public List<String> patchFiles;
	public List<String> baseVersions;
	public List<String> fileNames;

	/**
	 * The aliases share objects: fixes, installedFixes and patchNames are one list, the six fields
	 * from installedPatches to fileNames are another, and baseVersion equals version. The fields
	 * are public and non-final, so reassigning one breaks that sharing, while changing a list's
	 * content shows through all its names.
	 */
	public InstalledState(String version, String buildNumber, List<String> fixedIssues, List<String> installedPatches) {
		this.version = version;
		this.baseVersion = version;
		this.buildNumber = buildNumber;
		this.installedFixes = fixedIssues;
		this.fixes = fixedIssues;
		this.patchNames = fixedIssues;
		this.installedPatches = installedPatches;
		this.patches = installedPatches;
		this.patchIds = installedPatches;
		this.patchFiles = installedPatches;
		this.baseVersions = installedPatches;
		this.fileNames = installedPatches;
	}

}
