package com.calravik.common.lang;

import java.util.List;
import java.util.Optional;

public final class Throwables {

    private Throwables() {
    }

    /**
     * Searches the causal chain, starting with e itself, and returns the first cause that is an
     * instance of clazz. Returns empty if there is none.
     */
    public static <E extends Throwable> Optional<E> findCause(final Throwable e, final Class<E> clazz) {
        return com.google.common.base.Throwables
                .getCausalChain(e)
                .stream()
                .filter(clazz::isInstance)
                .findFirst()
                .map(clazz::cast);
    }

    /**
     * Throws the first {@link Throwable} in the causal chain of {@code throwable} that is an instance of targetCause.
     *
     * @throws T if any of {@code throwable} causes is an instance of {@code targetCause}.
     */
    public static <T extends Throwable> void propagateIfInChain(final Throwable throwable,
                                                                final Class<T> targetCause) throws T {
        final List<Throwable> causalChain = com.google.common.base.Throwables
                .getCausalChain(throwable);
        // The chain runs outermost first, so the outermost matching cause is the one thrown.
        for (final Throwable cause : causalChain) {
            com.google.common.base.Throwables.propagateIfInstanceOf(cause, targetCause);
        }
    }
}
