package com.liferay.patching.tool.patch.model;

import java.util.List;

/**
 * A requirement of a patch: it holds for a lowest level and a set of fixes that must be present.
 */
public class PatchRule {

	protected final int level;
	protected final List<String> fixes;

	public PatchRule(int level, List<String> fixes) {
		this.level = level;
		this.fixes = fixes;
	}

	public Boolean matches(String version, int level, List<String> fixes) {
		return level >= this.level && fixes != null && fixes.containsAll(this.fixes);
	}

}
