package com.calravik.connector.order.place;

import com.calravik.connector.order.common.LimitOrder;
import com.calravik.connector.order.common.OcoGroup;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.common.OrderVisitor;
import com.calravik.connector.order.common.StopOrder;

/**
 * OCO group holding one limit and one stop part, with links kept in both directions.
 */
public final class OcoGroupValue extends AbstractOrderValue implements OcoGroup {

    /** Limit order instance for this group; may be null.
    */
    private LimitOrder limitOrder;


    /** Stop order instance for this group. */
    private StopOrder stopOrder;

    /**
     * Creates group without FIP ID
     */
    public OcoGroupValue() {
        // -1 marks a group without an assigned id.
        super(-1L);
    }

    public OcoGroupValue(long id) {
        super(id);
    }

    @Override
    OrderType getExpectedOrderType() {
        return OrderType.OCO;
    }

    @Override
    public LimitOrder getLimitOrder() {
        return limitOrder;
    }

    /** Sets the limit part of this group and keeps the order's link to this group in sync.
     * @param limit new limit part, or null to detach the current one */
    public void setLimitOrder(LimitOrder limit) {
        // Detaching the old part first clears its back link; setOcoGroup(null) then calls back
        // into this setter with null.
        if (limitOrder != null) {
            ((AbstractSingleOrderValue) limitOrder).setOcoGroup(null); // remove previous link
        }

        // this maintains also referential integrity
        if (limit != null) {
            ((AbstractSingleOrderValue) limit).setOcoGroup(this);
        }

        // Assigned last, after the back link to the new order is set.
        this.limitOrder = (limit);
    }

    @Override
    public StopOrder getStopOrder() {
        return stopOrder;
    }

    /** Sets the stop part of this group and keeps the order's link to this group in sync.
     * @param stop new stop part, or null to detach the current one */
    public void setStopOrder(StopOrder stop) {
        // Detaching the old part first clears its back link.
        if (stopOrder != null) {
            ((AbstractSingleOrderValue) stopOrder).setOcoGroup(null); // remove previous link
        }

        // this maintains also referential integrity
        if (stop != null) {
            ((AbstractSingleOrderValue) stop).setOcoGroup(this);
        }

        // Assigned last, after the back link to the new order is set.
        this.stopOrder = stop;
    }

    @Override
    public void inviteVisitor(OrderVisitor visitor) {
        visitor.visitOcoGroup(this);
    }

	@Override
	public long getAccountId() {
		// The account comes from the stop part; this throws NullPointerException while there is no
		// stop order.
		return getStopOrder().getAccountId();
	}
	


}
