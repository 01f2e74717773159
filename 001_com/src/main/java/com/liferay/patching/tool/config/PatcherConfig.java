/*
 * Holds the patching tool's configuration. Properties are loaded from the install directory on the
 * first getProperty call and cached, and every other accessor reads through that cache. Directory
 * values gain a trailing slash, which the path builders rely on when they join war.path with
 * WEB-INF file names. The JSON metadata readers, with or without a version prefix, return empty
 * lists when a file is missing, empty or unreadable. Help text, the library finder and version
 * info are fetched on first request and kept.
 */
package com.liferay.patching.tool.config;

import com.liferay.patching.tool.exception.HelpNotFoundException;
import com.liferay.patching.tool.library.LibraryFinder;
import com.liferay.patching.tool.patch.loader.PatchLoader;
import com.liferay.patching.tool.patch.model.ChecksumEntry;
import com.liferay.patching.tool.patch.model.RenameEntry;
import com.liferay.patching.tool.version.PatchingToolVersion;
import com.liferay.patching.tool.cleanup.FileHelper;
import com.liferay.patching.tool.cleanup.PropertiesLoader;
import com.liferay.patching.tool.cleanup.ServiceLocator;
import com.liferay.patching.tool.util.StringUtil;
import com.liferay.patching.tool.util.json.MetadataParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PatcherConfig {

	private static Logger logger = LogManager.getLogger(PatcherConfig.class);

	private PropertiesLoader propertiesLoader;
	/**
	 * Stays null until the first getProperty call, so setProperty made before any read has no
	 * effect.
	 */
	private Properties properties = null;

	private String generalHelp;
	private LibraryFinder libraryFinder;

	public PatcherConfig(String installDir) {
		this.installDir = installDir;
		this.propertiesLoader = ServiceLocator.getFileService();
		new Locale("en", "US");
	}

	public String installDir;

	public PatchLoader patchMetadataReader = new PatchLoader();

	private PatchingToolVersion libDirectory;

	FileHelper fileUtil = ServiceLocator.getArchiveService();

	public ServerStatusChecker serverStatusChecker;

	/**
	 * Falls back to 5000 when connection.timeout is missing or not an integer.
	 */
	public final Integer getConnectionTimeout() {
		return getIntProperty("connection.timeout", 5000);
	}

	/**
	 * Only a successful read is cached; on failure, each call retries and throws
	 * HelpNotFoundException.
	 */
	public final String getGeneralHelp() {
		if (generalHelp != null) {
			return generalHelp;
		}

		try {
			String fileName = "output/help/help-general.output";
			generalHelp = fileUtil.readResourceText(fileName);
		} catch (IOException e) {
			throw new HelpNotFoundException();
		}

		return generalHelp;
	}

	/**
	 * Not cached: mode "install" reads "output/help/help-install.output" on every call.
	 */
	public final String loadHelp(String mode) {

		try {
			String fileName = MessageFormat.format(
				"output/help/help-{0}.output", mode);
			return fileUtil.readResourceText(fileName);
		} catch (IOException e) {
			throw new HelpNotFoundException(mode);
		}
	}

	public final LibraryFinder getLibraryFinder() {
		if (libraryFinder == null) {
			libraryFinder = new LibraryFinder();
		}

		return libraryFinder;
	}

	public final String getPatchesFolder() {
		return getProperty("patches.folder", null);
	}

	/**
	 * Reads patcher.properties into a new Properties object, separate from the cached one. A
	 * missing file gives an empty result; a read error is logged and whatever loaded so far is
	 * returned.
	 */
	public final Properties loadProperties() {
		String fileName = getPropertiesPath();

		Properties props = new Properties();

		if (Files.exists(Paths.get(fileName))) {
			File environmentFile = new File(fileName);

			try (FileInputStream fis = new FileInputStream(environmentFile)) {
				props.load(fis);
			} catch (Exception e) {
				logger.error(
					"Problem encountered while loading the " +
						"patching properties");
				logger.debug(e);
			}
		} else {
			logger.debug(fileName + " does not exist");
		}

		return props;
	}

	public final String getPropertiesPath() {
		return new StringBuilder().append(
			getDirectoryProperty("war.path")
		).append(
			"WEB-INF/patcher.properties"
		).toString();
	}

	public final PatchingToolVersion getLibDirectory() {
		if (libDirectory == null) {
			libDirectory = org.apache.patching.PatchingTool.getVersionInfo("lib");
		}

		return libDirectory;
	}

	/**
	 * Reads the checksum entries from WEB-INF/checksums.json; the list is
	 * empty when the file is missing or empty.
	 */
	public final List<ChecksumEntry> getChecksumPatches() {
		String checksums = readFileContent(resolveWebInfPath("checksums.json"));

		return StringUtil.isEmpty(checksums)
				? new ArrayList<>()
				: new MetadataParser().parseChecksums(checksums, true);
	}

	/**
	 * Ignored while the cache is unloaded, and it changes only the in-memory copy.
	 */
	public final void setProperty(String key, String value) {
		if (properties != null) {
			properties.setProperty(key, value);
		}
	}

	/**
	 * The value is trimmed; any text other than "true", in any letter case, counts as false.
	 */
	public boolean getBooleanProperty(String value, boolean defaultValue) {
		String prop = getProperty(value, null);

		if (StringUtil.isEmpty(prop)) {
			return defaultValue;
		}

		return Boolean.parseBoolean(prop.trim());
	}

	/**
	 * Joins the War directory information from the configuration with
	 * WEB-INF/leaf_name
	 *
	 * @param leaf_name the name of the file requested
	 */
	public String resolveWebInfPath(String leaf_name) {
		return new StringBuilder().append(
			getDirectoryProperty("war.path")
		).append(
			"WEB-INF/"
		).append(
			leaf_name
		).toString();
	}

	/**
	 * Joins the War directory information from the configuration with
	 * WEB-INF/version-leaf_name
	 *
	 * @param leaf_name the name of the file requested
	 */
	public String resolveVersionedPath(String version, String leaf_name) {
		// MessageFormat fills {0} with the version, so "7.4" and "renames.json" give war.path plus
		// "WEB-INF/7.4-renames.json". Quotes or braces in leaf_name would be read as format
		// syntax.
		String baseDir = getDirectoryProperty("war.path") + "WEB-INF/{0}-" + leaf_name;

		return MessageFormat.format(baseDir, version);
	}

	/**
	 * Both a missing file and a read error return "", which every caller treats as no entries.
	 */
	private String readFileContent(String path) {
		File file = new File(path);

		if (Files.notExists(file.toPath())) {
			logger.debug(new StringBuilder().append("File ").append(path).append(" does not exist").toString());

			return "";
		}

		String result = "";

		try {
			result = FileHelper.readFileText(file);
		} catch (Exception e) {
			logger.debug(e, e);
			logger.debug(new StringBuilder().append("Cannot read the content of ").append(path).toString());
		}

		return result;
	}

	/**
	 * A null or empty version selects the unversioned file.
	 */
	private String readWebInfFile(String version, String name) {
		String file;

		if (!StringUtil.isEmpty(version)) {
			file = resolveVersionedPath(version, name);
		} else {
			file = resolveWebInfPath(name);
		}

		return readFileContent(file);
	}

	/**
	 * A missing property makes parseInt throw NumberFormatException, so it also takes the
	 * default value.
	 */
	private Integer getIntProperty(String value, int defaultValue) {
		Integer timeout;

		try {
			timeout = Integer.parseInt(getProperty(value, null));
		} catch (NumberFormatException ex) {
			timeout = defaultValue;
		}

		return timeout;
	}

	/**
	 * "/opt/lr" becomes "/opt/lr/"; a null normalized value is returned as null.
	 */
	public String getDirectoryProperty(String path) {
		String prop = getProperty(path, null);

		if (((prop = StringUtil.normalize(prop)) != null) &&
			!prop.endsWith("/")) {

			prop += "/";
		}

		return prop;
	}

	/**
	 * An empty default is treated like null, so getProperty(key, "") returns null, not "", for a
	 * missing key.
	 */
	public String getProperty(String path, String defaultValue) {

		if (properties == null) {
			properties = propertiesLoader.loadProperties(installDir);
		}

		if (StringUtil.isEmpty(defaultValue)) {
			return properties.getProperty(path);
		} else {
			return properties.getProperty(path, defaultValue);
		}
	}

	/**
	 * An empty list results when the file is missing or empty.
	 */
	public List<String> getNewArchives(String version) {
		String archives = readWebInfFile(version, "new_archives.json");

		return StringUtil.isEmpty(archives)
				? new ArrayList<>()
				: new MetadataParser().parseJarNames(archives);
	}

	public List<String> getNewFiles(String version) {
		String files = readWebInfFile(version, "new_files.json");

		return StringUtil.isEmpty(files)
				? new ArrayList<>()
				: new MetadataParser().parseFileNames(files);
	}

	/**
	 * Resolves the path the same way readWebInfFile does, then returns an empty list when there is
	 * no content.
	 */
	public List<RenameEntry> getRenames(String version) {
		String path;

		if (!StringUtil.isEmpty(version)) {
			path = resolveVersionedPath(version, "renames.json");
		} else {
			path = resolveWebInfPath("renames.json");
		}

		String renames = readFileContent(path);

		return (StringUtil.isEmpty(renames)) ? new ArrayList<>()
				: new MetadataParser().parseRenames(renames);
	}

}
