/*
 * Bridges CompletableFuture and Guava ListenableFuture. It also merges groups of futures into one
 * future of a list and runs callables on executors with their outcome captured in a future. In
 * every helper, a fresh future is completed from a callback or task on the source. The caller gets
 * that fresh future back. scheduleCancel adds a timeout that is withdrawn once the future
 * finishes.
 */
package com.calravik.common.java8;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public final class MoreFutures {

	private MoreFutures() {
	}

	public static <T> CompletableFuture<List<T>> allOf(final Collection<CompletableFuture<T>> futures) {
		final CompletableFuture<Void> allDone = CompletableFuture
			.allOf(futures.toArray(new CompletableFuture[futures.size()]));
		// The list is built only after every input has finished, so join never blocks, and the
		// order follows the collection's iteration. If any input fails, the returned future fails
		// with a CompletionException. An empty collection gives an already completed empty list.
		return allDone
			.thenApply(v -> futures.stream()
				.map(CompletableFuture::join)
				.collect(Collectors.toList())
			);
	}

	public static CompletableFuture<List<?>> allOf4QuestionMarked(final Collection<CompletableFuture<?>> futures) {
		final CompletableFuture<?> allDone = CompletableFuture.allOf(futures.toArray(new CompletableFuture[futures.size()]));
		return allDone.thenApply(v -> futures.stream()
			.map(CompletableFuture::join)
			.collect(Collectors.toList()));
	}

	public static <T> CompletableFuture<List<T>> successfulAsList(final List<CompletableFuture<T>> futures) {
		// Each failure, cancellation included, is turned into null before merging. So [ok 1,
		// failed, ok 3] yields [1, null, 3], and the combined future does not fail from input
		// failures.
		return allOf(
			futures.stream()
				.map(f -> f.exceptionally(ignore -> null))
				.collect(Collectors.toList())
		);
	}

	public static CompletableFuture<List<?>> successfulAsList4QuestionMarked(final List<CompletableFuture<?>> futures) {
		return allOf4QuestionMarked(
			futures.stream()
				.map(f -> f.exceptionally(ignore -> null))
				.collect(Collectors.toList())
		);
	}

	public static <V> ListenableFuture<V> listenableFuture(final CompletableFuture<V> future) {
		final SettableFuture<V> result = SettableFuture.create();
		// handle passes on the throwable as it receives it. A failure from an upstream stage may
		// still arrive wrapped in CompletionException, and a cancellation becomes an exceptional
		// result rather than a cancelled one.
		future.handle((v, t) -> {
			if (t != null) {
				result.setException(t);
			} else {
				result.set(v);
			}
			return null;
		});
		return result;
	}

	public static <V> CompletableFuture<V> completableFuture(ListenableFuture<V> future) {
		final CompletableFuture<V> completable = new CompletableFuture<>();

		// A cancelled Guava future reaches onFailure with a CancellationException and fails the
		// returned future.
		Futures.addCallback(future, new FutureCallback<V>() {
			@Override
			public void onSuccess(V result) {
				completable.complete(result);
			}

			@Override
			public void onFailure(Throwable t) {
				completable.completeExceptionally(t);
			}
		});

		return completable;
	}

	public static <V> CompletableFuture<V> callAsync(final Callable<V> callable, final Executor executor) {
		final CompletableFuture<V> result = new CompletableFuture<>();
		// Catching Throwable ensures the future completes once the task runs. If execute itself
		// rejects the task, the exception reaches the caller instead.
		executor.execute(() -> {
			try {
				result.complete(callable.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		return result;
	}

	public static <V> CompletableFuture<V> flatCallAsync(final Callable<CompletableFuture<V>> callable,
														 final Executor executor) {
		final CompletableFuture<V> result = new CompletableFuture<>();
		executor.execute(() -> {
			try {
				// The result mirrors the returned inner future. If the callable throws, or returns
				// null so that whenComplete throws, the catch below fails the result.
				callable.call().whenComplete((v, e) -> {
					if (e == null) {
						result.complete(v);
					} else {
						result.completeExceptionally(e);
					}
				});
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		return result;
	}

	/**
	 * Invokes the callable in the calling thread.
	 */
	public static <V> CompletableFuture<V> flatCall(final Callable<CompletableFuture<V>> callable) {
		// Because the executor is direct, exceptions from the callable go into the returned future
		// and are not thrown.
		return flatCallAsync(callable, MoreExecutors.directExecutor());
	}

	public static void scheduleCancel(final CompletableFuture<?> future, final long time,
									  final TimeUnit timeUnit, final ScheduledExecutorService executor) {
		final ScheduledFuture<Boolean> timeout = executor.schedule(
			() -> future.cancel(false),
			time, timeUnit);

		// Withdraws the pending timeout once the future completes in any way, so an already
		// finished future is not cancelled later and the task does not stay queued.
		future.whenComplete((x, y) -> timeout.cancel(false));
	}

    public static <V> CompletableFuture<V> completedExceptionally(final Exception e) {
        final CompletableFuture<V> result = new CompletableFuture<>();
        result.completeExceptionally(e);
        return result;
    }
}
