/*
 * Helpers for Guava futures. computeWithRetries polls a provider on a scheduler until it returns a
 * value, taking a fresh delay before each attempt and failing when the delay source throws. oneOf
 * races futures: a SettableFuture holds the winner, and a One listener on each option tries to set
 * it and then cancels the rest. A listener on the SettableFuture cancels every option when that
 * future is cancelled.
 */
package com.calravik.common.concurrent;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;
import static com.google.common.util.concurrent.Futures.getUnchecked;
import static com.google.common.util.concurrent.Futures.successfulAsList;
import static com.google.common.util.concurrent.Futures.transform;
import static java.util.Collections.singletonList;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.stream.Collectors.toList;

public class Futures {
    public static <O> ListenableFuture<O> computeWithRetries(
            final ScheduledExecutorService schedule, final Callable<Optional<O>> provider, final long[] timeoutsInMsArray) {
        checkNotNull(schedule, " schedule parameter should not be null");
        checkNotNull(provider, " provider parameter should not be null");
        checkNotNull(timeoutsInMsArray, " timeoutsInMsArray parameter should not be null");
        checkArgument(timeoutsInMsArray.length != 0, " timeoutsInMsArray should not be empty ");
        // Hands out the delays in order and then throws TimeoutException, so n delays allow n
        // attempts. Example with {100, 200}: the first try runs after 100 ms and a retry after 200
        // ms; if that retry also returns absent, the next call throws and the result fails.
        final Callable<Long> timeouts = new Callable<Long>() {
            // Calls never overlap, because each retry is scheduled from the end of the previous
            // attempt.
            int attempt;

            @Override
            public Long call() throws TimeoutException {
                if (attempt < timeoutsInMsArray.length) {
                    return timeoutsInMsArray[attempt++];
                }
                throw new TimeoutException();
            }
        };
        return computeWithRetries(schedule, provider, timeouts);
    }

    public static <O> ListenableFuture<O> computeWithRetries(final ScheduledExecutorService schedule, final Callable<Optional<O>> provider,
                                                             final Callable<Long> timeoutProvider) {
        checkNotNull(schedule, " schedule parameter should not be null");
        checkNotNull(provider, " provider parameter should not be null");
        checkNotNull(timeoutProvider, " timeoutProvider parameter should not be null");

        final SettableFuture<O> result = SettableFuture.create();
        try {
            schedule.schedule(new Runnable() {
                public void run() {
                    try {
                        // An absent Optional means there is no value yet and leads to another
                        // attempt; once the result is cancelled, no further attempt is scheduled.
                        Optional<O> call = provider.call();
                        if (call.isPresent()) {
                            result.set(call.get());
                        } else if (!result.isCancelled()) {
                            schedule.schedule(this, timeoutProvider.call(), TimeUnit.MILLISECONDS);
                        }
                    } catch (Throwable throwable) {
                        // Any failure of an attempt, including a TimeoutException from the delay
                        // source, ends up in the result rather than being lost in the scheduler.
                        result.setException(throwable);
                    }
                }
            }, timeoutProvider.call(), MILLISECONDS);
        } catch (Exception e) {
            // Covers a first delay that cannot be obtained or a scheduler that refuses the first
            // task, so the method fails the future instead of throwing.
            result.setException(e);
        }
        return result;
    }

    /**
     * Makes one future out of two other futures. Takes the first of them to complete with either success or failure;
     * cancelled ones are skipped.<br>
     * Cancels any not completed task when one is completed.
     *
     * @param one   first task
     * @param other second task
     * @param <O>   result type
     * @return first of two or cancelled without taking result of any
     */
    public static <O> ListenableFuture<O> oneOf(ListenableFuture<O> one, ListenableFuture<O> other) {
        return oneOf(Arrays.asList(one, other));
    }

