package com.liferay.patching.tool.index;

import com.liferay.patching.tool.rename.model.RenameEntry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Groups path entries under a key; each key maps to a set, so an identical entry added twice is
 * kept once, depending on RenameEntry equality.
 */
public final class EntryMultimap {
    public Map<String, Set<RenameEntry>> entries = new HashMap<>();

    /**
     * Creates the set on first use of a key; later calls add to the existing set.
     */
    public final void addEntry(String key, String sourcePath, String uri) {
        Set<RenameEntry> dupsList;
        dupsList = entries.get(key);
        if (dupsList == null) {
            dupsList = new HashSet<>();
            dupsList.add(new RenameEntry(sourcePath, uri));

            entries.put(key, dupsList);
            return;
        }

        dupsList.add(new RenameEntry(sourcePath, uri));
    }
}
