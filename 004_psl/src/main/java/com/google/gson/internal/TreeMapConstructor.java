/*
 * Builds a new, empty TreeMap on every construct call, serving as an ObjectConstructor.
 */
package com.google.gson.internal;

import java.util.TreeMap;

class TreeMapConstructor implements ObjectConstructor {
	final ConstructorConstructor outer;

	@Override
	public Object construct() {
		// With no comparator, keys sort by natural order.
		return new TreeMap<Object, Object>();
	}

	TreeMapConstructor(ConstructorConstructor constructorConstructor) {
		this.outer = constructorConstructor;
	}
}
