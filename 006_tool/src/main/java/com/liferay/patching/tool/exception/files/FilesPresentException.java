/*
 * Unchecked exception whose message joins the given file names with commas.
 */
package com.liferay.patching.tool.exception.files;

import java.util.List;

public class FilesPresentException extends RuntimeException {

	public FilesPresentException(List<String> files) {
		super(String.join(", ", files));
	}

}
