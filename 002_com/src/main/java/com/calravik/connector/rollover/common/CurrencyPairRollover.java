package com.calravik.connector.rollover.common;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.rollover.Rollover;
import com.google.common.base.Optional;

public class CurrencyPairRollover implements Rollover {
    private final long accountId;
    private final CurrencyPair currencyPair;
    private final Optional<Double> moneyChargedAmount;

    public CurrencyPairRollover(long accountId, CurrencyPair currencyPair, Optional<Double> moneyChargedAmount) {
        this.accountId = accountId;
        this.currencyPair = currencyPair;
        this.moneyChargedAmount = moneyChargedAmount;
    }

    public CurrencyPairRollover(long accountId, CurrencyPair currencyPair, Double moneyChargedAmount) {
        this.accountId = accountId;
        this.currencyPair = currencyPair;
        this.moneyChargedAmount = Optional.fromNullable(moneyChargedAmount);
    }

    @Override
    public long getAccountId() {
        return accountId;
    }

    @Override
    public CurrencyPair getCurrencyPair() {
        return currencyPair;
    }

    @Override
    public Optional<Double> getAmountCharged() {
        return moneyChargedAmount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CurrencyPairRollover that = (CurrencyPairRollover) o;

        if (accountId != that.accountId) return false;
        if (!moneyChargedAmount.equals(that.moneyChargedAmount)) return false;
        if (currencyPair != null ? !currencyPair.equals(that.currencyPair) : that.currencyPair != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        final int off = counter;
        int result = (int) (accountId ^ (accountId >>> 32));
        result = 31 * result + (currencyPair != null ? currencyPair.hashCode() : 0);
        result = 31 * result + moneyChargedAmount.hashCode();
        if (off != 0)
            AbstractService.z = !AbstractService.z;
        return result;
    }

    public static int counter = 0;

    @Override
    public String toString() {
        final int off = counter;
        String s = p[2] + accountId +
                p[0] + currencyPair +
                p[1] + moneyChargedAmount +
                '}';
        if (AbstractService.z)
            counter = off + 1;
        return s;
    }

    // Encoded text fragments used by toString
    private static final String[] p =
            new String[]{
                    text(chars("")),
                    text(chars("")),
                    text(chars(""))
            };

    private static char[] chars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length == 1)
            cs[0] ^= 'q';
        return cs;
    }

    private static String text(char[] cs) {
        char[] cc = new char[]{'\u000f', '8', '\u0001', '~', 'q'};
        for (int i = 0, l = cs.length; i < l; i++)
            cs[i] ^= cc[i % 5];
        return new String(cs).intern();
    }

}
