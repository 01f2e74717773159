/*
 * Notification that covering a market taker deal failed. It keeps the taker's order, the failure
 * reason, the error code, the taker id and the maker id. getMessage fills the localized
 * "market_not_covered_message" template with ten positional arguments, and the failure is
 * signalled by a fixed sound clip and by the "market_not_covered_color" resource.
 */
package fip.orders.common.notification;

import fip.base.common.FIPMessageFormat;
import fip.base.common.cp.CPRateFormat;
import fip.fxdeals.common.ILotFormatter;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.orders.common.Order;
import fip.orders.common.OrderNotificationsCodeMapper;
import fip.utils.i18n.ResourceFactory;
import fip.utils.i18n.ResourceHolder;
import fip.utils.i18n.StringFormatter;

import java.awt.Color;
import java.io.Serializable;
import java.util.Map;

/**
 * Notification that covering a market taker deal failed.
 */
public class MarketCoveringFailedMessage implements IOrderNotificationMessage, ISoundNotification, Serializable {

    private static final long serialVersionUID = 5407995358017604287L;

    //TODO non private!
    long mtId, mmId;

    private Order order;
    private int failureReason;
    private int errorCode;

    public MarketCoveringFailedMessage(Order order, int failureReason, int errorCode, long mtId, long mmId) {
        this.order = order;
        this.failureReason = failureReason;
        this.errorCode = errorCode;
        this.mtId = mtId;
        this.mmId = mmId;
    }

    @Override
    public String getMessage(ICurrencyPairsCache currencyPairCache, ILotFormatter lotFormatter, Map failure) {
        // The pair is resolved in the scope of the market maker id, using the order's pair id, and
        // the order must be non-null.
        IMMCurrencyPair cp = currencyPairCache.getCurrencyPair(mmId, order.getCurrencyPairId());
        ResourceHolder resourceHolder = ResourceFactory.defaultHolder();
        // Argument positions for the template are: 0 type label, 1 order id or "N/A" when not
        // positive, 2 direction, 3 amount, 4 and 5 currencies, 6 the order's requested rate (not
        // its actual rate), 7 account, 8 reason text from failureReason and errorCode, and 9 the
        // taker id.
        Object[] objectMessage = {
                resourceHolder.getStringResource(order.getOrderType().getId()),
                (order.getOrderId() > 0) ? order.getOrderId() : "N/A",
                StringFormatter.getDirectionString(order.getAmount()),
                lotFormatter.getFirstAmountStr(order.getAccountId(), (short) order.getCurrencyPairId(), order.getAmount()),
                cp.getBaseCurrencyId(),
                cp.getCounterCurrencyId(),
                CPRateFormat.fractionalPipsFormat(cp, order.getOrderRate()),
                String.valueOf(order.getAccountId()),
                OrderNotificationsCodeMapper.getReasonString(failureReason, errorCode),
                String.valueOf(mtId),
        };

        return FIPMessageFormat.format
                (resourceHolder.getStringResource("market_not_covered_message"), objectMessage);
    }

    @Override
    public Color getColor() {
        return ColorParser.computeColor("market_not_covered_color");
    }

    /**
     * Notification sound clip name
     *
     * @return sound clip name
     */
    @Override
    public String getSoundClipName() {
        // The same clip name is returned whatever the failure reason or error code.
        return "deal_not_executed_due_any_reason.wav";
    }

    public Order getMarketTakerOrder() {
        return order;
    }

    public int getFailureReason() {
        return failureReason;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getMtId() {
        return mtId;
    }

    public long getMmId() {
        return mmId;
    }

    @Override
    public String toString() {
        return "MarketCoveringFailedMessage{" +
                "order=" + order +
                ", failureReason=" + failureReason +
                ", errorCode=" + errorCode +
                ", mtId=" + mtId +
                ", mmId=" + mmId +
                '}';
    }

}
