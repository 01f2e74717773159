/*
 * Holds an account id and a mutable last operation id, which AccountOperationCounter reads and
 * raises.
 */
package fip.accounts.common;

import java.io.Serializable;

public final class AccountOperationCounterCore implements Serializable {
    /**
     * Integer.MIN_VALUE, widened to long, is the unset start, so the first positive id always
     * exceeds it.
     */
    public static final int INITIAL_VALUE = Integer.MIN_VALUE;

    private static final long serialVersionUID = -8956568600234105379L;
    private final long accountId;
    private long accountOperationId = INITIAL_VALUE;

    public AccountOperationCounterCore(long accountId) {
        this.accountId = accountId;
    }

    public AccountOperationCounterCore(long accountId, long accountOperationId) {
        this.accountId = accountId;
        this.accountOperationId = accountOperationId;
    }

    public final long getAccountOperationId() {
        return accountOperationId;
    }

    /**
     * Stores the value with no ordering check; forward-only moves are left to
     * AccountOperationCounter.
     */
    public void setAccountOperationId(long accountOperationId) {
        this.accountOperationId = accountOperationId;
    }

    public long getAccountId() {
        return accountId;
    }
}
