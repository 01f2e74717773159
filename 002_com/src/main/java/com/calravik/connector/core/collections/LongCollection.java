package com.calravik.connector.core.collections;

@Deprecated
public interface LongCollection {
	
	/**
	 * Returns count of elements in this collection.
	 * 
	 * @return count of elements in this collection.
	 */
	int size();

	/**
	 * Returns <tt>true</tt> if this collection contains no elements.
	 * 
	 * @return <tt>true</tt> if this collection contains no elements.
	 */
	boolean isEmpty();

	/**
	 * Returns <tt>true</tt> if this collection contains the specified element.
	 * 
	 * @param v the element whose presence in this collection is to be tested.
	 * @return <tt>true</tt> if this collection contains the specified element.
	 */
	boolean contains(long v);

	/**
	 * Returns <tt>true</tt> if this collection contains all of the elements in the specified collection.
	 * 
	 * @param c collection to be checked for containment in this collection.
	 * @return <tt>true</tt> if this collection contains all of the elements in the specified collection.
	 */
	boolean containsAll(LongCollection c);

	/**
	 * Returns an iterator over the elements in this collection.
	 * 
	 * @return an iterator over the elements in this collection.
	 */
	LongIterator iterator();

	/**
	 * Returns an array containing all of the elements in this collection.
	 * If the collection makes any guarantees as to what order its elements are returned by its iterator,
	 * this method must return the elements in the same order.
	 * 
	 * @return an array containing all of the elements in this collection.
	 */
	long[] toArray();
	
	/**
	 * Returns an array containing all of the elements in this collection;
	 * the runtime type of the returned array is that of the specified array.
	 * If the collection fits in the specified array, it is returned therein.
	 * Otherwise, a new array is allocated with the runtime type of the specified array and the size of this collection.
	 * 
	 * @param a the array into which the elements of this collection are to be stored,
	 *   if it is big enough; otherwise, a new array of the same runtime type is allocated for this purpose.
	 *   If this collection fits in the specified array with room to spare (i.e., the array has more elements than this collection),
	 *   the element in the array immediately following the end of the collection is set to 0. (This is useful in determining
	 *   the length of this collection only if the caller knows that this collection does not contain any elements
	 *   representing null.)
	 * @return an array containing the elements of this collection.
	 */
	long[] toArray(long[] a);

	/**
	 * Ensures that this collection contains the specified element (optional operation).
	 * Returns <tt>true</tt> if this collection changed as a result of the call.
	 * 
	 * @param v the element whose presence in this collection is to be ensured.
	 * @return <tt>true</tt> if this collection changed as a result of the call.
	 */
	boolean add(long v);
	
	/**
	 * Removes a single instance of the specified element from this collection,
	 * if it is present (optional operation).
	 * Returns <tt>true</tt> if this collection changed as a result of the call.
	 * 
	 * @param v the element to be removed from this collection, if present.
	 * @return <tt>true</tt> if this collection changed as a result of the call.
	 */
	boolean remove(long v);

	/**
	 * Ensures that this collection contains all of the elements in the specified collection (optional operation).
	 * If the specified collection is also a collection, the <code>addAll</code> operation effectively modifies
	 * this collection so that its value is the <i>union</i> of the two collections.
	 * The behavior of this operation is undefined if the specified collection is modified
	 * while the operation is in progress.
	 * 
	 * @param c collection containing elements to be added to this collection.
	 * @return <tt>true</tt> if this collection changed as a result of the call.
	 */
	boolean addAll(LongCollection c);

	/**
	 * Removes all this collections's elements that are also contained in the specified collection (optional operation).
	 * After this call returns, this collection will contain no elements in common with the specified collection.
	 * 
	 * @param c collection containing elements to be removed from this collection.
	 * @return <tt>true</tt> if this collection changed as a result of the call.
	 */
	boolean removeAll(LongCollection c);

	/**
	 * Retains only the elements in this collection that are contained in the specified collection (optional operation).
	 * In other words, removes from this collection all of its elements that are not contained in the specified collection.
	 * 
	 * @param c collection containing elements to be retained in this collection.
	 * @return <tt>true</tt> if this collection changed as a result of the call.
	 */
	boolean retainAll(LongCollection c);

	/**
	 * Removes all of the elements from this collection (optional operation).
	 * This collection will be empty after this method returns.
	 */
	void clear();

}
