/*
 * Two report currency options; their ordinals follow declaration order.
 */
package fip.reports.common;

public enum ReportCurrency {
    TRADER_DEPOSIT,
    DEALING_DESK;
}
