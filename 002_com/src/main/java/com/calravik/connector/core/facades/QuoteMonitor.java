/*
 * Tracks the latest quote seen and, per currency pair, the time of its last update, and serves
 * these through the QuoteMonitorMBean getters once registered as an MBean. Callers push quotes
 * through either update overload; a Quote is wrapped in QuoteAdapter so both overloads share
 * updateImpl. Each update records the quote and the wall-clock time on the caller's thread. It
 * then hands a task to a cached thread pool, which compares the quote's age with a per-pair limit
 * from JmxSystemHelper, logs a warning when the limit is exceeded and stores the time in the
 * per-pair map. The volatile fields and the concurrent map are the state shared between updating
 * threads, pool tasks and JMX readers.
 */
package com.calravik.connector.core.facades;

import com.calravik.common.lang.PlatformMBeanProvider;
import com.calravik.connector.quote.common.Quote;

import fip.base.etier.JmxSystemHelper;
import fip.quotes.common.IQuote;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class collects information about last quote issue time and compares time for turnaround of quote expiration.
 * If elapsed time for quote turnaround greater then expirationQuoteTime there is warning message in log file.
 * Also, last quote identifier and time when the method {@link #update(com.calravik.connector.quote.common.Quote)} calls
 * last time are entities for {@link QuoteMonitorMBean}.
 *
 */
public class QuoteMonitor implements QuoteMonitorMBean {
    /**
     * True only when the named system property is set to "true", ignoring case, as
     * Boolean.getBoolean works; assigned in the static block below.
     */
    public static final boolean QUOTE_MONITOR_ENABLED;
    private static final Logger logger;

    /**
     * Each update submits one task here, so age checks run off the caller's thread and can run
     * concurrently and finish out of order.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Supplies the currency pair id for a Quote; QuoteAdapter calls it on every getCurrencyPairId.
     */
    private final Function<Quote, Long> extractCurrencyPairId;
    /**
     * Last quote given to either update overload; null until the first update, which
     * getLastQuoteId reports as 0.
     */
    private volatile IQuote quote;
    /**
     * Currency pair id to last update time in millis, written by pool tasks and read by JMX
     * getters; the skip list keeps keys sorted and allows concurrent access.
     */
    private final ConcurrentMap<Long, Long> cpId2LastTime = new ConcurrentSkipListMap<>();
    /**
     * Wall-clock millis of the latest update on any pair; 0 before the first one.
     */
    private volatile long lastUpdateTime;

    private final PlatformMBeanProvider mBeanProvider = new PlatformMBeanProvider() {
        // Ignores type and uses jmxBeanName as the whole ObjectName, so the name given to register
        // and unregister must already be a valid JMX object name or MalformedObjectNameException
        // results.
        @Override
        protected ObjectName constructMBeanName(String type, String jmxBeanName) throws MalformedObjectNameException {
            return new ObjectName(jmxBeanName);
        }
    };

    public QuoteMonitor(Function<Quote, Long> extractCurrencyPairId) {
        this.extractCurrencyPairId = extractCurrencyPairId;
    }

    /**
     * Registers under strings[0], while unregister removes strings[1]; the bean is only removed if
     * both entries give the same name.
     */
    public void register() {
        mBeanProvider.register(this, "", strings[0]);
    }

    public void unregister() {
        mBeanProvider.unregister("", strings[1]);
    }

    /**
     * Store last quote identifier and quote update time.
     * If elapsed time for quote turnaround greater then expirationQuoteTime
     * there is warning message in log file.
     * @param quote - last up to date quote
     */
    public void update(IQuote quote) {
        // Quote and time are set before the task is submitted, so getters see them at once while
        // the age check happens later on a pool thread.
        this.quote = quote;
        this.lastUpdateTime = System.currentTimeMillis();

        updateImpl(quote);
    }

    public void update(Quote quote) {
        // The wrapper lets updateImpl read id, pair and timestamp through IQuote, with the pair id
        // coming from extractCurrencyPairId.
        this.quote = new QuoteAdapter(this, quote);
        this.lastUpdateTime = System.currentTimeMillis();

        updateImpl(this.quote);
    }

    private void updateImpl(final IQuote quote) {
        // submit keeps any exception inside the returned Future, which is dropped, so a failing
        // limit lookup or pair extraction ends the task silently and skips the map update.
        executor.submit(() -> {
            final long currencyPairId = quote.getCurrencyPairId();
            // Per-pair limit from JmxSystemHelper, called with 250L and -1L and with the pair id
            // added as a parameter.
            final long limit = JmxSystemHelper.<Long>get(strings[4], 250L, -1L)
                    .<Long>addParam(strings[2], currencyPairId).compute();
            // Example: a quote stamped 1000 and checked at 1400 gives 400, which triggers the
            // warning when the limit is 250.
            long elapsedQuoteTime = System.currentTimeMillis() - quote.getTimestamp();
            if (elapsedQuoteTime > limit) {
                logger.warn(strings[3], quote, elapsedQuoteTime);
            }
            // lastUpdateTime is read when the task runs, not when it was submitted, so during a
            // burst of updates the stored time can belong to a later quote.
            this.cpId2LastTime.put(currencyPairId, this.lastUpdateTime);
        });
    }

    @Override
    public long getLastQuoteId() {
        return quote == null ? 0 : quote.getId();
    }

    @Override
    public long getLastUpdateTimeLong() {
        return lastUpdateTime;
    }

    @Override
    public long getLastUpdateTimeLong(long currencyPairId) {
        Long time = this.cpId2LastTime.get(currencyPairId);

        // Pairs that were never updated report 0.
        return time == null ? 0 : time;
    }

    @Override
    public Map<Long, Long> getLastUpdateTimeMap() {

        // Copies into a HashMap so JMX clients get a snapshot that cannot change the live map; key
        // order is not kept.
        return new HashMap<>(this.cpId2LastTime);
    }
    @Override
    public Date getLastTimestamp() {
        // Gives the epoch start before the first update, since lastUpdateTime is then 0.
        return new Date(lastUpdateTime);
    }

    @Override
    public long getTimeWithoutQuote() {
        // Before the first update this equals the current epoch millis, because lastUpdateTime is
        // 0.
        return System.currentTimeMillis() - lastUpdateTime;
    }

    static {
        QUOTE_MONITOR_ENABLED = Boolean.getBoolean(xorString(xorChars("")));
        logger = LoggerFactory.getLogger(xorString(xorChars("")));
    }

    private static final String[] strings = new String[] {
/*0*/xorString(xorChars("")), /*1*/xorString(xorChars("")), /*2*/xorString(xorChars("")),
/*3*/xorString(xorChars("")), /*4*/xorString(xorChars("")),
    };

    private static final String QUOTE_MONITOR_OBJECT_NAME = xorString(xorChars(""));

    private static char[] xorChars(final String s) {
        final char[] chars = s.toCharArray();

        if (chars.length < 2) chars[0] ^= 87;

        return chars;
    }

    /**
     * Replaces each char in place with itself XORed with one of five masks picked by index modulo
     * 5, then interns the result; the nested class uses the same scheme with its own masks.
     */
    private static String xorString(final char[] chars) {
        for (int i = 0, len = chars.length; len > i; i++) {
            final char c = chars[i];
            final int mask;

            switch (i % 5) {
                case 0: {
                    mask = 39;
                    break;
                }
                case 1: {
                    mask = 94;
                    break;
                }
                case 2: {
                    mask = 73;
                    break;
                }
                case 3: {
                    mask = 25;
                    break;
                }
                default: {
                    mask = 87;
                    break;
                }

            }

            chars[i] = (char) (c ^ mask);
        }

        return new String(chars).intern();
    }

    /**
     * Presents a Quote as an IQuote: id, pair, bid, ask, timestamp and toString delegate, and
     * every other method throws UnsupportedOperationException, so code using the adapter must stay
     * with the delegated ones.
     */
    static class QuoteAdapter implements IQuote {
        private final QuoteMonitor monitor;
        private final Quote quote;

        QuoteAdapter(QuoteMonitor monitor, Quote quote) {
            this.monitor = monitor;
            this.quote = quote;
        }

        @Override
        public long getId() {
            return quote.getQuoteId();
        }

        @Override
        public long getDealingDeskId() {
            // strings here is QuoteAdapter's own seven-entry array, which hides the outer class's
            // array.
            throw new UnsupportedOperationException(strings[5]);
        }

        @Override
        public long getCurrencyPairId() {
            // Runs the monitor's extractor on every call, with no caching.
            return monitor.extractCurrencyPairId.apply(quote);
        }

        @Override
        public double getAsk() {
            return quote.getAskPrice();
        }

        @Override
        public double getBid() {
            return quote.getBidPrice();
        }

        @Override
        public double getAvailableVolume() {
            throw new UnsupportedOperationException(strings[2]);
        }

        @Override
        public long getTimestamp() {
            return quote.getIssueTime();
        }

        @Override
        public double getRate(double amount) {
            throw new UnsupportedOperationException(strings[3]);
        }

        @Override
        public long getTransformationSetId() {
            throw new UnsupportedOperationException(strings[1]);
        }

        @Override
        public double getBestRate(double first, double second, double third) {
            throw new UnsupportedOperationException(strings[0]);
        }

        @Override
        public double getBestRate(double first, double second) {
            throw new UnsupportedOperationException(strings[4]);
        }

        @Override
        public double getWorseRate(double first, double second) {
            throw new UnsupportedOperationException(strings[6]);
        }

        @Override
        public String toString() {
            // Delegating makes the age warning log the wrapped quote.
            return quote.toString();
        }

        private static final String[] strings = new String[] {
/*0*/xorString(xorChars("")), /*1*/xorString(xorChars("")),
/*2*/xorString(xorChars("")),
/*3*/xorString(xorChars("")),
/*4*/xorString(xorChars("")), /*5*/xorString(xorChars("")),
/*6*/xorString(xorChars("")),
        };

        private static char[] xorChars(final String s) {
            final char[] chars = s.toCharArray();

            if (chars.length < 2) chars[0] ^= 53;

            return chars;
        }

        private static String xorString(final char[] chars) {
            for (int i = 0, len = chars.length; len > i; i++) {
                final char c = chars[i];
                final int mask;

                switch (i % 5) {
                    case 0: {
                        mask = 104;
                        break;
                    }
                    case 1: {
                        mask = 44;
                        break;
                    }
                    case 2: {
                        mask = 92;
                        break;
                    }
                    case 3: {
                        mask = 64;
                        break;
                    }
                    default: {
                        mask = 53;
                        break;
                    }

                }

                chars[i] = (char) (c ^ mask);
            }

            return new String(chars).intern();
        }
    }
}
