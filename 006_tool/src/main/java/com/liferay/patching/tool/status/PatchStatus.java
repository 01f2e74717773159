package com.liferay.patching.tool.status;

/**
 * The status a patch gets while patches are compared; describe gives the letter shown in the
 * patch lists.
 */
public enum PatchStatus {

	INSTALLABLE("I"), ALREADY_INSTALLED("A"), OUTDATED("O"), MISSING_REQUIREMENTS("M"), WRONG_VERSION("W"),
	OVERRIDDEN("R"), DISCARDED("D");

	private final String symbol;

	PatchStatus(String symbol) {
		this.symbol = symbol;
	}

	public static String describe(PatchStatus status) {
		return status.symbol;
	}

}
