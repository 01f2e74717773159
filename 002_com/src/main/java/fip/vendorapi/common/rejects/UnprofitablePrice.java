/*
 * Reject reason comparing the requested execution rate with the last rate on a named side; 1.2,
 * "bid" and 1.19 read "Requested execution rate is 1.2. Last bid is 1.19".
 */
package fip.vendorapi.common.rejects;

import fip.vendorapi.common.RejectReason;

public class UnprofitablePrice extends RejectReason {
    private static final long serialVersionUID = 1L;
    private final double execRate;
    private final String side;
    private final double realRate;

    public UnprofitablePrice(double execRate, String side, double realRate) {
        this.execRate = execRate;
        this.side = side;
        this.realRate = realRate;
    }

    public String getReason() {
        return "Requested execution rate is " +  execRate +
                ". Last " + side + " is " + realRate;
    }
}
