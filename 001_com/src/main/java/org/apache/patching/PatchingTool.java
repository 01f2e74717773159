/*
 * Exposes parsed patch catalogue data from a list of sources. Each getter parses the sources
 * through CatalogueParser on its first call, caches the result in a field and returns that cache
 * afterwards. The getFiles, getJars and getLpkgs methods return the same lists as their named
 * counterparts. Static helpers read the tool version from a JAR manifest, remove version numbers
 * from JAR and WAR names, test names for a version and render properties as text.
 */
package org.apache.patching;

import com.liferay.patching.tool.catalogue.model.BundleModule;
import com.liferay.patching.tool.catalogue.model.PatchBundle;
import com.liferay.patching.tool.catalogue.util.CatalogueParser;
import com.liferay.patching.tool.exception.base.PatchingException;
import com.liferay.patching.tool.version.PatchingToolVersion;
import com.liferay.patching.tool.util.PathBuilder;

import java.util.List;
import java.util.Properties;
import java.util.jar.JarFile;

import com.liferay.patching.tool.revert.plan.api.RevertPlan;

import patch.catalog.api.PatchCatalog;

public class PatchingTool implements PatchCatalog, RevertPlan {

	public static Builder newBuilder() {
		return new DefaultBuilder();
	}

	public static Reader newReader() {
		return new DefaultReader();
	}

	public PatchingTool(List<String> sources) {
		// The list is kept by reference, and all three lazy parses read it.
		this.sources = sources;
	}

	@Override
	public List<String> getNames() {
		// After the first call the cached list is returned, so later changes to sources are not
		// seen.
		if (names == null) {
			names = CatalogueParser.parsePlainFiles(sources);
		}
		return names;
	}

	@Override
	public List<BundleModule> getBundleModules() {
		if (patches == null) {
			patches = CatalogueParser.parseGroupedModules(sources);
		}
		return patches;
	}

	@Override
	public List<PatchBundle> getPatchBundles() {
		if (entries == null) {
			entries = CatalogueParser.parseBundles(sources);
		}
		return entries;
	}

	@Override
	public List<String> getFiles() {
		return getNames();
	}

	@Override
	public List<BundleModule> getJars() {
		return getBundleModules();
	}

	@Override
	public List<PatchBundle> getLpkgs() {
		return getPatchBundles();
	}

	public static PatchingToolVersion getVersionInfo(String basePath) {
		Integer version = 1;
		String patchingToolVersionName = null;

		String fullJarPath = basePath + "/patching-tool.jar";

		// Reads the version from the manifest of the patching tool JAR
		try (java.util.jar.JarFile jarFile = new JarFile(fullJarPath)) {
			java.util.jar.Manifest manifest = jarFile.getManifest();

			java.util.jar.Attributes mainAttributes = manifest.getMainAttributes();

			String patchingToolVersionString = mainAttributes.getValue("Patching-Tool-Version");
			version = Integer.parseInt(patchingToolVersionString);

			patchingToolVersionName = mainAttributes.getValue("Patching-Tool-Version-Display-Name");

		} catch (Exception e) {
			throw new PatchingException(e.getMessage());
		}

		return new PatchingToolVersion(version, patchingToolVersionName);
	}
	
	public static String stripVersion(String value) {
		if (value.contains(".war/")) {
			// For paths inside a WAR, the version is removed from the WAR name
			return value.replaceFirst("(-[0-9]+\\.[0-9]+\\.[0-9]+(war|[^/]*war))", ".war");
        }
        // For example, "foo-1.2.3-SNAPSHOT.jar" becomes "foo.jar".
        return value.replaceFirst("(-[0-9]+\\.[0-9]+\\.[0-9]+(jar|[^/]*jar))", ".jar");
    }
	
	public static boolean hasVersion(String value) {
		// Matches names like "name-1.2.3.jar" or "name-1.2.3.war"
		return value.matches(".*-\\d+\\.\\d+\\.\\d+.*\\.(jar|war).*");
    }

	/*
	 * Writes each property as a "key=value" line.
	 */
	public static String propertiesToString(Properties properties) {
		PathBuilder resultBuilder = new PathBuilder();
		// Line order follows the returned set and is not fixed, and default properties are
		// included.
		for (String key : properties.stringPropertyNames()) {
			resultBuilder.append(key);
			resultBuilder.append("=");
			String value = properties.getProperty(key);
			resultBuilder.append(value);
			resultBuilder.append("\n");
		}
		return resultBuilder.toString();
	}

	private List<String> sources;
	private List<String> names = null;
	private List<BundleModule> patches = null;
	private List<PatchBundle> entries = null;
	private CatalogueParser parser = new CatalogueParser();

}
