/*
 * One account's rollover on one currency pair; the charged amount may be absent.
 */
package com.calravik.connector.rollover;

import com.calravik.connector.quote.common.CurrencyPair;
import com.google.common.base.Optional;

public interface Rollover {
    long getAccountId();

    CurrencyPair getCurrencyPair();

    Optional<Double> getAmountCharged();
}
