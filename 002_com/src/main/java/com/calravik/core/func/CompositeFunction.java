package com.calravik.core.func;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Extra filtered composite function. All compatible functions must return
 * value equals or assignable to original return type.
 *
 * @param <I> input value type.
 * @param <O> output resulted value type.
 */
public class CompositeFunction<I, O> implements Function<I, O> {

        /**
         * Evaluated in registration order on every apply call; a later accepted result replaces an
         * earlier one, so the last registered function that passes the filter wins.
         */
        private final List<Function<I, O>> functions;

        /**
         * Decides which results count; it is given the raw result, which may be null, so it must
         * handle null itself.
         */
        private final Function<O, Boolean> filter;

        public CompositeFunction(final Function<O, Boolean> filter) {
                this.functions = new ArrayList<Function<I, O>>();
                // Checked after the list is created, so a null filter fails construction with a
                // NullPointerException carrying this message.
                Preconditions.checkNotNull(filter, " filter must be non null");
                this.filter = filter;
        }

        /**
         * Static factory that lets the type parameters be inferred from the assignment target.
         */
        public static <I, O> CompositeFunction<I, O> create(final Function<O, Boolean> filter) {
                return new CompositeFunction<I, O>(filter);
        }

        /**
         * Register given function
         *
         * @param function function to apply on each call of {@link #apply(Object)}
         */
        public void add(final Function<I, O> function) {
                // Duplicates are kept and no null check is made, so the same function can run
                // twice and a null entry fails only on the next apply.
                functions.add(function);
        }

        /**
         * Apply given base parameters to stored functions and return last valid result.
         *
         * @param input incoming base data as input for functions.
         * @return last result accepted by the filter or null if nothing found.
         */
        @Override
        public O apply(final I input) {
                // Stays null when no functions are registered or none of the results pass the
                // filter.
                O result = null;
                // Every function runs even after an accepted result, so each one's side effects
                // happen on every call.
                for (final Function<I, O> function : functions) {
                        final O localResult = function.apply(input);
                        // Auto-unboxing of the filter's Boolean throws NullPointerException if the
                        // filter returns null.
                        if (filter.apply(localResult)) {
                                result = localResult;
                        }
                }
                return result;
        }
}
