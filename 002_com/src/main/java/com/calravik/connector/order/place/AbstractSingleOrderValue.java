package com.calravik.connector.order.place;

import com.calravik.connector.order.common.Order;
import com.calravik.connector.order.common.SingleOrder;
import com.calravik.connector.quote.common.CurrencyPair;
import com.google.common.base.Preconditions;

import java.util.Objects;

import javax.annotation.Nullable;

/** This class extracts common fields for single orders.<br>
 * By default (unless explicitly set), fields are initialized by "invalid" default values. */
public abstract class AbstractSingleOrderValue extends AbstractOrderValue implements SingleOrder {

    /** ID of account owning this order */
    private long accountId = 0L;

    /**
     * Set only by the constructor that takes an external account; the numeric accountId then stays
     * 0.
     */
    @Nullable
    private String externalAccountId = null;

    /** Instrument to trade */
    private CurrencyPair currencyPair = CurrencyPair.DUMMY;

    /** Requested amount of trade objects */
    private double size = Double.NaN;

    /**
     * OCO group this order is a component of, if any
     */
    @Nullable
    private OcoGroupValue ocoGroup;

    /** Order rate; NaN if not set */
    private double rate = Double.NaN;

    protected AbstractSingleOrderValue() {
    }

    /**
     * @param id order ID; -1 for an order without assigned ID
     * @param accountId
     * @param currencyPair
     * @param size
     * @param rate
     */
    protected AbstractSingleOrderValue(long id, long accountId, CurrencyPair currencyPair, double size, double rate) {
        // The setters below validate each argument, so a bad value fails construction.
        super(id);
        setAccountId(accountId);
        setCurrencyPair(currencyPair);
        setSize(size);
        setRate(rate);
    }

    protected AbstractSingleOrderValue(long id, String externalAccountId, CurrencyPair currencyPair, double size, double rate) {
        super(id);
        setExternalAccountId(externalAccountId);
        setCurrencyPair(currencyPair);
        setSize(size);
        setRate(rate);
    }
    /** Creates order without rate */
    protected AbstractSingleOrderValue(long id, long accountId, CurrencyPair currencyPair, double size) {
        this(id, accountId, currencyPair, size, Double.NaN);
    }

    /** Creates order without FIP ID and rate */
    protected AbstractSingleOrderValue(long accountId, CurrencyPair currencyPair, double size) {
        // -1 marks an order without an assigned id; 0 would be rejected.
        this(-1L, accountId, currencyPair, size);
    }

    /** {@inheritDoc} */
    @Override
    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        // Zero is the "not set" value for accounts, so it is refused.
        Preconditions.checkArgument( accountId != 0L, "accountId=%s", accountId);
        this.accountId =  accountId;
    }

    @Nullable
    public String getExternalAccountId() {
        return externalAccountId;
    }

    public void setExternalAccountId(String externalAccountId) {
        this.externalAccountId = Objects.requireNonNull(externalAccountId, "ExternalAccountId should be non null.");
    }

    /** {@inheritDoc} */
    @Override
    public CurrencyPair getCurrencyPair() {
        return currencyPair;
    }

    /** @param cp not null and not {@link CurrencyPair#DUMMY} */
    public void setCurrencyPair(CurrencyPair cp) {
        Preconditions.checkNotNull(cp, "cp==null");
        // DUMMY is the "not set" default, so it cannot be set explicitly.
        Preconditions.checkState(cp != CurrencyPair.DUMMY, "cp=%s", cp);
        this.currencyPair = cp;
    }

    /** {@inheritDoc} */
    @Override
    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        // Zero and NaN are refused; negative sizes pass this check.
        Preconditions.checkArgument(size != 0 && !Double.isNaN(size));
        this.size = size;
    }

    /** {@inheritDoc}
     * In {@link AbstractSingleOrderValue}, it returns 0 if the order has no OCO group to belong, or
    * an FIP ID of this group otherwise.
    */
    @Override
    public long getOcoGroupId() {
        return ocoGroup == null? 0L: ocoGroup.getId();
    }

    /** Called from {@link OcoGroupValue}; detaches this order from its previous group.
     * @param ocoGroup new group, or null if the order has no OCO group */
    void setOcoGroup(OcoGroupValue ocoGroup) {
        // Clearing the field first means the group setters called below see this order as already
        // detached and do not call back into it.
        OcoGroupValue old = this.ocoGroup;

        // give way to new ocoGroup:
        this.ocoGroup = null;

        // clean state from previous ocoGroup
        if (old != null) {
            // Only clear the group slot that still points at this order, so another order in the
            // old group stays linked.
            if (old.getStopOrder() == this) {
                old.setStopOrder(null);
            }

            if (old.getLimitOrder() == this) {
                old.setLimitOrder(null);
            }
        }

        this.ocoGroup = ocoGroup;
    }

    /** {@inheritDoc} */
    @Override
    public Order getContingentPart() {
        return getContingent();
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    @Override
    public String toString() {
        // Overrides the visitor-based toString in the base class with a field dump.
        return getClass() + "{"+getSingleOrderString()+'}';
    }

    protected String getSingleOrderString() {
        return"accountId=" + accountId + ", currencyPair=" + currencyPair + ", size="
                + size + ", ocoGroup=" + ocoGroup + ", rate=" + rate;
    }

}
