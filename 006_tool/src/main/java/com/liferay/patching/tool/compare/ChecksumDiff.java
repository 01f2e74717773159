/*
 * Indexes a base and a patch checksum list by file name, so callers can ask whether a file exists
 * in the base and whether its checksum differs between the two lists. A name for which hasVersion
 * holds is looked up by its stripVersion form.
 */
package com.liferay.patching.tool.compare;

import com.liferay.patching.tool.patch.model.ChecksumEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.patching.PatchingTool;

public final class ChecksumDiff {
    private Map<String, String> baseValues = new HashMap<String, String>();
    private Map<String, String> patchValues;

    public ChecksumDiff(List<ChecksumEntry> baseChecksums, List<ChecksumEntry> patchChecksums) {
        patchValues = new HashMap<String, String>();

        // A file name that appears more than once keeps the checksum of its last entry.
        baseChecksums.forEach(c -> baseValues.put(c.getFileName(), c.getChecksum()));
        patchChecksums.forEach(c -> patchValues.put(c.getFileName(), c.getChecksum()));
    }

    public final boolean exists(String file) {
        return baseValues.containsKey(PatchingTool.hasVersion(file) ? PatchingTool.stripVersion(file) : file);
    }

    public final boolean isChanged(String file) {
        String key = file;
        if (org.apache.patching.PatchingTool.hasVersion(file)) {
            key = org.apache.patching.PatchingTool.stripVersion(file);
        }
        // Objects.equals treats two nulls as equal, so a file absent from both maps is unchanged,
        // while a file present in only one map is changed.
        if (!Objects.equals(baseValues.get(key), patchValues.get(key))) {
            return true;
        }

        return false;
    }
}
