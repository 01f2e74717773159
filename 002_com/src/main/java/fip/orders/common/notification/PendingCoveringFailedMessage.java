/*
 * Describes a pending order whose covering failed, with its display color. It keeps the order, a
 * failure reason and an error code. getMessage fills the "pending_not_covered_message" template
 * from the order's direction, amount and currencies, plus the error code. The failure reason is
 * exposed through its getter and toString but does not appear in the text.
 */
package fip.orders.common.notification;

import fip.base.common.FIPMessageFormat;
import fip.base.common.cp.ICurrencyPair;
import fip.fxdeals.common.ILotFormatter;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.orders.common.Order;
import fip.utils.i18n.ResourceFactory;
import fip.utils.i18n.StringFormatter;

import java.awt.Color;
import java.io.Serializable;
import java.util.Map;

public class PendingCoveringFailedMessage implements IOrderNotificationMessage, Serializable {

    private static final long serialVersionUID = 7451553999645488601L;

    private Order order;
    private int failureReason = 0;
    private int errorCode = 0;

    public PendingCoveringFailedMessage(Order order, int failureReason, int errorCode) {
        this.order = order;
        this.failureReason = failureReason;

        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage(ICurrencyPairsCache currencyPairCache, ILotFormatter lotFormatter, Map failure) {
        // The pair is fetched with a fixed desk id of -1 rather than one stored on the message, so
        // this notice carries no desk id of its own.
        ICurrencyPair cp = currencyPairCache.getCurrencyPair(-1, order.getCurrencyPairId());

        // The first slot is always "0" and the last is the error code. The order id and the rate
        // are not passed to this template.
        Object[] objectMessage = new Object[]{
                String.valueOf(0),
                StringFormatter.getDirectionString(order.getAmount()),
                lotFormatter.getFirstAmountStr(order.getAccountId(), (short) order.getCurrencyPairId(), order.getAmount()),
                cp.getBaseCurrencyId(),
                cp.getCounterCurrencyId(),
                String.valueOf(getErrorCode())
        };

        return FIPMessageFormat.format(ResourceFactory.defaultHolder().getStringResource("pending_not_covered_message"), objectMessage);
    }

    public Order getOrder() {
        return order;
    }

    public int getFailureReason() {
        return failureReason;
    }

    @Override
    public Color getColor() {
        return ColorParser.computeColor("pending_not_covered_color");
    }

    @Override
    public String toString() {
        return "PendingCoveringFailedMessage{" +
                "order=" + order +
                ", failureReason=" + failureReason +
                ", errorCode=" + errorCode +
                '}';
    }
}
