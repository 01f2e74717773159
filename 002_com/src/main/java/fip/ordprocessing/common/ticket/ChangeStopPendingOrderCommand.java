/*
 * Pending-order edit for a stop order that exposes the stop-loss and trailing-pips slots.
 * ChangeStopOrderCommandBuilder.build has already refused the case where both are ResetValue.
 */
package fip.ordprocessing.common.ticket;

import java.util.EnumMap;

public final class ChangeStopPendingOrderCommand extends ChangePendingOrderCommand {
    private static final long serialVersionUID = 0x2aL;

    ChangeStopPendingOrderCommand(final long orderId, final EnumMap<RateToChange, ChangeValueCommand> toChange) {
        super(orderId, toChange);
    }

    /**
     * Returns PreserveValue when the builder left stop-loss unset, and the trailing-pips getter
     * below does the same.
     */
    public ChangeValueCommand getStopLossCommand() {
        return getCommand(RateToChange.STOP_LOSS);
    }

    public ChangeValueCommand getTrailingPipsCommand() {
        return getCommand(RateToChange.TRAILING_PIPS);
    }

    @Override
    public String toString() {
        return "ChangeStopPendingOrderCommand{" +
                "orderId=" + getOrderId() +
                ", stopLossCommand=" + getStopLossCommand() +
                ", trailingPipsCommand=" + getTrailingPipsCommand() +
                '}';
    }
}
