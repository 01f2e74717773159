package com.calravik.connector.order.place;

import com.calravik.connector.order.common.OrderRejectReason;
import com.calravik.connector.order.common.OrderStatus;
import com.calravik.connector.order.common.OrderType;

import javax.annotation.Nullable;

/**
 * Report of the state of one order as received from the external trading system.
 */
public interface ExecutionReport {

	/**
	 * ID of the order in the external trading system.
	 */
	String getExternalOrderId();

	/**
	 * Identifier of the order.
     *
     */
	long getOrderId();

	/**
	 * Order group identifies group associated with order. Zero in the absence of such.
	 */
	long getGroupId();

	/**
	 * Last status of order.
     */
	OrderStatus getOrderStatus();

    /**
     * Time when order state was modified, i.e. order was accepted/rejected
     */
    long getStatusChangeTime();

    /**
     * Reason of order rejection.
     * @return rejection cause or null if order has not been rejected.
     */
    @Nullable
    OrderRejectReason getRejectReason();

	/**
	 * Rate at which order was executed. If order was not filled at all, zero.
     */
	double getExecutionRate();

	/**
	 * Rate of non-market order. Zero if not applicable.
     */
	double getOrderRate();

	/**
	 * Amount of base currency it were traded.
     */
	double getAmount();

	/**
	 * Identifies deal for which ER was received.
	 * Zero if ER is not associated with deal.
     */
	long getDealId();

	/**
	 * @return true if order was submitted by external environment.
     */
	boolean isOffline();

	/**
	 * Returns {@code true} if comes as a result of an order modification request, {@code false} otherwise.
     */
	boolean isModify();

	/**
	 * Returns {@code true} if the report is about order deactivation, {@code false} otherwise.
	 */
	boolean isDeactivate();


    /**
     * Type of the order concerned by the report.
     */
    OrderType getOrderType();

    /**
     * Corresponding ticket
     */
    long getTicketId();

    /**
     * Id of corresponding ticket pair
     */
    long getTicketPairId();

    /**
     * Null when the report does not concern a ticket close.
     */
    @Nullable
    TicketCloseReason getTicketCloseReason();

    /**
     * Identifies the position the report relates to.
     */
    long getPositionId();
}
