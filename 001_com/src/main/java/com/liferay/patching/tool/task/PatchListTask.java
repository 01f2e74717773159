/*
 * Lists product and patch status for the command line. execute logs the proxy settings, may
 * refresh the remote tool cache, and runs cleanup. It then loads the installed state and the
 * patches in the patches folder, resolves them through the shared patch repository, and prints
 * product details. After that it prints a per-patch table and several warning sections. The
 * cacheUpdated flag, set during execute, decides whether service pack levels are looked up. Any
 * exception escaping the main block becomes a CommandFailedException.
 */
package com.liferay.patching.tool.task;

import com.liferay.patching.tool.connection.ConnectionSettings;
import com.liferay.patching.tool.exception.command.CommandFailedException;
import com.liferay.patching.tool.exception.common.OutdatedToolException;
import com.liferay.patching.tool.library.LibraryFinder;
import com.liferay.patching.tool.product.InstalledState;
import com.liferay.patching.tool.version.PatchingToolVersion;
import com.liferay.patching.tool.patch.Patch;
import com.liferay.patching.tool.patch.loader.PatchLoader;
import com.liferay.patching.tool.cli.info.ProductInfoReader;
import com.liferay.patching.tool.cleanup.PatchRepository;
import com.liferay.patching.tool.cleanup.ServiceLocator;
import com.liferay.patching.tool.cleanup.ToolInfoUpdater;
import com.liferay.patching.tool.state.PatchState;
import com.liferay.patching.tool.system.SystemInfo;
import com.liferay.patching.tool.util.ConsoleLog;
import com.liferay.patching.tool.util.DateUtil;
import com.liferay.patching.tool.util.PathBuilder;
import com.liferay.patching.tool.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PatchListTask extends BaseTask {

	/**
	 * Starts false. It becomes true only when the cache update in execute succeeds, and
	 * printServicePackInfo reads it.
	 */
	private boolean cacheUpdated;
	private PatchLoader patchLoader;
	private PatchRepository patchManager;

	public PatchListTask() {
		patchManager = ServiceLocator.getPatchRepository();
		patchLoader = new PatchLoader();
	}

	@Override
	public final void execute() {
		try {
			ConnectionSettings connectionSettings = new ConnectionSettings(config);
			if (connectionSettings.isHttpsProxy()) {
				logger.debug("HTTPS proxy is used for the connections");
			}
			if (connectionSettings.isSocksProxy()) {
				logger.debug("SOCKS proxy is used for the connections");
			}
			// Plain HTTP proxy use is reported only when neither an HTTPS nor a SOCKS proxy is
			// configured.
			if (!connectionSettings.isHttpsProxy() && !connectionSettings.isSocksProxy() &&
				connectionSettings.isHttpProxy()) {

				logger.debug("HTTP proxy is used for the connections");
			}

			// The update is on unless "update.cache" is set to false. A failure is logged and
			// leaves cacheUpdated false, and the listing continues with less information.
			if (config.getBooleanProperty("update.cache", true)) {
				ToolInfoUpdater patchCacheService = ServiceLocator.getPatchCacheService();
				try {
					cacheUpdated = patchCacheService.updateToolInfo(config, connectionSettings);
					
				} catch (Exception e) {
					logger.info("Cache cannot be updated: {}", e.getMessage());
					logger.debug(e, e);
				}
				if (!cacheUpdated) {
					logger.info("You can turn off the cache update from the remote server by setting the 'update.cache' " +
							    "property to 'false' in the Patching Tool configuration."
					);
					logger.warn("Some information will not be available");
				}
			}

			// Cleanup never stops the listing. An OutdatedToolException gives a user warning;
			// other failures go only to the debug log.
			try {
				cleanUp();
				
			} catch (OutdatedToolException exception) {
				logger.info("WARNING: The patches were installed with a newer Patching Tool. This information might be " +
						    "inaccurate."
				);
			} catch (Exception e) {
				logger.debug(e, e);
			}

			logger.info("Loading product and patch information...");
			InstalledState installedState = ProductInfoReader.readProductInfo(config);
			Set<Patch> patches = patchLoader.loadPatches(config);

			Set<Patch> resolvedPatches = patchManager.resolvePatches(patches);
			logger.info("Product information: ");

			// This exception is caught by the outer handler and wrapped in another
			// CommandFailedException.
			if (installedState.buildNumber == null) {
				throw new CommandFailedException("Problem with the build number: " + installedState.buildNumber);
			}

			logger.info("  * build number: " + installedState.buildNumber);
			printServicePackInfo(installedState, resolvedPatches);

			PatchingToolVersion patchingToolVersion = config.getLibDirectory();

			logger.info("  * patching-tool version: {}", patchingToolVersion.version);
			logger.info("  * time: {}", DateUtil.now());

			SystemInfo systemInfo = new SystemInfo();
			Map<String, String> info = new HashMap<>();
			info.put("hostname", SystemInfo.getHostname());

			// Core and disk figures are gathered only when at least one filesystem root exists.
			// Otherwise cores stays null, and orEmpty keeps the host line printable.
			File[] roots = File.listRoots();
			if (roots.length > 0) {
				info.put("cpu.total.cores", String.valueOf(SystemInfo.getCpuCores()));
				info.put("fs.root", roots[0].getAbsolutePath());
				info.put("fs.root.total.space", SystemInfo.formatSize(roots[0].getTotalSpace()));
				info.put("fs.root.usable.space", SystemInfo.formatSize(roots[0].getUsableSpace()));
			}

			String cores = info.get("cpu.total.cores");
			String hostName = info.get("hostname");
			logger.info("  * host: {} ({} cores)", hostName, StringUtil.orEmpty(cores));
			List<String> installedPatches = installedState.patches;
			if (!installedPatches.isEmpty()) {
				logger.info("Currently installed patches: {}", String.join(",", installedPatches));
				ConsoleLog.printNewLine();
				
			} else {
				logger.info("Currently installed patches: -");
			}

			// With no patches, the product section is still printed, but every patch section below
			// is skipped.
			if (patches.isEmpty()) {
				logger.info("There are no patches to view information on. Please check your 'patches' folder.");
				return;
			}

			// The installable subset feeds only printPatchWarnings. The other sections work on all
			// resolved patches.
			Set<Patch> installablePatches = PatchRepository.getInstallablePatches(resolvedPatches);
			if (!resolvedPatches.isEmpty()) {
				logger.info("Available patches: {}",
						resolvedPatches.stream()
							   .map(Patch::getName)
							   .collect(Collectors.joining(","))
				);
				ConsoleLog.printNewLine();
			}
			
			logger.info("Detailed patch list: ");
			printInstalledPatches(patches,installedPatches);
			
			printPatchWarnings(installablePatches);
			printHotfixInfo(resolvedPatches);
			printLessFixInfo(installedState.installedFixes, resolvedPatches);
			printIncompatiblePatches(resolvedPatches);

			// The message wording follows the count: one overridden patch gives "patch was", more
			// give "patches were".
			Set<Patch> overriddenPatches = PatchRepository.filterByState(resolvedPatches, PatchState.OVERRIDDEN);

			if (!overriddenPatches.isEmpty()) {
				ConsoleLog.printNewLine();
				String wording = "patches were";

				if (overriddenPatches.size() == 1) {
					wording = "patch was";
				}

				String patchList = 
					overriddenPatches.stream()
						   .map(Patch::getName)
						   .collect(Collectors.joining(","));
				
				logger.warn(
					"WARNING: the following {} overridden by another one: {}", wording, patchList);
				
				logger.warn("Please contact your support representative if you would like to resolve the conflict");
			}
		}
		catch (Exception e) {
			throw new CommandFailedException(e);
		}
	}

	/**
	 * Patches in the WRONG_VERSION state are left out here and listed by printIncompatiblePatches
	 * instead. Installation is matched by exact id equality. Example: an installed, installable
	 * patch "p-1" gives "  [*<symbol>] p-1 :: Installed; Will be installed.", followed by the
	 * description and the "Built for" target when they are not blank.
	 */
	private void printInstalledPatches(Set<Patch> patches,List<String> installedPatches) {
		for (Patch patch : patches) {
			if (patch.getState() != PatchState.WRONG_VERSION) {
				final PathBuilder pb = new PathBuilder();
				boolean installed = false;

				if (installedPatches != null) {
					String id = patch.getId();

					for (String installedPatch : installedPatches) {
						if (id.equals(installedPatch)) {
							installed = true;

							break;
						}
					}
				}

				pb.append("  [");

				if (installed) {
					pb.append("*");
				}
				else {
					pb.append(" ");
				}

				pb.append(PatchState.getSymbol(patch.getState()));
				pb.append("] ");
				pb.append(patch.getId());
				pb.append(" :: ");

				if (installed) {
					pb.append("Installed; ");
				}
				else {
					pb.append("Currently not installed; ");
				}

				if (patch.getState() == PatchState.INSTALLABLE) {
					pb.append("Will be installed.");
				}
				else {
					pb.append("Won't be installed: ");
					pb.append(patch.getReason());
				}

				if (!StringUtil.isBlank(patch.getDescription())) {
					pb.append(" :: ");
					pb.append(patch.getDescription());
				}

				if (!StringUtil.isBlank(patch.getBuiltFor())) {
					pb.append(" :: ");
					pb.append("Built for ");
					pb.append(patch.getBuiltFor());
				}

				logger.info(pb.toString());
			}
		}
	}

	/**
	 * Loads the library finder's document once and caches it on the finder. Collects the text of
	 * every downgrade-warning element, but only when the first one is non-blank; a blank later
	 * element then throws. The warning is printed only when some of the given fixes appear in that
	 * list.
	 */
	private void warnDowngradeFixes(List<String> provided) throws Exception {
		LibraryFinder finder = config.getLibraryFinder();

		if (finder.document == null) {
			finder.document = finder.loadDocument();
		}

		String tagName = "downgrade-warning";
		Document document = finder.document;
		NodeList elements = document.getElementsByTagName(tagName);
		Node firstElement = elements.item(0);
		List<String> downgradeWarnings = null;

		if ((elements.getLength() > 0) && !StringUtil.isBlank(firstElement.getTextContent())) {
			downgradeWarnings = new ArrayList<>();

			for (int i = 0; i < elements.getLength(); i++) {
				String textContent = elements.item(i).getTextContent();

				if (StringUtil.isBlank(textContent)) {
					throw new Exception(tagName + " is null or empty");
				}

				downgradeWarnings.add(textContent);
			}
		}

		Set<String> intersect = new HashSet<>();
		// Example: provided [a, b] and warnings [b, c] leave {b}, which is non-empty, so the
		// warning resource and text are printed.
		if ((provided != null) && (downgradeWarnings != null)) {
			intersect = new HashSet<>(provided);
			intersect.retainAll(downgradeWarnings);
		}
		if (intersect.isEmpty()) {
			return;
		}
		String warningText = finder.getTagText("downgrade-warning");
		ConsoleLog.printNewLine();
		ConsoleLog.print("output/downgrade-warning.output");

		logger.warn(warningText);
		logger.debug("Downgrade warning fixes: {}", String.join(", ", intersect));
	}

	private static void printIncompatiblePatches(Set<Patch> patches) {
		Set<String> incompatible = new HashSet<>();

		for (Patch patch : patches) {
			if (patch.getState() == PatchState.WRONG_VERSION) {
				incompatible.add(patch.getId());
			}
		}

		if (!incompatible.isEmpty()) {
			ConsoleLog.printNewLine();

			logger.info("Patches that are incompatible with the current product version: ");
			logger.info(String.join(",", incompatible));
		}
	}

	/**
	 * Gets the list of installed fixes that the repository reports against the given patches, and
	 * prints it as unavailable. Only then are those same fixes checked for a downgrade warning.
	 */
	private void printLessFixInfo(List<String> installed, Set<Patch> patches) throws Exception {
		List<String> provided = patchManager.removeProvidedFixes(installed, patches);

		if (!provided.isEmpty()) {
			ConsoleLog.printNewLine();
			logger.warn("WARNING: some of the currently installed fixes are not available:");

			for (String fix : provided) {
				logger.info("  * " + fix);
			}
			ConsoleLog.printNewLine();
			ConsoleLog.print("output/less-fix-info.output");
			warnDowngradeFixes(provided);
		}
	}

	/**
	 * Reports only when exactly one installable patch has type "hotfix". It names the last fix
	 * starting with "portal" in the hotfix's fix list and counts the rest. Example: fixes
	 * [portal-10, portal-12, foo-1] reverse to [foo-1, portal-12, portal-10], giving portal-12 and
	 * 2 additional fixes.
	 */
	private static void printHotfixInfo(Set<Patch> patches) {
		List<Patch> hotfixes = new ArrayList<>();

		for (Patch patch : patches) {
			PatchState state = patch.getState();

			if (Objects.equals(state, PatchState.INSTALLABLE) && Objects.equals("hotfix", patch.getType())) {
				hotfixes.add(patch);
			}
		}

		if (hotfixes.size() != 1) {
			return;
		}

		Patch hotfix = hotfixes.get(0);

		// Joining and re-splitting on commas flattens entries that hold several comma-separated
		// fixes. An empty fix list becomes one empty string, which fails the "portal" filter and
		// ends the method.
		String fixes = String.join(",", hotfix.getFixes());
		List<String> fixList = Arrays.asList(fixes.split(","));

		if (fixList.isEmpty()) {
			return;
		}

		Collections.reverse(fixList);

		Stream<String> stream = fixList.stream();

		String firstPortalFix;

		try {
			firstPortalFix = stream.filter(
				fix -> fix.startsWith("portal")
			).findFirst(
			).get();
		}
		catch (NoSuchElementException nsee) {
			return;
		}

		PathBuilder pb = new PathBuilder(7);
		pb.append("The ");
		pb.append(hotfix.getName());
		pb.append(" patch has the ");
		pb.append(firstPortalFix);
		pb.append(" fix pack included and ");
		pb.append(String.valueOf(fixList.size() - 1));
		pb.append(" additional fix(es).");

		ConsoleLog.printNewLine();
		logger.info(pb.toString());
	}

	/**
	 * Both levels stay 0 unless the cache was updated and both lookups succeed, and 0 prints as
	 * "Not available". A lookup failure goes only to the debug log.
	 */
	private void printServicePackInfo(InstalledState installedState, Set<Patch> patches) {
		int latestLevel = 0;
		int installableLevel = 0;

		if (cacheUpdated) {
			try {
				latestLevel = PatchRepository.findLevel(installedState, config.getLibraryFinder());
				installableLevel = patchManager.findLevel(patches, installedState, config.getLibraryFinder());
			}
			catch (Exception e) {
				logger.debug("Cannot determine service pack version: {}", e.getMessage(), e);
			}
		}

		logger.info("  * service pack version:");
		logger.info("    - available SP version: {}", (latestLevel > 0 ? latestLevel : "Not available"));
		logger.info("    - installable SP version: {}", (installableLevel > 0 ? installableLevel : "Not available"));
	}

	/**
	 * Each warning is the patch id directly followed by its non-blank reason text.
	 */
	private static void printPatchWarnings(Set<Patch> patches) {
		for (Patch patch : patches) {
			if (!StringUtil.isBlank(patch.getReason())) {
				logger.warn("");
				logger.warn("WARNING: " + patch.getId() + patch.getReason());
			}
		}
	}

	private static Logger logger = LogManager.getLogger(PatchListTask.class);

}
