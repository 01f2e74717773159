/*
 * A BaseException that always carries both a message and a cause.
 */
package com.liferay.patching.tool.exception.install;

import com.liferay.patching.tool.exception.base.BaseException;

public class InstallException extends BaseException {

	public InstallException(String message, Throwable cause) {
		super(message, cause);
	}

}
