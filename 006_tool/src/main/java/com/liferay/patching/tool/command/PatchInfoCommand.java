/*
 * Prints a report on the product and its patches. It starts by logging the proxy type and, unless
 * update.cache is false, refreshing cached tool info from the remote server. It then checks the
 * tool version, reads the installed product state, loads the patches and resolves their conflicts.
 * After printing product and host details, it lists installed and available patches.
 * markPatchStatus assigns each patch a status and reason and prints a line for it; later warnings
 * read those statuses, so the calls must stay in that order. cacheUpdated is set in execute and
 * read by logServicePackVersions.
 */
package com.liferay.patching.tool.command;

import com.liferay.patching.tool.cleanup.ToolInfoUpdater;
import com.liferay.patching.tool.cleanup.Factories;
import com.liferay.patching.tool.cleanup.PatchResolver;
import com.liferay.patching.tool.exception.command.CommandException;
import com.liferay.patching.tool.exception.message.MessageException;
import com.liferay.patching.tool.cli.info.ProductInfoReader;
import com.liferay.patching.tool.library.LibraryFinder;
import com.liferay.patching.tool.loader.PatchLoader;
import com.liferay.patching.tool.product.InstalledState;
import com.liferay.patching.tool.version.PatchingToolVersion;
import com.liferay.patching.tool.patch.Patch;
import com.liferay.patching.tool.connection.ConnectionSettings;
import com.liferay.patching.tool.status.PatchStatus;
import com.liferay.patching.tool.system.SystemInfo;
import com.liferay.patching.tool.util.Console;
import com.liferay.patching.tool.util.LineBuilder;
import com.liferay.patching.tool.util.PathUtil;
import com.liferay.patching.tool.util.Timestamps;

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
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PatchInfoCommand extends Command {

	@Override
	public final void execute() {
		try {
			ConnectionSettings proxy = new ConnectionSettings(config);
			if (proxy.isHttpsProxy()) {
				logger.debug("HTTPS proxy is used for the connections");
			}
			if (proxy.isSocksProxy()) {
				logger.debug("SOCKS proxy is used for the connections");
			}
			// A plain HTTP proxy is reported only when neither HTTPS nor SOCKS applies.
			if (!proxy.isHttpsProxy() && !proxy.isSocksProxy() && proxy.isHttpProxy()) {
				logger.debug("HTTP proxy is used for the connections");
			}
			
			if (config.getBoolean("update.cache", true)) {
				ToolInfoUpdater cacheUpdater = Factories.cacheUpdater();
				// A failed update does not stop the report; cacheUpdated stays false, and the
				// service pack versions then print "Not available".
				try {
					cacheUpdated = cacheUpdater.updateToolInfo(this.config, proxy);
				} catch (Exception e) {
					logger.info("Cache cannot be updated: " + e.getMessage());
					logger.debug(e, e);
				}
				
				if (!cacheUpdated) {
					logger.info("You can turn off the cache update from the remote server by setting the 'update.cache' property to 'false' in the Patching Tool configuration.");
					logger.warn("Some information will not be available");
				}
			}
			
			// A MessageException is reported as the newer-tool warning; any other failure is only
			// debug-logged.
			try {
				checkToolVersion();
			} catch (MessageException me) {
				logger.info("WARNING: The patches were installed with a newer Patching Tool. This information might be inaccurate.");
			} catch (Exception e) {
				logger.debug(e, e);
			}
			
			logger.info("Loading product and patch information...");
			
			InstalledState installationState = ProductInfoReader.readProductInfo(this.config);
			Set<Patch> allPatches = patchReader.loadPatches(this.config);
			Set<Patch> resolvedPatches = patchManager.resolveConflicts(allPatches);

			logger.info("Product information: ");
			// A missing build number ends the whole command with a CommandException.
			if (installationState.buildNumber == null) {
				throw new CommandException("Problem with the build number: " + installationState.buildNumber);
			}
			logger.info("  * build number: " + installationState.buildNumber);
			logServicePackVersions(installationState, resolvedPatches);
			PatchingToolVersion toolVersion = config.getLibDirectory();
			logger.info("  * patching-tool version: " + toolVersion.version);
			
			logger.info("  * time: " + Timestamps.now());
			
			SystemInfo osInfo = new SystemInfo();
			Map<String, String> systemInfo;
			systemInfo = new HashMap<String, String>();
			systemInfo.put("hostname", SystemInfo.getHostname());
			// listRoots can return an empty array; then no core count is recorded and coreCount
			// below is null.
			File[] roots = File.listRoots();
			if (roots.length > 0) {
				systemInfo.put("cpu.total.cores", String.valueOf(SystemInfo.getCoreCount()));
				systemInfo.put("fs.root", roots[0].getAbsolutePath());
				systemInfo.put("fs.root.total.space", SystemInfo.formatSize(roots[0].getTotalSpace()));
				systemInfo.put("fs.root.usable.space", SystemInfo.formatSize(roots[0].getUsableSpace()));
			}
			String coreCount = systemInfo.get("cpu.total.cores");
			String hostName = systemInfo.get("hostname");
			logger.info("  * host: " + hostName + " (" + PathUtil.orUnknown(coreCount) + " cores)");
			
			List<String> installedPatches = installationState.installedPatches;
			
			if (!installedPatches.isEmpty()) {
				logger.info("Currently installed patches: " + String.join(",", installedPatches));
				Console.newLine();
			} else {
				logger.info("Currently installed patches: -");
			}
			
			// Checked on the loaded set before conflict resolution, so a run with no patches stops
			// after the product and host details.
			if (allPatches.isEmpty()) {
				logger.info("There are no patches to view information on. Please check your 'patches' folder.");
				
				return;
			}
			
			Set<Patch> installablePatches = PatchResolver.selectTargetPatches(resolvedPatches, installedPatches);
			
			if (!resolvedPatches.isEmpty()) {
				String nameList = resolvedPatches.stream().map(Patch::getName).collect(Collectors.joining(","));
				logger.info("Available patches: " + nameList);
				Console.newLine();
			}
			
			logger.info("Detailed patch list: ");
			
			// markPatchStatus must run first: logPatchWarnings reads the reasons it sets, and
			// logHotfixInfo selects on the INSTALLABLE status it assigns. logIncompatiblePatches
			// relies on WRONG_VERSION, which markPatchStatus leaves untouched.
			markPatchStatus(allPatches, installedPatches, installablePatches);
			logPatchWarnings(installablePatches);
			logHotfixInfo(resolvedPatches);
			logLessFixInfo(installationState.installedFixes, installablePatches);
			logIncompatiblePatches(resolvedPatches);
			
			// Reads statuses after marking; the message switches to singular when exactly one
			// patch was overridden.
			Set<Patch> overridden = PatchResolver.filterByStatus(resolvedPatches, PatchStatus.OVERRIDDEN);
			if (!overridden.isEmpty()) {
				Console.newLine();
				String word = "patches were";
				if (overridden.size() == 1) {
					word = "patch was";
				}
				String nameList = overridden.stream().map(Patch::getName).collect(Collectors.joining(","));
				logger.warn("WARNING: the following " + word + " overridden by another one: " + nameList);
				logger.warn("Please contact your support representative if you would like to resolve the conflict");
			}
		} catch (Exception e) {
			throw new CommandException(e);
		}
	}

	/**
	 * Sets the status and reason of every loaded patch and prints one line per patch.
	 * WRONG_VERSION patches are skipped before printing, so they get no line here. A patch that is
	 * neither installable nor a hotfix, and is not installed, keeps whatever status and reason it
	 * already had.
	 */
	private void markPatchStatus(Set<Patch> allPatches, List<String> installedPatches, Set<Patch> installablePatches) {
		// Both lookups take the first installable fix pack in the set's iteration order:
		// latestFixpack as a nullable value, fixpack as an Optional.
		Patch latestFixpack = installablePatches.stream().filter(patch -> patch.getType().equals("fixpack")).findFirst().orElse(null);
		
		Optional<Patch> fixpack;
		fixpack = installablePatches.stream().filter(patch -> patch.getType().equals("fixpack")).findFirst();
		
		for (Patch patch : allPatches) {
			if (patch.getStatus() == PatchStatus.WRONG_VERSION) {
				continue;
			} else if (!installablePatches.contains(patch)) {
				if (installedPatches.contains(patch.getId())) {
					patch.setStatus(PatchStatus.OUTDATED);
					
					if (Objects.equals("hotfix", patch.getType())) {
						// An installed patch that is no longer a target is OUTDATED; a hotfix is
						// removed, and anything else is upgraded to the fix pack.
						patch.setReason("Will be removed");
					} else if (fixpack.isPresent()) {
						// The reason names the installable fix pack; when none exists, no reason
						// is set for the installed non-hotfix patch.
						String nextFixPack = fixpack.get().getId();
						patch.setReason("Will be upgraded to " + nextFixPack);
					}
				} else if (Objects.equals("hotfix", patch.getType())) {
					// The installed fix pack is the first installed ID starting with "dxp".
					// nextInstall is the first installable hotfix ID, or "" when there is none.
					Optional<String> installedFixpack = installedPatches.stream().filter(p -> p.startsWith("dxp")).findFirst();
					Optional<Patch> anotherHotfix = installablePatches.stream().filter(p -> p.getType().equals("hotfix")).findFirst();
					String nextInstall = "";
					if (anotherHotfix.isPresent()) {
						nextInstall = anotherHotfix.get().getId();
					}
					
					// A base name starting with "base" is shown as GA1 in the reasons.
					String compatibleFixpack = patch.getBaseName();
					if (compatibleFixpack.startsWith("base")) {
						compatibleFixpack = "GA1";
					}
					
					boolean compatibleGA1 = patch.getBaseName().startsWith("base");
					
					// With no fix pack installed or installable, a hotfix built on "base" is
					// OUTDATED; any other hotfix cannot apply and is marked MISSING_REQUIREMENTS.
					if (!installedFixpack.isPresent() && (latestFixpack == null)) {
						if (compatibleGA1) {
							patch.setStatus(PatchStatus.OUTDATED);
							patch.setReason("A newer patch is available: " + nextInstall);
						} else {
							patch.setStatus(PatchStatus.MISSING_REQUIREMENTS);
							patch.setReason("Incompatible with GA1");
						}
						
						
					} else if (latestFixpack != null) {
						// A hotfix built on the installable fix pack is OUTDATED; otherwise it is
						// MISSING_REQUIREMENTS. The reason says "is installed" only when the
						// installed fix pack equals the installable one. For example, if dxp-5 is
						// both installed and installable, a hotfix on dxp-3 gets "It requires
						// dxp-3 but dxp-5 is installed".
						String nextFixpack = latestFixpack.getId();
						
						if (installedFixpack.isPresent()) {
							if (Objects.equals(nextFixpack, installedFixpack.get())) {
								if (Objects.equals(nextFixpack, patch.getBaseName())) {
									patch.setStatus(PatchStatus.OUTDATED);
									patch.setReason("A newer patch is available: " + nextInstall);
								} else {
									patch.setStatus(PatchStatus.MISSING_REQUIREMENTS);
									patch.setReason("It requires " + compatibleFixpack + " but " + nextFixpack + " is installed");
								}
							} else {
								if (Objects.equals(nextFixpack, patch.getBaseName())) {
									patch.setStatus(PatchStatus.OUTDATED);
									patch.setReason("A newer patch is available: " + nextInstall);
								} else {
									patch.setStatus(PatchStatus.MISSING_REQUIREMENTS);
									patch.setReason("It requires " + compatibleFixpack + " but " + nextFixpack + " will be installed");
								}
							}
						} else {
							if (Objects.equals(nextFixpack, patch.getBaseName())) {
								patch.setStatus(PatchStatus.OUTDATED);
								patch.setReason("A newer patch is available: " + nextInstall);
							} else {
								patch.setStatus(PatchStatus.MISSING_REQUIREMENTS);
								patch.setReason("It requires " + compatibleFixpack + " but " + nextFixpack + " will be installed");
							}
						}
					} else {
						// This branch is reached only when a fix pack is installed and none is
						// installable.
						if (installedFixpack.isPresent()) {
							String fixpack2Install = installedFixpack.get();
							
							patch.setStatus(PatchStatus.MISSING_REQUIREMENTS);
							patch.setReason("It requires " + compatibleFixpack + " but " + fixpack2Install + " is installed");
						}
					}
				}
				
			} else if (installedPatches.contains(patch.getId())) {
				patch.setStatus(PatchStatus.ALREADY_INSTALLED);
			} else {
				patch.setStatus(PatchStatus.INSTALLABLE);
			}
			
			LineBuilder line = new LineBuilder();
			
			// The asterisk marks patches found by name among the installed IDs, which may differ
			// from the ALREADY_INSTALLED status.
			boolean isInstalled = PatchResolver.hasNameIn(patch, installedPatches);
			line.append("  [");
			
			if (isInstalled) {
				line.append("*");
			} else {
				line.append(" ");
			}
			line.append(PatchStatus.describe(patch.getStatus()));
			
			line.append("] ");
			line.append(patch.getId());
			line.append(" :: ");
			
			if (isInstalled) {
				
				// Only ALREADY_INSTALLED says "Already installed"; other installed patches are
				// followed by their status text or reason.
				if (Objects.equals(PatchStatus.ALREADY_INSTALLED, patch.getStatus())) {
					line.append("Already installed");
				} else {
					line.append("Installed: ");
				}
			} else {
				line.append("Currently not installed: ");
			}
			
			if (patch.getStatus() == PatchStatus.ALREADY_INSTALLED) {
				if (!installablePatches.contains(patch) && Objects.equals("hotfix", patch.getType())) {
					line.append("Will be removed");
				} else {
					line.append("");
				}
			} else if (patch.getStatus() == PatchStatus.INSTALLABLE) {
				line.append("Will be installed: ");
			} else {
				line.append(patch.getReason());
			}
			
			if (!PathUtil.isEmpty(patch.getDetails())) {
				line.append(" :: ");
				line.append(patch.getDetails());
			}
			
			String builtFor = patch.getBuiltFor();
			if (!PathUtil.isEmpty(builtFor)) {
				// The target is printed only for builds other than LIFERAY and LIFERAYSECURITY.
				if (!Objects.equals(builtFor, "LIFERAY") && !Objects.equals(builtFor, "LIFERAYSECURITY")) {
					line.append(" :: ");
					line.append("Built for ");
					line.append(patch.getBuiltFor());
				}
				
			}
			
			logger.info(line.toString());
		}
	}
	
	/**
	 * Warns when a given fix appears in the downgrade-warning elements of the library finder's
	 * document. The document is loaded once and kept on the finder for later calls. For example,
	 * fixes [a, b] against elements [b, c] leave {b}, so the warning prints.
	 */
	private void logDowngradeWarnings(List<String> installedFixes) throws Exception {
		LibraryFinder levelMapper = this.config.getLibraryFinder();
		
		// load the document on first use
		if (levelMapper.document == null) {
			levelMapper.document = levelMapper.loadDocument();
		}
		
		Document document = levelMapper.document;
		
		NodeList downgradeNodes = document.getElementsByTagName("downgrade-warning");
		Node firstNode = downgradeNodes.item(0);
		
		List<String> alternatives = null;
		
		// Elements are read only if the first one has text; after that, any empty element throws.
		if (downgradeNodes.getLength() > 0 && !PathUtil.isEmpty(firstNode.getTextContent())) {
			for (int i = 0; i < downgradeNodes.getLength(); i++) {
				Node node = downgradeNodes.item(i);
				
				String textContent = node.getTextContent();
				
				if (PathUtil.isEmpty(textContent)) {
					throw new Exception("downgrade-warning is null or empty");
				}
				
				if (alternatives == null) {
					alternatives = new ArrayList<>();
				}
				
				alternatives.add(textContent);
			}
			
		}
		
		Set<String> fixDowngrades = null;
		
		if (installedFixes != null && alternatives != null) {
			fixDowngrades = new HashSet<>(installedFixes);
			
			fixDowngrades.retainAll(alternatives);
		} else {
			fixDowngrades = new HashSet<>();
		}
		
		if (fixDowngrades.isEmpty()) {
			return;
		}
		String messageTemplate = levelMapper.getTagText("downgrade-warning");
		
		Console.newLine();
		Console.redirectTo("output/downgrade-warning.output");
		
		logger.warn(messageTemplate);
		logger.debug("Downgrade warning fixes: " + String.join(", ", fixDowngrades));
	}

	/**
	 * Reports the embedded fix pack only when exactly one installable hotfix exists. The joined
	 * fixes are reversed, so the last "portal" entry is taken. For example, [portal-3, lpe-1,
	 * lpe-2] gives portal-3 plus 2 additional fixes.
	 */
	private static void logHotfixInfo(Set<Patch> installablePatches) {
		List<Patch> hotfixes = new ArrayList<>();
		
		for (Patch patch : installablePatches) {
			if (!Objects.equals(patch.getStatus(), PatchStatus.INSTALLABLE)) {
				continue;
			}
			if (!Objects.equals("hotfix", patch.getType())){
				continue;
			}
			
			hotfixes.add(patch);
		}
		
		if (hotfixes.size() != 1) {
			return;
		}
		
		Patch patch = hotfixes.get(0);
		
		String fixes = String.join(",", patch.getFixes());
		
		// Joining and re-splitting on commas breaks entries that contain commas into separate
		// items before counting.
		List<String> fixList = Arrays.asList(fixes.split(","));

		if (fixList.isEmpty()) {
			return;
		}
		
		Collections.reverse(fixList);
		
		Stream<String> fixpackStream = fixList.stream();
		
		String fp = "";
		try {
			fp = fixpackStream.filter(item -> item.startsWith("portal")).findFirst().get();
		} catch (NoSuchElementException e) {
			// Well, there is no embedded fixpack
			return;
		}

		// 6 + 1 equals the seven pieces appended below.
		LineBuilder builder = new LineBuilder(6 + 1);
		
		builder.append("The ");
		builder.append(patch.getName());
		builder.append(" patch has the ");
		builder.append(fp);
		builder.append(" fix pack included and ");
		builder.append(String.valueOf(fixList.size() - 1));
		builder.append(" additional fix(es).");
		Console.newLine();
		logger.info(builder.toString());
	}

	/**
	 * Both levels are looked up only after a successful cache update; a value of 0 prints "Not
	 * available". If the second lookup throws, the first keeps its result.
	 */
	private void logServicePackVersions(InstalledState installationState, Set<Patch> allPatches) {
		int availableSp = 0;
		int installableSp = 0;
		
		if (cacheUpdated) {
			try {
				availableSp = PatchResolver.levelFor(installationState, config.getLibraryFinder());
				installableSp = patchManager.resolveLevel(allPatches, installationState, config.getLibraryFinder());
			} catch (Exception e) {
				logger.debug("Cannot determine service pack version: " + e.getMessage(), e);
			}
		}
		logger.info("  * service pack version:");
		logger.info("    - available SP version: " + (availableSp > 0 ? availableSp : "Not available"));
		logger.info("    - installable SP version: " + (installableSp > 0 ? installableSp : "Not available"));
	}

	/**
	 * The caller passes the installable patches here. The missing fixes are listed, and then
	 * checked for downgrade warnings.
	 */
	private void logLessFixInfo(List<String> installedFixes, Set<Patch> allPatches) throws Exception {
		List<String> missingFixes = patchManager.missingFixes(installedFixes, allPatches);
		if (missingFixes.isEmpty()) {
			return;
		}
		
		Console.newLine();
		logger.warn("WARNING: some of the currently installed fixes are not available:");
		
		for (String missing : missingFixes) {
			logger.info("  * " + missing);
		}
		
		Console.newLine();
		Console.redirectTo("output/less-fix-info.output");
		logDowngradeWarnings(missingFixes);
	}
	
	/**
	 * Collects the IDs of WRONG_VERSION patches; the HashSet removes duplicates and gives no fixed
	 * order.
	 */
	private static void logIncompatiblePatches(Set<Patch> allPatches) {
		Set<String> packToVersions = new HashSet<>();
		for (Patch patch : allPatches) {
			if (patch.getStatus() != PatchStatus.WRONG_VERSION) {
				continue;
			}
			
			packToVersions.add(patch.getId());
		}
		
		if (packToVersions.isEmpty()) {
			return;
		}
		
		Console.newLine();
		
		logger.info("Patches that are incompatible with the current product version: ");
		logger.info(String.join(",", packToVersions));
	}
	
	private static void logPatchWarnings(Set<Patch> patches) {
		for (Patch patch : patches) {
			
			if (!PathUtil.isEmpty(patch.getReason())) {
				logger.warn("");
				// The ID and the reason are joined with no separator between them.
				logger.warn("WARNING: " + patch.getId() + patch.getReason());
			}
		}
	}

	private static Logger logger = LogManager.getLogger(PatchInfoCommand.class);
	private PatchResolver patchManager = Factories.patchResolver();
	private PatchLoader patchReader = new PatchLoader();
	/**
	 * False until a cache update in execute succeeds.
	 */
	private boolean cacheUpdated;

}
