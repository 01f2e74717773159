package com.liferay.patching.tool.resolver;

import com.liferay.patching.tool.exception.PatchException;

/**
 * Maps placeholder-prefixed paths from patch metadata onto directories of the installation.
 */
public interface PathResolver {

    /**
     * Resolve the magic path to an actual path in the installation.
     * @param path magic path string.
     * @return resolved string path.
     * @throws PatchException in case the resolution fail.
     */
    public String resolve(String path) throws PatchException;
    
}
