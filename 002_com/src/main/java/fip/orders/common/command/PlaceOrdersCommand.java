/*
 * Immutable-reference value object that carries a batch of order parameters together with a
 * command id. Both are required at construction, and equality, hashing and the text form all cover
 * the two fields, with the array compared element by element.
 */
package fip.orders.common.command;

import com.google.common.base.Preconditions;

import fip.orders.common.OrderParams;

import java.util.Arrays;

public class PlaceOrdersCommand implements Command {
    private static final long serialVersionUID = 2186018194858998144L;
    private final OrderParams[] ordersParams;
	private final String commandId;

    public PlaceOrdersCommand(OrderParams[] ordersParams, String commandId) {
        // A null for either argument fails here with a NullPointerException carrying the given
        // message, so later methods can dereference both fields without checks.
        this.ordersParams = Preconditions.checkNotNull(ordersParams,"ordersParams can not be null here");
        this.commandId = Preconditions.checkNotNull(commandId, "commandId can not be null here");
    }
    
    @Override
    public String getCommandId() {
        return commandId;
    }
    
    /**
     * Returns the array held by the command, not a copy.
     */
    public OrderParams[] getOrdersParams() {
        return ordersParams;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlaceOrdersCommand that = (PlaceOrdersCommand) o;

        if (!commandId.equals(that.commandId)) return false;
        if (!Arrays.equals(ordersParams, that.ordersParams)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(ordersParams);
        result = 31 * result + commandId.hashCode();
        return result;
    }
    
    @Override
    public String toString() {
        return "PlaceOrdersCommand{" +
                "ordersParams=" + Arrays.toString(ordersParams) +
                ", commandId='" + commandId + '\'' +
                '}';
    }
}
