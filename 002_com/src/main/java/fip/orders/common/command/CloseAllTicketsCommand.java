/*
 * Immutable serializable command requesting that all tickets of one account be closed, identified
 * by a commandId. Validation in the constructor guarantees a positive accountId and a non-null
 * commandId for the lifetime of the object.
 */
package fip.orders.common.command;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

public final class CloseAllTicketsCommand implements Command {

    private static final long serialVersionUID = -8838244059286214298L;

    private final long accountId;
    private final String commandId;

    /**
     * Rejects an accountId of 0 or below with IllegalArgumentException and a null commandId with
     * NullPointerException.
     */
    public CloseAllTicketsCommand(long accountId, String commandId) {
        checkArgument(accountId > 0, "accountId=%s,but should be positive", accountId);
        this.commandId = checkNotNull(commandId, "commandId can not be null here");
        this.accountId = accountId;
    }

    public long getAccountId() {
        return accountId;
    }

    @Override
    public String getCommandId() {
        return commandId;
    }

    /**
     * Two commands are equal only when both accountId and commandId match, so the same account
     * sent under a new commandId yields a distinct command.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CloseAllTicketsCommand that = (CloseAllTicketsCommand) o;

        if (accountId != that.accountId) {
            return false;
        }
        return commandId.equals(that.commandId);

    }

    @Override
    public int hashCode() {
        int result = (int) (accountId ^ (accountId >>> 32));
        result = 31 * result + commandId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CloseAllTicketsCommand{" +
                "accountId=" + accountId +
                ", commandId='" + commandId + '\'' +
                '}';
    }
}
