/*
 * Group allocation kinds, each paired with a display name used to match backend types.
 */
package com.calravik.connector.order.mam;

public enum MAMGroupType {
	EQUAL ("Equal"),
	PROPORTIONAL ("Proportional"),
	AMOUNT ("Amount"),
	PERCENT ("Percent");

	private final String typeName;
	MAMGroupType(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return this.typeName;
	}
}
