/*
 * Pending-order edit for a limit order that exposes only the take-profit slot, the one slot
 * ChangeLimitOrderCommandBuilder fills.
 */
package fip.ordprocessing.common.ticket;

import com.google.common.base.Preconditions;

import java.util.EnumMap;

public final class ChangeLimitPendingOrderCommand extends ChangePendingOrderCommand {
    private static final long serialVersionUID = 0x2aL;

    ChangeLimitPendingOrderCommand(long orderId, EnumMap<RateToChange, ChangeValueCommand> toChange) {
        super(orderId, toChange);
        // Repeats the superclass check, which has already thrown IllegalArgumentException for an
        // orderId of 0 or below.
        Preconditions.checkArgument(orderId > 0L, "orderId should be positive. orderId=%s", orderId);
    }

    public ChangeValueCommand getTakeProfitCommand() {
        return getCommand(RateToChange.TAKE_PROFIT);
    }

    @Override
    public String toString() {
        return "ChangeLimitPendingOrderCommand{" +
                "orderId=" + getOrderId() +
                ", takeProfitCommand=" + getTakeProfitCommand() +
                '}';
    }
}
