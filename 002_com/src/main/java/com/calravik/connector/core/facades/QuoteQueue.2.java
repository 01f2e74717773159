package com.calravik.connector.core.facades;

import com.google.common.base.Preconditions;

import fip.quotes.common.IQuote;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Queue of quotes keyed by currency pair.
 * <p/>
 * If one more quote comes on a currency pair that is already
 * queued, it overwrites the queued quote in the same queue slot.
 * <p/>
 * Dequeue returns quotes in the order their currency pairs were
 * first enqueued.
 */
public class QuoteQueue {
    /** Order of enqueueing calls, so dequeue will return oldest quote */
    private LinkedList<Long/*currencyPairId*/> quoteOrder = new LinkedList<Long>();

    /** From currency pair to quote object */
    private Map<Long, IQuote> cp2quoteMap = new HashMap<Long, IQuote>();

    private static final String[] STRINGS = {decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars(""))};

    /**
     * Enqueue new quote update. If exist, return actual
     * previous quote which was enqueued, so it can be rolled back
     *
     * @param quote update
     * @return previously enqueued quote
     */
    public synchronized IQuote enqueue(final IQuote quote) {
        Preconditions.checkNotNull(quote, STRINGS[2]);
        final long cpid = quote.getCurrencyPairId();
        final IQuote previousQuote = cp2quoteMap.put(cpid, quote);

        if (previousQuote == null) {
            quoteOrder.add(cpid);
        }

        return previousQuote;
    }

    /**
     * Dequeue and return oldest quote
     *
     * @return dequeued quote
     */
    public synchronized IQuote dequeue() {
        if (quoteOrder.isEmpty()) {
            return null;
        }
        final Long currencyPairId = quoteOrder.removeFirst();
        assert currencyPairId != null : STRINGS[1];

        final IQuote resultQuote = cp2quoteMap.remove(currencyPairId);
        assert resultQuote != null : STRINGS[0];
        return resultQuote;
    }

    /**
     * Returns current state as a string.
     *
     * @return state as a string
     */
    public String toString() {
        synchronized (this) {
            final StringBuffer sb = new StringBuffer(STRINGS[3]);
            for (long currencyPairId : quoteOrder) {
                sb.append(cp2quoteMap.get(currencyPairId));
                if (quoteOrder.getLast() != currencyPairId) {
                    sb.append(STRINGS[4]);
                }
            }
            sb.append("");
            return sb.toString();
        }
    }

    /**
     * Is this queue empty?
     *
     * @return is empty
     */
    public synchronized boolean isEmpty() {
        assert cp2quoteMap.isEmpty() == quoteOrder.isEmpty() :
                STRINGS[6] + cp2quoteMap.isEmpty() + STRINGS[5] + quoteOrder.isEmpty();

        return cp2quoteMap.isEmpty();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x12;
        }
        return chars;
    }

    /** XORs each character with a key repeating every five positions. */
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 25;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
