/*
 * Immutable serializable command to close a non-empty set of tickets in one request under a single
 * commandId. The array is copied on the way in and on every get, so neither the caller's array nor
 * a returned one can alter the stored ids.
 */
package fip.orders.common.command;

import java.util.Arrays;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

public final class CloseTicketsCommand implements Command {

    private static final long serialVersionUID = -5993243463725097392L;

    private final long[] ticketIds;
    private final String commandId;

    /**
     * Every id is checked before copying, so one non-positive id, such as the 0 in {5, 0}, rejects
     * the whole command.
     */
    public CloseTicketsCommand(long[] ticketIds, String commandId) {
        checkNotNull(ticketIds, "ticketIds can not be null here");
        checkArgument(ticketIds.length > 0, "ticketIds should be non empty");
        for (long ticketId : ticketIds) {
            checkArgument(ticketId > 0, "ticketId=%s,but should be positive", ticketId);
        }
        this.commandId = checkNotNull(commandId, "commandId can not be null here");
        this.ticketIds = Arrays.copyOf(ticketIds, ticketIds.length);
    }

    public long[] getTicketIds() {
        return Arrays.copyOf(ticketIds, ticketIds.length);
    }

    @Override
    public String getCommandId() {
        return commandId;
    }

    /**
     * Arrays.equals is order-sensitive, so ids {1, 2} and {2, 1} make unequal commands; duplicates
     * are kept as given.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CloseTicketsCommand that = (CloseTicketsCommand) o;

        if (!commandId.equals(that.commandId)) {
            return false;
        }
        return Arrays.equals(ticketIds, that.ticketIds);

    }

    /**
     * Arrays.hashCode matches the element-wise equality used in equals.
     */
    @Override
    public int hashCode() {
        int result = Arrays.hashCode(ticketIds);
        result = 31 * result + commandId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CloseTicketsCommand{" +
                "ticketIds=" + Arrays.toString(ticketIds) +
                ", commandId='" + commandId + '\'' +
                '}';
    }
}
