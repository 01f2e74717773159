/*
 * Calls doWithinLoop over and over until the running thread is interrupted. fromRunnable turns a
 * plain Runnable into such a loop.
 */
package com.calravik.common.lang;

import java.util.Objects;

import org.slf4j.LoggerFactory;

public abstract class InfiniteLoopRunnable implements Runnable {

    public static InfiniteLoopRunnable fromRunnable(final Runnable runnable) {
        Objects.requireNonNull(runnable, "runnable must be not null!");

        return new InfiniteLoopRunnable() {
            @Override
            protected void doWithinLoop() {
                runnable.run();
            }
        };
    }

    @Override
    public final void run() {
        try {
            // The flag is checked only between iterations, so a step that never returns keeps the
            // loop running.
            while (!Thread.currentThread().isInterrupted()) {
                doWithinLoop();
            }
        } catch (InterruptedException e) {
            LoggerFactory.getLogger(InfiniteLoopRunnable.class).debug("Thread '{}' interrupted.", Thread.currentThread().getName(), e);
            // Catching InterruptedException clears the flag, so it is set again here for whoever
            // runs this task.
            Thread.currentThread().interrupt();
        }
        catch ( RuntimeException e ){
            LoggerFactory.getLogger(InfiniteLoopRunnable.class).error("Unexpected runtime exception", e);
            // A runtime exception is logged and then rethrown, which ends the loop.
            throw e;
        }
    }

    protected abstract void doWithinLoop() throws InterruptedException;
}
