package com.google.gson.internal;

import java.util.LinkedHashMap;

/**
 * Creates a fresh empty LinkedHashMap per call, keeping keys in insertion order.
 */
class ConstructorConstructorClosure14 implements ObjectConstructor {
	final ConstructorConstructor outer;

	ConstructorConstructorClosure14(ConstructorConstructor constructorConstructor) {
		this.outer = constructorConstructor;
	}

	@Override
	public Object construct() {
		return new LinkedHashMap<Object, Object>();
	}
}
