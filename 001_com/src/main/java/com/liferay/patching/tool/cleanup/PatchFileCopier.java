/*
 * Finds two marker JARs under a base folder and derives the WAR and global lib folders from where
 * they sit. It adds the osgi folder paths, then both writes and returns these as properties. A
 * missing marker stops everything with a ConfigurationException before any file is written.
 */
package com.liferay.patching.tool.cleanup;

import com.liferay.patching.tool.exception.ConfigurationException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;
import java.util.Properties;
import java.util.function.BiPredicate;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Auto-discovery: finds the portal WAR and the global lib folder under a base folder, taken as
 * liferay.home with its osgi folders, and writes them as the profile's properties.
 */
public class PatchFileCopier {

	/**
	 * Only discovers and writes the profile; the returned properties are dropped.
	 */
	public final void copyFiles(String basePath, String profileName) throws IOException {
		loadPropertiesFrom(basePath, profileName);
	}

	public final Properties loadPropertiesFrom(String basePath, String profileName) throws IOException {
		// toRealPath resolves links and throws if the folder does not exist, so the walk starts
		// from an existing absolute path.
		Path base = Paths.get(basePath).toRealPath();

		Path portalImpl = find(base, (path, attributes) -> path.endsWith("WEB-INF/lib/portal-impl.jar"));
		Path portalKernel = find(
			base, (path, attributes) -> path.endsWith("portal-kernel.jar") && !path.toString().contains("WEB-INF"));

		Properties properties = new Properties();

		properties.setProperty("liferay.home", base.toString());
		// Three levels up from the JAR: base/tomcat/webapps/ROOT/WEB-INF/lib/portal-impl.jar gives
		// base/tomcat/webapps/ROOT, with the JAR six levels below base, the deepest the walk
		// reaches.
		properties.setProperty("war.path", portalImpl.getParent().getParent().getParent().toString());
		properties.setProperty("global.lib.path", portalKernel.getParent().toString());

		// The empty name maps module.framework.base.path to base/osgi itself, since resolving an
		// empty path returns the same path; the others give keys like module.framework.core.path
		// for base/osgi/core.
		for (String folder : new String[] {"", "core", "modules", "static", "portal", "marketplace"}) {
			properties.setProperty(
				folder.isEmpty() ? "module.framework.base.path" : "module.framework." + folder + ".path",
				base.resolve("osgi").resolve(folder).toString());
		}

		File profile = new File(profileName + ".properties");

		log.info("Writing the discovered configuration to " + profile.getAbsolutePath());

		FileHelper.storeProperties(properties, profile.getPath());

		return properties;
	}

	private static Path find(Path base, BiPredicate<Path, java.nio.file.attribute.BasicFileAttributes> matcher)
		throws IOException {

		try (Stream<Path> paths = Files.find(base, 6, matcher)) {
			// Takes the first match in the walk's order, which is not sorted, so with two
			// installations under base either may win.
			Optional<Path> path = paths.findFirst();

			if (!path.isPresent()) {
				throw new ConfigurationException("Auto-discovery found no Liferay installation in " + base);
			}

			return path.get();
		}
	}

	private static Logger log = LogManager.getLogger(PatchFileCopier.class);

}
