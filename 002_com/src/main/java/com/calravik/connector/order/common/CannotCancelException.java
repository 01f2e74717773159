/*
 * Checked exception for a cancel request that cannot be carried out. Besides the message and an
 * optional cause, it keeps the cancel request id and the external id of the order the cancel was
 * aimed at.
 */
package com.calravik.connector.order.common;

public class CannotCancelException extends Exception {
	private static final long serialVersionUID = 8499436485179561827L;

	/**
	 * Both ids are fixed at construction and are only read back through the getters.
	 */
	private final String cancelRequestId;
	private final String originalExternalOrderId;

	public CannotCancelException(String cancelRequestId, String originalExternalOrderId, String message) {
		super(message);
		this.cancelRequestId = cancelRequestId;
		this.originalExternalOrderId = originalExternalOrderId;
	}

	public CannotCancelException(String cancelRequestId, String originalExternalOrderId, String message, Throwable cause) {
		super(message, cause);
		this.cancelRequestId = cancelRequestId;
		this.originalExternalOrderId = originalExternalOrderId;
	}

	public String getCancelRequestId() {
		return cancelRequestId;
	}

	public String getOriginalExternalOrderId() {
		return originalExternalOrderId;
	}
}
