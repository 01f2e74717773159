/*
 * A per-dealing-desk quote pipeline that batches quotes by currency pair on a fixed pool and keeps
 * only the last quote of each batch. That quote is written to the last-quotes cache. Once the
 * cache accepts it, subclasses get fireQuoteEvent, plus fireTransformationEvent when the quote's
 * transformation-set id is newer than the cached one. Transformation-set diffs skip batching and
 * are applied on the caller's thread, with one event for each set the cache accepts. stop() shuts
 * the pool down with shutdownNow.
 */
package com.calravik.connector.core.facades;

import com.calravik.common.concurrent.DaemonThreadFactory;
import com.calravik.core.IdBatchExecutor;
import com.google.common.base.Function;
import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableList;

import fip.base.common.language.Locks;
import fip.quotes.common.IQuote;
import fip.quotes.common.Quote;
import fip.quotes.common.QuoteDebug;
import fip.quotes.common.quotecache.ChangeTSetDiffMessage;
import fip.quotes.common.quotecache.LastMMQuotesCacheImpl;
import fip.quotes.common.transformation.TSet;
import fip.quotes.common.transformation.Transformation;

import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class MMQuoteProcessor {

	private final LastMMQuotesCacheImpl lastMMQuotesCache;
	private final Logger logger = LoggerFactory.getLogger(getClass());

	private final ConcurrentMap<Long, IQuote> quoteMap = new ConcurrentSkipListMap<Long, IQuote>();

	private ExecutorService executorService;
	private IdBatchExecutor<Quote> cp2QuotesProcessor;

	public MMQuoteProcessor(final LastMMQuotesCacheImpl lastMMQuotesCache) {
		// Defaults both the pool size and the batch parallelism to the number of available
		// processors.
		this(lastMMQuotesCache, Runtime.getRuntime().availableProcessors());
	}

	public MMQuoteProcessor(final LastMMQuotesCacheImpl lastMMQuotesCache, final int cp2NumThreads) {
		this.lastMMQuotesCache = lastMMQuotesCache;

		// The same cp2NumThreads value sizes this pool and is passed to IdBatchExecutor; the
		// market maker id is handed to the thread factory as a string.
		this.executorService = Executors.newFixedThreadPool(cp2NumThreads, new DaemonThreadFactory("" + lastMMQuotesCache.getMarketMakerId()));

		// Every key gets the same dummy lock from Locks, so no mutual exclusion is added around
		// processQuotes.
		final Function<Object, Lock> lockProvider = new Function<Object, Lock>() {
			@Override
			public Lock apply(Object input) {
				// no lock needed
				return Locks.dummyLock();
			}
		};

		final Function<List<Quote>, Void> batchExecutor = new Function<List<Quote>, Void>() {
			@Override
			public Void apply(List<Quote> quotes) {
				processQuotes(quotes);
				return null;
			}
		};

		this.cp2QuotesProcessor = new IdBatchExecutor<>(
				executorService,
				cp2NumThreads,
				Suppliers.ofInstance(Integer.MAX_VALUE), lockProvider, batchExecutor
		);

	}

	/**
	 * Only the last quote of a batch is processed and the earlier ones are dropped; for example, a
	 * batch of 4 logs 3 skipped and handles the fourth.
	 */
	private void processQuotes(List<Quote> quotes) {
		if (!quotes.isEmpty()) {
			int size = quotes.size();
			Quote quote = quotes.get(size - 1);
			if (size > 1) {
				logger.debug("Skipped {} quotes, currQuoteId={}", size - 1, quote.getId());

				if (quote instanceof QuoteDebug) {
					((QuoteDebug)quote).addDebugObject("skippedQuotes=" + (quotes.size() - 1));
				}
			}
			if (quote instanceof QuoteDebug) {
				((QuoteDebug)quote).addDebugObject("executor.run");
			}
			long quoteTSetId = quote.getTransformationSetId();
			// Computed before updateMMQuote so it compares against the cache as it stood before
			// this quote; for example, quote set id 7 against cached id 5 gives newTSet true. It
			// expects the cache to already hold a set for the pair.
			boolean newTSet = quoteTSetId > this.lastMMQuotesCache.getTransformationSet(quote.getCurrencyPairId()).getId();
			// Listeners fire only when the cache reports that it accepted the quote.
			if (this.lastMMQuotesCache.updateMMQuote(quote)) {
				if (quote instanceof QuoteDebug) {
					((QuoteDebug)quote).addDebugObject("fireQuoteEvent");
				}
				fireQuoteEvent(quote);
				if (newTSet) {
					// Fetches the set by the quote's own set id, not just the latest one for the
					// pair.
					TSet tSet = this.lastMMQuotesCache.getTransformationSet(quote.getCurrencyPairId(),  quoteTSetId);
					fireTransformationEvent(tSet.getDealingDeskId(), tSet.getTransformations());
				}
			}
		}
	}

	public void addQuote(final Quote quote) {
		// Queues the quote under its currency pair id; processQuotes later runs on the pool
		// threads.
		cp2QuotesProcessor.addToBatch(quote.getCurrencyPairId(), quote);
	}

	public void addTransformationEvent(final ChangeTSetDiffMessage transformationMessage) {
		// Checked only when assertions are enabled; otherwise a diff for another desk is applied
		// to this cache without complaint.
		assert (transformationMessage.getDdId() == this.lastMMQuotesCache.getMarketMakerId())
			: "Unexpected MM id: " + transformationMessage.getDdId();

		final ImmutableList<TSet> changes = transformationMessage.getTsetChanges();
		for (TSet tSet : changes) {
			// Each set is applied on its own; a set the cache rejects fires nothing and does not
			// stop the rest.
			if (this.lastMMQuotesCache.updateTransformationSet(tSet.getCurrencyPairId(), tSet.getId(), tSet.getTransformations())) {
				fireTransformationEvent(tSet.getDealingDeskId(), tSet.getTransformations());
			}
		}
	}

	public long dealingDeskId() {
		return this.lastMMQuotesCache.getMarketMakerId();
	}

	public abstract void fireQuoteEvent(IQuote quote);

	public abstract void fireTransformationEvent(long dealingDeskId, Transformation[] transformations);

	public void stop() {
		// Interrupts running batches and discards queued pool tasks; the pool cannot be restarted,
		// so addQuote has no effect on processing afterward.
		this.executorService.shutdownNow();
	}

}
