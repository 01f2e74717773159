/*
 * Serializable, immutable trio of broker totals held as doubles and read back unchanged.
 */
package fip.reports.common;

import java.io.Serializable;

public class BrokerSummaryData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final double accPl;

    private final double stpPl;

    private final double reb;

    /**
     * Delegates to the three-argument constructor with zeros. Because fields are final, the result
     * stays an all-zero summary.
     */
    public BrokerSummaryData() {
        this(0, 0, 0);
    }

    public BrokerSummaryData(double accPl, double stpPl, double reb) {
        this.accPl = accPl;
        this.stpPl = stpPl;
        this.reb = reb;
    }

    public double getAccPl() {
        return accPl;
    }

    public double getStpPl() {
        return stpPl;
    }

    public double getReb() {
        return reb;
    }

}
