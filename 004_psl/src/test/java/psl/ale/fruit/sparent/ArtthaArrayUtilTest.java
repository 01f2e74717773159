/*
 * Checks ArtthaArrayUtil's emptiness tests on null, zero-length and one-element arrays, and
 * getLength on a primitive array and on a non-array.
 */
package psl.ale.fruit.sparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArtthaArrayUtilTest {

    @Test
    public void nullAndZeroLengthArraysAreEmpty() {
        assertTrue(ArtthaArrayUtil.isEmpty(null));
        assertTrue(ArtthaArrayUtil.isEmpty(ArtthaArrayUtil.EMPTY_STRING_ARRAY));
        assertFalse(ArtthaArrayUtil.isNotEmpty(null));
        // An array holding one null element has length 1, so it is not empty.
        assertTrue(ArtthaArrayUtil.isNotEmpty(new String[] {null}));
    }

    @Test
    public void getLengthReadsPrimitiveArrays() {
        assertEquals(3, ArtthaArrayUtil.getLength(new int[] {1, 2, 3}));
    }

    @Test(expected = IllegalArgumentException.class)
    public void getLengthRefusesANonArray() {
        ArtthaArrayUtil.getLength("abc");
    }
}
