/*
 * Describes an edit of a ticket's take-profit, stop-loss and trailing value using the nested,
 * double-based ChangeValueCommand interface, not the package's Optional-based class of the same
 * name. Inside this class the nested interface shadows the top-level type, so every
 * ChangeValueCommand here maps a double to a double. Each slot starts as PreserveValue, and the
 * chained setters and resets overwrite it in place, so the last call for a slot wins.
 */
package fip.ordprocessing.common.ticket;

import com.google.common.base.Preconditions;

import java.io.Serializable;

public class ChangeTicketCommand implements Serializable {
    private static final long serialVersionUID = 0x002aL;
    private final long ticketId;
    private ChangeValueCommand takeProfitCommand = new ChangeValueCommand.PreserveValue();
    private ChangeValueCommand stopLossCommand = new ChangeValueCommand.PreserveValue();
    private ChangeValueCommand trailingValueCommand = new ChangeValueCommand.PreserveValue();

    public ChangeTicketCommand(long ticketId) {
        Preconditions.checkArgument(ticketId > 0L, "ticketId should be positive. ticketId=%s", ticketId);
        this.ticketId = ticketId;
    }

    /**
     * Makes a command for another ticket that carries the same three slot commands. The slot
     * objects are assigned by reference from original, and a null original throws
     * NullPointerException.
     */
    public ChangeTicketCommand(long ticketId, ChangeTicketCommand original) {
        Preconditions.checkArgument(ticketId > 0L, "ticketId should be positive. ticketId=%s", ticketId);
        this.ticketId = ticketId;
        this.takeProfitCommand = Preconditions.checkNotNull(original.takeProfitCommand);
        this.stopLossCommand = Preconditions.checkNotNull(original.stopLossCommand);
        this.trailingValueCommand = Preconditions.checkNotNull(original.trailingValueCommand);
    }


    private static void checkValue(double value) {
        // Rejects NaN, infinities, zero and negatives with IllegalArgumentException: 1.25 passes,
        // while 0.0 and -3 fail. ResetValue is the only way to clear a slot.
        Preconditions.checkArgument(!Double.isNaN(value) && value > 0.0 && !Double.isInfinite(value), "Value should be positive number. value=%s", value);
    }

    public long getTicketId() {
        return ticketId;
    }

    public ChangeTicketCommand resetTakeProfit() {
        takeProfitCommand = new ChangeValueCommand.ResetValue();
        return this;
    }

    public ChangeTicketCommand resetStopLoss() {
        stopLossCommand = new ChangeValueCommand.ResetValue();
        return this;
    }

    public ChangeTicketCommand resetTrailingValue() {
        trailingValueCommand = new ChangeValueCommand.ResetValue();
        return this;
    }

    public ChangeTicketCommand setTakeProfit(double value) {
        checkValue(value);
        this.takeProfitCommand = new ChangeValueCommand.ChangeValue(value);
        return this;
    }

    public ChangeTicketCommand setStopLoss(double value) {
        checkValue(value);
        this.stopLossCommand = new ChangeValueCommand.ChangeValue(value);
        return this;
    }

    public ChangeTicketCommand setTrailingValue(double value) {
        checkValue(value);
        this.trailingValueCommand = new ChangeValueCommand.ChangeValue(value);
        return this;
    }

    public ChangeValueCommand getTakeProfitCommand() {
        return takeProfitCommand;
    }

    public ChangeValueCommand getStopLossCommand() {
        return stopLossCommand;
    }

    public ChangeValueCommand getTrailingValueCommand() {
        return trailingValueCommand;
    }

    @Override
    public String toString() {
        return "ChangeTicketCommand{" +
                "ticketId=" + ticketId +
                ", takeProfitCommand=" + takeProfitCommand +
                ", stopLossCommand=" + stopLossCommand +
                ", trailingValueCommand=" + trailingValueCommand +
                '}';
    }

    /**
     * Each implementation maps the current value to the new one. A cleared value comes back as
     * NaN, the same marker TicketRatesHelper treats as unset.
     */
    public static interface ChangeValueCommand extends Serializable {
        public double getNewValue(final double oldValue);

        public static class PreserveValue implements ChangeValueCommand {
            private static final long serialVersionUID = 0x2aL;

            @Override
            public double getNewValue(final double oldValue) {
                return oldValue;
            }
        }

        /**
         * Stores its value without checking it; ChangeTicketCommand's setters run checkValue
         * before they create one.
         */
        public static class ChangeValue implements ChangeValueCommand {
            private static final long serialVersionUID = 0x2aL;
            private final double value;

            public ChangeValue(final double value) {
                this.value = value;
            }

            @Override
            public double getNewValue(double oldValue) {
                return value;
            }

            @Override
            public String toString() {
                return "ChangeValue{" +
                        "value=" + value +
                        '}';
            }
        }

        public static class ResetValue implements ChangeValueCommand {
            private static final long serialVersionUID = 0x2aL;

            @Override
            public double getNewValue(double oldValue) {
                // Ignores oldValue, so a reset slot yields NaN whatever the current value is; for
                // example, 1.4 becomes NaN.
                return Double.NaN;
            }
        }
    }
}
