/*
 * Serves one list of stored entries as both a ChangeSet and a RevertPlan. Every view parses the
 * same entries again through CatalogueParser, and the change views wrap the parsed modules and
 * bundles.
 */
package com.liferay.patching.tool.catalogue;

import com.liferay.patching.tool.catalogue.model.BundleModule;
import com.liferay.patching.tool.catalogue.model.PatchBundle;
import com.liferay.patching.tool.catalogue.util.CatalogueParser;
import com.liferay.patching.tool.changes.model.PatchEntry;
import com.liferay.patching.tool.model.patch.PatchRecord;
import com.liferay.patching.tool.revert.plan.api.RevertPlan;

import common.changeset.api.ChangeSet;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The catalogue of a stored new-archives list: the JAR and WAR files a patch added, and the LPKGs
 * it added or added bundles to.
 */
public final class ArchiveCatalogue implements ChangeSet, RevertPlan {

	/**
	 * The list is kept as given, not copied, so later edits to it change what every getter
	 * returns.
	 */
	public ArchiveCatalogue(List<String> entries) {
		this.entries = entries;
	}

	@Override
	public List<String> getFiles() {
		return CatalogueParser.parsePlainFiles(entries);
	}

	@Override
	public List<BundleModule> getJars() {
		return CatalogueParser.parseStandaloneModules(entries);
	}

	@Override
	public List<PatchBundle> getLpkgs() {
		return CatalogueParser.parseUnsortedBundles(entries);
	}

	@Override
	public List<PatchRecord> getJarChanges() {
		// Each standalone module becomes a PatchRecord of its name and its file list, in parse
		// order.
		return getJars().stream().map(module -> new PatchRecord(module.name, module.files)).collect(
			Collectors.toList());
	}

	@Override
	public List<PatchEntry> getLpkgChanges() {
		return getLpkgs().stream().map(PatchEntry::new).collect(Collectors.toList());
	}

	private final List<String> entries;

}
