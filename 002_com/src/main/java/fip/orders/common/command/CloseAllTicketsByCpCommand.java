/*
 * Immutable serializable command that asks to close all tickets of one account for one cpId,
 * tagged with a commandId. The constructor validates every field, so a built instance always holds
 * positive ids and a non-null commandId. That guarantee lets equals and hashCode use commandId
 * without null checks.
 */
package fip.orders.common.command;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

public final class CloseAllTicketsByCpCommand implements Command {
    private static final long serialVersionUID = 843799078033165433L;
    private final long accountId;
    private final long cpId;
    private final String commandId;

    /**
     * A zero or negative id throws IllegalArgumentException before any field is set; a null
     * commandId throws NullPointerException.
     */
    public CloseAllTicketsByCpCommand(long accountId, long cpId, String commandId) {
        checkArgument(accountId > 0, "accountId=%s,but should be positive", accountId);
        checkArgument(cpId > 0, "cpId=%s,but should be positive", cpId);
        this.commandId = checkNotNull(commandId, "commandId can not be null here");
        this.accountId = accountId;
        this.cpId = cpId;
    }

    public long getCpId() {
        return cpId;
    }

    public long getAccountId() {
        return accountId;
    }

    @Override
    public String getCommandId() {
        return commandId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CloseAllTicketsByCpCommand that = (CloseAllTicketsByCpCommand) o;

        if (accountId != that.accountId) {
            return false;
        }
        if (cpId != that.cpId) {
            return false;
        }
        return commandId.equals(that.commandId);

    }

    /**
     * Each long is folded to an int by XOR of its high and low halves, so accountId 5 gives 5. The
     * parts are then combined with the 31 multiplier, so equal commands share a hash.
     */
    @Override
    public int hashCode() {
        int result = (int) (accountId ^ (accountId >>> 32));
        result = 31 * result + (int) (cpId ^ (cpId >>> 32));
        result = 31 * result + commandId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CloseAllTicketsByCpCommand{" +
                "accountId=" + accountId +
                ", cpId=" + cpId +
                ", commandId='" + commandId + '\'' +
                '}';
    }
}
