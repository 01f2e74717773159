package com.calravik.connector.quote.view.impl;

import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.Quote;

import java.util.Objects;

public class BaseQuote implements Quote {
    private final long id;
    private final CurrencyPair cp;
    private final double bid;
    private final double ask;
    private final long time;

    public BaseQuote(long id, CurrencyPair cp, double bid, double ask, long time) {
        this.id = id;
        this.cp = cp;
        this.bid = bid;
        this.ask = ask;
        this.time = time;
    }

    @Override
    public long getQuoteId() {
        return id;
    }

    @Override
    public CurrencyPair getCurrencyPair() {
        return cp;
    }

    @Override
    public double getBidPrice() {
        return bid;
    }

    @Override
    public double getAskPrice() {
        return ask;
    }

    @Override
    public long getIssueTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseQuote baseQuote = (BaseQuote) o;

        return id == baseQuote.id
                && Double.compare(baseQuote.bid, bid) == 0
                && Double.compare(baseQuote.ask, ask) == 0
                && time == baseQuote.time
                && Objects.equals(cp, baseQuote.cp);

    }

    @Override
    public int hashCode() {
        return Objects.hash(id, cp, bid, ask, time);
    }

    @Override
    public String toString() {
        return
                p[0] + id +
                        p[3] + cp +
                        p[1] + bid +
                        p[4] + ask +
                        p[2] + time +
                        '}';
    }

    // Encoded text fragments used by toString
    private static final String[] p = new String[]{
            text(chars("")),
            text(chars("")),
            text(chars("")),
            text(chars("")),
            text(chars(""))
    };

    private static char[] chars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2)
            cs[0] ^= '\u000b';
        return cs;
    }

    private static String text(char[] cs) {
        char[] cc = new char[]{'J', '\b', '*', 'J', '\u000b'};
        for (int i = 0, l = cs.length; i < l; i++)
            cs[i] ^= cc[i % 5];
        return new String(cs).intern();
    }

}
