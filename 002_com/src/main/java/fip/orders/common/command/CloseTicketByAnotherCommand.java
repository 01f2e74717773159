/*
 * Immutable serializable command to close a target ticket using another ticket, given by
 * ticketIdBy, optionally scoped to an account. The account may be left as UNDEFINED_ACCOUNT_ID,
 * while both ticket ids must be positive. Equals and hashCode cover all four fields.
 */
package fip.orders.common.command;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

public final class CloseTicketByAnotherCommand implements Command {
    /**
     * This is the only non-positive accountId the constructor accepts, so getAccountId returns
     * either a positive id or -1.
     */
    public static final int UNDEFINED_ACCOUNT_ID = -1;
    private static final long serialVersionUID = 4501840802108686064L;
    private final long accountId;
    private final long ticketIdTarget;
    private final long ticketIdBy;
    private final String commandId;

    /**
     * The accepted accountId values are exactly -1 and the positives, so 0 or -2 throw
     * IllegalArgumentException. The two ticket ids are not compared with each other, so equal ids
     * pass.
     */
    public CloseTicketByAnotherCommand(long accountId, long ticketIdTarget, long ticketIdBy, String commandId) {
        checkArgument(accountId > 0 || accountId == UNDEFINED_ACCOUNT_ID,
                "accountId=%s,but should be positive or UNDEFINED", accountId
        );
        checkArgument(ticketIdTarget > 0, "ticketIdTarget=%s,but should be positive", ticketIdTarget);
        checkArgument(ticketIdBy > 0, "ticketIdBy=%s,but should be positive", ticketIdBy);
        this.commandId = checkNotNull(commandId, "commandId can not be null here");
        this.accountId = accountId;
        this.ticketIdTarget = ticketIdTarget;
        this.ticketIdBy = ticketIdBy;
    }

    public long getAccountId() {
        return accountId;
    }

    public long getTicketIdTarget() {
        return ticketIdTarget;
    }

    public long getTicketIdBy() {
        return ticketIdBy;
    }

    @Override
    public String getCommandId() {
        return commandId;
    }

    /**
     * Compares ticketIdBy before ticketIdTarget, but the order does not change the result, since
     * all four fields must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CloseTicketByAnotherCommand that = (CloseTicketByAnotherCommand) o;

        if (accountId != that.accountId) {
            return false;
        }
        if (ticketIdBy != that.ticketIdBy) {
            return false;
        }
        if (ticketIdTarget != that.ticketIdTarget) {
            return false;
        }
        return commandId.equals(that.commandId);

    }

    /**
     * The hash follows declaration order, and the 31 multiplier weights position, so swapping
     * target and by usually gives a different hash.
     */
    @Override
    public int hashCode() {
        int result = (int) (accountId ^ (accountId >>> 32));
        result = 31 * result + (int) (ticketIdTarget ^ (ticketIdTarget >>> 32));
        result = 31 * result + (int) (ticketIdBy ^ (ticketIdBy >>> 32));
        result = 31 * result + commandId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CloseTicketByAnotherCommand{" +
                "accountId=" + accountId +
                ", ticketIdTarget=" + ticketIdTarget +
                ", ticketIdBy=" + ticketIdBy +
                ", commandId='" + commandId + '\'' +
                '}';
    }
}
