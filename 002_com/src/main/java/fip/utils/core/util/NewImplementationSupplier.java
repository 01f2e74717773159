package fip.utils.core.util;

import com.calravik.common.concurrent.DaemonThreadFactory;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data supplier for testing of the second data provider.
 * 
 */
public class NewImplementationSupplier<E, C> {
	/**
	 * Logger
	 */
	private static final Logger logger = LoggerFactory.getLogger(NewImplementationSupplier.class);
	/**
	 * count of found differences
	 */
	private static final AtomicInteger differencesCount = new AtomicInteger(0);
	/**
	 * Max diff count. After this value is reached, the tested provider is no longer called.
	 */
	private final int maxDifferencesToTest;
	/**
	 * One daemon worker, so tested-provider calls run one at a time and never keep the JVM alive.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor(new DaemonThreadFactory("NewImplementationSupplierFactory"));

	public NewImplementationSupplier(int maxDifferencesToTest) {
		Preconditions.checkArgument(maxDifferencesToTest >= 0, "maxDifferencesToTest = " + maxDifferencesToTest);
		this.maxDifferencesToTest = maxDifferencesToTest;
		// A limit of 0 shuts the executor down at once; getData's count check already keeps tasks
		// from being submitted.
		if (maxDifferencesToTest == 0) {
			logger.warn("maxDifferencesToTest == 0, shutdown executor");
			executor.shutdown();
		}
	}

	/**
	 * Get data from main data provider and compare it in the background with data from the tested provider
	 * 
	 * @param mainDataProvider
	 * @param testedDataProvider
	 * @param context
	 * @return data from the main provider
	 */
	public E getData(final Supplier<E> mainDataProvider, final Supplier<E> testedDataProvider, final C context) {
		final E dataFromMainProvider = mainDataProvider.get();
		// The count is static, shared by every instance; it is checked here before submitting, so
		// tasks already queued may still push it past the limit.
		if (differencesCount.get() < maxDifferencesToTest) {
			try {
				executor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							// shutdownNow interrupts the worker; the checks let a task stop
							// quickly after the limit is hit.
							if (Thread.currentThread().isInterrupted()) {
								return;
							}
							final E dataFromTestedProvider = testedDataProvider.get();

							if (Thread.currentThread().isInterrupted() || isSimilar(dataFromMainProvider, dataFromTestedProvider, context)) {
								return;
							}
							processDifferentData(dataFromMainProvider, dataFromTestedProvider, context);
						} catch (Exception e) {
							logger.error("Error getting data from second provider", e);
						}
					}
				});
			} catch (Exception e) {
				// the executor rejects tasks once it has been shut down
				logger.error(e.getLocalizedMessage(), e);
			}
		}
		return dataFromMainProvider;
	}

	protected int getDifferencesCount() {
		return differencesCount.get();
	}

	protected void processDifferentData(final E trueData, final E differentData, final C context) {
		// Only the call that reaches exactly the limit shuts down; later increments pass it
		// without a second call.
		if (differencesCount.incrementAndGet() == maxDifferencesToTest) {
			maxDifferencesReached();
		}
	}

	protected void maxDifferencesReached() {
		executor.shutdownNow();
	}

	protected boolean isSimilar(final E mainData, final E testData, final C context) {
		// The main provider's data must not be null here, or equals throws; the worker's catch
		// logs it.
		return mainData.equals(testData);
	}
}
