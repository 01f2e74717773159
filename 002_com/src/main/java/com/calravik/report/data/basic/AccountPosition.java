/*
 * Holds an open position for one account and instrument alias as immutable values. The sign of
 * amountBc encodes direction, and the getters split it into isBuy plus magnitudes taken with
 * Math.abs, while rates and upl are returned signed.
 */
package com.calravik.report.data.basic;

import java.io.Serializable;
import java.util.Objects;

/**
 * The immutable representation of the account position.
 */
public final class AccountPosition implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long accountId;
    private final String alias;
    private final double amountBc;
    private final int lotSize;
    private final double rate;
    private final double amountCc;
    private final double closingRate;
    private final double closingAmountCc;
    private final double upl;

    public AccountPosition(final long accountId,
                           final String alias,
                           final double amountBc,
                           final int lotSize,
                           final double rate,
                           final double amountCc,
                           final double closingRate,
                           final double closingAmountCc,
                           final double upl) {
        this.accountId = accountId;
        this.alias = Objects.requireNonNull(alias, "alias");
        this.amountBc = amountBc;
        this.lotSize = lotSize;
        this.rate = rate;
        this.amountCc = amountCc;
        this.closingRate = closingRate;
        this.closingAmountCc = closingAmountCc;
        this.upl = upl;
    }

    public long getAccountId() {
        return this.accountId;
    }

    public String getAlias() {
        return this.alias;
    }

    /**
     * Only a strictly positive amount counts as a buy; an amount of 0 reports false, the same as a
     * sell.
     */
    public boolean isBuy() {
        return amountBc > 0;
    }

    public double getAmountBc() {
        return Math.abs(this.amountBc);
    }

    /**
     * The double is divided by the int lot size before the sign is dropped: amountBc -250000 with
     * lotSize 100000 gives 2.5. A lotSize of 0 yields Infinity, or NaN when amountBc is also 0,
     * rather than an exception.
     */
    public double getAmountBcInLots() {
        return Math.abs(this.amountBc / this.lotSize);
    }

    public int getLotSize() {
        return this.lotSize;
    }

    public double getRate() {
        return this.rate;
    }

    public double getAmountCc() {
        return Math.abs(this.amountCc);
    }

    public double getClosingRate() {
        return this.closingRate;
    }

    public double getClosingAmountCc() {
        return Math.abs(this.closingAmountCc);
    }

    /**
     * Unlike the amount getters, upl keeps its sign, so a loss stays negative.
     */
    public double getUpl() {
        return this.upl;
    }
}
