/*
 * Daemon thread that trims idle workers from a CommandThreadPool. It waits out the pool's timeout
 * in short slices. Then, holding the pool's lock, it retires up to a factor of the recent peak of
 * free workers, never leaving fewer running than the pool minimum, and resets the peak. While a
 * stop is scheduled it zeroes the minimum once the command queue is empty and wakes waiters when
 * no workers run. It exits once the pool total reaches zero.
 */
package com.calravik.connector.core.concurrent;

import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class CommandPoolWatchdog extends Thread {
	/**
	 * Longest single sleep in milliseconds, so a changed pool timeout is noticed within half a
	 * second.
	 */
	private static final int SLEEP_TIME_QUANTUM = 500;

	private final Logger logger;
	final CommandThreadPool owner;

	public CommandPoolWatchdog(CommandThreadPool owner) {
		this.owner = owner;
		logger = LoggerFactory.getLogger(this.owner.getClass().getName() + strings[2]);

		setName(strings[0] + owner.threadNameModifier + strings[1]);
		setDaemon(true);
	}

	@Override
	public
	void run() {
		while (true) {

			long lastTS= System.currentTimeMillis();
			long targetIdleTimeout = owner.timeout;
			long totalSleepTime = targetIdleTimeout;

			// sleep and check periodically the idle timeout
			while (totalSleepTime > 0) {
				try {
					Thread.sleep(Math.min(totalSleepTime, SLEEP_TIME_QUANTUM));
				} catch (InterruptedException e) {
					logger.warn(strings[6], e);
				}

				long nowTS = System.currentTimeMillis();
				// Elapsed wall time is subtracted rather than the requested slice, because a sleep
				// can overrun or be cut short by an interrupt.
				totalSleepTime -= nowTS - lastTS;
				lastTS = nowTS;

				long newTargetIdleTimeout = owner.timeout;
				// A timeout changed mid-wait shifts the remaining time by the difference. For
				// example, if 10000 is raised to 15000 after 4000 ms, the remaining 6000 becomes
				// 11000 ms.
				totalSleepTime += newTargetIdleTimeout - targetIdleTimeout;
				targetIdleTimeout = newTargetIdleTimeout;
			}

			// Example of the retire count: with peak 6, factor 0.5, 10 running and min 8, the
			// count is min(3, 10 - 8) = 2. A negative result retires nothing.
			synchronized (owner) {
				// find the number of threads to destroy
				int targetDestroyThreadCount = Math.min((int) (owner.peak * owner.factor),
						owner.running.size() - owner.min);

				// The peak restarts from the current free count, so the next round measures idle
				// capacity over its own period only.
				owner.peak = owner.free;

				// destroy targetDestroyThreadCount spare threads
				if (targetDestroyThreadCount > 0) {
					int destroyThreadCount = 0;

					for (Iterator<PoolWorker> iter = owner.running.iterator(); iter.hasNext()
							&& destroyThreadCount < targetDestroyThreadCount;) {
						PoolWorker processor = iter.next();
						if (!processor.busy) {

							logger.debug(strings[4], processor);

							// Busy workers are skipped, so fewer than the target may be retired. A
							// cleared keepRunning lets the worker finish on its own, and removing
							// it from running stops it being counted.
							processor.keepRunning = false;
							iter.remove();
							destroyThreadCount++;
						}
					}

					if (destroyThreadCount > 0) {
						if (logger.isDebugEnabled()) {
							logger.debug(strings[5], destroyThreadCount, owner.getPoolStatistics());
						}
					}
				}

				if (owner.isStopSheduled) {
					// shutting down
					if (owner.commandQueue.isEmpty()) {
						// With the queue drained, a zero minimum and factor 1.0 let later rounds
						// retire idle workers all the way down.
						owner.min = 0;
						owner.factor = 1.0F;
					}
					if (owner.running.isEmpty()) {
						// Wakes threads waiting on the pool's monitor once no worker remains
						// running.
						owner.notifyAll();
					}
				} else {
					// Without a scheduled stop the loop goes straight to the next wait and never
					// reaches the exit check below.
					continue;
				}

				if (owner.total == 0) {
					logger.debug(strings[3], owner.getPoolStatistics());

					return;
				}
			}

		}

	}

	private static final String[] strings = { decode(chars("")), decode(chars("")), decode(chars("")),
											  decode(chars("")), decode(chars("")), decode(chars("")), decode(chars(""))};

	private static char[] chars(String s)
	{
		char c[] = s.toCharArray();
		if (c.length < 2)
			c[0] ^= 0x40;
		return c;
	}

	private static String decode(char c[])
	{
		int i = 0;
		for (int length = c.length; length > i; i++)
			c[i] ^= i % 5 == 0 ? 28: i % 5 == 1 ? 51: i % 5 == 2 ? 110: i % 5 == 3 ? 97: 64;

		return (new String(c)).intern();
	}
}
