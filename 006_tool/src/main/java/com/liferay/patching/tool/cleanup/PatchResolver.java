/*
 * Decides which of a set of patches to keep. It repeatedly discards installable or overridden
 * patches whose plain fix keys the chosen target patches already cover, then discards overridden
 * patches the targets fully replace, writing the reason into each patch's message. Fix keys take
 * three forms: plain "X"; "X#suffix", which a plain "X" covers; and conditional "key=a+b", which
 * counts as "key" once every listed fix appears on some patch. Status and message are changed in
 * place on the given Patch objects.
 */
package com.liferay.patching.tool.cleanup;

import com.liferay.patching.tool.library.LibraryFinder;
import com.liferay.patching.tool.patch.Patch;
import com.liferay.patching.tool.patch.condition.PatchCondition;
import com.liferay.patching.tool.comparator.PatchComparator;
import com.liferay.patching.tool.product.InstalledState;
import com.liferay.patching.tool.status.PatchStatus;
import com.liferay.patching.tool.util.PathUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.stream.Collectors;

public final class PatchResolver {

	/**
	 * Returns the same set it was given, after changing its patches. Each discard moves an
	 * INSTALLABLE or OVERRIDDEN patch to DISCARDED, and later passes skip that status, so the loop
	 * ends. Repeating matters because a discarded target drops out of selectTargetPatches.
	 */
	public final Set<Patch> resolveConflicts(Set<Patch> patches) {
		warnDebugPatches(patches);

		boolean changed = true;

		while (changed) {
			changed = false;

			if (discardRedundant(patches)) changed = true;
		}

		// Runs after the loop so overridden patches are compared against the final targets.
		markOverridden(patches);

		return patches;
	}

	/**
	 * Returns the installationState entries that no INSTALLABLE or ALREADY_INSTALLED patch
	 * provides, either exactly or through a plain key "X" covering "X#n". Example: state [A, B#2,
	 * C] with installed keys [A, B] gives [C]. Duplicates collapse, and the order is that of a
	 * HashSet.
	 */
	public final List<String> missingFixes(List<String> installationState, Set<Patch> patches) {
		List<String> installed = collectInstalledKeys(patches);

		Set<String> missing = new HashSet<>(installationState);
		for (String fix : installed) missing.remove(fix);

		Iterator<String> it = missing.iterator();

		while (it.hasNext()) {
			String m = it.next();
			for (String i : installed) {
				if (isCovered(m, i)) it.remove();
			}
		}

		return new ArrayList<>(missing);
	}

	/**
	 * Returns 0 when there is no target patch. Otherwise it returns the first level, in the map's
	 * iteration order, whose fixes all appear among the installed base names; if none matches, it
	 * returns 0.
	 */
	public final int resolveLevel(Set<Patch> patches, InstalledState state, LibraryFinder levelMapper) {
		Set<Patch> target = selectTargetPatches(patches, Collections.emptyList());

		if (target.isEmpty()) return 0;

		List<String> installed = new ArrayList<>(Arrays.asList(toBaseNames(collectInstalledKeys(patches))));

		Map<Integer, List<String>> mapping = levelMapper.getFixesByLevel(state);

		for (Map.Entry<Integer, List<String>> entry : mapping.entrySet()) {
			if (installed.containsAll(entry.getValue())) return entry.getKey();
		}

		return 0;
	}

	/**
	 * For each "key=a+b" entry that isSatisfied accepts, "key" is appended to a copy of the list.
	 * Example: [X, K=A+B] gives [X, K=A+B, K]. When nothing is added, the input list itself is
	 * returned.
	 */
	private List<String> appendSatisfiedKeys(List<String> fixes, Set<Patch> patches) {
		Set<String> result = new HashSet<>();

		for (String fix : fixes) {
			if (fix.contains("=")) {
				if (isSatisfied(fix, patches)) result.add(fix.substring(0, fix.indexOf('=')));
			}
		}

		if (!result.isEmpty()) {
			ArrayList<String> l = new ArrayList<>(fixes);
			l.addAll(result);

			return l;
		}

		return fixes;
	}

