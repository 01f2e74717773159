/*
 * Prints the patch ids of the newest patch in the patches folder and copies them to the system
 * clipboard. execute reads product info to get the base version and loads patches through the
 * configured loader. It then orders them through the patch repository and merges into one ordered
 * list the ids of the highest-numbered regular patch and of the highest-numbered baseline patch.
 */
package com.liferay.patching.tool.task;

import com.liferay.patching.tool.cleanup.PatchRepository;
import com.liferay.patching.tool.cleanup.ServiceLocator;
import com.liferay.patching.tool.exception.command.CommandFailedException;
import com.liferay.patching.tool.exception.common.OutdatedToolException;
import com.liferay.patching.tool.cli.info.ProductInfoReader;
import com.liferay.patching.tool.patch.BaselinePatch;
import com.liferay.patching.tool.patch.Patch;
import com.liferay.patching.tool.patch.loader.PatchLoader;
import com.liferay.patching.tool.product.InstalledState;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.logging.log4j.LogManager;

public class CopyPatchListTask extends BaseTask {

	@Override
	public final void execute() {

		try {

			Set<Patch> patches;

			PatchLoader patchLoader = this.config.patchMetadataReader;

			{
				InstalledState installedState = ProductInfoReader.readProductInfo(this.config);

				patches = patchLoader.loadPatches(this.config);

				Set<Patch> sortedPatches;

				PatchRepository patchRepo = ServiceLocator.getPatchRepository();

				sortedPatches = patchRepo.resolvePatches(patches);

				if (sortedPatches.isEmpty()) {
					logger.info("There is no patch in the patches folder");
					return;
				}

				// Insertion order is kept, so the regular patch's ids come first, and an id shared
				// with the baseline patch appears once.
				final Set<String> patchList = new LinkedHashSet<>();

				final List<Patch> baselinePatches = new ArrayList<>();

				// orders patches by the digits of their id
				final Comparator<Patch> latestComparator = Comparator.comparingInt(x -> {
					// All non-digits are stripped before parsing, so "de-12" ranks above "de-7"
					// because 12 > 7. An id with no digits, or with too many to fit an int, throws
					// NumberFormatException, which is caught below.
					return Integer.parseInt(x.getId().replaceAll("[^0-9]+", ""));
				});

				// The filter fills baselinePatches as a side effect; max visits every element, so
				// that list is complete before it is read below.
				final Optional<Patch> latestPatchOptional = sortedPatches.stream().filter(patch -> {
				    if (patch instanceof BaselinePatch) {
                        baselinePatches.add(patch);
                        return false;
                    }
                    return true;
                }).max(latestComparator);

				final String baseVersion = installedState.baseVersion;

				if (latestPatchOptional.isPresent()) {
					patchList.addAll(latestPatchOptional.get().getPatchIds());
				}

				if (!baselinePatches.isEmpty()) {
					// The emptiness check just above guarantees that max finds a value.
					Patch baselinePatch = baselinePatches.stream().max(latestComparator).get();

					patchList.addAll(baselinePatch.getPatchIds());
				}

				System.out.println(" * Base version: " + baseVersion);
				System.out.println(patchList);

				final String patchListString = patchList.toString();
				final String version = String.valueOf(baseVersion);

				// The clipboard gets the same bracketed, comma-separated text that was printed
				// above.
				StringSelection selection = new StringSelection(patchListString);

				Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

				clipboard.setContents(selection, null);

				System.out.println("The " + version + " list has been copied to the clipboard.");
			}

		} catch (OutdatedToolException e) {
			throw new CommandFailedException(e);
		} catch (NumberFormatException e) {
			// This is reached when a patch id gives no parsable int to the comparator.
			throw new CommandFailedException(e);
		}
	}

	private static org.apache.logging.log4j.Logger logger = LogManager.getLogger(CopyPatchListTask.class);

}
