/*
 * A closed set of rejection reasons, built as a class with a private constructor so that the 22
 * public constants declared here are the only instances. Each constant carries a non-empty string
 * id equal to its field name. RequestRejectedException falls back to UNDEFINED when it holds no
 * reason. Because equals is not overridden, reasons compare by identity, which works because no
 * other instances can be made.
 */
package fip.ordprocessing.common.ticket;

import com.google.common.base.Preconditions;

/**
 * it's a simple enumeration for clustering exceptions;
 * immutable
 *
 */
public class RequestRejectedExceptionReason {
    /**
     * Each constant's id repeats its field name, so NOT_AUTHORIZED.getId() returns
     * "NOT_AUTHORIZED". This class offers no lookup from an id back to a constant.
     */
    public static final RequestRejectedExceptionReason NOT_AUTHORIZED = new RequestRejectedExceptionReason("NOT_AUTHORIZED");
    public static final RequestRejectedExceptionReason SESSION_DOESNT_EXIST = new RequestRejectedExceptionReason("SESSION_DOESNT_EXIST");
    public static final RequestRejectedExceptionReason TICKET_DOESNT_EXIST = new RequestRejectedExceptionReason("TICKET_DOESNT_EXIST");
    public static final RequestRejectedExceptionReason TICKET_EXIST = new RequestRejectedExceptionReason("TICKET_EXIST");
    public static final RequestRejectedExceptionReason INVALID_ORDER_AMOUNT = new RequestRejectedExceptionReason("INVALID_ORDER_AMOUNT");
    public static final RequestRejectedExceptionReason CONTINGENT_ORDER_NOT_CLOSE_TICKET = new RequestRejectedExceptionReason("CONTINGENT_ORDER_NOT_CLOSE_TICKET");
    public static final RequestRejectedExceptionReason CONTINGENT_ORDER_NOT_PENDING = new RequestRejectedExceptionReason("CONTINGENT_ORDER_NOT_PENDING");
    public static final RequestRejectedExceptionReason ORDER_WAS_NOT_ACCEPTED = new RequestRejectedExceptionReason("ORDER_WAS_NOT_ACCEPTED");
    public static final RequestRejectedExceptionReason MAXIMUM_CLOSING_PENDING_ORDERS = new RequestRejectedExceptionReason("MAXIMUM_CLOSING_PENDING_ORDERS");
    public static final RequestRejectedExceptionReason PENDING_ORDER_NOT_CLOSE_TICKET = new RequestRejectedExceptionReason("PENDING_ORDER_NOT_CLOSE_TICKET");
    public static final RequestRejectedExceptionReason TICKET_HAVE_LIMIT_PENDING = new RequestRejectedExceptionReason("TICKET_HAVE_LIMIT_PENDING");
    public static final RequestRejectedExceptionReason TICKET_HAVE_STOP_PENDING = new RequestRejectedExceptionReason("TICKET_HAVE_STOP_PENDING");
    public static final RequestRejectedExceptionReason OCO_CAN_NOT_BE_ATTACHED = new RequestRejectedExceptionReason("OCO_CAN_NOT_BE_ATTACHED");
    public static final RequestRejectedExceptionReason TICKET_IS_ACTIVE_NOW = new RequestRejectedExceptionReason("TICKET_IS_ACTIVE_NOW");
    public static final RequestRejectedExceptionReason TICKET_IS_CLOSE_NOW = new RequestRejectedExceptionReason("TICKET_IS_CLOSE_NOW");
    public static final RequestRejectedExceptionReason TICKET_DONT_HAVE_OPEN_ORDERS = new RequestRejectedExceptionReason("TICKET_DONT_HAVE_OPEN_ORDERS");
    public static final RequestRejectedExceptionReason UNEXPECTED_SITUATION = new RequestRejectedExceptionReason("UNEXPECTED_SITUATION");
    public static final RequestRejectedExceptionReason CAN_NOT_CANCEL_WAITING_ORDERS = new RequestRejectedExceptionReason("CAN_NOT_CANCEL_WAITING_ORDERS");
    public static final RequestRejectedExceptionReason TICKET_DONT_HAVE_REQUESTED_PENDING_ORDERS = new RequestRejectedExceptionReason("TICKET_DONT_HAVE_REQUESTED_PENDING_ORDERS");
    public static final RequestRejectedExceptionReason ORDER_NOT_ACCESSIBLE = new RequestRejectedExceptionReason("ORDER_NOT_ACCESSIBLE");
    public static final RequestRejectedExceptionReason WRONG_MODIFIED_PENDING_ORDER_TYPE = new RequestRejectedExceptionReason("WRONG_MODIFIED_PENDING_ORDER_TYPE");
    /**
     * The default reason that RequestRejectedException.getReason returns when the exception was
     * built without a reason or with null.
     */
    public static final RequestRejectedExceptionReason UNDEFINED = new RequestRejectedExceptionReason("UNDEFINED");

    /**
     * Immutable; the constructor ensures it is neither null nor empty.
     */
    private final String id;

    /**
     * Private, so only the constants above call it. A null id throws NullPointerException and an
     * empty id throws IllegalArgumentException, during class initialisation.
     */
    private RequestRejectedExceptionReason(String id) {
        Preconditions.checkNotNull(id, "id can not be null here");
        Preconditions.checkArgument(!id.isEmpty(), "id.length() == 0");
        this.id = id;
    }

    /**
     * Returns the label the constant was created with. It serves as the constant's text form,
     * since the class does not override toString.
     */
    public String getId() {
        return id;
    }
}
