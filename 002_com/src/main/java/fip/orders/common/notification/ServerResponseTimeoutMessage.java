/*
 * Reports a response timeout for an order sent to a named market maker, with its display color. It
 * stores the market maker id, the market maker's name and the order. getMessage resolves the pair
 * through the market maker id and formats the "STP_timeout_response_message" template, while
 * getters expose the three stored values.
 */
package fip.orders.common.notification;

import fip.base.common.FIPMessageFormat;
import fip.base.common.cp.CPRateFormat;
import fip.fxdeals.common.ILotFormatter;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.orders.common.Order;
import fip.utils.i18n.ResourceFactory;
import fip.utils.i18n.StringFormatter;

import java.awt.Color;
import java.io.Serializable;
import java.util.Map;

public class ServerResponseTimeoutMessage implements IOrderNotificationMessage, Serializable {

    private static final long serialVersionUID = 881247719889389559L;

    private long marketMakerId;
    private String marketMaker;
    private Order order;

    public ServerResponseTimeoutMessage(long marketMakerId, String marketMaker, Order order) {
        this.marketMakerId = marketMakerId;
        this.marketMaker = marketMaker;
        this.order = order;
    }

    @Override
    public String getMessage(ICurrencyPairsCache currencyPairCache, ILotFormatter lotFormatter, Map failure) {
        // The lookup is keyed by market maker id rather than a dealing desk id. A null pair fails
        // on the first cp call below.
        IMMCurrencyPair cp = currencyPairCache.getCurrencyPair(marketMakerId, order.getCurrencyPairId());

        // The order id is printed as a number whatever its value, whereas the other notices leave
        // the slot empty for ids of zero or below. The market maker name fills the first slot and
        // the account id fills the last.
        Object[] objectMessage = new Object[]{
                marketMaker,
                String.valueOf(order.getOrderId()),
                StringFormatter.getDirectionString(order.getAmount()),
                lotFormatter.getFirstAmountStr(order.getAccountId(), order.getCurrencyPairId(), order.getAmount()),
                cp.getBaseCurrencyId(),
                cp.getCounterCurrencyId(),
                CPRateFormat.fractionalPipsFormat(cp, order.getOrderRate()),
                String.valueOf(order.getAccountId())
        };

        return FIPMessageFormat.format(ResourceFactory.defaultHolder().getStringResource("STP_timeout_response_message"), objectMessage);
    }

    @Override
    public Color getColor() {
        return ColorParser.computeColor("STP_timeout_response_color");
    }

    /**
     * This returns the same name that fills the first template slot.
     */
    public String getMarketMaker() {
        return marketMaker;
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    public Order getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return "ServerResponseTimeoutMessage{" +
                "marketMakerId=" + marketMakerId +
                ", marketMaker='" + marketMaker + '\'' +
                ", order=" + order +
                '}';
    }
}
