/*
 * Immutable serializable command to close the position of one account in one currency pair,
 * carrying the external order id and the commandId. All four fields are checked in the
 * constructor, so getters never return null or a non-positive id. Equals and hashCode compare all
 * four fields.
 */
package fip.orders.common.command;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.google.common.base.Preconditions.checkState;

public final class ClosePositionCommand implements Command {

    private static final long serialVersionUID = -1733493234621412276L;

    private final long accountId;
    private final long currencyPairId;
    private final String externalOrderId;
    private final String commandId;

    /**
     * The id checks use checkState, so a zero or negative accountId or currencyPairId raises
     * IllegalStateException, and null strings raise NullPointerException. The ids are checked
     * before any assignment.
     */
    public ClosePositionCommand(long accountId, long currencyPairId, String externalOrderId, String commandId) {
        checkState(accountId > 0, "accountId should be positive");
        checkState(currencyPairId > 0, "currencyPairId should be positive");
        this.accountId = accountId;
        this.currencyPairId = currencyPairId;
        this.externalOrderId = checkNotNull(externalOrderId, "externalOrderId can not be null here");
        this.commandId = checkNotNull(commandId, "commandId can not be null here");
    }

    public long getAccountId() {
        return accountId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public String getExternalOrderId() {
        return externalOrderId;
    }

    @Override
    public String getCommandId() {
        return commandId;
    }

    /**
     * Fields are compared from cheapest to costliest, the longs first and the two strings last;
     * any mismatch returns false at once.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ClosePositionCommand that = (ClosePositionCommand) o;

        if (accountId != that.accountId) {
            return false;
        }
        if (currencyPairId != that.currencyPairId) {
            return false;
        }
        if (!externalOrderId.equals(that.externalOrderId)) {
            return false;
        }
        return commandId.equals(that.commandId);

    }

    /**
     * Combines both ids and both strings in field order with the 31 multiplier, covering the same
     * fields equals checks so equal commands hash alike.
     */
    @Override
    public int hashCode() {
        int result = (int) (accountId ^ (accountId >>> 32));
        result = 31 * result + (int) (currencyPairId ^ (currencyPairId >>> 32));
        result = 31 * result + externalOrderId.hashCode();
        result = 31 * result + commandId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ClosePositionCommand{" +
                "accountId=" + accountId +
                ", currencyPairId=" + currencyPairId +
                ", externalOrderId='" + externalOrderId + '\'' +
                ", commandId='" + commandId + '\'' +
                '}';
    }
}
