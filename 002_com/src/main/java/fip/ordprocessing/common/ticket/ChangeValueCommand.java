/*
 * Per-slot instruction used by the pending-order commands. It maps an optional current value to an
 * optional new one: PreserveValue passes the value through, ChangeValue substitutes a validated
 * positive finite number, and ResetValue yields absent. Given an old value of 1.5, they return
 * 1.5, the new value, and absent respectively.
 */
package fip.ordprocessing.common.ticket;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import java.io.Serializable;

public abstract class ChangeValueCommand implements Serializable {

    private static final long serialVersionUID = -7277286723470546515L;

    public abstract Optional<Double> getNewValue(final Optional<Double> oldValue);

    /**
     * Wraps a known current value with Optional.of, so through this overload only ResetValue
     * returns absent.
     */
    public Optional<Double> getNewValue(final double oldValue) {
        return getNewValue(Optional.of(oldValue));
    }

    public static class PreserveValue extends ChangeValueCommand {
        private static final long serialVersionUID = 0x2aL;

        @Override
        public Optional<Double> getNewValue(Optional<Double> oldValue) {
            return oldValue;
        }

        @Override
        public String toString() {
            return "PreserveValue";
        }
    }

    public static class ChangeValue extends ChangeValueCommand {
        private static final long serialVersionUID = 0x2aL;
        private final double value;

        public ChangeValue(final double value) {
            // Validation happens at construction, so every ChangeValue holds a number above zero
            // that is neither NaN nor infinite; 0.0 throws IllegalArgumentException.
            checkValue(value);
            this.value = value;
        }

        private static void checkValue(double value) {
            Preconditions.checkArgument(!Double.isNaN(value) && value > 0.0 && !Double.isInfinite(value), "Value should be positive number. value=%s", value);
        }

        @Override
        public Optional<Double> getNewValue(final Optional<Double> oldValue) {
            return Optional.of(value);
        }

        @Override
        public String toString() {
            return "ChangeValue{" +
                    "value=" + value +
                    '}';
        }
    }

    public static class ResetValue extends ChangeValueCommand {
        private static final long serialVersionUID = 0x2aL;

        @Override
        public Optional<Double> getNewValue(Optional<Double> oldValue) {
            return Optional.absent();
        }

        @Override
        public String toString() {
            return "ResetValue";
        }
    }
}
