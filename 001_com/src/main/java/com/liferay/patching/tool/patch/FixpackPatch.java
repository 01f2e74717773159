/*
 * A Patch subtype that adds nothing; all its fields come from the map.
 */
package com.liferay.patching.tool.patch;

import java.util.Map;

/**
 * A fix pack.
 */
public class FixpackPatch extends Patch {

	public FixpackPatch(Map<String, Object> fields) {
		super(fields);
	}

}
