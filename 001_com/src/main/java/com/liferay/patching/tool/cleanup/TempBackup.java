package com.liferay.patching.tool.cleanup;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.liferay.patching.tool.config.PatcherConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Provides utility methods to create and use temporary backups.
 * 
 */
public class TempBackup {

    public static final Logger logger = LogManager.getLogger(TempBackup.class);

    public Path tempDir;

    /**
     * This function copies the file with the given path's file name from the temp directory
     * back into the directory of the given path.
     * 
     * @param sourceOfFileToBeCopied the path of the file to restore.
     */
    public void copyFromTempDir(String sourceOfFileToBeCopied) {
        sourceOfFileToBeCopied = sourceOfFileToBeCopied.replaceAll("/+$", "");

        try {
            // The file is taken from the temp directory by the name after the last "/" and copied
            // into the parent of the given path. A path with no "/" makes substring throw.
            org.apache.commons.io.FileUtils.copyToDirectory(new File(tempDir.toString()
                    + sourceOfFileToBeCopied.substring(sourceOfFileToBeCopied.lastIndexOf("/"))),
                    new File(
                            sourceOfFileToBeCopied.substring(0,
                                    sourceOfFileToBeCopied.lastIndexOf("/"))));
        } catch (IOException e) {
            logger.error("Cannot copy to " + sourceOfFileToBeCopied + " from temp dir!" + e);
            throw new IllegalStateException("Cannot copy to " + sourceOfFileToBeCopied + " from temp dir! " + e);
        }
    }

    /**
     * This function copies a file to the temp directory
     * 
     * @param s the source file path.
     */
    public void copyToTempDir(String s) {
        try {
            // Only the file name is kept in the temp directory, so two sources with the same name
            // overwrite each other.
            org.apache.commons.io.FileUtils.copyToDirectory(new File(s), tempDir.toFile());
        } catch (IOException e) {
            logger.error("Cannot copy " + s + " to temp dir!" + e);
            throw new IllegalStateException("Cannot copy " + s + " to temp dir! " + e);
        }
    }

    /**
     * Copies the WAR, global lib and osgi folders to a new temp directory.
     */
    public void backup(PatcherConfig config) {
        tempDir = createTempDir();

        for (String key : BACKED_UP_FOLDERS) {
            copyToTempDir(config.getDirectoryProperty(key));
        }
    }

    /**
     * Replaces the folders saved by backup with their saved copies, so files added since are gone.
     */
    public void restore(PatcherConfig config) {
        for (String key : BACKED_UP_FOLDERS) {
            org.apache.commons.io.FileUtils.deleteQuietly(new File(config.getDirectoryProperty(key)));
            copyFromTempDir(config.getDirectoryProperty(key));
        }
    }

    public void deleteTempDir() {
        org.apache.commons.io.FileUtils.deleteQuietly(tempDir.toFile());
    }

    private static final String[] BACKED_UP_FOLDERS = {
        "module.framework.modules.path", "war.path", "global.lib.path", "module.framework.core.path",
        "module.framework.portal.path", "module.framework.marketplace.path"};

    /**
     * This function creates a temp directory.
     *
     * @return The temp directory.
     */
    private static Path createTempDir() {
        try {
            // A failure here is rethrown unchecked, so constructing a TempBackup fails too.
            return java.nio.file.Files.createTempDirectory("tempBackup");
        } catch (IOException e) {
            logger.error("Cannot create temp dir!" + e);
            throw new IllegalStateException("Cannot create temp dir! " + e);
        }
    }
}
