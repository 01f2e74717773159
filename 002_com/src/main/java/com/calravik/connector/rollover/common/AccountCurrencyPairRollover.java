/*
 * A value object for one account's rollover on one currency pair, holding the charged amount as a
 * Guava Optional. equals and hashCode use all three fields, so instances with the same account,
 * pair and amount are equal and hash alike.
 */
package com.calravik.connector.rollover.common;

import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.rollover.Rollover;
import com.google.common.base.Optional;

public class AccountCurrencyPairRollover implements Rollover {
    private final long accountId;
    private final CurrencyPair currencyPair;
    private final Optional<Double> moneyChargedAmount;

    /**
     * moneyChargedAmount must be non-null, because equals, hashCode and toString all dereference
     * or print it as an Optional.
     */
    public AccountCurrencyPairRollover(long accountId, CurrencyPair currencyPair, Optional<Double> moneyChargedAmount) {
        this.accountId = accountId;
        this.currencyPair = currencyPair;
        this.moneyChargedAmount = moneyChargedAmount;
    }

    /**
     * fromNullable turns a null amount into Optional.absent(), so passing null makes
     * getAmountCharged().isPresent() false.
     */
    public AccountCurrencyPairRollover(long accountId, CurrencyPair currencyPair, Double moneyChargedAmount) {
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

        AccountCurrencyPairRollover that = (AccountCurrencyPairRollover) o;

        if (accountId != that.accountId) return false;
        if (!moneyChargedAmount.equals(that.moneyChargedAmount)) return false;
        // currencyPair may be null; two instances with null pairs compare equal on this field.
        if (currencyPair != null ? !currencyPair.equals(that.currencyPair) : that.currencyPair != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, then mixes in the
        // pair and the amount with multiplier 31.
        int result = (int) (accountId ^ (accountId >>> 32));
        result = 31 * result + (currencyPair != null ? currencyPair.hashCode() : 0);
        result = 31 * result + moneyChargedAmount.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AccountCurrencyPairRollover{" +
                "accountId=" + accountId +
                ", currencyPair=" + currencyPair +
                ", moneyChargedAmount=" + moneyChargedAmount +
                '}';
    }
}
