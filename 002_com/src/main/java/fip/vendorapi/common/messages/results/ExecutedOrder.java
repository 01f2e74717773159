/*
 * The result for a filled order, adding the venue's bank order id, fill rate and amount to the
 * transaction id and nullable Order held by OrderResult. The deal factory takes the deal's amount
 * when finite, otherwise the order volume, otherwise NaN; the order factory always sets the amount
 * to NaN. getExecutionParam packs the id, rate and amount into a DealExecutionParam.
 */
package fip.vendorapi.common.messages.results;

import fip.vendorapi.common.DealExecutionParam;
import fip.vendorapi.common.messages.ext.EmmExecutedDeal;
import fip.vendorapi.common.messages.ext.EmmExecutedOrder;
import fip.vendorapi.common.messages.requests.Order;

import java.util.Objects;

import javax.annotation.Nullable;

public class ExecutedOrder extends OrderResult {
    private static final long serialVersionUID = 1L;

    private final String bankOrderId;
    private final double rate;
    private final double amount;

    public ExecutedOrder(long bankTransactionId, @Nullable Order order, String bankOrderId, double rate, double amount) {
        super(bankTransactionId, order);
        // Required, so a source message with a null external transaction id makes from throw
        // NullPointerException.
        this.bankOrderId = Objects.requireNonNull(bankOrderId, "bankOrderId should be specified!");
        this.rate = rate;
        this.amount = amount;
    }

    public static ExecutedOrder from(EmmExecutedDeal executedDeal) {
        final Order order = Order.from(executedDeal.getRequest());
        final double amount;

        // isFinite rejects NaN and both infinities; e.g. a NaN deal amount with an order volume of
        // 1000.0 yields 1000.0, and with no request yields NaN.
        if (Double.isFinite(executedDeal.getAmount())) {
            amount = executedDeal.getAmount();
        } else {
            amount = order != null ? order.getVolume() : Double.NaN;
        }

        return new ExecutedOrder(executedDeal.getBankTransactionId(),
                order,
                executedDeal.getExternalTransactionID(),
                executedDeal.getExternalRate(),
                amount);
    }

    public static ExecutedOrder from(EmmExecutedOrder executedDeal) {
        return new ExecutedOrder(executedDeal.getBankTransactionId(),
                Order.from(executedDeal.getRequest()),
                executedDeal.getExternalTransactionID(),
                executedDeal.getExternalRate(),
                Double.NaN);
    }

    @Override
    public DealExecutionParam getExecutionParam() {
        return new DealExecutionParam(getBankOrderId(), getRate(), getAmount());
    }

    public String getBankOrderId() {
        return bankOrderId;
    }

    public double getRate() {
        return rate;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        final Order r = getOrder();

        // Without an order only the transaction id, amount, rate and bank order id are known.
        if (r != null) {
            return "ExecutedOrder O#" + r.getFipOrderId()
                    + " S#" + getBankTransactionId()
                    + " " + r.getDirection() + " "
                    + amount + "(req amount=" + r.getVolume() + ") "
                    + r.getSymbol() + "@" + rate + "(req rate=" + r.getExecRate() + ")"
                    + " EO#" + getBankOrderId();
        } else {
            return "ExecutedOrder S#" + getBankTransactionId() + " " + amount + " at " + rate + " "
                    + " EO#" + getBankOrderId();
        }
    }
}
