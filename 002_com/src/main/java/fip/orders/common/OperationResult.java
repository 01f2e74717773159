/*
 * Serializable outcome of an order operation. It is built either from an
 * OrderWasNotAcceptedException, which means failure, or from an external order id, which means
 * success. Both forms carry the external order id.
 */
package fip.orders.common;

import fip.orders.common.excp.OrderWasNotAcceptedException;

import java.io.Serializable;

public class OperationResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private final OrderWasNotAcceptedException exception;
    private final String externalOrderId;

    /**
     * The exception must be non-null, since its external order id is read at once; this keeps
     * externalOrderId filled in both constructors.
     */
    public OperationResult(final OrderWasNotAcceptedException exception) {
        this.exception = exception;
        this.externalOrderId = exception.getExternalOrderId();
    }

    public OperationResult(final String externalOrderId) {
        this.exception = null;
        this.externalOrderId = externalOrderId;
    }

    /**
     * Null signals success, and toString applies the same test.
     */
    public OrderWasNotAcceptedException getException() {
        return exception;
    }

    public String toString() {
        return "OrderOperationResult[eoid=" + externalOrderId + ", " +
                (exception == null ? "success" : "fail with exception " + exception)
                + "]";
    }

    public String getExternalOrderId() {
        return externalOrderId;
    }
}
