/*
 * Declares a set of primitive long values. It redeclares the LongCollection operations listed here
 * and adds no method of its own.
 */
package com.calravik.connector.core.collections;

@Deprecated
public interface LongSet extends LongCollection {

	@Override
	int size();
	
	@Override
	boolean isEmpty();
	
	@Override
	boolean contains(long v);
	
	@Override
	boolean containsAll(LongCollection c);
	
	@Override
	LongIterator iterator();
	
	@Override
	long[] toArray();
	
	@Override
	long[] toArray(long[] a);
	
	@Override
	boolean add(long v);
	
	@Override
	boolean remove(long v);
	
	@Override
	boolean addAll(LongCollection c);
	
	@Override
	boolean removeAll(LongCollection c);
	
	@Override
	boolean retainAll(LongCollection c);

	@Override
	void clear();

}
