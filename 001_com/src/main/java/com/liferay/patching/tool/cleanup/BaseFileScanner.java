/*
 * Gives subclasses a FileHelper obtained from ServiceLocator and a check for a JAR manifest entry.
 */
package com.liferay.patching.tool.cleanup;

import java.util.List;
import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public class BaseFileScanner {

    protected FileHelper helper;

    public BaseFileScanner() {
        this.helper = ServiceLocator.getArchiveService();
    }

    /**
     * Matches the exact entry name only; null elements never match.
     */
    protected static boolean hasManifest(List<String> fileNames) {
        return fileNames.stream().anyMatch(name -> Objects.equals("META-INF/MANIFEST.MF", name));
    }

}
