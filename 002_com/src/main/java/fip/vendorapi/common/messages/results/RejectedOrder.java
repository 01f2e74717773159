/*
 * The result for a refused order, carrying a required RejectReason alongside the transaction id
 * and nullable Order. from builds it from an EmmFailedDeal, turning the failure's exception and
 * explanation message into a reason through RejectReason.from. getExecutionParam narrows the
 * declared return type to OrderRejectedParam, which must therefore extend DealExecutionParam.
 */
package fip.vendorapi.common.messages.results;

import fip.vendorapi.common.OrderRejectedParam;
import fip.vendorapi.common.RejectReason;
import fip.vendorapi.common.messages.ext.EmmFailedDeal;
import fip.vendorapi.common.messages.requests.Order;

import java.util.Objects;

import javax.annotation.Nullable;

public class RejectedOrder extends OrderResult {
    private static final long serialVersionUID = 1L;

    private final RejectReason rejectReason;

    public RejectedOrder(long bankTransactionId, @Nullable Order order, RejectReason rejectReason) {
        super(bankTransactionId, order);
        // A null reason fails here, so getRejectReason and toString never see null.
        this.rejectReason = Objects.requireNonNull(rejectReason, "Reject reason should be specified!");
    }

    public static RejectedOrder from(EmmFailedDeal failedDeal) {
        return new RejectedOrder(failedDeal.getBankTransactionId(),
                Order.from(failedDeal.getRequest()),
                RejectReason.from(failedDeal.getException(), failedDeal.getErrorExplanationMsg()));
    }

    @Override
    public OrderRejectedParam getExecutionParam() {
        return new OrderRejectedParam(getRejectReason());
    }

    public RejectReason getRejectReason() {
        return rejectReason;
    }

    @Override
    public String toString() {
        final Order r = getOrder();
        final String result;

        if (r != null) {
            result = "RejectedOrder O#" + r.getFipOrderId()
                    + " S#" + getBankTransactionId()
                    + " " + r.getDirection() + " "
                    + r.getVolume() + " "
                    + r.getSymbol() + "@" + r.getExecRate();
        } else {
            result = "RejectedOrder S#" + getBankTransactionId();
        }

        // Both branches end with the reason text, so the reason appears even when no order is
        // known.
        return result + ": " + rejectReason.getReason();
    }
}
