/*
 * A BaseException wrapping a cause and reusing that cause's message as its own.
 */
package com.liferay.patching.tool.exception.install;

import com.liferay.patching.tool.exception.base.BaseException;

public class FileChangeException extends BaseException {

	public FileChangeException(Throwable cause) {
		super(cause.getMessage(), cause);
	}

}
