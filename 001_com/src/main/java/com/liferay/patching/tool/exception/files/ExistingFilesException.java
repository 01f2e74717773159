/*
 * A FilesPresentException for a list of files, passed unchanged to it.
 */
package com.liferay.patching.tool.exception.files;

import java.util.List;

public class ExistingFilesException extends FilesPresentException {

	public ExistingFilesException(List<String> files) {
		super(files);
	}

}
