/*
 * Checked exception that tags a rejection with the id of the request it answers and an optional
 * RequestRejectedExceptionReason.
 */
package fip.ordprocessing.common.ticket;

public class RequestRejectedException extends Exception {
    private static final long serialVersionUID = -459075324022874616L;
    /**
     * Stored as given, with no null or empty check.
     */
    private String requestId;
    private RequestRejectedExceptionReason reason;

    /**
     * The two constructors without a reason leave the field null.
     */
    public RequestRejectedException(String requestId, String message) {
        super(message);
        this.requestId = requestId;
    }

    public RequestRejectedException(String requestId, String message, Throwable cause) {
        super(message, cause);
        this.requestId = requestId;
    }

    public RequestRejectedException(String requestId, String message, RequestRejectedExceptionReason reason) {
        super(message);
        this.requestId = requestId;
        this.reason = reason;
    }

    public RequestRejectedException(String requestId, String message, Throwable cause, RequestRejectedExceptionReason reason) {
        super(message, cause);
        this.requestId = requestId;
        this.reason = reason;
    }

    public String getRequestId() {
        return requestId;
    }

    public RequestRejectedExceptionReason getReason() {
        // Callers never get null here: a missing or null reason is reported as
        // RequestRejectedExceptionReason.UNDEFINED.
        return reason == null? RequestRejectedExceptionReason.UNDEFINED : reason;
    }
}
