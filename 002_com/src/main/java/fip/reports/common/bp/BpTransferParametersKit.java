/*
 * Serializable set of transfer limits: a margin multiplier, an optional daily limit on the number
 * of transfers, and per-currency thresholds and amount limits looked up in the two caller-supplied
 * maps.
 */
package fip.reports.common.bp;

import static com.google.common.base.Preconditions.checkNotNull;

import java.io.Serializable;
import java.util.Map;

/**
 * BP parameters for transfer of funds.
 *
 */
public class BpTransferParametersKit implements Serializable {

    private static final long serialVersionUID = 2L;

    private final double marginMultiplier;
    private final Double dailyTransferNumberLimit;
    private final Map<String, Double> thresholds;
    private final Map<String, Double> amounts;

    public BpTransferParametersKit(
            double marginMultiplier,
            Double dailyTransferNumberLimit,
            Map<String, Double> thresholds,
            Map<String, Double> amounts) {

        checkNotNull("thresholds", thresholds);
        checkNotNull("amounts", amounts);

        this.marginMultiplier = marginMultiplier;
        this.dailyTransferNumberLimit = dailyTransferNumberLimit;
        this.thresholds = thresholds;
        this.amounts = amounts;
    }

    public double getMarginMultiplier() {
        return marginMultiplier;
    }

    /**
     * Boxed, so it may be null; callers must check it before unboxing.
     */
    public Double getDailyTransferNumberLimit() {
        return dailyTransferNumberLimit;
    }

    /**
     * Plain map lookup with no default: an unconfigured currency yields null, unlike
     * BpFundTransferSummary.getAmount, which falls back to 0.0.
     */
    public Double getDailyTransferThreshold(String currency) {
        return thresholds.get(currency);
    }

    /**
     * Follows the same null-for-missing rule as the threshold lookup.
     */
    public Double getDailyTransferAmountLimit(String currency) {
        return amounts.get(currency);
    }
}
