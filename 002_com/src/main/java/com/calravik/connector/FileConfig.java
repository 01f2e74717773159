/*
 * Builds a PropertiesConfig from a properties file on disk. It loads the file and trims every
 * value before the parent constructor parses the settings, with an empty base directory.
 */
package com.calravik.connector;

import com.google.common.base.Preconditions;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * {@link com.calravik.connector.Config} implementation which uses {@link java.util.Properties#load(java.io.InputStream)}
 * to load configuration.<br>
 * All string values will be trimmed.
 */
public class FileConfig extends PropertiesConfig {
    public FileConfig(String fileName) {
        super(buildConfigProperties(fileName));
    }

    public static Properties buildConfigProperties(String fileName) {
        Preconditions.checkNotNull(fileName, "Filename can't be null");
        try (FileInputStream inStream = new FileInputStream(fileName)) {
            Properties result = new Properties();
            result.load(inStream);

            for (Object s : result.keySet()) {
                // Replacing the values of existing keys leaves the key set unchanged. A value read
                // as "host  " is stored as "host".
                result.put(s, result.getProperty(s.toString()).trim());
            }
            return result;
        } catch (IOException e) {
            // A missing or unreadable file surfaces here as an unchecked exception naming the
            // file.
            throw new IllegalStateException("Can't load properties from '" + fileName +"'", e);
        }
    }
}
