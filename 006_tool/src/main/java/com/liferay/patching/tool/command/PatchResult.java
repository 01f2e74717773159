package com.liferay.patching.tool.command;

import com.liferay.patching.tool.config.PatchingConfig;

/**
 * What a command hands back to Patcher: prepared with the configuration, then executed.
 */
public interface PatchResult {

	void prepare(PatchingConfig config);

	void execute();

}
