/*
 * Walks the long elements of an owner of type j by index, rereading the element array and count
 * through its _access$ accessors on each step. The value from _access$200 is saved and compared in
 * next and remove, so outside changes raise ConcurrentModificationException.
 */
package com.calravik.connector.core.collections;

import com.google.common.base.Preconditions;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

final class LongArrayIterator implements LongIterator {
    final j owner;
    /**
     * Index last returned by next, or -1 when nothing may be removed.
     */
    private int current;
    private int next;
    private int expectedModCount;
    private static final String stateMessage = decodeString(decodeChars(""));

    LongArrayIterator(j elementData) {
        this.owner = elementData;
        this.expectedModCount = j._access$200(this.owner);
        this.current = -1;
        this.next = j._access$300(elementData) > 0 ? 0 : -1;
    }

    public boolean hasNext() {
        return next >= 0;
    }

    public long next() {
        if (next < 0) {
            throw new NoSuchElementException();
        } else {
            checkModCount();

            current = next++;
            // Reaching the count from _access$300 ends iteration; the count is reread on each
            // call.
            if (next >= j._access$300(owner)) {
                next = -1;
            }

            return j._access$400(owner)[current];
        }
    }

    public void remove() {
        Preconditions.checkState(current >= 0, stateMessage);
        checkModCount();

        owner.remove(current);
        current = -1;
        // Steps back one so the following call reads the removed index: with count 3, after index
        // 1 next goes from 2 to 1; after the last element -1 becomes -2.
        next--;
        // Resyncs so the iterator's own removal is not reported as concurrent.
        expectedModCount = j._access$200(owner);
    }

    private void checkModCount() {
        if (expectedModCount != j._access$200(owner)) {
            throw new ConcurrentModificationException();
        }
    }
    private static char[] decodeChars(String s) {
  		char[] charArray = s.toCharArray();
  		if (charArray.length < 2) {
  			charArray[0] = (char) (charArray[0] ^ 93);
  		}
  		return charArray;
  	}

  	private static String decodeString(char[] charArray) {
  		int len = charArray.length;
  		for (int i = 0; i < len; i++) {
  			char x = charArray[i];
  			switch (i % 5) {
  				case 0:
  					charArray[i] = (char) (x ^ 42);
  				break;
  				case 1:
  					charArray[i] = (char) (x ^ 99);
  				break;
  				case 2:
  					charArray[i] = (char) (x ^ 40);
  				break;
  				case 3:
  					charArray[i] = (char) (x ^ 62);
  				break;
  				default:
  					charArray[i] = (char) (x ^ 93);
  			}
  		}
  		return new String(charArray).intern();
  	}
}
