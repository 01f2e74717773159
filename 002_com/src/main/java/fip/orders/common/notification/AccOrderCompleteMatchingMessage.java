/*
 * Notification that a number of accumulated orders were completely matched on one currency pair of
 * a dealing desk. getMessage looks up the pair by desk id and pair id and builds the text from it
 * and the stored count and id list. getColor reads the "pending_matched_color" resource through
 * ColorParser.
 */
package fip.orders.common.notification;

import fip.fxdeals.common.ILotFormatter;
import fip.mmaker.common.cp.ICurrencyPairsCache;

import java.awt.Color;
import java.io.Serializable;
import java.util.Map;

public class AccOrderCompleteMatchingMessage implements IOrderNotificationMessage, Serializable {

    private static final long serialVersionUID = 1L;
    private final long dealingDeskId;
    private final long currencyPairId;
    private final int countSuccessful;
    private final String orderIdsString;

    public AccOrderCompleteMatchingMessage(long dealingDeskId, long currencyPairId, int countSuccessful,
                                           String orderIdsString) {
        this.dealingDeskId = dealingDeskId;
        this.currencyPairId = currencyPairId;
        this.countSuccessful = countSuccessful;
        this.orderIdsString = orderIdsString;
    }

    @Override
    public String getMessage(ICurrencyPairsCache currencyPairCache, ILotFormatter lotFormatter, Map failure) {
        // The pair is joined through its own string form, and the lot formatter and failure map
        // are ignored. For example, count 3 and ids "11,12,13" give "<pair>: 3 orders(11,12,13)
        // were completely matched".
        return currencyPairCache.getCurrencyPair(dealingDeskId, currencyPairId) +
                ": " + countSuccessful + " orders(" + orderIdsString + ") were completely matched";
    }

    @Override
    public Color getColor() {
        return ColorParser.computeColor("pending_matched_color");
    }

    @Override
    public String toString() {
        return "AccOrderCompleteMatchingMessage{" +
                "dealingDeskId=" + dealingDeskId +
                ", currencyPairId=" + currencyPairId +
                ", countSuccessful=" + countSuccessful +
                ", orderIdsString='" + orderIdsString + '\'' +
                '}';
    }
}
