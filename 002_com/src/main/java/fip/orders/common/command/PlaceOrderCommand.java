/*
 * Immutable serializable command to place an order described by OrderParams under a commandId. The
 * constructor requires non-null params, a non-null commandId and an external order id inside the
 * params. Equality and hashing rely on the equals and hashCode of OrderParams.
 */
package fip.orders.common.command;

import fip.orders.common.OrderParams;

import static com.google.common.base.Preconditions.checkNotNull;

public final class PlaceOrderCommand implements Command {
    private static final long serialVersionUID = 7678368850982567922L;

    public PlaceOrderCommand(OrderParams orderParams, String commandId) {
        this.orderParams = checkNotNull(orderParams, "orderParams can not be null here");
        this.commandId = checkNotNull(commandId, "commandId can not be null here");
        // This check runs after the fields are assigned, but a failure still throws from the
        // constructor, so no instance is returned.
        checkNotNull(orderParams.getExternalOrderId(), "orderParams.getExternalOrderId() can not be null here");
    }

    private final OrderParams orderParams;
    private final String commandId;

    public OrderParams getOrderParams() {
        return orderParams;
    }

    @Override
    public String getCommandId() {
        return commandId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PlaceOrderCommand that = (PlaceOrderCommand) o;

        if (!commandId.equals(that.commandId)) {
            return false;
        }
        return orderParams.equals(that.orderParams);

    }

    /**
     * Starts from the params hash and mixes in commandId with the 31 multiplier.
     */
    @Override
    public int hashCode() {
        int result = orderParams.hashCode();
        result = 31 * result + commandId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PlaceOrderCommand{" +
                "orderParams=" + orderParams +
                ", commandId='" + commandId + '\'' +
                '}';
    }
}
