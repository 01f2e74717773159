/*
 * Iterates primitive long values with hasNext, next and remove.
 */
package com.calravik.connector.core.collections;

@Deprecated
public interface LongIterator<V> {

	boolean hasNext();
	
	long next();

	void remove();

}
