/*
 * Notification that accumulated pending orders could not be covered. It stores the count, the list
 * of covered ids, an optional covering order, a failure reason and an error code. getMessage picks
 * one of three texts: a generic one when there is no usable order, and otherwise one with or
 * without the covering order's number. The getters expose the stored values, and the color comes
 * from the "pending_not_covered_color" resource.
 */
package fip.orders.common.notification;

import fip.base.common.cp.ICurrencyPair;
import fip.fxdeals.common.ILotFormatter;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.orders.common.Order;
import fip.utils.i18n.StringFormatter;

import java.awt.Color;
import java.io.Serializable;
import java.util.Map;

/**
 * Notification that accumulated pending orders could not be covered.
 */
public class AccOrderCoveringFailedMessage implements IOrderNotificationMessage, Serializable {

    private static final long serialVersionUID = 1L;

    private final long currencyPairId;
    private final int countFailed;
    private final String coveredIdString;
    private final Order order;
    private final long dealingDeskId;
    private final int failureReason;
    private final int errorCode;

    public AccOrderCoveringFailedMessage(long dealingDeskId, long currencyPairId, int countFailed,
                                         String coveredIdString, Order order,
                                         int failureReason, int errorCode) {
        this.currencyPairId = currencyPairId;
        this.countFailed = countFailed;
        this.coveredIdString = coveredIdString;
        this.order = order;
        this.dealingDeskId = dealingDeskId;
        this.failureReason = failureReason;
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage(ICurrencyPairsCache currencyPairCache, ILotFormatter lotFormatter, Map failure) {
        // The pair is looked up with this message's own pair id, not the order's, while the amount
        // below uses the order's pair id.
        ICurrencyPair cp = currencyPairCache.getCurrencyPair(dealingDeskId, currencyPairId);
        // The detailed text needs an order with a nonzero account id, because the lot formatter
        // works per account; otherwise the generic text without direction and amount is used.
        if (order != null && order.getAccountId() != 0) {
            // Slot 0 is the direction derived from the sign of the amount, and slot 1 is the
            // amount formatted for the order's account, with its pair id narrowed to short.
            Object[] objectMessage = {
                    StringFormatter.getDirectionString(order.getAmount()),
                    lotFormatter.getFirstAmountStr(order.getAccountId(), (short) order.getCurrencyPairId(), order.getAmount()), };

            // An order id of 0 leaves no order number to cite, so the "by order #" clause is
            // dropped. For example, count 2, ids "5,6" and error code 17 give "2 order(s) ##(5,6)
            // were not covered to <dir> <amount> <base> vs <counter> [ID=17] " with a trailing
            // space.
            if (order.getOrderId() == 0) {
                return String.format("%s order(s) ##(%s) were not covered to %s %s %s vs %s [ID=%s] ",
                        countFailed, coveredIdString, objectMessage[0], objectMessage[1], cp.getBaseCurrencyId(), cp.getCounterCurrencyId(), errorCode);
            } else {
                return String.format("%s order(s) ##(%s) were not covered by order #%s to %s %s %s vs %s [ID=%s] ",
                        countFailed, coveredIdString, order.getOrderId(), objectMessage[0], objectMessage[1], cp.getBaseCurrencyId(), cp.getCounterCurrencyId(), errorCode);
            }
        } else {
            // The fallback gives only the currencies and the error code, for example "2 order(s)
            // (5,6) by <base> vs <counter> were not covered [ID=17]".
            return (countFailed + " order(s) (" + coveredIdString + ") by " + cp.getBaseCurrencyId() + " vs " + cp.getCounterCurrencyId() + " were not covered" + " [ID=" + errorCode + "]");
        }
    }

    public int getFailureReason() {
        return failureReason;
    }

    public int getErrorCode() {
        return errorCode;
    }


    public String getCoveredIdString() {
        return coveredIdString;
    }

    public Order getOrder() {
        return order;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public int getCountFailed() {
        return countFailed;
    }

    public long getDealingDeskId() {
        return dealingDeskId;
    }

    @Override
    public Color getColor() {
        return ColorParser.computeColor("pending_not_covered_color");
    }

    @Override
    public String toString() {
        return "AccOrderCoveringFailedMessage{" +
                "currencyPairId=" + currencyPairId +
                ", countFailed=" + countFailed +
                ", coveredIdString='" + coveredIdString + '\'' +
                ", order=" + order +
                ", dealingDeskId=" + dealingDeskId +
                ", failureReason=" + failureReason +
                ", errorCode=" + errorCode +
                '}';
    }

}
