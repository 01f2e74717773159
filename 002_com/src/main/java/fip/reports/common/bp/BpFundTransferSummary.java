/*
 * Serializable count of transfers processed in a period, plus per-currency totals kept in the
 * caller's map.
 */
package fip.reports.common.bp;

import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.Map;

/**
 * Summary of processed transfers within period.
 *
 */
public class BpFundTransferSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int count;
    private final Map<String, Double> amounts;

    public BpFundTransferSummary(int count, Map<String, Double> amounts) {
        checkNotNull("amounts", amounts);
        this.count = count;
        this.amounts = amounts;
    }

    public int getCount() {
        return count;
    }

    /**
     * Missing currencies read as zero: firstNonNull turns an absent or null map value into 0.0, so
     * looking up an unknown code returns 0.0 rather than null.
     */
    public double getAmount(String currency) {
        return MoreObjects.firstNonNull(amounts.get(currency), 0.0);
    }
}
