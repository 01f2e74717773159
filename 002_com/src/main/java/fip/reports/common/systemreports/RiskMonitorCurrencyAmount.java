/*
 * Pairs a currency alias with an amount for the risk monitor, and returns the amount only as text
 * formatted by SimpleFormat.amount.
 */
package fip.reports.common.systemreports;

import fip.reports.common.util.SimpleFormat;

public class RiskMonitorCurrencyAmount {

    /**
     * Currency alias.
     */
    private final String alias;

    /**
     * Currency amount.
     */
    private final double amount;

    /**
     * Constructor.
     */
    public RiskMonitorCurrencyAmount(String alias, double amount) {
        this.alias = alias;
        this.amount = amount;
    }

    /**
     * Currency alias.
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Currency amount.
     */
    public String getAmount() {
        // The amount is formatted again on each call, and callers receive display text, never the
        // number itself.
        return SimpleFormat.amount(amount);
    }

}
