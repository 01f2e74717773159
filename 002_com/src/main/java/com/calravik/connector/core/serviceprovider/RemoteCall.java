package com.calravik.connector.core.serviceprovider;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.UncheckedTimeoutException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A call to the server that gives up after {@link #TIMEOUT_MS} when it runs on an executor.
 */
public final class RemoteCall {

    public static final long TIMEOUT_MS = 30_000L;

    private RemoteCall() {
    }

    /**
     * Runs the call in this thread when the executor is null, else on the executor, waiting at most
     * TIMEOUT_MS.
     *
     * @throws UncheckedTimeoutException when the call took longer
     * @throws IllegalStateException wrapping a checked exception of the call
     */
    public static <T> T call(ListeningExecutorService executor, Callable<T> call, String format, Object... args) {
        try {
            if (executor == null) {
                return call.call();
            }
            Future<T> future = executor.submit(call);
            try {
                return future.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                future.cancel(true);
                throw new UncheckedTimeoutException(String.format(format, args), e);
            } catch (ExecutionException e) {
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(String.format(format, args), e);
        } catch (Exception e) {
            throw new IllegalStateException(String.format(format, args), e);
        }
    }
}
