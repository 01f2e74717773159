/*
 * Patch outcomes mirrored by name in PatchStatus; getSymbol converts by name and returns
 * PatchStatus.describe.
 */
package com.liferay.patching.tool.state;

public enum PatchState {

	INSTALLABLE, ALREADY_INSTALLED, OUTDATED, MISSING_REQUIREMENTS, WRONG_VERSION, OVERRIDDEN, DISCARDED;

	public static String getSymbol(PatchState state) {
		return com.liferay.patching.tool.status.PatchStatus.describe(
			com.liferay.patching.tool.status.PatchStatus.valueOf(state.name()));
	}

}
