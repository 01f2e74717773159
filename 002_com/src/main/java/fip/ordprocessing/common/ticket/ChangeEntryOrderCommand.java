/*
 * Carries a requested edit of a pending entry order's rate, take-profit, stop-loss and trailing
 * pips, each as a ChangeValueCommand looked up in the map that
 * ChangeEntryOrderCommandBuilder.build hands over. Any slot the builder never set reads as a
 * PreserveValue.
 */
package fip.ordprocessing.common.ticket;

import java.util.EnumMap;

public final class ChangeEntryOrderCommand extends ChangePendingOrderCommand {
    private static final long serialVersionUID = 0x2aL;

    /**
     * The superclass constructor makes the positive-orderId check; no combination of rate commands
     * is rejected here.
     */
    ChangeEntryOrderCommand(final long orderId, final EnumMap<RateToChange, ChangeValueCommand> toChange) {
        super(orderId, toChange);
    }

    public ChangeValueCommand getRateCommand() {
        return getCommand(RateToChange.RATE);
    }

    public ChangeValueCommand getTakeProfitCommand() {
        return getCommand(RateToChange.TAKE_PROFIT);
    }

    public ChangeValueCommand getStopLossCommand() {
        return getCommand(RateToChange.STOP_LOSS);
    }

    public ChangeValueCommand getTrailingPipsCommand() {
        return getCommand(RateToChange.TRAILING_PIPS);
    }

    @Override
    public String toString() {
        return "ChangeEntryOrderCommand{" +
                "orderId=" + getOrderId() +
                ", rateCommand=" + getRateCommand() +
                ", takeProfitCommand=" + getTakeProfitCommand() +
                ", stopLossCommand=" + getStopLossCommand() +
                ", trailingPipsCommand=" + getTrailingPipsCommand() +
                '}';
    }
}
