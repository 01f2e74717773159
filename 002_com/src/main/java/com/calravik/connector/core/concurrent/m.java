package com.calravik.connector.core.concurrent;

import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class m extends Thread {
	private static final int SLEEP_TIME_QUANTUM = 500;

	private final Logger logger;
	final k owner;

	public m(k owner) {
		this.owner = owner;
		logger = LoggerFactory.getLogger(this.owner.getClass().getName() + strings[2]);

		setName(strings[0] + k._access$1100(owner) + strings[1]);
		setDaemon(true);
	}

	@Override
	public
	void run() {
		while (true) {

			long lastTS= System.currentTimeMillis();
			long targetIdleTimeout = k._access$1200(owner);
			long totalSleepTime = targetIdleTimeout;

			// sleep and check periodically the idle timeout
			while (totalSleepTime > 0) {
				try {
					Thread.sleep(Math.min(totalSleepTime, SLEEP_TIME_QUANTUM));
				} catch (InterruptedException e) {
					logger.warn(strings[6], e);
				}

				long nowTS = System.currentTimeMillis();
				totalSleepTime -= nowTS - lastTS;
				lastTS = nowTS;

				long newTargetIdleTimeout = k._access$1200(owner);
				totalSleepTime += newTargetIdleTimeout - targetIdleTimeout;
				targetIdleTimeout = newTargetIdleTimeout;
			}

			synchronized (owner) {
				// find the number of threads to destroy
				int targetDestroyThreadCount = Math.min((int) (k._access$700(owner) * k._access$1300(owner)),
						k._access$1400(owner).size() - k._access$1500(owner));

				k._access$702(owner, k._access$200(owner));

				// destroy targetDestroyThreadCount spare threads
				if (targetDestroyThreadCount > 0) {
					int destroyThreadCount = 0;

					for (Iterator<l> iter = k._access$1400(owner).iterator(); iter.hasNext()
							&& destroyThreadCount < targetDestroyThreadCount;) {
						l processor = iter.next();
						if (!l._access$1600(processor)) {

							logger.debug(strings[4], processor);

							l._access$1702(processor, false);
							iter.remove();
							destroyThreadCount++;
						}
					}

					if (destroyThreadCount > 0) {
						if (logger.isDebugEnabled()) {
							logger.debug(strings[5], destroyThreadCount, k._access$1800(owner));
						}
					}
				}

				if (k._access$400(owner)) {
					// shutting down
					if (k._access$300(owner).isEmpty()) {
						k._access$1502(owner, 0);
						k._access$1302(owner, 1.0F);
					}
					if (k._access$1400(owner).isEmpty()) {
						owner.notifyAll();
					}
				} else {
					continue;
				}

				if (k._access$1000(owner) == 0) {
					logger.debug(strings[3], k._access$1800(owner));

					return;
				}
			}

		}

	}

	private static final String[] strings = { m.decode(m.chars("")), m.decode(m.chars("")), m.decode(m.chars("")),
											  m.decode(m.chars("")), m.decode(m.chars("")), m.decode(m.chars("")), m.decode(m.chars(""))};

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
