/*
 * Builds a ChangeSet from a stored entry list: the constructor hands the list to one
 * PatchCatalogue, and each getter reads one of its groupings, wrapping JAR modules and bundles in
 * the model classes.
 */
package com.liferay.patching.tool.changes;

import com.liferay.patching.tool.catalogue.PatchCatalogue;
import com.liferay.patching.tool.changes.model.PatchEntry;
import com.liferay.patching.tool.model.patch.PatchRecord;

import common.changeset.api.ChangeSet;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The change set of a stored file list: plain files, entries inside JARs and LPKG changes.
 */
public class StoredChangeSet implements ChangeSet {

	public StoredChangeSet(List<String> entries) {
		catalogue = new PatchCatalogue(entries);
	}

	@Override
	public List<String> getFiles() {
		return catalogue.getPlainFiles();
	}

	@Override
	public List<PatchRecord> getJarChanges() {
		// Each call builds new PatchRecord objects from each module's name and file list.
		return catalogue.getJarModules().stream().map(
			module -> new PatchRecord(module.name, module.files)).collect(Collectors.toList());
	}

	@Override
	public List<PatchEntry> getLpkgChanges() {
		return catalogue.getBundles().stream().map(PatchEntry::new).collect(Collectors.toList());
	}

	private final PatchCatalogue catalogue;

}
