package com.liferay.patching.tool.patch;

import java.util.Map;

/**
 * A hotfix: a patch built on top of a fix pack.
 */
public class BaselinePatch extends Patch {

	public BaselinePatch(Map<String, Object> fields) {
		super(fields);
	}

}
