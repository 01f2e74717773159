/*
 * Converts a value of the type parameter into its string form.
 */
package com.calravik.common.lang;

public interface Formatter<Type> {
    public String format(Type value);
}
