/*
 * Notification that accumulated pending orders were covered by one order. getMessage looks up the
 * pair through the desk id and the order's pair id, gathers the order's type label, id, direction,
 * amount, currencies, actual rate and account into a positional array, and joins them into an
 * English sentence. The color is read from the "pending_covered_color" resource through
 * ColorParser.
 */
package fip.orders.common.notification;

import fip.base.common.cp.CPRateFormat;
import fip.fxdeals.common.ILotFormatter;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.orders.common.Order;
import fip.utils.i18n.ResourceFactory;
import fip.utils.i18n.ResourceHolder;
import fip.utils.i18n.StringFormatter;

import java.awt.Color;
import java.io.Serializable;
import java.util.Map;

/**
 * Notification that accumulated pending orders were successfully covered.
 */
public class AccOrderCoveringSuccesfulMessage implements IOrderNotificationMessage, Serializable {

    private static final long serialVersionUID = 1L;

    private final Order order;
    private final long dealingDeskId;
    private final String orderCoveredIds;
    private int orderCovered;

    public AccOrderCoveringSuccesfulMessage(Order order, long dealingDeskId, int orderCovered, String orderCoveredIds) {
        this.order = order;
        this.dealingDeskId = dealingDeskId;
        this.orderCovered = orderCovered;
        this.orderCoveredIds = orderCoveredIds;
    }

    @Override
    public String getMessage(ICurrencyPairsCache currencyPairCache, ILotFormatter lotFormatter, Map failure) {
        ResourceHolder resourceHolder = ResourceFactory.getResourceHolder();
        // The order is dereferenced here without a check, so a message built with a null order
        // fails in getMessage and renders only in toString.
        IMMCurrencyPair cp = currencyPairCache.getCurrencyPair(dealingDeskId, order.getCurrencyPairId());
        // The order id is shown only when positive, and otherwise left empty. The type label is a
        // localized resource keyed by the order type's id, and the rate is the actual rate
        // formatted in fractional pips for the pair.
        Object[] objectMessage = {
                resourceHolder.getStringResource(order.getOrderType().getId()),
                (order.getOrderId() > 0) ? order.getOrderIdString() : "",
                StringFormatter.getDirectionString(order.getAmount()),
                lotFormatter.getFirstAmountStr(order.getAccountId(), (short) order.getCurrencyPairId(), order.getAmount()),
                cp.getBaseCurrencyId(),
                cp.getCounterCurrencyId(),
                CPRateFormat.fractionalPipsFormat(cp, order.getActualRate()),
                String.valueOf(order.getAccountId()),
                String.valueOf(orderCovered),
        };

        // For example, 3 covered orders "7,8,9" covered by a buy order #12 on account 40 read "3
        // orders (7,8,9) was covered by <type> order 12 <dir> <amount> <base> vs <counter> with
        // rate <rate> for acc#40".
        return orderCovered + " orders (" + orderCoveredIds + ") was covered by " +
                objectMessage[0]
                + " order " + objectMessage[1]
                + " " + objectMessage[2]
                + " " + objectMessage[3]
                + " " + objectMessage[4]
                + " vs " + objectMessage[5]
                + " with rate " + objectMessage[6]
                + " for acc#" + objectMessage[7];
    }

    @Override
    public Color getColor() {
        return ColorParser.computeColor("pending_covered_color");
    }

    @Override
    public String toString() {
        return "AccOrderCoveringSuccesfulMessage{" +
                "order=" + order +
                ", dealingDeskId=" + dealingDeskId +
                ", orderCovered=" + orderCovered +
                ", orderCoveredIds='" + orderCoveredIds + '\'' +
                '}';
    }
}
