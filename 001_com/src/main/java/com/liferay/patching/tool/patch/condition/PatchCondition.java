/*
 * A PatchRule whose evaluate takes the version from an InstalledState, or null without one, and
 * defers to matches.
 */
package com.liferay.patching.tool.patch.condition;

import com.liferay.patching.tool.patch.model.PatchRule;
import com.liferay.patching.tool.product.InstalledState;

import java.util.List;

public class PatchCondition extends PatchRule {

	public PatchCondition(int level, List<String> fixes) {
		super(level, fixes);
	}

	public Boolean evaluate(InstalledState state, int level, List<String> fixes) {
		return matches(state == null ? null : state.version, level, fixes);
	}

}
