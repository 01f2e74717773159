package com.liferay.patching.tool.util;

import com.liferay.patching.tool.cleanup.FileHelper;

import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the entries of zip archives.
 */
public class ArchiveFiles {

	/**
	 * Returns the text of the entry, or null when the archive has no such entry.
	 */
	public String readEntry(String zipPath, String entryName) throws IOException {
		try (ZipFile zipFile = new ZipFile(zipPath)) {
			ZipEntry entry = zipFile.getEntry(entryName);

			if (entry == null) {
				return null;
			}

			return FileHelper.readStreamText(zipFile.getInputStream(entry));
		}
	}

	public String resolve(String zipPath, String entryName) throws IOException {
		return readEntry(zipPath, entryName);
	}

	/**
	 * Names of the file entries of the archive; folders are left out.
	 */
	public static Set<String> listFileNames(String zipPath) throws IOException {
		Set<String> names = new TreeSet<>();

		try (ZipFile zipFile = new ZipFile(zipPath)) {
			zipFile.stream().filter(entry -> !entry.isDirectory()).forEach(entry -> names.add(entry.getName()));
		}

		return names;
	}

	public static Set<String> getEntryNames(String zipPath) throws IOException {
		return listFileNames(zipPath);
	}

}
