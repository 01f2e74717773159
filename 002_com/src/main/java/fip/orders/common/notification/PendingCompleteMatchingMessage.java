/*
 * Announces that pending orders were matched, giving how many and which ones. The constructor
 * keeps the list as given. getMessage joins the order ids and fills the "pending_matched_message"
 * template with the count and that joined list.
 */
package fip.orders.common.notification;

import fip.base.common.FIPMessageFormat;
import fip.fxdeals.common.ILotFormatter;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.orders.common.Order;
import fip.utils.i18n.ResourceFactory;

import java.awt.Color;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PendingCompleteMatchingMessage implements IOrderNotificationMessage, Serializable {

    private static final long serialVersionUID = -2954205434687177579L;
    /**
     * This is a raw list whose elements are read as Order. Any other element type fails with a
     * ClassCastException in getMessage.
     */
    private List coveredOrders;

    public PendingCompleteMatchingMessage(List orderWrappers) {
        coveredOrders = orderWrappers;
    }

    @Override
    public String getMessage(ICurrencyPairsCache currencyPairCache, ILotFormatter lotFormatter, Map failure) {

        // comma-separated ids of covered orders
        StringBuilder sb = new StringBuilder();

        // A comma is added after each id except the last, so ids 5, 7 and 9 give "5,7,9". An empty
        // list gives an empty string and a count of "0".
        for (int i = 0; i < coveredOrders.size(); i++) {
            sb.append(((Order) coveredOrders.get(i)).getOrderId());
            if (i < coveredOrders.size() - 1) {
                sb.append(",");
            }
        }

        Object[] objectMessage = new Object[]{
                String.valueOf(coveredOrders.size()),
                sb.toString()
        };

        return FIPMessageFormat.format(ResourceFactory.defaultHolder().getStringResource("pending_matched_message"), objectMessage);
    }

    @Override
    public Color getColor() {
        return ColorParser.computeColor("pending_matched_color");
    }

    @Override
    public String toString() {
        return "PendingCompleteMatchingMessage{" +
                "coveredOrders=" + coveredOrders +
                '}';
    }
}
