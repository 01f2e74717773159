/*
 * Deprecated forwarding layer that sends lookups in an exception's cause chain to
 * com.calravik.common.lang.Throwables and keeps the Guava types of its older signatures.
 */
package com.calravik.common.concurrent;

import com.calravik.common.java8.Optionals;
import com.google.common.base.Function;
import com.google.common.base.Optional;

/**
 * @deprecated Please use {@link com.calravik.common.lang.Throwables} instead
 */
@Deprecated
public final class Throwables {

    private Throwables() {
    }

    /**
     * @deprecated Please use {@link com.calravik.common.lang.Throwables#propagateIfInChain(Throwable, Class)} instead
     */
    @Deprecated
    public static <T extends Throwable> void propagateIfInChain(Throwable throwable, Class<T> targetCause) throws T {
        // Which exception is thrown, if any, is decided entirely by the delegate.
        com.calravik.common.lang.Throwables.propagateIfInChain(throwable, targetCause);
    }

    /**
     * @deprecated Please use {@link com.calravik.common.lang.Throwables#findCause(Throwable, Class)} instead
     */
    @Deprecated
    public static <T extends Throwable, O> Optional<O> applyToFirstInCauses(Throwable throwable, Class<T> targetCause,
                                                                            Function<T, O> function) {
        // The Guava function is adapted with a method reference and applied to findCause's result,
        // which is then turned back into a Guava Optional; if findCause finds nothing, the
        // function is not called.
        return Optionals.toGuava(
                com.calravik.common.lang.Throwables.findCause(throwable, targetCause).map(function::apply));
    }

}
