/*
 * Declares a list of primitive long values on top of LongCollection. It redeclares the collection
 * operations and adds positional get, set, insert, remove, index search and subList. Its only
 * body, toList, boxes each value into a new ArrayList.
 */
package com.calravik.connector.core.collections;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public interface LongList extends LongCollection {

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
	
	boolean addAll(int i, LongCollection c);
	
	@Override
	boolean removeAll(LongCollection c);
	
	@Override
	boolean retainAll(LongCollection c);

	@Override
	void clear();

	long get(int i);
	
	long set(int i, long v);
	
	void add(int i, long v);

	long remove(int i);

	int indexOf(long v);

	int lastIndexOf(long v);

	LongList subList(int fromIndex, int toIndex);

	/**
	 * Returns the elements in order as a list of boxed values.
	 */
	default List<Long> toList() {
		// Presized to size() and filled in the order toArray returns, so the list keeps the
		// element order.
		List<Long> list = new ArrayList<>(size());
		for (long v : toArray()) {
			list.add(v);
		}
		return list;
	}

}
