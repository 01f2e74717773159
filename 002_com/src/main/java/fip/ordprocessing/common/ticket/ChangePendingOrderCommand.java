/*
 * Base for the serializable pending-order edit commands. It holds the target order id and a map
 * from rate slot to ChangeValueCommand, and gives subclasses slot lookup through getCommand. Each
 * instance gets a fresh random commandId when it is constructed, and that id alone defines its
 * identity.
 */
package fip.ordprocessing.common.ticket;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.UUID;

public class ChangePendingOrderCommand implements Serializable {
    private static final long serialVersionUID = 31415L;
    private final EnumMap<RateToChange, ChangeValueCommand> toChange;
    private final UUID commandId;
    private final long orderId;


    ChangePendingOrderCommand(long orderId, EnumMap<RateToChange, ChangeValueCommand> toChange) {
        Preconditions.checkArgument(orderId > 0L, "orderId should be positive. orderId=%s", orderId);
        this.toChange = toChange;
        commandId = UUID.randomUUID();
        this.orderId = orderId;
    }

    public final long getOrderId() {
        return orderId;
    }

    protected final ChangeValueCommand getCommand(RateToChange rate) {
        // An absent slot yields a new PreserveValue, so callers never get null for a slot; a slot
        // present in the map returns what the builder stored.
        return toChange.containsKey(rate) ? toChange.get(rate) : new ChangeValueCommand.PreserveValue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ChangePendingOrderCommand that = (ChangePendingOrderCommand) o;

        // Equality ignores orderId and the map, so two commands built from identical values still
        // differ because their commandIds differ.
        if (commandId != null ? !commandId.equals(that.commandId) : that.commandId != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return commandId != null ? commandId.hashCode() : 0;
    }

    protected enum RateToChange {
        TAKE_PROFIT, STOP_LOSS, TRAILING_PIPS, RATE
    }
}
