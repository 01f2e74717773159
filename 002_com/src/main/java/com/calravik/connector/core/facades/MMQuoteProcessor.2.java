package com.calravik.connector.core.facades;

import com.calravik.connector.core.concurrent.DaemonThreadFactory;
import com.calravik.core.IdBatchExecutor;
import com.google.common.base.Function;
import com.google.common.base.Suppliers;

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
    private final Logger logger = LoggerFactory.getLogger(getClass());
    private final LastMMQuotesCacheImpl lastMMQuotesCache;
    private final ConcurrentMap<Long, IQuote> quoteMap = new ConcurrentSkipListMap<Long, IQuote>();
    private IdBatchExecutor<Quote> cp2QuotesProcessor;
    private ExecutorService executorService;
    private static final String[] STRINGS = {decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))};

    public MMQuoteProcessor(LastMMQuotesCacheImpl lastMMQuotesCache) {
        this(lastMMQuotesCache, Runtime.getRuntime().availableProcessors());
    }

    public MMQuoteProcessor(LastMMQuotesCacheImpl lastMMQuotesCache, int threadCount) {
        this.lastMMQuotesCache = lastMMQuotesCache;
        executorService = Executors.newFixedThreadPool(threadCount, new DaemonThreadFactory(STRINGS[1] + lastMMQuotesCache.getMarketMakerId()));
        // no real locking per currency pair
        Function<Long, Lock> key2Lock = new Function<Long, Lock>() {
            @Override
            public Lock apply(Long cpId) {
                return Locks.dummyLock();
            }
        };
        Function<List<Quote>,  Void> processBatch = new Function<List<Quote>, Void>() {
            @Override
            public Void apply(List<Quote> quotes) {
                processQuotes(quotes);
                return null;
            }
        };

        cp2QuotesProcessor = new IdBatchExecutor(executorService, threadCount, Suppliers.ofInstance(Integer.MAX_VALUE), key2Lock, processBatch);
    }

    private void processQuotes(List<Quote> quotes) {
        if (!quotes.isEmpty()) {
            int overridenQuotesNum = quotes.size();
            Quote lastQuote = quotes.get(overridenQuotesNum - 1);
            if (overridenQuotesNum > 1) {
                logger.debug(STRINGS[5], (overridenQuotesNum - 1), lastQuote.getId());
                if (lastQuote instanceof QuoteDebug) {
                    ((QuoteDebug) lastQuote).addDebugObject(STRINGS[2] + (quotes.size() - 1));
                }
            }
            if (lastQuote instanceof QuoteDebug) {
                ((QuoteDebug) lastQuote).addDebugObject(STRINGS[4]);
            }
            long newTSetId = lastQuote.getTransformationSetId();
            long currentTSetId = lastMMQuotesCache.getTransformationSet(lastQuote.getCurrencyPairId()).getId();
            boolean newTransformationSet = newTSetId > currentTSetId;

            if (lastMMQuotesCache.updateMMQuote(lastQuote)) {
                if (lastQuote instanceof QuoteDebug) {
                    ((QuoteDebug) lastQuote).addDebugObject(STRINGS[3]);
                }
                fireQuoteEvent(lastQuote);
                if (newTransformationSet) {
                    TSet tSet = lastMMQuotesCache.getTransformationSet(lastQuote.getCurrencyPairId(), newTSetId);
                    fireTransformationEvent(tSet.getDealingDeskId(), tSet.getTransformations());
                }
            }
        }
    }

    public void addQuote(Quote quote) {
        cp2QuotesProcessor.addToBatch(quote.getCurrencyPairId(), quote);
    }

    public void addTransformationEvent(ChangeTSetDiffMessage changeTSetDiff) {
        assert changeTSetDiff.getDdId() == lastMMQuotesCache.getMarketMakerId() :
                STRINGS[0] + changeTSetDiff.getDdId();

        for (TSet tSet : changeTSetDiff.getTsetChanges()) {
            if (lastMMQuotesCache.updateTransformationSet(tSet.getCurrencyPairId(), tSet.getId(), tSet.getTransformations())) {
                fireTransformationEvent(tSet.getDealingDeskId(), tSet.getTransformations());
            }
        }
    }

    public long dealingDeskId() {
        return lastMMQuotesCache.getMarketMakerId();
    }

    public abstract void fireQuoteEvent(IQuote quote);

    public abstract void fireTransformationEvent(long dealingDeskId, Transformation transformations[]);


    public void stop() {
        executorService.shutdownNow();
    }

    // strings are stored XOR-masked
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x62;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 98;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
