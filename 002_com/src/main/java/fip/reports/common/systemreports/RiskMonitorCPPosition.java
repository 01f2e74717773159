package fip.reports.common.systemreports;

import fip.base.common.cp.ICurrencyPair;
import fip.reports.common.util.SimpleFormat;

/**
 * One currency pair line of the risk monitor. The amounts are primitives and always formatted,
 * while the two rates may be null and then show as "N/A".
 */
public class RiskMonitorCPPosition {

    /**
     * Currency pair.
     */
    private final ICurrencyPair currencyPair;

    /**
     * Position amount in BC.
     */
    private final double amountBC;

    /**
     * Position amount in CC.
     */
    private final double amountCC;

    /**
     * Average rate; may be null.
     */
    private final Double averageRate;

    /**
     * P&L expressed as profit and loss.
     */
    private final double upl;

    /**
     * Realized P&L expressed as profit and loss.
     */
    private final double rpl;

    /**
     * Daily rate.
     */
    private final Double dailyRate;

    /**
     * Constructor.
     */
    public RiskMonitorCPPosition(ICurrencyPair currencyPair, double amountBC, double amountCC, Double averageRate, double upl, double rpl, Double dailyRate) {
        this.currencyPair = currencyPair;
        this.amountBC = amountBC;
        this.amountCC = amountCC;
        this.averageRate = averageRate;
        this.upl = upl;
        this.rpl = rpl;
        this.dailyRate = dailyRate;
    }

    /**
     * Currency pair alias.
     */
    public String getCurrencyPairAlias() {
        // No null check is made here, so the currency pair must be non-null before this getter is
        // called.
        return currencyPair.getAlias();
    }

    /**
     * Position amount in BC.
     */
    public String getAmountBC() {
        // BC uses the default amount format, while CC and the P&L values use the eight-digit
        // variant.
        return SimpleFormat.amount(amountBC);
    }

    /**
     * Position amount in CC.
     */
    public String getAmountCC() {
        return SimpleFormat.amount8(amountCC);
    }

    /**
     * Average rate. N/A if null.
     */
    public String getAverageRate() {
        // Rates use the eight-digit format with the pair, matching the precision of the CC amount.
        return averageRate != null ? SimpleFormat.rate8(averageRate, currencyPair) : "N/A";
    }

    /**
     * P&L expressed as profit and loss.
     */
    public String getUpl() {
        return SimpleFormat.amount8(upl);
    }

    /**
     * Realized P&L expressed as profit and loss.
     */
    public String getRpl() {
        return SimpleFormat.amount8(rpl);
    }

    /**
     * Daily rate. N/A if null.
     */
    public String getDailyRate() {
        return dailyRate != null ? SimpleFormat.rate8(dailyRate, currencyPair) : "N/A";
    }

}
