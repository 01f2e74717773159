import java.util.ServiceLoader;

import org.apache.logging.log4j.plugins.model.PluginRegistry;
import org.apache.logging.log4j.plugins.model.PluginService;
import org.apache.logging.log4j.plugins.model.PluginType;

/**
 * Example doing the host's part for any of the plug-in index parts: lists the registered plug-in
 * indexes with where each was loaded from, then asks log4j-plugins 3 for the plug-in under a
 * namespace and key and loads its class. Arguments: namespace key.
 */
public class PluginLookup {

    public static void main(String[] args) {
        for (PluginService service : ServiceLoader.load(PluginService.class)) {
            System.out.println("index " + service.getClass().getName() + " from "
                    + service.getClass().getProtectionDomain().getCodeSource().getLocation());
        }
        PluginType<?> type = new PluginRegistry().getNamespace(args[0]).get(args[1]);
        System.out.println(type == null ? "no plug-in " + args[1] + " in " + args[0]
                : args[0] + "/" + args[1] + " -> " + type.getPluginClass().getName());
    }
}
