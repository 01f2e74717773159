/*
 * Runs submitted Command objects on a pool of daemon worker threads that grows on demand and is
 * trimmed periodically. The execute method queues a command and wakes one waiting worker. Workers
 * take commands from the head of the queue under the pool's monitor, and a worker spawns inc more
 * threads, capped at max, when no batch is still starting and the free workers cannot cover the
 * queue. The counters, the thread list and the queue are all guarded by that same monitor. A
 * watchdog thread wakes every timeout and marks idle workers to die, never leaving fewer than min
 * listed threads; commands only run after start has been called.
 */
package fip.utils.core.threads;

import com.google.common.base.Preconditions;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ThreadPool {
	//--------------------------------------------------------------------------
	// Public constants.
	//--------------------------------------------------------------------------
	public static final int DEFAULT_MINIMUM_THREAD_NUMBER = 10;
	public static final int DEFAULT_MAXIMUM_THREAD_NUMBER = 50;
	public static final int DEFAULT_INCREMENT_NUMBER = 10;
	/**
	 * Sixty thousand milliseconds, one minute; the constructor rejects any shorter shrink timeout.
	 */
	public static final long MINIMUM_SHRINK_TIMEOUT = 60 * 1000L;
	public static final float DEFAULT_SHRINK_FACTOR = 0.8f;
	//--------------------------------------------------------------------------
	// Private constants.
	//--------------------------------------------------------------------------
	private static final Logger logger = LoggerFactory.getLogger(ThreadPool.class);
	//--------------------------------------------------------------------------
	// Spawned threads. Never shrinks under the hard lower limit and never expands over the upper limit.
	//--------------------------------------------------------------------------
	private final List threads = new LinkedList();
	/**
	 * Pending commands in arrival order: execute appends at the tail and workers remove from the
	 * head, both only while holding the pool's monitor.
	 */
	private final LinkedList commandQueue = new LinkedList();
	//--------------------------------------------------------------------------
	// Hard lower limit. Absolutely no less threads in the thread pool.
	//--------------------------------------------------------------------------
	private final int min;
	//--------------------------------------------------------------------------
	// Hard upper limit. The thread pool cannot expand over this limit.
	//--------------------------------------------------------------------------
	private final int max;
	//--------------------------------------------------------------------------
	// The number of threads to spawn when there are no free threads and so new threads are required.
	//--------------------------------------------------------------------------
	private final int inc;
	//--------------------------------------------------------------------------
	// Timeout of shrinking.
	//--------------------------------------------------------------------------
	private final long timeout;
	//--------------------------------------------------------------------------
	// The percentage of threads to kill out from the current thread pool.
	//--------------------------------------------------------------------------
	private final float factor;
	//--------------------------------------------------------------------------
	// Thread name modifier
	//--------------------------------------------------------------------------
	private final String threadNameModifier;
	//--------------------------------------------------------------------------
	// Number of currently running threads.
	//--------------------------------------------------------------------------
	private int total;
	//--------------------------------------------------------------------------
	// Number of free threads in the pool.
	//--------------------------------------------------------------------------
	private int free;
	//--------------------------------------------------------------------------
	// Number of threads that are still starting up.
	//--------------------------------------------------------------------------
	private int starting;
	//--------------------------------------------------------------------------
	// The minimum number of idle threads since the beginning of the current time frame.
	//--------------------------------------------------------------------------
	private int peak;
	//--------------------------------------------------------------------------
	//  Thread number counter.
	//--------------------------------------------------------------------------
	private int threadCounter;

	/**
	 * Validates every limit before storing it: min at least 1, max not below min, inc at least 1,
	 * timeout at least one minute and factor in (0, 1]. A null name modifier becomes empty. No
	 * threads exist until start is called.
	 */
	public ThreadPool(int minimumThreadNumber, int maximumThreadNumber, int incrementNumber, long shrinkTimeout, float shrinkFactor, String a_threadNameModifier) {
		Preconditions.checkArgument(minimumThreadNumber >= 1, "minimumThreadNumber cannot be less than 1: %s", minimumThreadNumber);
		Preconditions.checkArgument(maximumThreadNumber >= minimumThreadNumber, "maximumThreadNumber cannot be less than minimumThreadNumber but %s<%s", maximumThreadNumber,
				minimumThreadNumber);
		Preconditions.checkArgument(incrementNumber >= 1, "incrementNumber cannot be less than 1: %s", incrementNumber);
		Preconditions.checkArgument(shrinkTimeout >= MINIMUM_SHRINK_TIMEOUT, "shrinkTimeout cannot be less than MINIMUM_SHRINK_TIMEOUT but %s<%s", shrinkTimeout,
				MINIMUM_SHRINK_TIMEOUT);
		Preconditions.checkArgument(shrinkFactor > 0 && shrinkFactor <= 1, "shrinkFactor must be within (0, 1]: %s", shrinkFactor);
		if (a_threadNameModifier == null) {
			a_threadNameModifier = "";
		}
		threadNameModifier = a_threadNameModifier;
		min = minimumThreadNumber;
		max = maximumThreadNumber;
		inc = incrementNumber;
		timeout = shrinkTimeout;
		factor = shrinkFactor;
	}

	/**
	 * Sets peak to min so the first watchdog frame starts from the initial idle count, starts the
	 * watchdog, then spawns min workers; because this runs under the lock, no worker can take a
	 * command before the counters are set.
	 */
	public synchronized void start() {
		peak = min;
		new Watchdog().start();
		createAndStartThreadsInSync(min);
	}

	/**
	 * Caller must hold the pool's lock. New threads are counted as total, free and starting before
	 * they run, so a worker's first pass only clears its starting mark.
	 */
	private void createAndStartThreadsInSync(int count) {
		assert Thread.holdsLock(this);
		// Caps growth at the upper limit: with max 50, total 45 and count 10 only 5 threads are
		// created, and at total 50 none are.
		count = Math.min(count, max - total);
		if (count > 0) {
			total += count;
			free += count;
			starting += count;
			for (int i = 0; i < count; i++) {
				Thread thread = new PooledThread("PT/" + threadNameModifier + "#" + threadCounter++);
				threads.add(thread);
				thread.start();
			}
			// Marked to die is total minus listed threads, meaning workers the watchdog has
			// dropped from the list that have not yet exited.
			logger.info("Enlarged by {}. Total: {}. Free: {}. Marked to die: {}. queue: {}", count, total, free, total - threads.size(), commandQueue.size());
		}
	}

	public void execute(Command command) {
		Preconditions.checkNotNull(command, "command can not be null here");
		synchronized (this) {
			commandQueue.add(command);
			// Wakes one waiting worker; the queue is now non-empty, so that worker's wait loop
			// ends.
			this.notify();
		}
	}

	//--------------------------------------------------------------------------
	// ==========================================================================
	// Pooled thread.
	// ==========================================================================
	//--------------------------------------------------------------------------
	private final class PooledThread extends Thread {
		//----------------------------------------------------------------------
		// Used when a thread is shrinked. Determines which ones are to be killed.
		//----------------------------------------------------------------------
		private boolean busy;
		/**
		 * Set false by the watchdog under the pool's lock; run copies it into a local flag after
		 * taking a command, so a marked worker exits only after that command has run.
		 */
		private volatile boolean keepRunning = true;

		public PooledThread(String name) {
			super(name);
			setDaemon(true);
		}

		@Override
		public void run() {
			Command command;
			int freeIncrement = 0;
			// On its first pass a worker only leaves the starting count, since it was already
			// counted free at creation; on later passes it adds itself back to free after
			// finishing a command.
			int startingDecrement = 1;
			boolean keepRunning = true;
			while (keepRunning) {
				command = null;
				synchronized (ThreadPool.this) {
					busy = false;
					free += freeIncrement;
					starting -= startingDecrement;
					// Waits until a command is queued; interrupts are swallowed and the queue is
					// checked again.
					while (commandQueue.isEmpty()) {
						try {
							ThreadPool.this.wait();
						} catch (InterruptedException ignore) {
						}
					}
					if (!commandQueue.isEmpty()) {
						busy = true;
						free--;
						// The queue still holds this worker's command here. With free 0 after this
						// worker and 2 queued, 0 - 2 is negative, so inc more threads are
						// requested unless a batch is still starting.
						if (starting <= 0 && free - commandQueue.size() < 0) {
							createAndStartThreadsInSync(inc);
						}
						// Tracks the lowest free count since the watchdog last reset it, which the
						// watchdog treats as threads idle through the whole frame.
						if (free < peak) {
							peak = free;
						}
						command = (Command) commandQueue.removeFirst();
					}
					keepRunning = this.keepRunning;
				}
				// The command runs outside the lock so execute and other workers are not blocked;
				// any Throwable is logged and the worker continues.
				if (command != null) {
					long startTime = System.currentTimeMillis();
					try {
						command.execute();
						logger.debug("CMD {} succeeded ( {} ms): ", command, System.currentTimeMillis() - startTime);
					} catch (Throwable err) {
						logger.error("Error while executing CMD {} : ( {} ms): ", command, System.currentTimeMillis() - startTime, err);
					}
				}
				if (keepRunning) {
					freeIncrement = 1;
					startingDecrement = 0;
				} else {
					// A marked worker removes itself from total as it exits; free was already
					// reduced when it took its last command.
					synchronized (ThreadPool.this) {
						total--;
					}
				}
			}
		}
	}

	//--------------------------------------------------------------------------
	// ==========================================================================
	// Watchdog. Periodically checks on the pool. 
	// ==========================================================================
	//--------------------------------------------------------------------------
	private final class Watchdog extends Thread {

		public Watchdog() {
			setName("PT/" + threadNameModifier + "#Watchdog");
			setDaemon(true);
		}

		@Override
		public void run() {
			for (;;) {
				long now = System.currentTimeMillis();
				// Sleeps the full timeout even when interrupted, by recomputing the remaining time
				// from the frame start.
				for (long remaining = timeout; remaining > 0; remaining = timeout - (System.currentTimeMillis() - now)) {
					try {
						Thread.sleep(remaining);
					} catch (InterruptedException ignore) {
					}
				}
				synchronized (ThreadPool.this) {
					// With peak 10, factor 0.8, 15 listed threads and min 10, min(8, 5) gives 5
					// threads to mark.
					int shrinkCount = Math.min((int) (peak * factor), threads.size() - min);
					// Starts the next frame from the current idle count.
					peak = free;
					if (shrinkCount > 0) {
						int removed = 0;
						// removed rises only for idle threads that are marked; busy threads are
						// skipped.
						for (Iterator iterator = threads.iterator(); iterator.hasNext() && removed < shrinkCount;) {
							PooledThread thread = (PooledThread) iterator.next();
							// Only workers not running a command are marked; they leave the list
							// at once but exit later in their own run loop.
							if (!thread.busy) {
								thread.keepRunning = false;
								iterator.remove();
								removed++;
							}
						}
						if (removed > 0) {
							logger.info("Shrinked by {}. Total: {}. Free: {}. Marked to die: {}. max(free)/tframe: {}", removed, total, free, total - threads.size(), peak);
						}
					}
				}
			}
		}
	}

}
