package com.calravik.core;

import com.calravik.common.util.SystemTimeMachine;
import com.calravik.common.util.TimeMachine;
import com.calravik.common.util.Timed;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;

import fip.utils.core.collection.CollectionsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class executes values in batches grouped per id and runs the processing on the given {@link ExecutorService}.
 *
 * Values added with the same id are processed in batches under the lock returned by the lock provider function for that id.
 */
public class IdBatchExecutor<T> {

    private static final Logger logger = LoggerFactory.getLogger(IdBatchExecutor.class);

    private static final Long DEFAULT_ID = 0L;

    /**
     * Holds one Entry per id with pending values, ordered by the timestamp attached. Per the
     * addToBatch javadoc, the id with the oldest waiting value is served first.
     */
    private final PriorityBlockingQueue<Timed<Entry>> queueOfQueue = new PriorityBlockingQueue<Timed<IdBatchExecutor<T>.Entry>>();

    /**
     * Maps each id to its current Entry. A finished Entry stays here until the next add for that
     * id replaces it.
     */
    private final ConcurrentMap<Object, Entry> id2Queue = new ConcurrentHashMap<Object, Entry>();

    private final Function<Object, Lock> lockProvider;

    private final TimeMachine timeMachine;

    private final Function<List<T>, Void> batchExecutor;

    private final ExecutorService executorService;

    public IdBatchExecutor(ExecutorService executorService, int workerTaskNumber, Supplier<Integer> maxBatchSize, Function<Object, Lock> lockProvider, Function<List<T>, Void> batchExecutor) {
        this(new SystemTimeMachine(), executorService, workerTaskNumber, maxBatchSize, lockProvider, batchExecutor);
    }

    public IdBatchExecutor(TimeMachine timeMachine, ExecutorService executorService, int workerTaskNumber, Supplier<Integer> maxBatchSize, Function<Object, Lock> lockProvider, Function<List<T>, Void> batchExecutor) {
        this.timeMachine = Preconditions.checkNotNull(timeMachine, " timeMachine should be null here");
        this.executorService = Preconditions.checkNotNull(executorService, "executorService should be not null");
        this.lockProvider = Preconditions.checkNotNull(lockProvider, " lockProvider must not be null");
        this.batchExecutor = Preconditions.checkNotNull(batchExecutor, " timeMachine should be null here");

        Preconditions.checkArgument(workerTaskNumber > 0, " workTaskCount should be positive");

        // Each worker occupies one executor thread until interrupted, so the executor needs at
        // least workerTaskNumber threads.
        for (int i = 0; i < workerTaskNumber; i++) {
            executorService.execute(new WorkerTask(maxBatchSize));
        }
    }

    /**
     * Adds the collection of values to the list of values to be processed.
     * Adding values with the same id, while other stale tasks are being processed with the same id doesn't re-order tasks
     * though several threads can be processing the values with the same id.
     * For example, if we added following tasks:
     * .........................................................
     * id :      1      1      1      2      2      3       3
     * value:   A_1    A_2    A_3   B_1    B_2     C_1     C_2
     *........................................................
     * They'll be executed in the same way:
     * ........................................
     * id :      1-Thread1
     * value:   [A_1, A_2, A_3]
     *.......................................
     * id: 2-Thread2
     * value: [B_1, B_2]
     *........................................
     * id: 3-Thread1
     * value: [C_1, C_2]
     *.........................................
     * BUT more than one thread (Thread1, Thread2) may process tasks with the same id.
     *
     * @param id     to group values into batches
     * @param values the batch values
     */
    public void addToBatch(Object id, Iterable<T> values) {
        // Every value is stamped with nanoTime when added. Entries order values by this stamp, and
        // queueOfQueue orders entries by it.
        List<Timed<T>> list = StreamSupport.stream(values.spliterator(), false)
                .map(input -> Timed.withTime(timeMachine.nanoTime(), input))
                .collect(Collectors.toList());

        // nothing to add
        if (list.isEmpty()) {
            return;
        }

        boolean shouldAdd2ProcessingQueue;
        Entry entryToAdd;
        // Loops until the values land in a live Entry. addAll returns false once a worker has
        // marked the entry finished, which forces a retry that installs a fresh Entry.
        do {
            shouldAdd2ProcessingQueue = false;
            entryToAdd = id2Queue.get(id);
            if (entryToAdd == null) {
                final Entry newValue = new Entry(id);
                final Entry cached = id2Queue.putIfAbsent(id, newValue);
                if (cached == null) {
                    // Only the thread that installed the Entry enqueues it, so an entry never sits
                    // in queueOfQueue twice.
                    shouldAdd2ProcessingQueue = true;
                    entryToAdd = newValue;
                } else {
                    entryToAdd = cached;
                }
            } else if (entryToAdd.isFinished()) {
                final Entry newValue = new Entry(id);
                // The replace is conditional, so two adders racing on a finished entry cannot both
                // install and enqueue a new one.
                if (id2Queue.replace(id, entryToAdd, newValue)) {
                    shouldAdd2ProcessingQueue = true;
                    entryToAdd = newValue;
                } else {
                    // somebody has just updated the collection, just start from the very beginning
                    entryToAdd = null;
                }
            }
        } while (entryToAdd == null || !entryToAdd.addAll(list));

        if (shouldAdd2ProcessingQueue) {
            // The entry is queued under its oldest value's stamp, the head of its own queue.
            queueOfQueue.add(Timed.withTime(entryToAdd.peek().getTimestamp(), entryToAdd));
        }
    }

