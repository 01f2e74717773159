/*
 * Builds the localized text for a rejected market recovery and supplies its display color. It
 * follows the same path as the executed-recovery notice. getMessage resolves the currency pair for
 * the stored desk id, fills an eight-value argument array from the order and formats the template
 * keyed "market_recovery_rejected_message". Only the order and the desk id are stored, so the text
 * reflects whatever caches and formatter are supplied at call time.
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

public class MarketRejectedMessage implements IOrderNotificationMessage, Serializable {

    private static final long serialVersionUID = 659900428798367132L;
    private Order order;
    private long dealingDeskId;

    public MarketRejectedMessage(Order order, long dealingDeskId) {
        this.order = order;
        this.dealingDeskId = dealingDeskId;
    }

    @Override
    public String getMessage(ICurrencyPairsCache currencyPairCache, ILotFormatter lotFormatter, Map failure) {
        IMMCurrencyPair cp = currencyPairCache.getCurrencyPair(dealingDeskId, order.getCurrencyPairId());

        ResourceHolder resourceHolder = ResourceFactory.defaultHolder();

        // The slot order must match the template. An order id of zero or below becomes an empty
        // string. The rate slot uses the order rate, formatted in fractional pips for the resolved
        // pair.
        Object[] objectMessage = new Object[]{
                resourceHolder.getStringResource(order.getOrderType().getId()),
                order.getOrderId() > 0 ? order.getOrderIdString() : "",
                StringFormatter.getDirectionString(order.getAmount()),
                lotFormatter.getFirstAmountStr(order.getAccountId(), (short) order.getCurrencyPairId(), order.getAmount()),
                cp.getBaseCurrencyId(),
                cp.getCounterCurrencyId(),
                CPRateFormat.fractionalPipsFormat(cp, order.getOrderRate()),
                String.valueOf(order.getAccountId())
        };

        return FIPMessageFormat.format(resourceHolder.getStringResource("market_recovery_rejected_message"), objectMessage);
    }

    @Override
    public Color getColor() {
        return ColorParser.computeColor("market_recovery_rejected_color");
    }

    @Override
    public String toString() {
        return "MarketRejectedMessage{" +
                "order=" + order +
                ", dealingDeskId=" + dealingDeskId +
                '}';
    }
}
