/*
 * Shared base for patching tasks: it holds the configuration passed to setConfiguration, which
 * must run before cleanUp does its minimum-version check against it.
 */
package com.liferay.patching.tool.task;

import com.liferay.patching.tool.cleanup.MinVersionChecker;
import com.liferay.patching.tool.cleanup.ServiceLocator;
import com.liferay.patching.tool.config.PatcherConfig;

public abstract class BaseTask implements PatchOperation {

	protected PatcherConfig config = null;

	protected final void cleanUp() {

		ServiceLocator.getMinVersionChecker();

		MinVersionChecker.checkMinVersion(config);
	}

	@Override
	public final void setConfiguration(PatcherConfig config) {
		this.config = config;
	}
}
