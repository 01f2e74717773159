/*
 * Wraps a legacy Order as an ExecutionReport and fixes, at construction, the values that depend on
 * the order's status. The constructor picks the status-change time and the reject reason from the
 * status the superclass reports, maps the legacy ticket close reason, and copies the deal,
 * position and rate values. Most getters then return those fields or read the legacy order
 * directly. Identity rests on the notification id alone, shared by equals and hashCode.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.HashUtility;
import com.calravik.connector.order.common.OrderRejectReason;
import com.calravik.connector.order.common.OrderStatus;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.place.ExecutionReport;
import com.calravik.connector.order.place.TicketCloseReason;
import com.calravik.connector.quote.common.CurrencyPair;

import fip.orders.common.Order;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

class ExecutionReportAdapter extends OrderStateAdapter implements ExecutionReport {
	/**
	 * Legacy numeric reject codes. A code absent here, such as 7, falls back in findByLegacyReason
	 * to TECHNICAL_OR_MARKET_REASON, the same reason that code 3 maps to explicitly.
	 */
	private static final Map<Integer, OrderRejectReason> BY_LEGACY_REASON = new HashMap<Integer, OrderRejectReason>();

	private final long notificationId;
	private final long statusChangeTime;

	private final OrderRejectReason rejectReason;
	private final String eoid;

	private final long dealId;
	private final long positionId;

	private final boolean isModify;
	private final boolean isDeactivate;

	static {		
		BY_LEGACY_REASON.put(1, OrderRejectReason.PRICE_TOO_FAR_FROM_MARKET_PRICE);
		BY_LEGACY_REASON.put(2, OrderRejectReason.PRICE_TOO_CLOSE_TO_MARKET_PRICE);
		BY_LEGACY_REASON.put(4, OrderRejectReason.LIQUIDATION_IN_PROGRESS);
		BY_LEGACY_REASON.put(5, OrderRejectReason.EXCEED_NECESSARY_MARGIN);
		BY_LEGACY_REASON.put(6, OrderRejectReason.MARKET_IS_TRADE_OFF);
		BY_LEGACY_REASON.put(13, OrderRejectReason.CONTINGENT_PART_TOO_CLOSE_REASON);
		BY_LEGACY_REASON.put(8, OrderRejectReason.ORDER_ALREADY_CLOSED);		
		BY_LEGACY_REASON.put(3, OrderRejectReason.TECHNICAL_OR_MARKET_REASON);
		BY_LEGACY_REASON.put(17, OrderRejectReason.TRADING_DISABLED);
		BY_LEGACY_REASON.put(0, OrderRejectReason.NO_REASON);
	}
	
	ExecutionReportAdapter(final Order legacy, final CurrencyPair currencyPair, final long notificationId, final int failureReason,
	                       final String eoid, final boolean modify, final boolean deactivate, final long statusChanged) {
		super(legacy, currencyPair);
		this.eoid = eoid;
		this.isModify = modify;
		this.isDeactivate = deactivate;
		this.notificationId = notificationId;

		long statusChangeTime = 0;

		// The checks run in this order and the first match wins; a status matching none of them
		// leaves the time at 0. A null status fails at isClosed() with a NullPointerException. A
		// PENDING report built with deactivate true takes the caller's statusChanged time instead
		// of the place time.
		if (getStatus() == OrderStatus.ACTIVE) {
			statusChangeTime = legacy.getActivationTime();
		} else if (getStatus().isClosed()) {
			statusChangeTime = legacy.getCloseTime();
		} else if (getStatus() == OrderStatus.PENDING) {
			statusChangeTime =
				deactivate ? statusChanged : legacy.getPlaceTime();
		} else if (getStatus() == OrderStatus.WAITING) {
			statusChangeTime = legacy.getPlaceTime();
		}

		this.statusChangeTime = statusChangeTime;

		// Only these three statuses carry a reason. Every other status stores null, which is why
		// the getter is marked @Nullable.
		if (getStatus() == OrderStatus.REJECTED || getStatus() == OrderStatus.CANCELED || getStatus() == OrderStatus.NOT_ACCEPTED) {
			rejectReason = findByLegacyReason(failureReason);
		} else {
			rejectReason = null;
		}

		long dealId = legacy.getRdoId();
		this.dealId = dealId == 0 ? 0 : dealId;
		positionId = legacy.getRdealId();
		// If the legacy close reason is not one of the four mapped constants, the converter
		// throws, so construction fails and no report exists.
		ticketCloseReason = convertTicketCloseReason(legacy.getTicketCloseReason());
		orderRate = legacy.getOrderRate();
	}

	static OrderRejectReason findByLegacyReason(final int legacyReason) {
		final OrderRejectReason reason = BY_LEGACY_REASON.get(legacyReason);
		return reason == null ? OrderRejectReason.TECHNICAL_OR_MARKET_REASON : reason;
	}

	@Override
	public double getOrderRate() {
		return orderRate;
	}

	@Override
	public boolean isOffline() {
		return legacy.isOffline();
	}

	@Override
	public boolean isModify() {
		return isModify;
	}

	@Override
	public boolean isDeactivate() {
		return isDeactivate;
	}

	@Override
	public String getExternalOrderId() {
		return eoid;
	}

	@Override
	public long getGroupId() {
		return getOcoGroupId();
	}

	@Override
	public double getAmount() {
		return legacy.getAmount();
	}

	long getNotificationId() {
		return notificationId;
	}

	@Override
	public OrderStatus getOrderStatus() {
		return getStatus();
	}

	@Override
	public long getStatusChangeTime() {
		return statusChangeTime;
	}

	@Override
	@Nullable
	public OrderRejectReason getRejectReason() {
		return rejectReason;
	}

	@Override
	public OrderType getOrderType() {
		return getType();
	}

	@Override
	public long getDealId() {
		return dealId;
	}

	@Override
	public long getTicketPairId() {
		return legacy.getTicketIdPair();
	}

	@Nullable
	private final TicketCloseReason ticketCloseReason;

	@Nullable
	@Override
	public TicketCloseReason getTicketCloseReason() {
		return ticketCloseReason;
	}

	@Override
	public long getPositionId() {
		return positionId;
	}

	/**
	 * Maps null to null and the four known legacy constants to the constants of the same name. Any
	 * other constant throws IllegalArgumentException.
	 */
	private static TicketCloseReason convertTicketCloseReason(fip.orders.common.TicketCloseReason legacyReason) {
		if (legacyReason == null)
			return null;
		switch (legacyReason) {
		case CLOSE_ANOTHER_TICKET:
			return TicketCloseReason.CLOSE_ANOTHER_TICKET;
		case CLOSED_BY_STOP_RATE:
			return TicketCloseReason.CLOSED_BY_STOP_RATE;
		case CLOSED_BY_TAKE_PROFIT_RATE:
			return TicketCloseReason.CLOSED_BY_TAKE_PROFIT_RATE;
		case CLOSED_BY_TICKET:
			return TicketCloseReason.CLOSED_BY_TICKET;
		default:
			throw new IllegalArgumentException("Unknoun ticket close reason " + legacyReason);
		}
	}

	private final double orderRate;

	@Override
	public boolean equals(final Object obj) {
		// Two reports with the same notification id are equal, whatever their status or order.
		// This includes any reports built with id 0.
		return this == obj || (obj instanceof ExecutionReportAdapter && this.notificationId == ((ExecutionReportAdapter) obj).notificationId);
	}

	@Override
	public int hashCode() {
		return HashUtility.hashCode(notificationId);
	}

	@Override
	public String toString() {
		// For notification 42 the text begins with (MSG#42); the prefix is left out when the id is
		// 0. It then shows the order id after an arrow, the external id, and the group id followed
		// by ')' when nonzero. Next come the status, then ' @' and the execution rate only for
		// EXECUTED, then the reason in parentheses only for REJECTED with a reason, and the text
		// ends with ']'.
		final StringBuilder sb = new StringBuilder("");

		if (notificationId != 0) {
			sb.append("(MSG#").append(notificationId).append(')');
		}

		sb.append("").append("->").append(getOrderId());
		sb.append("").append(eoid);
		
		if (getGroupId() != 0) {
			sb.append("").append(getGroupId()).append(')');
		}

		sb.append(' ').append(getStatus());
		
		if (getOrderStatus() == OrderStatus.EXECUTED) {
			sb.append(" @").append(getExecutionRate());
		}

		if(getStatus()==OrderStatus.REJECTED && rejectReason != null) {
			sb.append(" (").append(rejectReason).append(')');
		}

		sb.append(']');

		return sb.toString();
	}
}
