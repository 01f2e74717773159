/*
 * Quote logger variant that writes each outgoing quote through SLF4J at info level, with its id,
 * pair, bid, ask and formatted issue time. Any failure while logging is reported at error level
 * instead of being thrown.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.quote.common.Quote;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Detailed quote logger
 */
public class QuoteLogger$Full extends QuoteLogger {
    /**
     * One entry per thread, created on that thread's first get. The entry's Date is reset and
     * reused on every call, which works only because no other thread can see it.
     */
    private final static ThreadLocal THREAD_ENTRIES = new ThreadLocal() {
        @Override
        protected Object initialValue() {
            return new QuoteLogger$Full$ThreadLocalEntry(null);
        }
    };
    private final Logger logger = LoggerFactory.getLogger(TEXTS[0]);

    protected QuoteLogger$Full() {
        super(null);
    }

    @Override
    public void logOutgoingQuote(Quote quote) {
        // The level check skips the thread-local lookup and the argument boxing when info logging
        // is off.
        if (logger.isInfoEnabled()) {
            logQuote(quote);
        }
    }

    private void logQuote(Quote quote) {
        try {
            QuoteLogger$Full$ThreadLocalEntry entry = (QuoteLogger$Full$ThreadLocalEntry) THREAD_ENTRIES.get();
            entry.date.setTime(quote.getIssueTime());
            logger.info(TEXTS[2], new Object[]{quote.getQuoteId(),
            quote.getCurrencyPair(),
            quote.getBidPrice(),
            quote.getAskPrice(),
            entry.dateFormat.format(entry.date)
            });
        } catch (Throwable e) {
            // Catching Throwable keeps a logging failure from reaching the code that is sending
            // the quote.
            logger.error(TEXTS[1], e);
        }
    }

    // String encryption
    private static final char[] KEY = {1, 64, 70, 43, 120};
    private static final String[] TEXTS = {decrypt(prepare("")), decrypt(prepare("")), decrypt(prepare(""))};

    private static char[] prepare(String str) {
        int key = 120;
        char[] result = str.toCharArray();
        if (result.length < 2)
            result[0] ^= key;
        return result;
    }

    private static String decrypt(char[] str) {
        for (int i = 0, len = str.length; i < len; i++)
            str[i] ^= KEY[i % KEY.length];
        return new String(str).intern();
    }
}
