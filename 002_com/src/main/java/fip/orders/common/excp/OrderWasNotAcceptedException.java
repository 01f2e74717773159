/*
 * Checked exception for an order that was refused, carrying failure reason, error code, external
 * order id and numeric order id. Apart from the one taking message, external id and error code,
 * the constructors delegate to the six-argument one. Absent values default to failure reason 3,
 * error code 0, a null external id and order id 0.
 */
package fip.orders.common.excp;

import java.util.Date;

public class OrderWasNotAcceptedException extends Exception {

    private static final long serialVersionUID = 2604284663635480726L;
    private final int failureReason;
    private final int errorCode;
    private final String externalOrderId;
    private final Date timestamp = new Date(System.currentTimeMillis());
	private final long orderId;
	
	
	public OrderWasNotAcceptedException(Throwable cause, String message, String externalOrderId) {
	    this(cause, message, 3, 0, externalOrderId, 0L);
	}
    
	public OrderWasNotAcceptedException(String message, int failureReason ,int errorCode) {
	    this(null, message, failureReason, errorCode, null, 0L);
	}
	
	public OrderWasNotAcceptedException(String message, int failureReason ,int errorCode, String externalOrderId) {
        this(null, message, failureReason, errorCode, externalOrderId, 0L);
    }
	
	public OrderWasNotAcceptedException(String message, int failureReason , long orderId) {
        this(null, message, failureReason, 0, null, orderId);
    }
	
	/**
	 * Sets the same defaults as the delegating constructors but takes no cause.
	 */
	public OrderWasNotAcceptedException(String message, String externalOrderId, int errorCode) {
        super(message);
        this.failureReason = 3;
        this.errorCode = errorCode;
        this.externalOrderId = externalOrderId;
        this.orderId = 0L;
    }
	
	public OrderWasNotAcceptedException(String message, String externalOrderId, long orderId, int errorCode) {
        this(null, message, 3, errorCode, externalOrderId, orderId);
    }
	
	/**
	 * The cause may be null; only the first constructor passes one.
	 */
	public OrderWasNotAcceptedException(Throwable cause, String message, int failureReason, int errorCode, String externalOrderId, long orderId) {
	    super(message, cause);
	    this.failureReason = failureReason;
	    this.errorCode = errorCode;
	    this.externalOrderId = externalOrderId;
	    this.orderId = orderId;
	}

    public int getFailureReason() {
        return failureReason;
    }

    public int getErrorCode() {
        return errorCode;
    }
    
    public String getExternalOrderId() {
        return externalOrderId;
    }
    
    /**
     * Returns a copy, so callers cannot alter the stored creation time.
     */
    public Date getTimestamp() {
        return new Date(timestamp.getTime());
    }
    
	public long getOrderId() {
		return orderId;
	}
    
    @Override
    public String getMessage() {
        // An order id of 0 or below prints as N/A. With orderId 0, external id "X", reason 3, code
        // 0 and message "m", the result is "Order (N/A,X) not accepted, failureReason=3,
        // errorCode=0, message=m".
        StringBuilder sb = new StringBuilder();
        sb.append("Order (");
        sb.append(orderId > 0 ? String.valueOf(orderId) : "N/A");
        sb.append(",");
        sb.append(externalOrderId == null ? "N/A" : externalOrderId);
        sb.append(") not accepted");
        sb.append(", failureReason=").append(failureReason);
        sb.append(", errorCode=").append(errorCode);
        String originalMessage = super.getMessage();
        // Blank or null messages are omitted.
        if(originalMessage != null && !originalMessage.trim().isEmpty()){
            sb.append(", message=").append(originalMessage);
        }
        return sb.toString();
    }
    
}
