/*
 * Checked exception for an order that failed a check, holding the numeric failure reason, the
 * order when known, and an optional builder for the reject text.
 */
package fip.orders.common.excp;

import fip.orders.common.Order;
import fip.orders.common.RejectDescriptionBuilder;

public class OrderCheckException extends Exception {

    private static final long serialVersionUID = 2604284663635480726L;
    private final Order order;
    private int failureReason;
    private RejectDescriptionBuilder rejectDescriptionBuilder;
    
    public OrderCheckException(String message, int failureReason, RejectDescriptionBuilder rejectDescriptionBuilder) {
        // Leaves the order null, for callers that have none.
        this(message, failureReason, null, rejectDescriptionBuilder);
    }
    
    public OrderCheckException(String message, int failureReason, Order order, RejectDescriptionBuilder rejectDescriptionBuilder) {
        super(message);
        this.failureReason = failureReason;
        this.order = order;
        this.rejectDescriptionBuilder = rejectDescriptionBuilder;
    }

    public int getFailureReason() {
        return failureReason;
    }

    public Order getOrder() {
        return order;
    }
    
    public RejectDescriptionBuilder getRejectDescriptionBuilder() {
        return rejectDescriptionBuilder;
    }
    
    /**
     * Prefers the builder's text and falls back to the exception message when no builder was
     * supplied.
     */
    public String getRejectString() {
        return rejectDescriptionBuilder!=null?rejectDescriptionBuilder.build():getMessage();
    }
}
