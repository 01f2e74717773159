/*
 * Prints the installed base version and the file list of the highest-numbered patches in the
 * patches folder, then copies that list to the system clipboard. After conflicts are resolved, the
 * BaselinePatch instances are split from the other patches. The top patch of each group, ranked by
 * the digits in its name, contributes its files, with the non-baseline patch first. An empty patch
 * set only logs a notice.
 */
package com.liferay.patching.tool.command;

import com.liferay.patching.tool.cleanup.CleanupFactory;
import com.liferay.patching.tool.cleanup.PatchResolver;
import com.liferay.patching.tool.exception.command.CommandException;
import com.liferay.patching.tool.exception.message.MessageException;
import com.liferay.patching.tool.cli.info.ProductInfoReader;
import com.liferay.patching.tool.product.InstalledState;
import com.liferay.patching.tool.patch.BaselinePatch;
import com.liferay.patching.tool.patch.Patch;
import com.liferay.patching.tool.loader.PatchLoader;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PatchListCommand extends Command {

	private static Logger logger = LogManager.getLogger(PatchListCommand.class);

	@Override
	public final void execute() {
		try {

            // The loader is taken from the config here rather than created anew.
            PatchLoader patchReader = config.patchLoader;
            InstalledState oldState = ProductInfoReader.readProductInfo(config);
            Set<Patch> selectedPatches = patchReader.loadPatches(config);

            PatchResolver patchRepository = CleanupFactory.patchResolver();
            selectedPatches = patchRepository.resolveConflicts(selectedPatches);

            if(selectedPatches.isEmpty()) {
                logger.info("There is no patch in the patches folder");

                return;
            }

            // The LinkedHashSet keeps the first patch's files first and drops file names the
            // second patch repeats.
            Set<String> fileNames = new LinkedHashSet<>();

            String baseVersionForException = oldState.baseVersion;

            List<Patch> fpConditionalPatchList = new ArrayList<>();

            // Patches are ordered by the digits of their names
            Comparator<Patch> comparator = (patch, t1) -> {

                // Example: "patch-2-10" gives "210" and "patch-3" gives "3", so the first ranks
                // higher; a name with no digits gives "" and parseInt throws
                // NumberFormatException, as it does when the digits overflow an int.
                String numberPatch1 = patch.getName().replaceAll("[^0-9]+", "");
                int fpNumberPatch1 = Integer.parseInt(numberPatch1);
                String numberPatch2 = t1.getName().replaceAll("[^0-9]+", "");
                int fpNumberPatch2 = Integer.parseInt(numberPatch2);

                return Integer.compare(fpNumberPatch1, fpNumberPatch2);
            };

            Optional<Patch> fpPatch = selectedPatches.stream()
                    .filter(eachPatch -> {

                        // The filter collects baseline patches into the list and drops them from
                        // the stream; max consumes every element, so the list is complete before
                        // it is read below.
                        if (eachPatch instanceof BaselinePatch) {

                            fpConditionalPatchList.add(eachPatch);

                            return false;
                        }

                        return true;
                    })
                    .max(comparator);
            // Empty when every patch is a BaselinePatch.
            if(fpPatch.isPresent()) {
                fileNames.addAll(fpPatch.get().getFiles());
            }
            if(!fpConditionalPatchList.isEmpty()) {
                // get cannot fail here because the list was just checked to be non-empty.
                fileNames.addAll(fpConditionalPatchList.stream().max(comparator).get().getFiles());
            }

            System.out.println(" * Base version: " + baseVersionForException);
            System.out.println(fileNames);

            String patches = fileNames.toString();
            String base = baseVersionForException;
            StringSelection ss = new StringSelection(patches);
            // In a headless JVM getSystemClipboard throws HeadlessException, which neither catch
            // below handles.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);

            System.out.println("The " + base + " list has been copied to the clipboard.");

		} catch (MessageException messageException) {

			throw new CommandException(messageException);

		}catch (NumberFormatException numberFormatException) {

			// Reached when a patch name has no digits or more than an int can hold.
			throw new CommandException(numberFormatException);

		}
	}
}
