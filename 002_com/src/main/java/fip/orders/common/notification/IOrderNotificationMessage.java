package fip.orders.common.notification;

import fip.fxdeals.common.ILotFormatter;
import fip.mmaker.common.cp.ICurrencyPairsCache;

import java.awt.Color;
import java.util.Map;

/**
 * Notification that is displayed as a message text in a color.
 */
public interface IOrderNotificationMessage {
    /**
     * Message for this notification
     * @param currencyPairCache cp cache
     * @param lotFormatter lot formatter
     * @param failure failure map
     * @return notification message
     */
    String getMessage(ICurrencyPairsCache currencyPairCache, ILotFormatter lotFormatter, Map failure);

    /**
     * Text color
     * @return text color
     */
    Color getColor();

}
