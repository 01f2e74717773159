/*
 * Copies patch files from a base path, "../" by default, into the configured install directory
 * through the PatchFileCopier service, and wraps any failure in CommandFailedException.
 */
package com.liferay.patching.tool.task;

import com.liferay.patching.tool.cleanup.PatchFileCopier;
import com.liferay.patching.tool.cleanup.ServiceLocator;
import com.liferay.patching.tool.exception.command.CommandFailedException;

public final class RelativePathTask extends BaseTask {

    public RelativePathTask() {
        basePath = "../";
    }

    public RelativePathTask(String basepath) {
        basePath = basepath;
    }

    @Override
    public final void execute() {

        PatchFileCopier service = ServiceLocator.getPatchFileCopier();
        try {
            service.copyFiles(basePath, config.installDir);
        } catch (Exception e) {
            throw new CommandFailedException(e);
        }
    }

    private String basePath;

}
