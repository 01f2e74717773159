package com.calravik.connector.core;

import java.lang.reflect.Method;

/**
 * Helper methods for hash calculations.
 */
public final class HashUtility {

    private HashUtility() {}

    private static final int CYCLIC_SHIFT_DISTANCE = 5;

    /**
     * Returns a hash code for a 64-bit integer.
     *
     * @param value the integer to hash.
     * @return the hash code value for this value.
     */
    public static int hashCode(final long value) {
        return hashCode(
            (int)(value >>> 32),
            (int)value
        );
    }

    /**
     * Return a hash code value for two 32-bit integers.
     *
     * @param a the 32-bit integer to hash.
     * @param b the 32-bit integer to hash.
     * @return the hash code value for these two values.
     */
    public static int
    hashCode(final int a, final int b) {
        return (a << CYCLIC_SHIFT_DISTANCE) // cyclic shift of a to CYCLIC_SHIFT_DISTANCE.
            ^ (a >>> (32 - CYCLIC_SHIFT_DISTANCE)) // and xor it with b.
            ^ b;
    }

    public static int hashCode4ParameterTypes(Method method) {
        int result = method.getName().hashCode();
        for (Class<?> type : method.getParameterTypes()) {
            result = 31 * result + type.getName().hashCode();
        }
        return result;
    }
}