	/**
	 * Drops conditional entries and cuts each key at its first '#', so "B#2" becomes "B". A '#' at
	 * index 0 leaves the key whole.
	 */
	private String[] toBaseNames(List<String> fixes) {
		Set<String> result = new HashSet<>();

		for (String fix : fixes) {
			if (fix.contains("=")) continue;

			int i = fix.indexOf('#');

			if (i > 0) fix = fix.substring(0, i);

			result.add(fix);
		}

		return result.toArray(new String[0]);
	}

	private List<String> distinctPlainEntries(List<String> fixes) {
		Set<String> result = new HashSet<>();

		for (String fix : fixes) {
			if (!fix.contains("=")) result.add(fix);
		}

		return new ArrayList<>(result);
	}

	private List<String> plainEntriesOf(Set<String> fixes) {
		return distinctPlainEntries(new ArrayList<>(fixes));
	}

	/**
	 * Only plain keys are collected, including keys unlocked by satisfied conditions. Conditions
	 * are checked against the same set that is passed in, so passing only the targets narrows
	 * which conditions can hold.
	 */
	private List<String> collectInstalledKeys(Set<Patch> patches) {
		Set<String> installed = new HashSet<>();

		for (Patch p : patches) {
			if (p.getStatus() == PatchStatus.INSTALLABLE ||
				p.getStatus() == PatchStatus.ALREADY_INSTALLED) {

				List<String> fixes = appendSatisfiedKeys(p.getFixes(), patches);

				for (String fix : fixes) {
					if (!fix.contains("=")) installed.add(fix);
				}
			}
		}

		return new ArrayList<>(installed);
	}

	private Set<Patch> selectFixes(Set<Patch> patches) {
		return selectTargetPatches(patches, Collections.emptyList());
	}

	/**
	 * For "K=A+B", both A and B must appear verbatim in some patch's fixes, whatever that patch's
	 * status. "A#1" does not satisfy A.
	 */
	private boolean isSatisfied(String fix, Set<Patch> patches) {
		if (!fix.contains("=")) return true;

		Set<String> needed = new HashSet<>();
		String href = fix.substring(fix.indexOf("=") + 1);
		Collections.addAll(needed, href.split("\\+"));

		for (Patch p : patches) {
			for (String f : p.getFixes()) {
				if (needed.contains(f)) needed.remove(f);
			}
		}

		return needed.isEmpty();
	}

	public static boolean hasNameIn(Patch patch, List<String> names) {
		if (names == null) return false;

		String name = patch.getName();

		for (String n : names) {
			if (name.equals(n)) return true;
		}

		return false;
	}

	/**
	 * Example: isCovered("B#2", "B") is true, but isCovered("B", "B#2") is false. Conditional keys
	 * match only when they are equal.
	 */
	private boolean isCovered(String id, String other) {
		if (id.equals(other)) return true;

		if (id.contains("=") || other.contains("=")) return false;

		int i = id.indexOf("#");

		if (i <= 0) return false;

		String base = id.substring(0, i);

		return base.equals(other);
	}