    /**
     * Adds the collection of values to process to the default id.
     * Adding values with the same id, while other stale tasks are being processed with the same id doesn't re-order tasks
     * though several threads can be processing the values with the same id.
     * For example if we added following tasks with default id (0):
     * ........................................
     * id :      0      0      0
     * value:   A      B      C
     *........................................
     * They'll be executed in the same way:
     * ........................................
     * id :      0-Thread1
     * value:   [A, B, C]
     *.......................................
     * BUT more than one thread (Thread1, Thread2) may process tasks with the same id.
     *
     * @param values the values
     */
    public void addToBatch(Iterable<T> values) {
        addToBatch(DEFAULT_ID, values);
    }

    /**
     * Adds a single value to the list of values to be processed.
     * Adding values with the same id, while other stale tasks are being processed with the same id doesn't re-order tasks
     * though several threads can be processing the values with the same id.
     *
     * @param id    to group values into batches
     * @param value the batch value
     */
    public void addToBatch(Object id, T value) {
        addToBatch(id, Collections.singletonList(value));
    }

    /**
     * Adds a single value to the default id.
     * Adding values with the same id, while other stale tasks are being processed with the same id doesn't re-order tasks
     * though several threads can be processing the values with the same id.
     *
     * @param value the value
     */
    public void addToBatch(T value) {
        addToBatch(DEFAULT_ID, value);
    }

    /**
     * Stops all the worker tasks events processing
     */
    public void stop() {
        executorService.shutdownNow();
    }

    private class WorkerTask implements Runnable {
        private final Supplier<Integer> maxBatchSize;

        public WorkerTask(Supplier<Integer> maxBatchSize) {

            this.maxBatchSize = maxBatchSize;
        }

        @Override
        public void run() {
            // Runs until the thread is interrupted, for example by stop calling shutdownNow.
            while (!Thread.currentThread().isInterrupted()) {
                Entry entry = null;
                try {
                    entry = IdBatchExecutor.this.queueOfQueue.take().getValue();

                    Object id = entry.getId();
                    // Values for an id are polled and executed only under that id's lock. This
                    // serialises batches for one id even when several workers hold its entry in
                    // turn.
                    Lock clusterLock = lockProvider.apply(id);
                    assert clusterLock != null : " clusterLock is not null";

                    clusterLock.lock();
                    try {
                        List<T> batchList = new ArrayList<T>();

                        // Read for every batch, so the supplier may change the size at runtime.
                        // Null is rejected.
                        int batch = Preconditions.checkNotNull(maxBatchSize.get(), " batch size should not be null");

                        for (int i = 0; i < batch; i++) {
                            Timed<T> timedValue = entry.poll();
                            if (timedValue == null) {
                                break;
                            }
                            batchList.add(timedValue.getValue());
                        }

                        if (!batchList.isEmpty()) {
                            try {
                                batchExecutor.apply(batchList);
                            } catch (Throwable t) {
                                logger.error(" Can't execute {}=", CollectionsUtils.toString("batchList", batchList, 10), t);
                            }
                        }
                    } finally {
                        clusterLock.unlock();
                    }
                } catch (InterruptedException e) {
                    logger.warn("worker task was interrupted!");

                    // Restores the interrupt flag so the while condition ends the loop.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                    logger.error("worker task", e);
                } finally {
                    // Runs even after failure so an entry with remaining values is requeued under
                    // its new oldest stamp. Otherwise it is finished and dropped.
                    if (entry != null) {
                        Timed<Entry> timedUpdatedEntry = entry.update();
                        if (!entry.isFinished()) {
                            queueOfQueue.put(timedUpdatedEntry);
                        }
                    }
                }
            }
        }


    }

    private class Entry {
        private final Object id;

        private final PriorityBlockingQueue<Timed<T>> timedValues = new PriorityBlockingQueue<Timed<T>>();
        private volatile boolean finished = false;

        private Entry(Object id) {
            this.id = id;
        }

        public Timed<T> poll() {
            return timedValues.poll();
        }

        public Timed<T> peek() {
            return timedValues.peek();
        }

        public Object getId() {
            return id;
        }

        public synchronized boolean add(Timed<T> timedValue) {
            return !finished && timedValues.add(timedValue);
        }

        public boolean isFinished() {
            return finished;
        }

        /**
         * Synchronized with add and addAll, so a value cannot slip in between the emptiness check
         * and marking the entry finished. Such an add either precedes the check or fails and
         * retries.
         */
        public synchronized Timed<Entry> update() {
            Timed<T> peek = timedValues.peek();
            if (peek == null) {
                finished = true;
                // Long.MAX_VALUE only labels a finished entry; the caller does not requeue it.
                return Timed.withTime(Long.MAX_VALUE, this);
            }
            return Timed.withTime(peek.getTimestamp(), this);
        }

        @Override
        public String toString() {
            return "Entry{" +
                    " id=" + id +
                    CollectionsUtils.toString(", timedValues=", timedValues, 10) +
                    ", hash=" + hashCode() +
                    '}';
        }

        /**
         * Returns false when already finished, which tells addToBatch to retry with a new Entry.
         */
        public synchronized boolean addAll(Collection<Timed<T>> theTimedValues) {
            return !finished && timedValues.addAll(theTimedValues);
        }
    }
}
