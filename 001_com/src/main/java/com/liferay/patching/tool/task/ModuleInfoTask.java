/*
 * Prints a report of installed suites and module versions, reading folder locations from the task
 * configuration. execute first runs findModuleFolders and findSuites, so a missing or unreadable
 * folder ends the command before any report line is logged. Module files come from up to three
 * folders, gathered into one shared set by collectModuleFiles and then filtered. Suite packages
 * come from the suite folder. Both results are wrapped in archive objects whose suite properties
 * and bundle manifest attributes are turned into sorted, deduplicated log lines.
 */
package com.liferay.patching.tool.task;

import com.liferay.patching.tool.exception.command.CommandFailedException;
import com.liferay.patching.tool.exception.command.ModuleSearchException;
import com.liferay.patching.tool.module.ModuleArchive;
import com.liferay.patching.tool.module.SuiteArchive;
import com.liferay.patching.tool.cleanup.FileHelper;
import com.liferay.patching.tool.cleanup.ServiceLocator;
import com.liferay.patching.tool.util.PathBuilder;
import com.liferay.patching.tool.util.StringUtil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Collator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.jar.Attributes;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModuleInfoTask extends BaseTask {

	@Override
	public final void execute() {
		try {
			// A ModuleSearchException from either lookup is rethrown as CommandFailedException, so
			// the report is all or nothing.
			ModuleArchive bundleInfo = findModuleFolders();
			SuiteArchive suiteInfo = findSuites();

			logger.info("Suite information:");

			Map<String, Properties> suites = suiteInfo.getSuites();

			if (suites.isEmpty()) {
				logger.info("  * Not available");
			}
			else {
				// The Collator-backed TreeSet sorts lines by the default locale's rules and keeps
				// one copy of lines it treats as equal, so two suites with the same category,
				// title and version print once.
				Collator comparator = Collator.getInstance();
				Set<String> info = new TreeSet<>(comparator);

				for (Map.Entry<String, Properties> entry : suites.entrySet()) {
					Properties value = entry.getValue();

					// Example: category "Apps", title "Foo", version "1.0" gives the line "  *
					// Apps: Foo:1.0".
					PathBuilder pb = new PathBuilder(7);
					pb.append("  * ");
					pb.append(value.getProperty("category"));
					pb.append(":");
					pb.append(" ");
					pb.append(value.getProperty("title"));
					pb.append(":");
					pb.append(value.getProperty("version"));

					info.add(pb.toString());
				}
				info.forEach(logger::info);
			}

			logger.info("");
			logger.info("Module versions:");
			printBundleInfo(bundleInfo.getBundles());
			logger.info("");
		}
		catch (ModuleSearchException mse) {
			throw new CommandFailedException(mse);
		}
	}

	/**
	 * The base folder is required and must exist. The modules and portal folders are optional, but
	 * if one is configured outside the base folder it must exist, or the whole lookup fails. The
	 * HashSet keeps a path found in more than one folder only once.
	 */
	private ModuleArchive findModuleFolders() throws ModuleSearchException {
		Path basePath = null;
		String osgiFolderPath = config.getDirectoryProperty("module.framework.base.path");
		String modulesFolderPath = config.getDirectoryProperty("module.framework.modules.path");
		String portalFolderPath = config.getDirectoryProperty("module.framework.portal.path");

		if (osgiFolderPath == null) {
			throw new ModuleSearchException("Missing config element: module.framework.base.path");
		}

		if (osgiFolderPath != null) {
			basePath = Paths.get(osgiFolderPath);
		}

		if ((basePath == null) || Files.notExists(basePath)) {
			String message = "OSGi folder does not exist: " + osgiFolderPath;
			logger.debug(message);

			throw new ModuleSearchException(message);
		}

		Set<Path> files = new HashSet<>();

		try {
			// A modules path whose string starts with the base path is not listed on its own; only
			// the base-path listing is done for it.
			if (!StringUtil.isBlank(modulesFolderPath) && !modulesFolderPath.startsWith(osgiFolderPath)) {
				Path modulesPath = Paths.get(modulesFolderPath);

				if (Files.notExists(modulesPath)) {
					String message = "Modules folder does not exist: " + modulesFolderPath;
					logger.debug(message);

					throw new ModuleSearchException(message);
				}

				collectModuleFiles(modulesFolderPath, files);
			}

			if (!StringUtil.isBlank(portalFolderPath) && !portalFolderPath.startsWith(osgiFolderPath)) {
				Path portalPath = Paths.get(portalFolderPath);
				if (Files.notExists(portalPath)) {
					String message = "Portal folder does not exist: " + portalFolderPath;
					logger.debug(message);

					throw new ModuleSearchException(message);
				}

				collectModuleFiles(portalFolderPath, files);
			}

			collectModuleFiles(osgiFolderPath, files);
		}
		catch (ModuleSearchException mse) {
			String message = "Error during finding modules";
			logger.debug(message + ": " + mse);

			throw new ModuleSearchException(message);
		}

		// Drops every path whose string contains "osgi" and "state" joined by the platform
		// separator, for example "osgi/state" on Unix. Files in the framework's state area are
		// therefore never reported.
		Predicate<Path> checkNotState = path -> {
			if (!path.toString().contains(Paths.get("osgi", "state").toString())) {
				return true;
			}

			return false;
		};

		Set<Path> filteredFiles = files.stream(
		).filter(
			checkNotState
		).collect(
			Collectors.toSet()
		);

		return new ModuleArchive(filteredFiles);
	}

	/**
	 * Requires the configured suite folder to exist. Keeps only the regular files whose names end
	 * with "lpkg". A listing IOException is rethrown with the folder path and the cause text.
	 */
	private SuiteArchive findSuites() throws ModuleSearchException {
		String marketplaceFolderPath = config.getDirectoryProperty("module.framework.marketplace.path");

		if (marketplaceFolderPath == null) {
			throw new ModuleSearchException(
				"Missing config element: module.framework.marketplace.path");
		}

		Path marketplacePath = Paths.get(marketplaceFolderPath);

		if (Files.notExists(marketplacePath)) {
			String message = "Marketplace suite auto deploy folder does not exist: " + marketplaceFolderPath;
			logger.debug(message);

			throw new ModuleSearchException(message);
		}

		try {
			logger.debug("Looking for LPKG files at " + marketplaceFolderPath);

			Set<Path> allFiles = FileHelper.listRegularFiles(marketplaceFolderPath);

			logger.debug(allFiles.size() + " files found in " + marketplaceFolderPath);

			Set<Path> lpkgFiles = FileHelper.filterByEnding(allFiles, "lpkg");

			SuiteArchive suiteInfo = new SuiteArchive(lpkgFiles);

			logger.debug(suiteInfo.files.size() + " LPKG files found in " + marketplaceFolderPath);

			return suiteInfo;
		}
		catch (IOException ioe) {
			String message = String.format("Error during finding modules in %s", marketplaceFolderPath);
			logger.debug(message);

			throw new ModuleSearchException(message + ": " + ioe);
		}
	}

	/**
	 * Adds one folder's regular files to the caller's shared set. Any listing failure becomes a
	 * ModuleSearchException naming the folder; a message with the
	 * "java.nio.file.AccessDeniedException: " prefix is shortened to "Access Denied: <path>".
	 */
	private static void collectModuleFiles(String folderPath, Set<Path> collector) throws ModuleSearchException {
		logger.debug("Looking for module files at " + folderPath);

		Set<Path> moduleFiles = null;

		try {
			moduleFiles = FileHelper.listRegularFiles(folderPath);
		}
		catch (Exception e) {
			String message = e.getMessage();

			String matchString = "java.nio.file.AccessDeniedException: ";
			if (message.contains(matchString)) {
				message = message.replace(matchString, "Access Denied: ");
			}

			throw new ModuleSearchException(String.format("Could not list module files in %s: %s", folderPath, message));
		}

		if (moduleFiles != null) {
			logger.debug(moduleFiles.size() + " files found in " + folderPath);

			collector.addAll(moduleFiles);
		}
	}

	/**
	 * Prints one sorted "  id:version" line per bundle, then the bundle count. The count is
	 * bundles.size(), so it can be larger than the number of printed lines when the collator
	 * merges equal lines.
	 */
	private static void printBundleInfo(Map<String, Attributes> bundles) {
		Collator comparator = Collator.getInstance();
		Set<String> info = new TreeSet<>(comparator);

		for (Map.Entry<String, Attributes> entry : bundles.entrySet()) {
			Attributes pr = entry.getValue();

			String symbolicName = pr.getValue("Bundle-SymbolicName");
			String bundleVersion = pr.getValue("Bundle-Version");

			// bnd splits the Bundle-SymbolicName header into clauses. The first key is the bare
			// name, so "com.example.foo;singleton:=true" yields "com.example.foo". The version is
			// printed as bnd's Version renders it, not as the raw header text.
			aQute.bnd.header.Parameters header = aQute.bnd.header.OSGiHeader.parseHeader(symbolicName);

			Iterator<String> it = header.keySet().iterator();

			String id = it.next();

			aQute.bnd.version.Version version = aQute.bnd.version.Version.parseVersion(bundleVersion);

			PathBuilder pb = new PathBuilder(5);
			pb.append(" ");
			pb.append(" ");
			pb.append(id);
			pb.append(":");
			pb.append(String.valueOf(version));

			info.add(pb.toString());
		}

		info.forEach(logger::info);
		logger.info("");
		logger.info("  * Number of processed bundles: " + bundles.size());
	}

	private static final Logger logger = LogManager.getLogger(ModuleInfoTask.class);

	private static final FileHelper fileFinder = ServiceLocator.getArchiveService();

}
