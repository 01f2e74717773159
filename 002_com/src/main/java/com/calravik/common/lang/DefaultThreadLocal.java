/*
 * Per-thread lazy value: on the first get in each thread, the given class's public no-argument
 * constructor is called reflectively. The constructor is looked up once, in the constructor of
 * this class.
 */
package com.calravik.common.lang;

import java.lang.reflect.Constructor;

/**
 * Один из самых рютинарных паттернов: ThreadLocal, инициализируемый инстанциируемым по умолчанию классом по первому обращению.
 */
public final class DefaultThreadLocal<Type> extends ThreadLocal<Type> {

    /**
     * Takes a raw Class, so the element type is whatever the caller asks for.
     */
    public static <Type> DefaultThreadLocal<Type> create(Class type) {
        return (DefaultThreadLocal<Type>) new DefaultThreadLocal<>(type);
    }

    private final Constructor<? extends Type> constructor;

    public DefaultThreadLocal(Class<? extends Type> type) {
        Constructor<?> constructor;

        try {
            // getConstructor sees only public constructors, so a non-public no-argument
            // constructor also ends in IllegalArgumentException.
            constructor = type.getConstructor();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("type " + type.getName() + " does not declare default c-tor");
        }

        this.constructor = (Constructor<? extends Type>)constructor;
    }

    @Override
    protected Type initialValue() {
        try {
            // Failures such as an abstract class or a throwing constructor surface from get as
            // IllegalStateException.
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("can not create " + constructor.getDeclaringClass().getName(), e);
        }
    }
}
