/*
 * Builds the localized text shown when a market recovery executes an order, and supplies its
 * display color. The constructor keeps the order and the dealing desk id. getMessage then resolves
 * the currency pair for that desk, formats the order's fields into an argument array and fills the
 * template keyed "market_recovery_executed_message". Only the order and the desk id travel with a
 * serialized instance, so the text is produced on demand from the caches and formatter passed in.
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

public class MarketRecoveryMessage implements IOrderNotificationMessage, Serializable {

    private static final long serialVersionUID = 4044550133994891819L;

    private Order order;
    private long dealingDeskId;

    public MarketRecoveryMessage(Order order, long dealingDeskId) {
        this.order = order;
        this.dealingDeskId = dealingDeskId;
    }

    @Override
    public String getMessage(ICurrencyPairsCache currencyPairCache, ILotFormatter lotFormatter, Map failure) {
        // The lookup is keyed by the desk id and the order's pair. The returned pair supplies the
        // currency ids and the rate format below, so a null result fails at the first cp call.
        IMMCurrencyPair cp = currencyPairCache.getCurrencyPair(dealingDeskId, order.getCurrencyPairId());

        ResourceHolder resourceHolder = ResourceFactory.defaultHolder();

        // The template receives these values by position. The id slot is an empty string when the
        // order id is zero or negative, and the rate shown is the order's actual rate, not its
        // order rate.
        Object[] objectMessage = new Object[]{
                resourceHolder.getStringResource(order.getOrderType().getId()),
                order.getOrderId() > 0 ? order.getOrderIdString() : "",
                StringFormatter.getDirectionString(order.getAmount()),
                lotFormatter.getFirstAmountStr(order.getAccountId(), (short) order.getCurrencyPairId(), order.getAmount()),
                cp.getBaseCurrencyId(),
                cp.getCounterCurrencyId(),
                CPRateFormat.fractionalPipsFormat(cp, order.getActualRate()),
                String.valueOf(order.getAccountId())
        };

        return FIPMessageFormat.format(resourceHolder.getStringResource("market_recovery_executed_message"), objectMessage);
    }

    @Override
    public Color getColor() {
        return ColorParser.computeColor("market_recovery_executed_color");
    }

    @Override
    public String toString() {
        return "MarketRecoveryMessage{" +
                "order=" + order +
                ", dealingDeskId=" + dealingDeskId +
                '}';
    }
}
