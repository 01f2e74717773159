package com.liferay.patching.tool.version;

/**
 * The running tool's version: a number to compare and a name to show.
 */
public class PatchingToolVersion {

	public Integer versionNumber;
	public Integer versionCode;
	public String versionName;
	public String version;

	public PatchingToolVersion(Integer version, String name) {
		versionNumber = version;
		versionCode = version;
		versionName = (name == null) ? String.valueOf(version) : name;
		this.version = versionName;
	}

}
