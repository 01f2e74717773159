package com.calravik.connector.order.place;

import com.calravik.connector.order.common.Order;
import com.calravik.connector.order.common.OrderToStringVisitor;
import com.calravik.connector.order.common.OrderType;
import com.google.common.base.Preconditions;

/**
 * Represents any kind of order (single orders, group orders).
 */
public abstract class AbstractOrderValue implements Order {

    /** FIP Order ID field  */
    private long id = 0L;

    /** Order type. <code>UNDEFINED</code> if not set.  */
    private OrderType type = OrderType.UNDEFINED;

    /** Order this order is the contingent part of, or null. */
    private AbstractOrderValue masterOrder = null;

    /** Contingent part of this order, or null. */
    private AbstractOrderValue contingent = null;

    /** Corresponding ticket; 0 if none. */
    private long ticketId = 0L;


    /**
     * An ID of the order in the external trading system.
     * An order may have no external id.
     */
    private String externalOrderId;


    /** Constructor to use when actual order id is unknown (e.g. order is created before sending) */
    protected AbstractOrderValue() {
        // getExpectedOrderType runs here before any subclass field is initialized, so overrides
        // must return a constant and must not read instance state.
        OrderType type = getExpectedOrderType();
        // The type must be non-null and not UNDEFINED, so every concrete order starts with its own
        // real type.
        Preconditions.checkArgument(Preconditions.checkNotNull(type, "type=null") !=  OrderType.UNDEFINED, "type should not be %s", type);
        this.type = type;
    }

    /** @param id order ID, not 0; -1 marks an order without an assigned ID */
    protected AbstractOrderValue(long id) {
        this();
        // Zero is the "no id" value used by getMasterOrderId and getOcoGroupId, so it is refused
        // as a real id; -1 is accepted.
        Preconditions.checkArgument( id != 0L, "is should not be=%s", id);
        this.id = id;
    }

    /** {@inheritDoc} */
    @Override
    public long getId() {
        return id;
    }

    /** Set user's defined FIP order ID
     * @param id Order ID in terms of current user only. Should not be 0.
     */
    public void setId(long id) {
        // Same rule as the constructor: zero would be read as "no id" by the master and OCO
        // lookups.
        Preconditions.checkArgument( id != 0L, "is should not be=%s", id);
        this.id = id;
    }

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    /** Each class representing an order must implement this method.
     * Should return, for example, {@link OrderType#ENTRY} for entry order;
     * @return expected order type
     */
    abstract OrderType getExpectedOrderType();

    /** {@inheritDoc} */
    @Override
    public OrderType getType() {
        return type;
    }

    /** {@inheritDoc}
     * Note that OrderValue allows setting type that differs from constructors' actual type.
     * Caller is responsible to ensure actual implementation type corresponds to the returned value  */
    public void setType(OrderType type) {
        this.type = type;
    }

    /** {@inheritDoc}
     * In {@link AbstractOrderValue}, it returns 0 if the order has no master, or an FIP ID of master otherwise.
     */
    @Override
    public long getMasterOrderId() {
        return masterOrder == null? 0L: masterOrder.getId();
    }

    public AbstractOrderValue getContingent() {
        return contingent;
    }

    /** Sets the contingent part of this order and keeps the link back to this order in sync.
     * Market orders and contingent chains are not allowed.
     * @param contingent order that should be slave to this order, or null to detach the current one */
    public void setContingent(AbstractOrderValue contingent) {
        // Reference comparison only; an order cannot be its own contingent part.
        Preconditions.checkArgument(contingent != this, "An order cannot be contingent for itself");
        Preconditions.checkArgument(!(contingent instanceof MarketOrderValue), "Market order in contingent part is not allowed");
        if (contingent != null) {
            // Only one level is allowed: this order must not itself be a contingent part, and the
            // new part must not already have its own contingent part.
            Preconditions.checkState(masterOrder == null && contingent.getContingent() == null,
                    "Attempting to set %s as contingent part of %s: contingent chains are not allowed",
                    contingent, this);
        }

        // Unlink the old part before replacing it, so it is not left pointing at this order as its
        // master.
        if (this.contingent != null) {
            this.contingent.masterOrder = null; // previous contingent part no longer has a master
        }
        this.contingent = contingent;
        if (contingent == null) {
            return;
        }

        // clean state from previous owner
        if (contingent.masterOrder != null) {
            // The part may still belong to another master; detaching it there keeps each part
            // linked to only one master.
            contingent.masterOrder.setContingent(null);
        }
        contingent.masterOrder = this;
    }

    /** Equality to other order with the same id. If ID is 0 or -1, only equal to itself.  */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Orders without a real id (0 or -1) are equal only by identity, so two unsent orders
        // never compare equal.
        if (id == 0L) {
            return false;
        }
        if (id == -1L) {
            return false;
        }

        if (!(obj instanceof Order)) {
            return false;
        }

        Order that = (Order) obj;
        // Any Order with the same id is equal, whatever its class or type.
        return getId() == that.getId();
    }

    @Override
    public final int hashCode() {
        // Same folding as Long.hashCode, consistent with equals; orders with id 0 and -1 still
        // hash by id even though they are equal only to themselves.
        return (int) (id ^ (id >>> 32));
    }

    /** Calls {@code new OrderToStringVisitor().orderToString(this)}.
     * @see OrderToStringVisitor
     */
    @Override
    public String toString() {
        return new OrderToStringVisitor().orderToString(this);
    }

    public String getExternalOrderId() {
        return externalOrderId;
    }

    public void setExternalOrderId(String externalOrderId) {
        this.externalOrderId = externalOrderId;
    }

}
