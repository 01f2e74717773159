/*
 * Checked exception reporting a failed position lookup for an account, carrying the account id
 * and, when known, the position id.
 */
package fip.fxdeals.common;

/**
 * Thrown when a position is not found.
 */
public class PositionNotFoundException extends Exception {
    private static final long serialVersionUID = -2192103167655596722L;
    private long positionId;
    private long accountId;

    /**
     * Sets no message, so getMessage returns null and the two ids are the only detail.
     */
    public PositionNotFoundException(final long positionId, final long accountId) {
        this.positionId = positionId;
        this.accountId = accountId;
    }

    public PositionNotFoundException(final long accountId, final String message, final Exception e) {
        super(message, e);
        this.accountId = accountId;
        // Long.MIN_VALUE marks that no position id was given, so callers of getPositionId should
        // test for it.
        this.positionId = Long.MIN_VALUE;
    }

    public PositionNotFoundException(final long accountId, final String message) {
        super(message);
        this.accountId = accountId;
        this.positionId = Long.MIN_VALUE;
    }


    public long getAccountId() {
        return accountId;
    }

    public long getPositionId() {
        return positionId;
    }

}
