/*
 * Maps path strings that begin with a placeholder, such as WAR_PATH or MODULES_BASE_PATH, onto
 * directories read from PatcherConfig when the resolver is built. resolve tries the prefixes in a
 * fixed order and replaces the first one that matches with its directory. When none match, it
 * throws PatchException whose message is the input, which is also what happens for an empty
 * string.
 */
package com.liferay.patching.tool.resolver;

import com.liferay.patching.tool.config.PatcherConfig;
import com.liferay.patching.tool.exception.PatchException;

public final class ConfiguredPathResolver implements PathResolver {

    /**
     * Reads the six directory properties once into final fields, so later changes to the config do
     * not reach this instance.
     */
    public ConfiguredPathResolver(PatcherConfig config) {
        warPath = config.getDirectoryProperty("war.path");
        globalLibPath = config.getDirectoryProperty("global.lib.path");
        modulesBasePath = config.getDirectoryProperty("module.framework.base.path");
        portalPath = config.getDirectoryProperty("module.framework.portal.path");
        modulesPath = config.getDirectoryProperty("module.framework.modules.path");
        tunnelWebPath = config.getDirectoryProperty("tunnel.web.path");
    }

    @Override
    public final String resolve(String path) throws PatchException {
        String resolvedPath = null;
        
        // Order matters, because the MODULES_BASE_PATH/modules and /portal prefixes must be tested
        // before plain MODULES_BASE_PATH, which would also match them. The +1 drops the slash
        // after the placeholder, e.g. 'WAR_PATH/WEB-INF/web.xml' becomes warPath +
        // '/WEB-INF/web.xml'.
        if (path.startsWith(WAR_PATH)) {
            resolvedPath = warPath + "/" + path.substring(WAR_PATH.length() + 1);

        } else if (path.startsWith(GLOBAL_LIB_PATH)) {
            // The properties branch after this one needs both the prefix and the .properties
            // ending. For example, 'properties/portal.properties' becomes warPath +
            // '/WEB-INF/lib/portal-impl.jar/portal.properties', while other 'properties' paths
            // fall through to later prefixes.
            resolvedPath = globalLibPath + "/" + path.substring(GLOBAL_LIB_PATH.length() + 1);

        } else if (path.startsWith(PROPERTIES_PATH) && path.endsWith(".properties")) {
            // portal-impl properties
            resolvedPath = warPath + "/WEB-INF/lib/portal-impl.jar"
                        + "/" + path.substring(PROPERTIES_PATH.length() + 1);

        } else if (path.startsWith(INDEXES_ADD)) {
            // The index prefixes already end in '.', so only the prefix is cut, e.g.
            // 'indexes/add.sql' gives the dependencies folder + '/sql'.
            resolvedPath = warPath + "/WEB-INF/lib/portal-impl.jar/com/liferay/portal/tools/sql/dependencies"
                        + "/" + path.substring(INDEXES_ADD.length());

        } else if (path.startsWith(INDEXES_REMOVE)) {
            resolvedPath = warPath + "/WEB-INF/lib/portal-impl.jar/com/liferay/portal/tools/sql/dependencies"
                        + "/" + path.substring(INDEXES_REMOVE.length());

        } else if (path.startsWith(TUNNEL_PATH)) {
            resolvedPath = tunnelWebPath + "/" + path.substring(TUNNEL_PATH.length() + 1);

        } else if (path.startsWith(MODULES_PATH)) {
            // Here the substring keeps the leading slash, e.g. 'MODULES_BASE_PATH/modules/a.jar'
            // gives modulesPath + '/a.jar'; the portal branch does the same.
            resolvedPath = modulesPath + path.substring(MODULES_PATH.length());
            
        } else if (path.startsWith(PORTAL_PATH)) {
            resolvedPath = portalPath + path.substring(PORTAL_PATH.length());

        } else if (path.startsWith(MODULES_BASE_PATH)) {
            resolvedPath = modulesBasePath + path.substring(MODULES_BASE_PATH.length() + 1);

        } 

        if (resolvedPath != null) {
            return resolvedPath;

        } else {
            throw new PatchException(path);

        }

    }

    private final String warPath;
    private final String globalLibPath;
    private final String portalPath;
    private final String modulesBasePath;
    private final String modulesPath;
    private final String tunnelWebPath;

    /**
     * Path pointing to the location of the portal modules directory.
     */
    private static final String PORTAL_PATH = "MODULES_BASE_PATH/portal";
    
    /**
     * Path pointing to the location of the modules directory.
     */
    private static final String MODULES_PATH = "MODULES_BASE_PATH/modules";
    
    /**
     * Path pointing to the WAR folder.
     */
    private static final String WAR_PATH = "WAR_PATH";
    
    /**
     * Path pointing to the global lib folder.
     */
    private static final String GLOBAL_LIB_PATH = "GLOBAL_LIB_PATH";
    
    /**
     * Path pointing to the module framework base directory.
     */
    private static final String MODULES_BASE_PATH = "MODULES_BASE_PATH";
    
    /**
     * Prefix of the properties files inside portal-impl.jar.
     */
    private static final String PROPERTIES_PATH = "properties";
    
    private static final String INDEXES_ADD = "indexes/add.";
    
    private static final String INDEXES_REMOVE = "indexes/remove.";
    
    private static final String TUNNEL_PATH = "TUNNEL_WEB_PATH";
}