    /**
     * See {@link #oneOf(com.google.common.util.concurrent.ListenableFuture, com.google.common.util.concurrent.ListenableFuture)}
     *
     * @param options collection of possible options to take
     * @param <O>     result type
     * @return first of the options or cancelled without taking result of any
     */
    public static <O> ListenableFuture<O> oneOf(final Collection<ListenableFuture<O>> options) {
        checkNotNull(options, " null parameter");
        // With no options, successfulAsList would finish at once and the returned future would
        // wait on a result that nothing can set.
        checkArgument(!options.isEmpty(), " should not be empty ");
        final SettableFuture<O> result = SettableFuture.create();
        // Passes a cancellation of the shared result on to every option, with interruption.
        result.addListener(() -> {
                    if (result.isCancelled()) {
                        for (ListenableFuture<O> option : options) {
                            option.cancel(true);
                        }
                    }
                },
                MoreExecutors.sameThreadExecutor());
        for (final ListenableFuture<O> option : options) {
            // The listener gets every other option, compared with equals, to cancel if its own
            // option wins; sameThreadExecutor runs it in the thread that completes the option.
            option.addListener(One.create(result, option, options.stream().filter(candidate -> !Objects.equals(candidate, option)).collect(toList())),
                    MoreExecutors.sameThreadExecutor());
        }
        // Completes only after every option settles, because successfulAsList waits for all of
        // them. By then the cancellations above have usually settled the losers. The returned
        // future mirrors the winner's failure, or is cancelled if all were cancelled.
        return transform(successfulAsList(options), (AsyncFunction<List<O>, O>) input -> result);
    }

    /**
     * run is called after its option has completed, so get does not block. Only the first One to
     * set the result wins, because SettableFuture.set returns false once the future is done, and
     * only that One cancels the others.
     */
    private static class One<T> implements Runnable {
        private final SettableFuture<T> result;
        private final Future<T> theOne;
        private final Iterable<? extends Future<T>> others;

        public One(SettableFuture<T> result, ListenableFuture<T> theOne, Iterable<? extends Future<T>> others) {
            this.result = result;
            this.theOne = theOne;
            this.others = others;
        }

        public One(SettableFuture<T> result, ListenableFuture<T> one, ListenableFuture<T> other) {
            this(result, one, singletonList(other));
        }

        @Override
        public void run() {
            // A cancelled option never wins; it matters only when it is the last one left, in
            // which case the result is cancelled as well.
            if (theOne.isCancelled()) {
                if (!result.isDone() && !result.isCancelled()) {
                    cancelResultIfAllCanceled();
                }
            } else if (!result.isDone() && !result.isCancelled()) {
                boolean shouldCancelOthersFutures = false;
                try {
                    // A late finisher gets false from set and therefore cancels nothing.
                    shouldCancelOthersFutures = result.set(theOne.get());
                } catch (CancellationException e) {
                    // The option can be cancelled between the isCancelled check and get, and that
                    // case is then handled like the branch above.
                    cancelResultIfAllCanceled();
                } catch (InterruptedException e) {
                    shouldCancelOthersFutures = result.setException(e);
                } catch (ExecutionException e) {
                    // Unwraps the option's failure, so the result fails with its cause rather than
                    // an ExecutionException.
                    shouldCancelOthersFutures = result.setException(e.getCause());
                } catch (Exception e) {
                    shouldCancelOthersFutures = result.setException(e);
                } finally {
                    if (shouldCancelOthersFutures) {
                        for (Future<T> other : others) {
                            other.cancel(true);
                        }
                    }
                }
            }
        }

        /**
         * Only the others are checked, because theOne is already cancelled. Example: if A and B
         * are cancelled while C runs, nothing happens; when C is cancelled too, its One finds A
         * and B cancelled and cancels the result.
         */
        private void cancelResultIfAllCanceled() {
            boolean allCanceled = true;
            for (Future<T> other : others) {
                if (!other.isCancelled()) {
                    allCanceled = false;
                    break;
                }
            }
            // if all other are canceled, cancel result also
            if (allCanceled) {
                result.cancel(true);
            }
        }

        public static <O> One<O> create(SettableFuture<O> result, ListenableFuture<O> one, ListenableFuture<O> other) {
            return new One<O>(result, one, other);
        }

        public static <O> Runnable create(SettableFuture<O> result, ListenableFuture<O> one, Iterable<ListenableFuture<O>> others) {
            return new One<O>(result, one, others);
        }

    }

    private Futures() {
    }
}
