package com.calravik.connector.core;

import java.lang.reflect.Method;

/**
 * Utility class that provides hash code computation strategies.
 */
public final class HashCodes
{
    private HashCodes()
    {
        // Not applicable constructor
    }
    
    /**
     * Calculates the hash code of the given 64-bit value by combining its high and low 32-bit parts
     * with {@link #hashCode(int, int)}.
     * @param  value The value.
     * @return the hash code of the given 64-bit value.
     */
    public static int hashCode (long value)
    {
        return hashCode ((int) (value >>> 32), (int) value);
    }
    
    private static final int CYCLIC_SHIFT_DISTANCE = 5;
    
    /**
     * Calculates the hash code applying a cyclic shift of the high part and "XoR"-ing it with the low part.
     * 
     * @param    high the high part.
     * @param    low the low part.
     * @return the hash code of the 64-bit value.
     */
    public static int hashCode (int high, int low)
    {
        return (high << CYCLIC_SHIFT_DISTANCE) ^ ((high >>> (32 - CYCLIC_SHIFT_DISTANCE)) ^ low);
    }
    
    /**
     * Calculates the hash code of the given method based on its name and parameter types.
     * 
     * @param m the method (not <tt>null</tt>).
     * @return hash code of the given method based on its name and parameter types.
     */
    public static int hashCode4ParameterTypes (Method m)
    {
        int hc = m.getName().hashCode();
        
        for (Class<?> c : m.getParameterTypes())
        {
            hc *= 31;
            hc += c.getName().hashCode();
        }
        
        return hc;
    }
}
