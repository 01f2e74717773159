/*
 * Picks the hotfix operation from the command-line arguments: "hotfix" or "-hotfix" selects
 * RemoveHotfixTask, otherwise StandardHotfixOperation.
 */
package com.liferay.patching.tool.cli.command.selector;

import com.liferay.patching.tool.cli.command.Command;
import com.liferay.patching.tool.task.PatchOperation;
import com.liferay.patching.tool.task.RemoveHotfixTask;
import com.liferay.patching.tool.task.StandardHotfixOperation;

import java.util.List;

public final class HotfixSelector implements Command {

    @Override
    public final PatchOperation chooseOperation(List<String> arguments) {
        // Arguments must match exactly, so "Hotfix" or "--hotfix" falls through to the standard
        // operation.
        if (arguments.contains("hotfix") || arguments.contains("-hotfix")) return new RemoveHotfixTask();
        return new StandardHotfixOperation();
    }

}
