package org.apache.logging.log4j.docgen.io.stax;

import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.logging.log4j.docgen.PluginSet;

/**
 * Example: reads a plug-in set XML file in strict mode and writes the model to a second file.
 * Arguments: input output.
 */
public class PluginSetCopy {

    public static void main(String[] args) throws Exception {
        PluginSet pluginSet = new PluginBundleStaxReader().read(args[0]);
        try (Writer out = Files.newBufferedWriter(Path.of(args[1]))) {
            new PluginBundleStaxWriter().write(out, pluginSet);
        }
        System.out.println(pluginSet.getPlugins().size() + " plug-ins of " + pluginSet.getArtifactId()
                + " written to " + args[1]);
    }
}
