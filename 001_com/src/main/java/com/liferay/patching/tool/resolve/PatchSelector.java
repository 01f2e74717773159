/*
 * Picks a folder or file name for a patch artifact from its name and its rename mappings, and
 * reduces each result to the last segment of a path. Lookups match by substring. resolveName
 * searches the primary entries' targets when secondary entries exist and their sources otherwise;
 * resolveFromSecondary searches the secondary sources; resolveEntryFile maps a target back to its
 * source. With no primary entries, the name itself is used, or the alternate name for unversioned
 * -NEW archives.
 */
package com.liferay.patching.tool.resolve;

import com.liferay.patching.tool.patch.model.RenameEntry;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Optional;

import org.apache.patching.PatchingTool;

public final class PatchSelector {

    private String name;
    private String alternateName;
    /**
     * May be empty but must not be null, since resolveName and resolveEntryFile call isEmpty on
     * it.
     */
    private List<RenameEntry> entries;

    public PatchSelector(String packageName, String altName, List<RenameEntry> entries) {
        this.alternateName = altName;
        this.entries = entries;
        this.name = packageName;
    }

    /**
     * The alt argument becomes alternateName, used by resolveName in the "-NEW" branch.
     */
    public PatchSelector(final String name, String alt, List<RenameEntry> entries,
        List<RenameEntry> jarFileEntries) {
        this.name = name;
        this.alternateName = alt;
        this.entries = entries;
        this.secondaryEntries = jarFileEntries;
    }

    /**
     * Null when built with the three-argument constructor; resolveFromSecondary then falls back to
     * resolveName.
     */
    private List<RenameEntry> secondaryEntries = null;

    public final String resolveName() {
        String patchDir;
        if (this.entries.isEmpty()) {
            if (PatchingTool.hasVersion(name)) {
                patchDir = lastPathSegment(name);
            } else {
                // In the regex the '.' matches any character and anything may follow; e.g.
                // a/b/portal-NEW.war matches, so the alternate name's last segment is returned.
                if (name.matches(".*-NEW.(jar|war).*")) {
                    patchDir = lastPathSegment(alternateName);
                } else {
                    patchDir = lastPathSegment(name);
                }
            }
        } else {
            if (this.secondaryEntries != null && !this.secondaryEntries.isEmpty()) {
                // Two-step lookup: find a primary entry whose target contains the name, then the
                // secondary entry whose source contains that entry's source, and use the secondary
                // entry's target.
                Optional<RenameEntry> first = entries.stream()
                    .filter(entry -> entry.targetPath.contains(name)).findFirst();
                // With no matching entry the name's own last segment is used, as below.
                if (!first.isPresent()) {
                    return lastPathSegment(name);
                }
                String entryFile = first.get().sourcePath;

                Optional<RenameEntry> secondaryEntry = this.secondaryEntries.stream()
                    .filter(entry -> entry.sourcePath.contains(entryFile)).findFirst();
                // Assumes a matching secondary entry exists; otherwise get() throws
                // NoSuchElementException.
                patchDir = secondaryEntry.get().targetPath;

                patchDir = lastPathSegment(patchDir);

            } else {
                Optional<RenameEntry> first = entries.stream()
                    .filter(entry -> entry.sourcePath.contains(name)).findFirst();

                if (first.isPresent()) {
                    patchDir = lastPathSegment(first.get().targetPath);
                } else {
                    patchDir = lastPathSegment(name);
                }
            }
        }
        return patchDir;
    }

    public final String resolveFromSecondary() {
        String patchDir;
        if (this.secondaryEntries == null) {
            patchDir = resolveName();
        } else {
            Optional<RenameEntry> waPatchEntry = this.secondaryEntries.stream()
                .filter(entry -> entry.sourcePath.contains(name)).findFirst();
            if (waPatchEntry.isPresent()) {
                patchDir = lastPathSegment(waPatchEntry.get().targetPath);
            } else {
                patchDir = lastPathSegment(name);
            }
        }
        return patchDir;
    }

    /**
     * Returns the file name of the source path whose target contains the name, or the name's own
     * when no entry matches.
     */
    public final String resolveEntryFile() {
        String file;

        if (this.entries.isEmpty()) {
            file = lastPathSegment(name);
        } else {
            Optional<RenameEntry> first = entries.stream()
                .filter(entry -> entry.targetPath.contains(name)).findFirst();
            file = first.isPresent() ? first.get().sourcePath : name;

            file = lastPathSegment(file);

        }

        return file;
    }

    /**
     * The argument must have a file-name component; e.g. a/b/c.jar gives c.jar, split with the
     * platform's path rules.
     */
    private static String lastPathSegment( String str) {
        Path path = Paths.get(str);
        return path.getFileName().toString();
    }
}
