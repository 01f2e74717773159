/*
 * Extends QuoteEvent with a list of (Long, String) debug entries. The entries are copied from the
 * source quote when it is a QuoteDebug, can be added to later, and are appended to the toString
 * output.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.core.func.Pair;

import fip.quotes.common.IQuote;
import fip.quotes.common.QuoteDebug;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuoteEventWithDebug extends QuoteEvent {
    /**
     * CopyOnWriteArrayList allows entries to be added while another thread iterates or prints the
     * list, without locking.
     */
    private final Collection<Pair<Long, String>> sourcesProperty = new CopyOnWriteArrayList<>();
    // String encryption
    private static final char[] KEY = {104, 97, 27, 77, 5};
    private final static String SOURCES_LABEL = decrypt(prepare(""));
    public QuoteEventWithDebug(IQuote q, CurrencyPair cp) {
        super(q, cp);
        if (q instanceof QuoteDebug) {
            sourcesProperty.addAll(((QuoteDebug) q).getAllDebugObjects());
        }
    }

    /**
     * Built from raw values, so this event starts with no debug entries.
     */
    public QuoteEventWithDebug(CurrencyPair cp, long quoteId, double bidPrice, double askPrice, long creationTime) {
        super(cp, quoteId, bidPrice, askPrice, creationTime);
    }


    public void addDebugObject(Pair<Long, String> p) {
        sourcesProperty.add(p);
    }

    /**
     * Returns a new ArrayList snapshot, so callers can modify the result without touching the
     * event's own list.
     */
    public Collection<Pair<Long, String>> getAllDebugObjects() {
        return new ArrayList<>(sourcesProperty);
    }

    @Override
    public String toString() {
        return super.toString() + SOURCES_LABEL + sourcesProperty;
    }

    private static char[] prepare(String str) {
        int key = 5;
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