	/**
	 * Touches only OVERRIDDEN patches. If any of a patch's plain keys is absent from the targets'
	 * keys, the missing list is appended to its message. Otherwise it is discarded, unless it has
	 * a conditional entry, in which case it is left unchanged.
	 */
	private void markOverridden(Set<Patch> allPatches) {
		Set<Patch> targetPatches = selectTargetPatches(allPatches, Collections.emptyList());

		Set<Patch> overridden = filterByStatus(allPatches, PatchStatus.OVERRIDDEN);

		List<String> effectiveFixes = collectInstalledKeys(targetPatches);
		Collections.sort(effectiveFixes);

		for (Patch patch : overridden) {
			// Conditions are judged against all patches here, while effectiveFixes judged them
			// against the targets only.
			List<String> rules = appendSatisfiedKeys(patch.getFixes(), allPatches);

			boolean conditionalRules = containsConditional(rules);

			List<String> missing = new ArrayList<>(rules);
			// The raw "=" keys are left out, as effective fixes never hold them.
			missing.removeIf(fix -> fix.contains("="));
			missing.removeAll(effectiveFixes);

			if (!missing.isEmpty()) {
				String mess = " from which the following fixes are missing: " + String.join(", ", missing);

				patch.setMessage(patch.getMessage() + mess);
			}
			else if (!conditionalRules) {
				patch.setStatus(PatchStatus.DISCARDED);
				String areThere = targetPatches.stream()
					.map(Patch::getDisplayName)
					.collect(Collectors.joining(","));

				patch.setMessage("the same issues were fixed in the following patch(es): " + areThere);
			}
		}
	}

	/**
	 * Targets are recomputed for each patch, so a discard earlier in the same pass can change what
	 * later patches are compared with.
	 */
	private boolean discardRedundant(Set<Patch> allPatches) {
		boolean changed = false;

		for (Patch patch : allPatches) {
			List<String> fixes = patch.getFixes();

			if (patch.getStatus() != PatchStatus.INSTALLABLE &&
				patch.getStatus() != PatchStatus.OVERRIDDEN) {

				continue;
			}

			if (fixes == null || fixes.isEmpty()) continue;

			Set<String> coveredFixes = new HashSet<>();
			Set<Patch> coveredBy = new HashSet<>();

			for (Patch candidate : selectFixes(allPatches)) {
				if (candidate == patch) continue;

				List<String> candidateFixes = candidate.getFixes();

				if (candidateFixes == null || candidateFixes.isEmpty()) continue;

				for (String candidateKey : appendSatisfiedKeys(candidate.getFixes(), allPatches)) {
					for (String patchKey : appendSatisfiedKeys(patch.getFixes(), allPatches)) {
						// Every expanded key of the patch is tested against every expanded key of
						// each target, recording which keys are covered and by which targets.
						if (isCovered(patchKey, candidateKey)) {
							coveredFixes.add(patchKey);
							coveredBy.add(candidate);
						}
					}
				}
			}

			List<String> selfEntries = distinctPlainEntries(appendSatisfiedKeys(patch.getFixes(), allPatches));

			List<String> covered = plainEntriesOf(coveredFixes);

			// coveredFixes holds only this patch's own keys, so equal plain counts mean every
			// plain key is covered. Example: a patch with [A, B#2] against a target with [A, B] is
			// discarded. A patch with only unsatisfied conditional entries is never discarded
			// here.
			if (!selfEntries.isEmpty() && selfEntries.size() == covered.size()) {
				// A single condition covered by a single patch may still keep this patch if the condition holds there

				boolean retain = false;

				List<PatchCondition> conditions = patch.getConditions();

				// The condition is evaluated with the single covering target's state, its level (0
				// when null) and its fixes. Only Boolean.TRUE keeps the patch.
				if (conditions.size() == 1 && coveredBy.size() == 1) {
					PatchCondition cond = conditions.get(0);
					Patch candidate = coveredBy.iterator().next();

					Integer level = candidate.getLevel();
					InstalledState state = candidate.getInstallationState();
					List<String> approvedFixes = candidate.getFixes();

					if (Boolean.TRUE.equals(cond.evaluate(state, level != null ? level : 0, approvedFixes))) retain = true;
				}

				if (!retain) {
					patch.setStatus(PatchStatus.DISCARDED);
					String areThere = coveredBy.stream()
						.map(Patch::getDisplayName)
						.collect(Collectors.joining(","));

					patch.setMessage("the same issues were fixed in the following patch(es): " + areThere);
					changed = true;
				}
			}
		}

		return changed;
	}

