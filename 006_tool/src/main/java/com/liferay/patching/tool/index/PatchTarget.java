/*
 * Reduces a target path to a bare file name, using rename entries to map between source and target
 * forms. Each resolve method ends in fileNameOf, which keeps only the last path element. Entries
 * are matched by substring containment, not by equality. The optional exclude list adds a second
 * hop in resolveName and switches resolveTarget to its own lookup.
 */
package com.liferay.patching.tool.index;

import com.liferay.patching.tool.rename.model.RenameEntry;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Optional;

public final class PatchTarget {
    private String path;
    private String altPath;

    private List<RenameEntry> entries;

    /**
     * Stays null when the three-argument constructor is used, and resolveTarget then falls back to
     * resolveName.
     */
    private List<RenameEntry> excludes = null;

    public PatchTarget(String path, String altPath, List<RenameEntry> entries) {
        this.altPath = altPath;
        this.entries = entries;
        this.path = path;
    }

    /**
     * This form also keeps the supplied altPath, which resolveName uses for NEW jar/war paths.
     */
    public PatchTarget(String path, String altPath, List<RenameEntry> entries, List<RenameEntry> excludes) {
        this.path = path;
        this.altPath = altPath;
        this.entries = entries;
        this.excludes = excludes;
    }

    public final String resolveName() {
        if (entries.isEmpty()) {
            // Just return the name of the file
            if (org.apache.patching.PatchingTool.hasVersion(path)) {
                return fileNameOf(path);
            } else if (path.matches(".*-NEW.(jar|war).*")) {
                return fileNameOf(altPath);
            } else {
                return fileNameOf(path);
            }
        }

        // Two hops: find the entry whose source contains path, take its target, find the exclude
        // whose target contains that target, and return that exclude's source name.
        if (excludes != null && !excludes.isEmpty()) {
            Optional<RenameEntry> first;
            first = entries.stream().filter(e -> e.source.contains(path)).findFirst();
            String matchAt = first.get().target;

            Optional<RenameEntry> next;
            next = excludes.stream().filter(e -> e.target.contains(matchAt)).findFirst();

            String nextAt = next.get().source;
            return pick(nextAt, false);
        }

        Optional<RenameEntry> first;
        // Reverse lookup: an entry whose target contains path yields its source name.
        first = entries.stream().filter(e -> e.target.contains(path)).findFirst();

        if (first.isPresent()) {
            return pick(first.get().source, false);
        }

        String pickPath = path;
        if (path.matches(".*-NEW.(jar|war).*")) {
            pickPath = altPath;
        }

        return pick(pickPath, false);
    }

    public final String resolveTarget() {
        if (excludes == null) {
            return this.resolveName();
        }

        Optional<RenameEntry> first;
        first = excludes.stream().filter(e -> e.target.contains(path)).findFirst();

        if (first.isPresent()) {
            String target = first.get().source;
            return fileNameOf(target);
        }

        return fileNameOf(path);
    }

    public final String resolveSource() {
        if (entries.isEmpty()) {
            // Just return the name of the file
            return fileNameOf(path);
        }

        Optional<RenameEntry> first;
        // Forward lookup, the opposite of resolveName: an entry whose source contains path yields
        // its target's file name.
        first = entries.stream().filter(e -> e.source.contains(path)).findFirst();

        return fileNameOf(first.get().target);
    }

    private String pick(String name, boolean isPath) {
        if (isPath) {
            return name;
        }
        return fileNameOf(name);
    }

    /**
     * For example, "/opt/deploy/foo.jar" gives "foo.jar".
     */
    private static String fileNameOf(String absolutePath) {
        Path p = Paths.get(absolutePath);
        return p.getFileName().toString();
    }
}
