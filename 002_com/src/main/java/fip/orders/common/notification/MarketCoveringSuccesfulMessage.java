/*
 * Notification that a market taker deal was covered by a market maker order. It keeps both orders
 * and the maker id. getMessage fills the localized "market_covered_message" template, mostly with
 * details of the maker's order, and adds only the taker's type and id. The color comes from the
 * "market_covered_color" resource, and the sound clip name is empty.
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

/**
 * Notification that a market taker deal was successfully covered.
 */
public class MarketCoveringSuccesfulMessage implements IOrderNotificationMessage, ISoundNotification, Serializable {

    private static final long serialVersionUID = 623759656177144380L;

    private Order marketMakerOrder;
    private Order marketTakerOrder;
    private long marketMakerId;

    /**
     * The parameters take the taker order first and the maker order second, so swapping them
     * silently exchanges their roles in the message.
     */
    public MarketCoveringSuccesfulMessage(Order marketTakerOrder, Order marketMakerOrder, long marketMakerId) {
        this.marketMakerOrder = marketMakerOrder;
        this.marketTakerOrder = marketTakerOrder;
        this.marketMakerId = marketMakerId;
    }

    @Override
    public String getMessage(ICurrencyPairsCache currencyPairCache, ILotFormatter lotFormatter, Map failure) {
        // Both orders are dereferenced without checks. The pair is resolved in the maker id's
        // scope from the maker order's pair id.
        IMMCurrencyPair cp = currencyPairCache.getCurrencyPair(marketMakerId, marketMakerOrder.getCurrencyPairId());
        ResourceHolder resourceHolder = ResourceFactory.defaultHolder();
        // Argument positions are: 0 and 1 the taker's type label and id, 2 and 3 the maker's, with
        // an id empty when not positive; 4 direction, 5 amount, 6 and 7 currencies, 8 the maker's
        // actual rate in fractional pips, and 9 the maker's account.
        Object[] objectMessage = {
                resourceHolder.getStringResource(marketTakerOrder.getOrderType().getId()),
                (marketTakerOrder.getOrderId() > 0) ? marketTakerOrder.getOrderIdString() : "",
                resourceHolder.getStringResource(marketMakerOrder.getOrderType().getId()),
                (marketMakerOrder.getOrderId() > 0) ? marketMakerOrder.getOrderIdString() : "",
                StringFormatter.getDirectionString(marketMakerOrder.getAmount()),
                lotFormatter.getFirstAmountStr(marketMakerOrder.getAccountId(), (short) marketMakerOrder.getCurrencyPairId(), marketMakerOrder.getAmount()),
                cp.getBaseCurrencyId(),
                cp.getCounterCurrencyId(),
                CPRateFormat.fractionalPipsFormat(cp, marketMakerOrder.getActualRate()),
                String.valueOf(marketMakerOrder.getAccountId())
        };

        return FIPMessageFormat.format
                (resourceHolder.getStringResource("market_covered_message"), objectMessage);
    }

    @Override
    public Color getColor() {
        return ColorParser.computeColor("market_covered_color");
    }

    /**
     * @return empty string
     */
    @Override
    public String getSoundClipName() {
        // Unlike the failed-covering notification, a success carries no clip to play.
        return "";
    }

    public Order getMarketMakerOrder() {
        return marketMakerOrder;
    }

    public Order getMarketTakerOrder() {
        return marketTakerOrder;
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    @Override
    public String toString() {
        return "MarketCoveringSuccesfulMessage{" +
                "marketMakerOrder=" + marketMakerOrder +
                ", marketTakerOrder=" + marketTakerOrder +
                ", marketMakerId=" + marketMakerId +
                '}';
    }
}