	/**
	 * Returns at most two INSTALLABLE patches: the greatest fixpack, plus the greatest hotfix
	 * whose base name equals that fixpack's name. Without a fixpack, it returns the greatest
	 * hotfix based on the first "dxp-" entry of customFixpack, or, if there is none, on a "base-"
	 * name. Callers in this class pass an empty list.
	 */
	public static Set<Patch> selectTargetPatches(Set<Patch> patches, List<String> customFixpack) {
		SortedSet<Patch> targets = new TreeSet<>(new PatchComparator());
		Set<Patch> installableOnly = new HashSet<>();

		Optional<String> project = customFixpack.stream()
			.filter(s -> s.startsWith("dxp-"))
			.findFirst();

		Optional<String> hotfix = customFixpack.stream()
			.filter(s -> s.contains("hotfix") || s.contains("security"))
			.findFirst();

		for (Patch p : patches) {
			if (p.getStatus() == PatchStatus.INSTALLABLE) installableOnly.add(p);
		}

		Set<Patch> fixpacks = installableOnly.stream()
			.filter(p -> p.getType().equals("fixpack"))
			.collect(Collectors.toSet());

		Set<Patch> hotfixes = installableOnly.stream()
			.filter(p -> p.getType().equals("hotfix"))
			.collect(Collectors.toSet());

		if (!fixpacks.isEmpty()) {
			Patch bestFixpack = fixpacks.stream().max(new PatchComparator()).get();
			targets.add(bestFixpack);

			String key = bestFixpack.getName();

			if (!hotfixes.isEmpty()) {
				Set<Patch> bestFixpackHotfixes = hotfixes.stream()
					.filter(o -> key.equals(o.getBaseName()))
					.collect(Collectors.toSet());

				if (!bestFixpackHotfixes.isEmpty()) targets.add(bestFixpackHotfixes.stream().max(new PatchComparator()).get());
			}
		}
		else {
			if (project.isPresent()) {
				String customLevel = project.get();

				Set<Patch> filteredHotfixes = hotfixes.stream()
					.filter(o -> customLevel.equals(o.getBaseName()))
					.collect(Collectors.toSet());

				if (!filteredHotfixes.isEmpty()) targets.add(filteredHotfixes.stream().max(new PatchComparator()).get());
			}
			else {
				Set<Patch> baseHotfixes = hotfixes.stream()
					.filter(o -> o.getBaseName().matches("base-.*"))
					.collect(Collectors.toSet());

				if (!baseHotfixes.isEmpty()) targets.add(baseHotfixes.stream().max(new PatchComparator()).get());
			}
		}

		return targets;
	}

	public static Set<Patch> filterByStatus(Set<Patch> patches, PatchStatus status) {
		return patches.stream()
			.filter(p -> p.getStatus() == status)
			.collect(Collectors.toSet());
	}

	private boolean containsConditional(List<String> rules) {
		for (String s : rules) {
			if (s.contains("=")) return true;
		}

		return false;
	}

	/**
	 * Same lookup as resolveLevel, but it uses the state's installedFixes as given, with no target
	 * check and no '#' stripping.
	 */
	public static int levelFor(InstalledState target, LibraryFinder levelMapper) {
		List<String> installed = target.installedFixes;

		Map<Integer, List<String>> mapping = levelMapper.getFixesByLevel(target);

		for (Map.Entry<Integer, List<String>> entry : mapping.entrySet()) {
			if (installed.containsAll(entry.getValue())) return entry.getKey();
		}

		return 0;
	}

	/**
	 * For INSTALLABLE patches whose comma-joined fixes contain "LPP", this replaces the message
	 * with the debug warning. Discard messages written later replace it.
	 */
	private static void warnDebugPatches(Set<Patch> all) {
		for (Patch p : all) {
			String filename = String.join(",", p.getFixes());

			if (p.getStatus() == PatchStatus.INSTALLABLE) {
				if (!PathUtil.isBlank(filename) && filename.contains("LPP"))
					p.setMessage(" is a DEBUG patch and should be utilized for diagnosis purposes only. Do NOT deploy it in a production environment.");
			}
		}
	}

}
