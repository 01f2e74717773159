/*
 * Opens every given path as a ZIP and skips those without a liferay-marketplace.properties entry.
 * It maps each remaining path string to the properties loaded from it.
 */
package com.liferay.patching.tool.module;

import java.io.InputStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import lombok.SneakyThrows;

/**
 * The suites of LPKG files, each described by the liferay-marketplace.properties it holds.
 */
public class SuiteArchive {

	public Set<Path> files;

	public SuiteArchive(Set<Path> files) {
		this.files = files;
	}

	@SneakyThrows
	public Map<String, Properties> getSuites() {
		Map<String, Properties> suites = new HashMap<>();

		for (Path file : files) {
			try (ZipFile zipFile = new ZipFile(file.toFile())) {
				ZipEntry entry = zipFile.getEntry("liferay-marketplace.properties");

				if (entry == null) {
					continue;
				}

				Properties properties = new Properties();

				try (InputStream inputStream = zipFile.getInputStream(entry)) {
					// Properties.load reads the entry as ISO 8859-1 with escapes.
					properties.load(inputStream);
				}

				suites.put(file.toString(), properties);
			}
		}

		return suites;
	}

}
