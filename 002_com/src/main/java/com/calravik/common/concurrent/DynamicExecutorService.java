/*
 * Thread pool that starts extra threads up to its maximum before it queues work, where a plain
 * ThreadPoolExecutor queues as soon as the core threads exist. One shared CountsHolder tracks live
 * workers through the wrapped thread factory and busy workers through beforeExecute and
 * afterExecute. The wrapped queue refuses an offer when no worker is idle, so the executor starts
 * another thread. Once the pool is full, the wrapped rejection handler puts the task into the real
 * queue.
 */
package com.calravik.common.concurrent;

import com.google.common.util.concurrent.ForwardingBlockingQueue;

import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DynamicExecutorService extends ThreadPoolExecutor {
    /**
     * AbortPolicy throws RejectedExecutionException, and here it is reached only when the real
     * queue refuses the task or the pool is shutting down.
     */
    private final static RejectedExecutionHandler defaultHandler = new AbortPolicy();
    private final CountsHolder counts;

    public DynamicExecutorService(ThreadFactory threadFactory, int corePoolSize, int maxPoolSize) {
        this(threadFactory, corePoolSize, maxPoolSize, 60L, TimeUnit.SECONDS);
    }

    /**
     * The queue is an unbounded LinkedBlockingQueue, so while the pool runs, surplus tasks beyond
     * maximumPoolSize are queued rather than rejected.
     */
    public DynamicExecutorService(ThreadFactory threadFactory, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit) {
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, new LinkedBlockingQueue<>(), threadFactory);
    }

    public DynamicExecutorService(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, defaultHandler);
    }

    public DynamicExecutorService(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, defaultHandler);
    }

    public DynamicExecutorService(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, Executors.defaultThreadFactory(), handler);
    }

    public DynamicExecutorService(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler, new CountsHolder());
    }

    /**
     * This constructor is private so that one CountsHolder reaches the queue, the thread factory
     * and this executor; the wrappers only agree on the counts because they share it.
     */
    private DynamicExecutorService(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler, CountsHolder counts) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new TrickyBlockingQueue<>(workQueue, counts), new InnerThreadFactory(threadFactory, counts), new InnerRejectedExecutionHandler(handler));
        this.counts = counts;
    }

    public Queue<Runnable> getTasks() {
        return getQueue();
    }

    @Override
    protected final void beforeExecute(Thread t, Runnable r) {
        // afterExecute is also called when the task throws, so busyWorkers counts the tasks in
        // progress.
        counts.busyWorkers.incrementAndGet();
    }

    @Override
    protected final void afterExecute(Runnable r, Throwable t) {
        counts.busyWorkers.decrementAndGet();
    }

    private static class InnerRejectedExecutionHandler implements RejectedExecutionHandler {
        private final RejectedExecutionHandler delegate;

        InnerRejectedExecutionHandler(RejectedExecutionHandler delegate) {
            this.delegate = delegate;
        }

        /**
         * Reached when the queue refused the task and no thread could be added. Example with core
         * 2, max 4 and four busy workers: offer returns false, a fifth thread is not allowed, and
         * the task goes straight into the real queue.
         */
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // The cast holds because the constructor creates this handler together with a
            // TrickyBlockingQueue.
            @SuppressWarnings("unchecked")
            TrickyBlockingQueue<Runnable> trickyBlockingQueue = (TrickyBlockingQueue<Runnable>) executor.getQueue();
            // the pool could not grow any further, so the task goes to the real queue
            if (executor.isTerminating() || executor.isTerminated()
                    || !trickyBlockingQueue.offerToDelegate(r)) {
                delegate.rejectedExecution(r, executor);
            }
        }
    }

    private static class TrickyBlockingQueue<E> extends ForwardingBlockingQueue<E> {
        private final BlockingQueue<E> delegate;
        private final CountsHolder counts;

        TrickyBlockingQueue(BlockingQueue<E> delegate, CountsHolder counts) {
            this.delegate = delegate;
            this.counts = counts;
        }

        @Override
        protected BlockingQueue<E> delegate() {
            return delegate;
        }

        /**
         * Refuses the task when no worker is idle, so the executor starts a new thread instead of queueing.
         */
        @Override
        public boolean offer(E o) {
            // Example: with 3 live and 2 busy workers the task is queued for the idle thread; with
            // 3 live and 3 busy, or 0 live, false is returned and the executor tries to start a
            // thread.
            if (counts.busyWorkers.get() != counts.workers.get() && counts.workers.get() != 0) {
                return delegate.offer(o);
            } else {
                return false;
            }
        }

        /**
         * Accessible methods for offering task to delegates queue
         *
         * @param e element to be added at the end of queue
         */
        boolean offerToDelegate(E e) {
            // Skips the idle-worker check in offer; only the rejection handler calls it.
            return delegate().offer(e);
        }
    }

    private static class CountsHolder {
        private final AtomicInteger workers = new AtomicInteger();
        private final AtomicInteger busyWorkers = new AtomicInteger();
    }

    private static class InnerThreadFactory implements ThreadFactory {
        private final ThreadFactory delegate;
        private final CountsHolder counts;

        InnerThreadFactory(ThreadFactory delegate, CountsHolder counts) {
            this.delegate = delegate;
            this.counts = counts;
        }

        @Override
        public Thread newThread(Runnable r) {
            // The count rises when the thread starts running, not when it is created, and the
            // finally block lowers it even if the worker loop ends with an exception.
            return delegate.newThread(() -> {
                counts.workers.incrementAndGet();
                try {
                    r.run();
                } finally {
                    counts.workers.decrementAndGet();
                }
            });
        }
    }


}
