/*
 * Builds a new, empty LinkedHashMap on every construct call, serving as an ObjectConstructor.
 */
package com.google.gson.internal;

import java.util.LinkedHashMap;

class LinkedHashMapConstructor implements ObjectConstructor {
	final ConstructorConstructor outer;

	LinkedHashMapConstructor(ConstructorConstructor constructorConstructor) {
		this.outer = constructorConstructor;
	}

	@Override
	public Object construct() {
		// Keys iterate in insertion order.
		return new LinkedHashMap<Object, Object>();
	}
}
