/*
 * Immutable value holding one deal's fields as copied from a remote FxSpotDeal, where equality and
 * hashing rest on the deal id alone.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.Deal;
import com.calravik.connector.core.HashUtility;
import com.calravik.connector.quote.common.CurrencyAmount;
import com.calravik.connector.quote.common.CurrencyPair;

import java.util.Date;

public final class DealImpl implements Deal {
    private final long id;
    /**
     * Filled from FxSpotDeal.getRDealID() by D's createDealImpl, while id comes from getDealID().
     */
    private final long positionId;
    private final CurrencyPair cp;
    private final double size;
    private final Date execDate;
    private final long accountId;
    private final double rate;
    private final double rpl;
    /**
     * A quote-package CurrencyAmount. D's createDealImpl supplies it, and it is never null when
     * the deal comes from there.
     */
    private final CurrencyAmount commision;

    public DealImpl(long dealId, long positionId, com.calravik.connector.quote.common.CurrencyPair cp, double size, Date execDate,
            long accountId, double rate, double rpl, CurrencyAmount commision) {
        this.id = dealId;
        this.positionId = positionId;
        this.cp = cp;
        this.size = size;
        this.execDate = execDate;
        this.accountId = accountId;
        this.rate = rate;
        this.rpl = rpl;
        this.commision = commision;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getPositionId() {
        return positionId;
    }

    @Override
    public com.calravik.connector.quote.common.CurrencyPair getCurrencyPair() {
        return cp;
    }

    @Override
    public double getSize() {
        return size;
    }

    @Override
    public Date getExecDate() {
        return execDate;
    }

    @Override
    public long getAccountId() {
        return accountId;
    }

    @Override
    public double getRate() {
        return rate;
    }

    @Override
    public double getRealizedProfitLoss() {
        return rpl;
    }

    @Override
    public CurrencyAmount getCommision() {
        return commision;
    }

    /**
     * Accepts any Deal implementation and compares only getId(). A DealImpl therefore equals
     * another Deal type with the same id, even if sizes or rates differ. hashCode uses the same
     * id, which keeps the two consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Deal)) {
            return false;
        }
        Deal ref = (Deal) obj;
        return getId() == ref.getId();
    }

    @Override
    public int hashCode() {
        return HashUtility.hashCode(getId());
    }

    @Override
    public String toString() {
        // The "DealId:" label is followed by positionId, which also appears under its own label.
        // cp and rpl are appended without labels.
        return "Rdeal id:" + id + " DealId:" + positionId + "" + cp + " size:" + size + " positionId:" + positionId + " execDate:" + execDate + " accountId:" + accountId
                + " rate:" + rate + "" + rpl + " commision:" + commision;
    }

}
