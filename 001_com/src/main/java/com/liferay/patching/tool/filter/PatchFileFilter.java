package com.liferay.patching.tool.filter;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the patch archives of a folder: the .zip files.
 */
public class PatchFileFilter implements FilenameFilter {

	@Override
	public boolean accept(File dir, String name) {
		return name.endsWith(".zip") && new File(dir, name).isFile();
	}

}
