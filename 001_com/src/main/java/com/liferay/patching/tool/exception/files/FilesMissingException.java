/*
 * Unchecked exception whose message joins the files, as "a.jar, b.jar".
 */
package com.liferay.patching.tool.exception.files;

import java.util.List;

public class FilesMissingException extends RuntimeException {

	public FilesMissingException(List<String> files) {
		super(String.join(", ", files));
	}

}
