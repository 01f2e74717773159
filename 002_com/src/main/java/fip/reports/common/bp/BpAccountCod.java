/*
 * Immutable balance of one account in a currency given by a three-character code; add returns a
 * new instance rather than changing this one.
 */
package fip.reports.common.bp;

import static com.google.common.base.Preconditions.checkArgument;

import java.io.Serializable;

/**
 * BP account balance.
 *
 */
public class BpAccountCod implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long accountId;
    private final double codDc;
    private final String dc;

    public BpAccountCod(long accountId, double codDc, String dc) {
        // Rejects a null dc, or one not exactly three characters long, with
        // IllegalArgumentException; the amount is never checked.
        checkArgument(dc != null && dc.length() == 3, "dc: %s", dc);
        this.accountId = accountId;
        this.codDc = codDc;
        this.dc = dc;
    }

    public long getAccountId() {
        return accountId;
    }

    public double getCodDc() {
        return codDc;
    }

    public String getDc() {
        return dc;
    }

    /**
     * Goes through the constructor, so the code is revalidated; e.g. codDc 100.0 with add(-25.5)
     * yields a new object holding 74.5, while this one still holds 100.0.
     */
    public BpAccountCod add(double amount) {
        return new BpAccountCod(accountId, codDc + amount, dc);
    }
}
