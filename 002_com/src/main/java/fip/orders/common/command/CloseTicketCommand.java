/*
 * Immutable serializable command to close one ticket, either fully or for a given amount, tagged
 * with a commandId. The two constructors differ only in whether amount is set. A missing amount is
 * stored as null and exposed as an empty Optional.
 */
package fip.orders.common.command;

import com.google.common.base.MoreObjects;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

public final class CloseTicketCommand implements Command {

    private static final long serialVersionUID = -6804425261654073034L;

    private final long ticketId;
    /**
     * Null means no amount was supplied; when present it is always greater than zero.
     */
    @Nullable
    private final Double amount;
    private final String commandId;

    public CloseTicketCommand(long ticketId, String commandId) {
        checkArgument(ticketId > 0, "ticketId=%s,but should be positive", ticketId);
        this.ticketId = ticketId;
        this.amount = null;
        this.commandId = checkNotNull(commandId, "commandId can not be null here");
    }

    /**
     * Rejects an amount of 0 or below, and NaN too, since NaN > 0 is false.
     */
    public CloseTicketCommand(long ticketId, double amount, String commandId) {
        checkArgument(ticketId > 0, "ticketId=%s,but should be positive", ticketId);
        checkArgument(amount > 0, "amount=%s,but should be positive", amount);
        this.ticketId = ticketId;
        this.amount = amount;
        this.commandId = checkNotNull(commandId, "commandId can not be null here");
    }

    public long getTicketId() {
        return ticketId;
    }

    public Optional<Double> getAmount() {
        return Optional.ofNullable(amount);
    }

    @Override
    public String getCommandId() {
        return commandId;
    }

    /**
     * Amount is compared with Objects.equals, so two null amounts match. For example, amounts 1.5
     * and 1.5 match, while null and 1.5 do not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CloseTicketCommand that = (CloseTicketCommand) o;
        return ticketId == that.ticketId &&
                Objects.equals(amount, that.amount) &&
                Objects.equals(commandId, that.commandId);
    }

    /**
     * Objects.hash boxes ticketId and accepts the null amount, keeping hashCode consistent with
     * equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(ticketId, amount, commandId);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("ticketId", ticketId)
                .add("amount", amount)
                .add("commandId", commandId)
                .toString();
    }
}
