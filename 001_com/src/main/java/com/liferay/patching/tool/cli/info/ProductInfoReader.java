/*
 * Builds an InstalledState from the Liferay installation that the configuration points to. The
 * portal-kernel.jar manifest is read only to check that the jar can be read. Missing module
 * framework paths are then filled in under liferay.home and written back into the shared config,
 * and three of those directories are checked to exist. Build number, version, fixed issues and
 * installed patches come from the portal-impl.jar manifest. Any failure is raised as a
 * PatchingException that carries the cause's message.
 */
package com.liferay.patching.tool.cli.info;

import com.liferay.patching.tool.config.PatcherConfig;
import com.liferay.patching.tool.exception.base.PatchingException;
import com.liferay.patching.tool.product.InstalledState;
import com.liferay.patching.tool.cleanup.FileHelper;
import com.liferay.patching.tool.cleanup.ServiceLocator;
import com.liferay.patching.tool.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProductInfoReader {

	private static Logger logger =
		LogManager.getLogger(ProductInfoReader.class);

	private static FileHelper fileUtil = ServiceLocator.getArchiveService();

	public static InstalledState readProductInfo(PatcherConfig config) {
		return loadProductInfo(config, true);
	}

	private static InstalledState loadProductInfo(
		PatcherConfig config, boolean ignoreTimestamp) {

		String buildNumber = null;
		String productVersion = null;
		List<String> fixedIssues = new ArrayList<>();
		List<String> installedPatches = new ArrayList<>();

		String patchingJarLocation =
			new StringBuilder().append(
				config.getDirectoryProperty("war.path")
			).append(
				"/WEB-INF/lib/portal-impl.jar"
			).toString();

		// A missing or unreadable portal-impl.jar throws here, and the outer catch turns that into
		// a PatchingException holding only the message.
		try (JarFile jar = new JarFile(patchingJarLocation)) {

			String pathKernel =
				config.getDirectoryProperty("global.lib.path") +
					"/portal-kernel.jar";

			Manifest mf;

			// The kernel jar sits in its own try-with-resources, so it is closed before the
			// directory checks run.
			try (JarFile base = new JarFile(pathKernel)) {

				mf = base.getManifest();
			}
			catch (Exception e) {
				throw new PatchingException(e.getMessage());
			}

			if (mf == null) {
				throw new PatchingException(
					"Cannot find portal-kernel.jar. Please check the  " +
						"configuration or delete the existing configuration " +
							"and run auto-discovery again.");
			}

			String lrHomePath = config.getDirectoryProperty("liferay.home");

			// getDirectoryProperty has already loaded the properties, so the setProperty calls
			// below are not dropped. The home value ends in a slash, so "/opt/lr" becomes
			// "/opt/lr/" and the base default becomes "/opt/lr/osgi/".
			if (lrHomePath == null) {
				throw new PatchingException(
					"liferay.home property is not set in the " +
						"configuration file");
			}

			// Each default below is derived from the values set so far.
			if (config.getDirectoryProperty(
					"module.framework.base.path") == null) {
				// The base path is set first because the core, modules, static, portal and
				// marketplace defaults below each read it.
				config.setProperty(
					"module.framework.base.path",
					lrHomePath + "osgi/");
			}

			if (config.getDirectoryProperty(
					"module.framework.core.path") == null) {
				config.setProperty(
					"module.framework.core.path",
					config.getDirectoryProperty("module.framework.base.path") +
						"core/");
			}

			if (config.getDirectoryProperty(
					"module.framework.modules.path") == null) {
				config.setProperty(
					"module.framework.modules.path",
					config.getDirectoryProperty("module.framework.base.path") +
						"modules/");
			}

			if (config.getDirectoryProperty(
					"module.framework.static.path") == null) {
				config.setProperty(
					"module.framework.static.path",
					config.getDirectoryProperty("module.framework.base.path") +
						"static/");
			}

			if (config.getDirectoryProperty(
					"module.framework.portal.path") == null) {
				config.setProperty(
					"module.framework.portal.path",
					config.getDirectoryProperty("module.framework.base.path") +
						"portal/");
			}

			if (config.getDirectoryProperty(
					"module.framework.marketplace.path") == null) {
				config.setProperty(
					"module.framework.marketplace.path",
					config.getDirectoryProperty("module.framework.base.path") +
						"marketplace/");
			}

			// Only liferay.home, the core path and the marketplace path are checked to exist; the
			// modules, static and portal paths are not.
			if (!FileHelper.isDirectory(
					config.getDirectoryProperty("liferay.home"))) {

				logger.error(
					"The selected directory does not exist: " +
						config.getDirectoryProperty("liferay.home"));
				throw new PatchingException(
					"The liferay.home property in the configuration was not " +
						"set proprerly.");

			}

			if (!FileHelper.isDirectory(
					config.getDirectoryProperty("module.framework.core.path"))) {

				logger.error(
					"The selected directory does not exist: " +
						config.getDirectoryProperty("module.framework.core.path"));
				throw new PatchingException(
					"The module.framework.core.path property in the " +
						"configuration was not set proprerly.");
			}

			if (!FileHelper.isDirectory(
					config.getDirectoryProperty(
						"module.framework.marketplace.path"))) {

				logger.error(
					"The selected directory does not exist: " +
						config.getDirectoryProperty(
							"module.framework.marketplace.path"));
				throw new PatchingException(
					"The module.framework.marketplace.path property in the " +
						"configuration was not set proprerly.");
			}

			Manifest manifest = jar.getManifest();

			if (manifest == null) {
				throw new PatchingException(
					"Cannot find the portal-impl.jar. Please check the " +
						"configuration or delete the existing configuration " +
							"and run auto-discovery again.");
			}

			Attributes attributes = manifest.getMainAttributes();

			// The parent build number is preferred and the plain build number is the fallback; if
			// both are empty, the product counts as unknown.
			buildNumber = attributes.getValue(
				"Liferay-Portal-Parent-Build-Number");

			if (StringUtil.isEmpty(buildNumber)) {
				buildNumber = attributes.getValue("Liferay-Portal-Build-Number");
			}

			if (StringUtil.isEmpty(buildNumber)) {
				throw new PatchingException("Unknown product version");
			}

			// productVersion stays null if the manifest lacks this attribute; no check rejects
			// that.
			productVersion = attributes.getValue("Liferay-Portal-Version");
			String issues = attributes.getValue("Liferay-Portal-Fixed-Issues");
			// Issues split on commas with no trimming, so "LPS-1,LPS-2" gives two entries. The
			// list from Arrays.asList has a fixed size.
			fixedIssues = StringUtil.isEmpty(issues)
					? Collections.emptyList()
					: Arrays.asList(issues.split(","));

			// The TreeSet sorts and removes duplicates, so "b a a" gives [a, b].
			Set<String> patches = new TreeSet<>();
			String patchString =
				attributes.getValue("Liferay-Portal-Installed-Patches");

			if (!StringUtil.isEmpty(patchString)) {
				Collections.addAll(patches, patchString.split(" "));
			}

			installedPatches = new ArrayList<>(patches);
		}
		catch (Exception e) {
			// PatchingExceptions thrown above are also caught here and wrapped again, keeping only
			// their message.
			throw new PatchingException(e.getMessage());
		}

		return new InstalledState(
			productVersion,
			buildNumber, fixedIssues, installedPatches);

	}

}
