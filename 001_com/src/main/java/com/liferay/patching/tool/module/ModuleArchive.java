/*
 * Sorts each given path by the PatchArchive filters. An LPKG contributes every manifest its
 * ArchiveInspector collects. Another accepted archive contributes its main attributes only when
 * they hold a Bundle-SymbolicName, and all other paths are ignored.
 */
package com.liferay.patching.tool.module;

import com.liferay.patching.tool.archive.ArchiveInspector;
import com.liferay.patching.tool.archive.PatchArchive;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import lombok.SneakyThrows;

/**
 * The OSGi bundles among module files: JAR and WAR files, and the bundles inside LPKG files.
 */
public class ModuleArchive {

	public ModuleArchive(Set<Path> files) {
		this.files = files;
	}

	@SneakyThrows
	public Map<String, Attributes> getBundles() {
		Map<String, Attributes> bundles = new HashMap<>();

		for (Path file : files) {
			String path = file.toString();

			// The LPKG test comes first, so a path that both filters accept is read as an LPKG.
			if (PatchArchive.lpkgFilter.test(path)) {
				// putAll lets a later equal key replace an earlier one.
				bundles.putAll(new ArchiveInspector(path).getManifests());
			}
			else if (PatchArchive.archiveFilter.test(path)) {
				try (JarFile jarFile = new JarFile(path)) {
					Manifest manifest = jarFile.getManifest();

					if ((manifest != null) &&
						(manifest.getMainAttributes().getValue("Bundle-SymbolicName") != null)) {

						bundles.put(path, manifest.getMainAttributes());
					}
				}
			}
		}

		return bundles;
	}

	private final Set<Path> files;

}
