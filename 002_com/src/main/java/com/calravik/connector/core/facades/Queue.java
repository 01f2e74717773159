package com.calravik.connector.core.facades;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Array;

/**
 * This is an array-backed FIFO queue. Live elements sit in elementData from head to tail, with
 * head at or below tail. Because the array is transient, a deserialized instance is empty.
 */
public class Queue implements Cloneable, Serializable {

    private static final long serialVersionUID = 8687324563845638459L;
    private final int capacity;

    /** The default initial capacity */
    private static final int DEFAULT_CAPACITY = 32;

    private transient Object[] elementData;
    private transient int head = 0;
    private transient int tail = 0;

    /**
     * Create queue with default capacity
     */
    public Queue() {
        this(DEFAULT_CAPACITY);
    }

    /**
     * Create queue with specified initial capacity
     * @param capacity Default initial capacity. 
     */
    public Queue(int capacity) {
        this.capacity = capacity;
        this.elementData = new Object[capacity];
    }

    /**
     * Returns true if this queue is empty.
     *
     * @return true if this queue is empty.
     */
    public boolean isEmpty() {
        return head == tail;
    }

    /**
     * Insert the element at the end of this stack.
     *
     * @param o the object to be pushed into this stack.
     */
    public void push(Object o) {
        // When the end of the array is reached, the queue first compacts by shifting live elements
        // to index 0 and grows only if nothing was consumed. For example, with capacity 32 and
        // head 5, tail 32, it shifts to head 0, tail 27.
        if (tail >= this.elementData.length) {
            // Make room by deleting free spaces at the beginning of the queue.
            // If there is no free spaces allocate more spaces into the queue. 
            if (this.head > 0) {
                System.arraycopy(this.elementData, this.head, this.elementData, 0,
                        this.tail - this.head);
                this.tail -= this.head;
                this.head = 0;
            } else if (this.tail >= Integer.MAX_VALUE) {
                throw new IndexOutOfBoundsException("Integer.MAX_VALUE elements in stack.");
            } else {
                Object[] src = this.elementData;
                // The array grows linearly by the original capacity, for example 32, then 64, then
                // 96, capped at Integer.MAX_VALUE.
                this.elementData = new Object[(int) Math.min(((long) src.length) + this.capacity, Integer.MAX_VALUE)];
                System.arraycopy(src, 0, this.elementData, 0, src.length);
            }
        }
        this.elementData[this.tail++] = o;
    }

    /**
     * Remove the first element from this stack.
     *
     * @return the first element in this queue, or null if this queue is empty.
     */
    public Object pop() {
        if (!isEmpty()) {
            Object o = this.elementData[this.head];
            // The vacated slot is nulled so the popped object can be garbage-collected.
            this.elementData[this.head++] = null;
            return o;
        }
        return null;
    }

    /**
     * Returns the size of this collection.
     *
     * @return the size of this collection.
     */
    public int size() {
        return this.tail - this.head;
    }

    /**
     * Returns the element specified by the index.
     *
     * @param index the index of element to be returned.
     * @return  the element specified by the index.
     */
    public Object get(int index) {
        // A negative index is not rejected here; it reads before head.
        if (index < this.size()) {
            return this.elementData[this.head + index];
        }
        throw new IndexOutOfBoundsException("Head=" + head + ", tail=" + tail +
                ", index=" + index);
    }

    /**
     * Returns true if this collection contains specified object.
     *
     * @param o the object to check.
     * @return true if this collection contains specified object.
     */
    public boolean contains(Object o) {
        for (int i = this.head; i < this.tail; i++) {
            Object e = this.elementData[i];
            if (e == o || (e != null && e.equals(o))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the element specified by the index.
     *
     * @param index the index of element to be removed.
     * @return the element which was removed.
     */
    public Object remove(int index) {
        if (index < this.size()) {
            Object o = this.elementData[this.head + index];
            
            if (index == 0) {
                this.elementData[this.head++] = null; // First element moves its position to the right.
            } else if (index + this.head == this.tail - 1) {
                this.elementData[--this.tail] = null; // Last element moves its position to the left. 
            } else { // Another element moves its position to the left.
                // This closes the gap by shifting the later elements left by one; for example,
                // with head 0, tail 5 and index 2, two elements are moved.
                System.arraycopy(this.elementData, this.head + index + 1, elementData, 
                        this.head + index, this.tail - this.head - index - 1);
                this.elementData[--this.tail] = null;
            }
            return o;
        }
        throw new IndexOutOfBoundsException("Head=" + head + ", tail=" + tail +
                ", index=" + index);
    }

    /**
     * Removes all of the elements from this stack. The stack will be empty after this call returns.
     */
    public void clear() {
        for (int i = this.head; i < this.tail; i++) {
            this.elementData[i] = null;
        }
        this.head = this.tail = 0;
    }

    /**
     * Returns an array containing all of the elements in this collection.
     *
     * @return an array containing all of the elements in this collection.
     */
    public Object[] toArray() {
        int size = this.size();
        Object[] a = new Object[size];
        System.arraycopy(this.elementData, this.head, a, 0, size);
        return a;
    }

    /**
     * Returns an array containing all of the elements in this collection;
     *
     * @param a the array into which the elements of the collection are to be stored, if it is big enough;
     * @return  an array containing all of the elements in this collection.
     */
    public Object toArray(Object[] a) {
        int size = this.size();
        if (a.length != size) {
            // A new array of the same component type is created whenever the length differs, even
            // if the given array is larger.
            a = (Object[]) ((Object[]) Array.newInstance(a.getClass().getComponentType(), size));
        }
        System.arraycopy(this.elementData, this.head, a, 0, size);
        return a;
    }

    /**
     * Returns a string representation of this collection object.
     *
     * @return a string representation of this collection object.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append('[');
        for (int i = this.head; i < this.tail; i++) {
            buffer.append(this.elementData[i]);
            if (i < this.tail - 1) {
                buffer.append(',');
            }
        }
        buffer.append(']');
        return buffer.toString();
    }

    /**
     * Clone this queue object.
     *
     * @return clone of this queue object.
     */
    public Object clone() {
        Object o = null;
        try {
            // The elements themselves are shared, but each queue gets its own elementData array.
            o = super.clone();
            ((Queue) o).elementData = this.elementData.clone();
        } catch (CloneNotSupportedException ex) {
            assert false : "Object.clone() is not supported.";
        }

        return o;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        this.elementData = new Object[this.capacity];
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof Queue)) {
            return false;
        }
        // Compare sizes.
        if (((Queue) o).size() != this.size()) {
            return false;
        }
        // Order matters, and elements are compared by equals with null treated as equal to null.
        for (int i = 0; i < this.size(); i++) {
            // Compare elements.
            Object e1 = this.get(i);
            Object e2 = ((Queue) o).get(i);
            if (e1 == e2 || (e1 != null && e1.equals(e2))) {
                continue;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash depends only on the size and the live elements in order, consistent with
        // equals.
        int hash = 37 * 17 + this.size();
        for (int i = this.head; i < this.tail; i++) {
            Object o = this.elementData[i];
            hash = 37 * hash + (o == null ? 0 : o.hashCode());
        }
        return hash;
    }
}
