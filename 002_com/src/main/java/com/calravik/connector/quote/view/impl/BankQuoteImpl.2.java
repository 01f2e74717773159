package com.calravik.connector.quote.view.impl;

import com.calravik.connector.quote.common.BankQuote;
import com.calravik.connector.quote.common.CurrencyPair;

import java.util.Objects;

public class BankQuoteImpl extends BaseQuote implements BankQuote {
    private final double avaialableVolume;

    public BankQuoteImpl(long id, CurrencyPair cp, double bid, double ask, long time, double avaialableVolume) {
        super(id, cp, bid, ask, time);
        this.avaialableVolume = avaialableVolume;
    }

    @Override
    public double getAvailableVolume() {
        return avaialableVolume;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        BankQuoteImpl bankQuote = (BankQuoteImpl) o;

        return Double.compare(bankQuote.avaialableVolume, avaialableVolume) == 0;

    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), avaialableVolume);
    }

    @Override
    public String toString() {
        return p[1] + super.toString() +
                p[0] + avaialableVolume +
                '}';
    }

    // Encoded text fragments used by toString
    private static final String[] p = new String[]{
            text(chars("")),
            text(chars(""))
    };

    private static char[] chars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2)
            cs[0] ^= '#';
        return cs;
    }

    private static String text(char[] cs) {
        char[] cc = new char[]{'\u001d', '\u0013', 'W', '\u0011', '#'};
        for (int i = 0, l = cs.length; i < l; i++)
            cs[i] ^= cc[i % 5];
        return new String(cs).intern();
    }

}
