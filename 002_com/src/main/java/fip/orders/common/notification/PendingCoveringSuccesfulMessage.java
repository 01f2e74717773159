/*
 * Announces that a pending order was covered, with its display color. The constructor stores the
 * order, the dealing desk id and a covered count. getMessage resolves the pair for that desk,
 * builds nine ordered values and formats the "pending_covered_message" template. The slot order
 * matches the market recovery notices, with the covered count added as a final slot.
 */
package fip.orders.common.notification;

import fip.base.common.FIPMessageFormat;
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

public class PendingCoveringSuccesfulMessage implements IOrderNotificationMessage, Serializable {

    private static final long serialVersionUID = 7451553999645488601L;

    private Order order;
    private long dealingDeskId;
    /**
     * The count passes unchanged into the last template slot as decimal text; for example, 3
     * becomes "3".
     */
    private int orderCovered;

    public PendingCoveringSuccesfulMessage(Order order, long dealingDeskId, int orderCovered) {
        this.order = order;
        this.dealingDeskId = dealingDeskId;
        this.orderCovered = orderCovered;
    }

    @Override
    public String getMessage(ICurrencyPairsCache currencyPairCache, ILotFormatter lotFormatter, Map failure) {
        IMMCurrencyPair cp = currencyPairCache.getCurrencyPair(dealingDeskId, order.getCurrencyPairId());

        ResourceHolder resourceHolder = ResourceFactory.defaultHolder();

        // An order id of zero or below leaves the id slot empty. The rate is the order rate shown
        // in fractional pips, and the account id and the covered count follow it, in that order.
        Object[] objectMessage = new Object[]{
                resourceHolder.getStringResource(order.getOrderType().getId()),
                order.getOrderId() > 0 ? order.getOrderIdString() : "",
                StringFormatter.getDirectionString(order.getAmount()),
                lotFormatter.getFirstAmountStr(order.getAccountId(), (short) order.getCurrencyPairId(), order.getAmount()),
                cp.getBaseCurrencyId(),
                cp.getCounterCurrencyId(),
                CPRateFormat.fractionalPipsFormat(cp, order.getOrderRate()),
                String.valueOf(order.getAccountId()),
                String.valueOf(orderCovered)
        };

        return FIPMessageFormat.format(resourceHolder.getStringResource("pending_covered_message"), objectMessage);
    }

    @Override
    public Color getColor() {
        return ColorParser.computeColor("pending_covered_color");
    }

    @Override
    public String toString() {
        return "PendingCoveringSuccesfulMessage{" +
                "order=" + order +
                ", dealingDeskId=" + dealingDeskId +
                ", orderCovered=" + orderCovered +
                '}';
    }
}
