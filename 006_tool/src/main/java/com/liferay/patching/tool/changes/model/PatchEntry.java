package com.liferay.patching.tool.changes.model;

import com.liferay.patching.tool.catalogue.model.PatchBundle;
import com.liferay.patching.tool.model.patch.PatchRecord;

import java.util.List;
import java.util.stream.Collectors;

/**
 * An LPKG named in a change set: added as a whole (newArchive), backed up as a whole
 * (wholeArchive), or changed in the bundles of its records and its extra files.
 */
public final class PatchEntry {

	public String path;
	public boolean newArchive;
	public boolean wholeArchive;
	public List<String> extras;
	public List<PatchRecord> records;

	public PatchEntry(PatchBundle bundle) {
		path = bundle.name;
		newArchive = bundle.autoApply;
		wholeArchive = bundle.lpkg;
		extras = bundle.files;
		records = bundle.modules.stream().map(
			module -> new PatchRecord(module.name, module.files)).collect(Collectors.toList());
	}

}
