/*
 * A deal execution result that carries only a reject reason. It reuses the two-argument parent
 * constructor, so the amount is NaN and the rate is zero. A null reason fails at once.
 */
package fip.vendorapi.common;

import java.util.Objects;

public class OrderRejectedParam extends DealExecutionParam {

    private final RejectReason rejectReason;

    public OrderRejectedParam(RejectReason rejectReason) {
        super("", 0d);
        this.rejectReason = Objects.requireNonNull(rejectReason, "rejectReason must be not null");
    }

    public RejectReason getRejectReason() {
        return rejectReason;
    }
}
