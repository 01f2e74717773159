/*
 * Fluent builders for the three pending-order edit commands. A static factory picks the builder by
 * order kind, typed setters record a ChangeValue or ResetValue per rate slot through setCommand,
 * and build passes orderId and the slot map to the matching command constructor. Slots never set
 * stay absent from the map and later read as PreserveValue. The orderId is validated only when
 * build constructs the command, while a value is validated as soon as a setter creates its
 * ChangeValue.
 */
package fip.ordprocessing.common.ticket;

import com.google.common.base.Preconditions;

import java.util.EnumMap;

public class ChangePendingOrderCommandBuilder {
    /**
     * Keyed by RateToChange, so each slot holds at most one command.
     */
    protected final EnumMap<ChangePendingOrderCommand.RateToChange, ChangeValueCommand> toChange = new EnumMap<>(ChangePendingOrderCommand.RateToChange.class);

    protected final long orderId;

    /**
     * Does not check orderId; a value of 0 or below passes here and fails later in build with
     * IllegalArgumentException.
     */
    ChangePendingOrderCommandBuilder(long orderId) {
        this.orderId = orderId;
    }

    public static ChangeLimitOrderCommandBuilder changeLimitOrder(long orderId) {
        return new ChangeLimitOrderCommandBuilder(orderId);
    }

    public static ChangeStopOrderCommandBuilder changeStopOrder(long orderId) {
        return new ChangeStopOrderCommandBuilder(orderId);
    }

    public static ChangeEntryOrderCommandBuilder changeEntryOrder(long orderId) {
        return new ChangeEntryOrderCommandBuilder(orderId);
    }

    protected final void setCommand(final ChangePendingOrderCommand.RateToChange rate, final ChangeValueCommand change) {
        Preconditions.checkNotNull(rate, "RateToChange  can not be null");
        Preconditions.checkNotNull(change, "Change commande  can not be null");
        // A later call for the same slot replaces the earlier one: setStopLoss(1.2) followed by
        // resetStopLoss() leaves a ResetValue.
        toChange.put(rate, change);
    }

    public final static class ChangeLimitOrderCommandBuilder extends ChangePendingOrderCommandBuilder {
        public ChangeLimitOrderCommandBuilder(final long orderId) {
            super(orderId);
        }

        /**
         * A value that is NaN, infinite, or not above zero throws IllegalArgumentException right
         * here, from the ChangeValue constructor.
         */
        public ChangeLimitOrderCommandBuilder setTakeProfit(double value) {
            setCommand(ChangePendingOrderCommand.RateToChange.TAKE_PROFIT, new ChangeValueCommand.ChangeValue(value));
            return this;
        }

        public ChangeLimitPendingOrderCommand build() {
            return new ChangeLimitPendingOrderCommand(orderId, toChange);
        }
    }

    public final static class ChangeStopOrderCommandBuilder extends ChangePendingOrderCommandBuilder {
        public ChangeStopOrderCommandBuilder(long orderId) {
            super(orderId);
        }

        public ChangeStopOrderCommandBuilder resetStopLoss() {
            setCommand(ChangePendingOrderCommand.RateToChange.STOP_LOSS, new ChangeValueCommand.ResetValue());
            return this;
        }

        public ChangeStopOrderCommandBuilder resetTrailingValue() {
            setCommand(ChangePendingOrderCommand.RateToChange.TRAILING_PIPS, new ChangeValueCommand.ResetValue());
            return this;
        }

        public ChangeStopOrderCommandBuilder setStopLoss(double value) {
            setCommand(ChangePendingOrderCommand.RateToChange.STOP_LOSS, new ChangeValueCommand.ChangeValue(value));
            return this;
        }

        public ChangeStopOrderCommandBuilder setTrailingPips(double value) {
            setCommand(ChangePendingOrderCommand.RateToChange.TRAILING_PIPS, new ChangeValueCommand.ChangeValue(value));
            return this;
        }

        public ChangeStopPendingOrderCommand build() {
            // Rejects only the case where stop-loss and trailing pips are both ResetValue:
            // resetStopLoss().resetTrailingValue() throws IllegalStateException, while
            // resetStopLoss().setTrailingPips(5) passes. An unset slot gives null from get, which
            // is not an instance of ResetValue, so an unset slot never trips the check.
            Preconditions.checkState(!(toChange.get(ChangePendingOrderCommand.RateToChange.TRAILING_PIPS) instanceof ChangeValueCommand.ResetValue) ||
                    !(toChange.get(ChangePendingOrderCommand.RateToChange.STOP_LOSS) instanceof ChangeValueCommand.ResetValue), "can not reset all both stop loss and tp");
            return new ChangeStopPendingOrderCommand(orderId, toChange);
        }
    }

    public final static class ChangeEntryOrderCommandBuilder extends ChangePendingOrderCommandBuilder {
        public ChangeEntryOrderCommandBuilder(long orderId) {
            super(orderId);
        }

        public ChangeEntryOrderCommandBuilder resetTakeProfit() {
            setCommand(ChangePendingOrderCommand.RateToChange.TAKE_PROFIT, new ChangeValueCommand.ResetValue());
            return this;
        }

        public ChangeEntryOrderCommandBuilder resetStopLoss() {
            setCommand(ChangePendingOrderCommand.RateToChange.STOP_LOSS, new ChangeValueCommand.ResetValue());
            return this;
        }

        public ChangeEntryOrderCommandBuilder resetTrailingValue() {
            setCommand(ChangePendingOrderCommand.RateToChange.TRAILING_PIPS, new ChangeValueCommand.ResetValue());
            return this;
        }

        /**
         * The rate slot has no reset counterpart, so it can only be given a new value or left to
         * preserve.
         */
        public ChangeEntryOrderCommandBuilder setRate(double value) {
            setCommand(ChangePendingOrderCommand.RateToChange.RATE, new ChangeValueCommand.ChangeValue(value));
            return this;
        }

        public ChangeEntryOrderCommandBuilder setTakeProfit(double value) {
            setCommand(ChangePendingOrderCommand.RateToChange.TAKE_PROFIT, new ChangeValueCommand.ChangeValue(value));
            return this;
        }

        public ChangeEntryOrderCommandBuilder setStopLoss(double value) {
            setCommand(ChangePendingOrderCommand.RateToChange.STOP_LOSS, new ChangeValueCommand.ChangeValue(value));
            return this;
        }

        public ChangeEntryOrderCommandBuilder setTrailingValue(double value) {
            setCommand(ChangePendingOrderCommand.RateToChange.TRAILING_PIPS, new ChangeValueCommand.ChangeValue(value));
            return this;
        }

        /**
         * Unlike the stop builder, this one accepts any mix of resets and values, including
         * resetting take-profit, stop-loss and trailing pips together.
         */
        public ChangeEntryOrderCommand build() {
            return new ChangeEntryOrderCommand(orderId, toChange);
        }
    }
}
