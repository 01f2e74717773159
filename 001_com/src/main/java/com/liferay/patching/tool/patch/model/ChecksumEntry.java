/*
 * Immutable pair of a file name and its checksum, both set once in the constructor and only read
 * afterwards.
 */
package com.liferay.patching.tool.patch.model;

public final class ChecksumEntry {

	private final String fileName;
	private final String checksum;

	public ChecksumEntry(String fileName, String checksum) {
		this.fileName = fileName;
		this.checksum = checksum;
	}

	public String getFileName() {
		return fileName;
	}

	public String getChecksum() {
		return checksum;
	}

}
