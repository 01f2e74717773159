/*
 * Gives subclasses a checked handle on a zip-format archive on disk, plus a way to gather the main
 * manifest attributes of archives nested inside it. The constructor resolves the canonical path.
 * It rejects a file that is missing or that does not start with a zip local file header. A
 * subclass then calls collectManifests. It reads every entry as a nested jar and keeps only
 * manifests naming a non-blank OSGi bundle symbolic name. These go into the shared manifests map,
 * keyed by outer path plus entry name.
 */
package com.liferay.patching.tool.archive;

import com.liferay.patching.tool.cleanup.ServiceLocator;
import com.liferay.patching.tool.util.ArchiveFiles;
import com.liferay.patching.tool.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.jar.Attributes;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import lombok.SneakyThrows;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Represent quick access to some zip file properties.
 */
public abstract class PatchArchive {

	/**
	 * The suffix match is case-sensitive, so "app.JAR" is not accepted.
	 */
	public static Predicate<String> archiveFilter = fileName -> fileName.endsWith(".jar") ||
	                                                            fileName.endsWith(".war") ||
	                                                            fileName.endsWith(".ear");

	public static Predicate<String> lpkgFilter = fileName -> fileName.endsWith(".lpkg");

	protected static final Logger logger = LogManager.getLogger(ArchiveInspector.class);

	protected static final ArchiveFiles zipHelper = ServiceLocator.getArchiveFiles();
	protected final String canonicalPath;
	protected Map<String, Attributes> manifests;

	private File archiveFile;

	public PatchArchive(String path) throws IOException {
		this.archiveFile = new File(path);
		this.canonicalPath = archiveFile.getCanonicalPath();

		if (!archiveFile.exists()) {
			throw new FileNotFoundException(archiveFile.getCanonicalFile() + " not exists.");
		}

		// An empty file, or one shorter than four bytes, fails the header read and is reported
		// here as not a zip file.
		if (!isZipFile()) {
			throw new IllegalArgumentException(
					archiveFile.getCanonicalFile() + " is not a non-empty non-spanning zip file.");
		}
	}

	@Override
	public String toString() {
		return getClass().toString() + "{" + archiveFile.getName() + ":" + canonicalPath + "}";
	}

	/**
	 * The subclass must assign manifests before calling this. Results are merged into that map, so
	 * a repeated call overwrites entries with the same key rather than duplicating them.
	 */
	protected final void collectManifests() {
		final Map<String, Attributes> manifests = readManifests();

		for (var entry : manifests.entrySet()) {
			final Attributes mainAttributes = entry.getValue();

			if (hasValidBundleName(mainAttributes)) {
				this.manifests.put(entry.getKey(), mainAttributes);
			}
		}
	}

	@SneakyThrows
	private Map<String, Attributes> readManifests() {
		final Map<String, Attributes> resultManifests = new HashMap<>();
		final Set<String> entryNames = ArchiveFiles.getEntryNames(canonicalPath);

		try (final var file = new ZipFile(canonicalPath)) {
			for (final String entryName : entryNames) {
				final ZipEntry zipEntry = file.getEntry(entryName);
				// Names in the set that have no matching entry are skipped.
				if (zipEntry == null) {
					continue;
				}

				try (final var is = file.getInputStream(zipEntry)) {
					// Every entry is opened as a nested jar, not only .jar ones. An entry with no
					// readable manifest gives null and is skipped.
					final JarInputStream jis = new JarInputStream(is);
					final Manifest manifest = jis.getManifest();
					if (manifest == null) {
						continue;
					}

					final Attributes mainAttributes = manifest.getMainAttributes();
					// The key joins the outer and inner paths, so "/opt/app.lpkg" and "lib/a.jar"
					// give "/opt/app.lpkg/lib/a.jar".
					resultManifests.put(canonicalPath + "/" + entryName, mainAttributes);
				}
			}
		}
		return resultManifests;
	}

	@SneakyThrows
	private boolean isZipFile() {
		try (final var file = new RandomAccessFile(archiveFile, "r")) {
			// local file header signature "PK\3\4", read big-endian
			final int n = file.readInt();
			return n == 0x504B0304;
		} catch (IOException e) {
			return false;
		}
	}

	protected static boolean hasValidBundleName(Attributes mainAttributes) {
		final String symbolicName = mainAttributes.getValue("Bundle-SymbolicName");
		// bnd parses the header into clauses keyed by name, and only the first clause's key is
		// checked. For example, "my.bundle;singleton:=true" yields "my.bundle" and passes.
		var bundleNames = aQute.bnd.header.OSGiHeader.parseHeader(symbolicName).keySet();
		if (bundleNames.isEmpty()) {
			return false;
		}

		String bundleName = bundleNames.iterator().next();
		if (StringUtil.isBlank(bundleName)) {
			return false;
		}
		return true;
	}

}
