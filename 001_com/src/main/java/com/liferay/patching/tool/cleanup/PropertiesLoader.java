/*
 * Builds the tool's configuration Properties for a named profile, then checks that the patches
 * folder exists. Defaults from patching-tool-default.properties in the working directory are
 * loaded first, and the profile file's values are layered on top. When the profile file is absent,
 * the set returned by PatchFileCopier's parent-folder discovery takes the place of the defaults
 * before the profile load. A missing patches.folder falls back to patches/.
 */
package com.liferay.patching.tool.cleanup;

import com.liferay.patching.tool.exception.ConfigurationException;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import lombok.SneakyThrows;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Responsible for loading the Patching Tool properties.
 */
public class PropertiesLoader {

    private static Logger log = LogManager.getLogger(PropertiesLoader.class);

    /**
     * Verification runs after loading, so a profile whose folder is missing or not a directory
     * throws ConfigurationException instead of returning.
     */
    public final Properties loadProperties(String profileName) {
        Properties p = loadProfile(profileName);
        verifyPatchesFolder(p);

        return p;
    }

    @SneakyThrows
    private Properties loadProfile(String profileName) {
        Properties properties = new Properties();

        File globalProperties = new File("patching-tool-default.properties");
        // Read failures here are logged and swallowed, and loading continues with whatever keys
        // were read.
        if (globalProperties.exists()) {
            try (final FileInputStream globalStream = new FileInputStream(globalProperties)) {
                properties.load(globalStream);
            } catch (Exception e) {
                log.error("Problem encountered while loading the global configuration!");

                if (log.isDebugEnabled()) {
                    log.debug(e);
                }
            }
        }

        File profile = new File(profileName + ".properties");

        if (!profile.exists()) {
            log.info("No configuration available. Running auto-discovery in the parent folder.");
            PatchFileCopier fileCopier = ServiceLocator.getPatchFileCopier();
            // Reassigning the variable discards any defaults loaded above.
            properties = fileCopier.loadPropertiesFrom("../", profileName);
        }

        try (final FileInputStream profileStream = new FileInputStream(profile)) {
            properties.load(profileStream);
        } catch (Exception e) {
            log.error("Problem encountered while loading profile: " + profileName);

            if (log.isDebugEnabled()) {
                log.debug(e);
            }

            // Any failure opening or parsing the profile aborts with ConfigurationException; the
            // cause is logged only at debug level.
            throw new ConfigurationException("Cannot load profile: " + profileName);
        }

        // Applied after both loads, so it fills the key only when neither source set it; e.g. a
        // profile without patches.folder yields patches/, which is resolved against the working
        // directory.
        if (properties.getProperty("patches.folder") == null) {
            properties.setProperty("patches.folder", "patches/");
        }

        return properties;
    }

    private static void verifyPatchesFolder(Properties properties) {
        if (properties == null) {
            throw new ConfigurationException("Cannot verify the properties before they are not loaded!");
        }

        String folder = properties.getProperty("patches.folder");

        File patchesFolder = new File(folder);

        if (!patchesFolder.exists() || !patchesFolder.isDirectory()) {
            throw new ConfigurationException("Cannot find the patches folder: " + patchesFolder);
        }
    }

}
