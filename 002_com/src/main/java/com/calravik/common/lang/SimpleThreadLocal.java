/*
 * A ThreadLocal whose initial value in every thread is one non-null object given at construction;
 * create is a static shorthand for the constructor.
 */
package com.calravik.common.lang;

public final class SimpleThreadLocal<Type> extends ThreadLocal<Type> {
    public static <Type> SimpleThreadLocal<Type> create(Type constant) {
        return new SimpleThreadLocal<>(constant);
    }

    private final Type constant;

    public SimpleThreadLocal(final Type constant) {
        if (constant == null) {
            throw new NullPointerException("constant");
        }
        this.constant = constant;
    }

    /**
     * Every thread that reads before setting gets this same instance, not a copy.
     */
    @Override
    protected Type initialValue() {
        return constant;
    }
}
