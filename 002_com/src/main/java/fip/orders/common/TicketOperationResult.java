/*
 * Carries the outcome of an operation on one ticket: its id, whether it succeeded, and on failure
 * the exception. Instances come only from the success and fail factories, so isOk and exception
 * are fixed together at creation.
 */
package fip.orders.common;

import java.io.Serializable;

public final class TicketOperationResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long ticketId;
    private final boolean isOk;
    private final Exception exception;

    private TicketOperationResult(long ticketId) {
        this.ticketId = ticketId;
        this.isOk = true;
        this.exception = null;
    }

    /**
     * Sets isOk to false even when ex is null, so isOk, not a null check on the exception, tells a
     * failure apart.
     */
    private TicketOperationResult(long ticketId, Exception ex) {
        this.ticketId = ticketId;
        this.isOk = false;
        this.exception = ex;
    }

    public static TicketOperationResult success(long ticketId) {
        return new TicketOperationResult(ticketId);
    }

    public static TicketOperationResult fail(long ticketId, Exception ex) {
        return new TicketOperationResult(ticketId, ex);
    }

    /**
     * The exception text is appended only in the failed form.
     */
    @Override
    public String toString() {
        if (isOk()) {
            return "TicketOperationResult{" +
                    "success for ticketId=" + ticketId +
                    '}';
        } else {
            return "TicketOperationResult{" +
                    "failed for ticketId=" + ticketId +
                    " with exception " + exception +
                    "}";
        }
    }

    public long getTicketId() {
        return ticketId;
    }

    public boolean isOk() {
        return isOk;
    }

    public Exception getException() {
        return exception;
    }
}
