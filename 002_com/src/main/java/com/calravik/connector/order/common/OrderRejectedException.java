/*
 * Checked exception for a rejected order, carrying the external order id, an error code and the
 * system order id. Constructors that take no error code store TECHNICAL_ORAND_MARKET_REASON. Those
 * without an order id store 0, the same value as Order.ID_UNDEFINED.
 */
package com.calravik.connector.order.common;

public class OrderRejectedException extends Exception {

	private static final long serialVersionUID = 5285455615227461517L;
	private final String eoid;
	private final OrderErrorCode errorCode;
	private final long orderId;

	public OrderRejectedException(String eoid, String msg) {
		this(eoid, msg, 0);
	}

	public OrderRejectedException(String eoid, String msg, long orderId) {
		super(msg);
		this.eoid = eoid;
		this.errorCode = OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON;
		this.orderId = orderId;
	}

	public OrderRejectedException(String eoid, String msg, OrderErrorCode errorCode) {
		this(eoid, msg, errorCode, 0);
	}

	/**
	 * The error code is stored as passed, so the caller picks the specific reason, for example
	 * DUPLICATE_ORDER_ID or MIN_ORDER_AMOUNT_VIOLATION.
	 */
	public OrderRejectedException(String eoid, String msg, OrderErrorCode errorCode, long orderId) {
		super(msg);
		this.eoid = eoid;
		this.errorCode = errorCode;
		this.orderId = orderId;
	}

	public OrderRejectedException(String externalOrderId, String msg, Exception cause) {
		this(externalOrderId, msg, cause, 0);
	}

	public OrderRejectedException(String externalOrderId, String msg, Exception cause, long orderId) {
		super(msg, cause);
		this.eoid = externalOrderId;
		this.errorCode = OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON;
		this.orderId = orderId;
	}

	public String getExternalOrderId() {
		return eoid;
	}

	public OrderErrorCode getErrorCode() {
		return errorCode;
	}

	public long getOrderId() {
		return orderId;
	}
}
