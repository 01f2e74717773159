package com.liferay.patching.tool.task;

import com.liferay.patching.tool.command.PatchResult;
import com.liferay.patching.tool.config.PatchingConfig;
import com.liferay.patching.tool.config.PatcherConfig;

/**
 * A configured operation; Patcher prepares it with its configuration.
 */
public interface PatchOperation extends PatchResult {

	void setConfiguration(PatcherConfig config);

	@Override
	default void prepare(PatchingConfig config) {
		setConfiguration(config);
	}

}
