/*
 * Immutable, serializable record of a client deal's rate and amount, with an optional covering
 * order id.
 */
package fip.orders.common;

import java.io.Serializable;

import javax.annotation.Nullable;

public final class ClientDealInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the deal was built without a covering order, so callers must check it before
     * unboxing.
     */
    @Nullable
    private final Long coveringOrderId;
    private final double rate;
    private final double amount;

    /**
     * Leaves coveringOrderId null, so getCoveringOrderId returns null for deals made here.
     */
    public ClientDealInfo(final double rate, final double amount) {
        this.amount = amount;
        this.coveringOrderId = null;
        this.rate = rate;
    }

    /**
     * The primitive id is autoboxed, so deals built with this constructor always report a non-null
     * covering order id.
     */
    public ClientDealInfo(final long coveringOrderId, final double rate, final double amount) {
        this.coveringOrderId = coveringOrderId;
        this.rate = rate;
        this.amount = amount;
    }

    @Nullable
    public Long getCoveringOrderId() {
        return coveringOrderId;
    }

    public double getRate() {
        return rate;
    }

    public double getAmount() {
        return amount;
    }

    public String toString() {
        return "ClientDealInfo{" +
                "coveringOrderId=" + coveringOrderId +
                ", dealRate=" + rate +
                ", dealAmount=" + amount +
                '}';
    }
}
