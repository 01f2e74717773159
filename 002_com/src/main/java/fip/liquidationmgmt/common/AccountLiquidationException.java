/*
 * Checked exception whose text records a message, an account id, an optional liquidation id and a
 * numeric failure reason.
 */
package fip.liquidationmgmt.common;

public class AccountLiquidationException extends Exception {
    private static final long serialVersionUID = 1238758327532587859L;

    public AccountLiquidationException(String message, long accountId, long liquidationId, long failureReason) {
        // An id of zero or less prints as N/A; for example accountId 0 gives "accId=N/A".
        super("AccountLiquidationException: message=" + message + " accId=" +
                (accountId > 0 ? String.valueOf(accountId) : "N/A") + ", liqId=" + (liquidationId > 0 ? String.valueOf(liquidationId) : "N/A") + ", failureReason=" + failureReason);
    }

    public AccountLiquidationException(String message, long accountId, long failureReason) {
        // Passes -1, so the liquidation id always prints as N/A.
        this(message, accountId, -1, failureReason);
    }
}
