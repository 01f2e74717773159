/*
 * Builds the text for a stop order executed through recovery, choosing the text and color by
 * whether the execution carries accumulation risk. The constructor accepts only stop orders and
 * stores the desk id, the induced order id and the risk flag. getMessage resolves the pair for the
 * desk, fills eight values and picks one of two templates, while getColor picks the matching color
 * using the same flag.
 */
package fip.orders.common.notification;

import com.google.common.base.Preconditions;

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

public class StopOrderRecoveryMessage implements IOrderNotificationMessage, Serializable {
    private static final long serialVersionUID = -7428664897909776893L;

    private Order order;
    private long dealingDeskId;
    private long inducedOrderId;
    /**
     * This flag selects both the template and the color, so the two always agree for a given
     * instance.
     */
    private boolean hasAccumulationRisk;

    public StopOrderRecoveryMessage(Order order, long dealingDeskId, long inducedOrderId, boolean hasAccumulationRisk) {
        // A non-stop order is rejected with an IllegalArgumentException whose message embeds the
        // order through %s. A null order fails earlier, with a NullPointerException on
        // isStopOrder.
        Preconditions.checkArgument(order.isStopOrder(),
                "The parameter Order=%s has to be the STOP order.", order);

        this.order = order;
        this.dealingDeskId = dealingDeskId;
        this.inducedOrderId = inducedOrderId;
        this.hasAccumulationRisk = hasAccumulationRisk;
    }

    @Override
    public String getMessage(ICurrencyPairsCache currencyPairCache, ILotFormatter lotFormatter, Map failure) {
        IMMCurrencyPair cp = currencyPairCache.getCurrencyPair(dealingDeskId, order.getCurrencyPairId());

        // There is no order type slot here. The order id comes first and is blank when zero or
        // below, the rate is the execution rate, and the induced order id is the last value.
        Object[] objectMessage = new Object[]{
                order.getOrderId() > 0 ? order.getOrderIdString() : "",
                StringFormatter.getDirectionString(order.getAmount()),
                lotFormatter.getFirstAmountStr(order.getAccountId(), (short) order.getCurrencyPairId(), order.getAmount()),
                cp.getBaseCurrencyId(),
                cp.getCounterCurrencyId(),
                CPRateFormat.fractionalPipsFormat(cp, order.getExecRate()),
                String.valueOf(order.getAccountId()),
                String.valueOf(inducedOrderId)
        };

        ResourceHolder resourceHolder = ResourceFactory.defaultHolder();
        String msgTemplate;
        // Both templates receive the same argument array, so they must use the same slot
        // positions.
        if (hasAccumulationRisk) {
            msgTemplate = resourceHolder.getStringResource("stop_recovery_executed_with_risk_message");
        } else {
            msgTemplate = resourceHolder.getStringResource("stop_recovery_executed_message");
        }

        return FIPMessageFormat.format(msgTemplate, objectMessage);
    }

    @Override
    public Color getColor() {
        if (hasAccumulationRisk) {
            return ColorParser.computeColor("stop_recovery_executed_with_risk_color");
        } else {
            return ColorParser.computeColor("stop_recovery_executed_color");
        }
    }

    @Override
    public String toString() {
        return "StopOrderRecoveryMessage{" +
                "order=" + order +
                ", dealingDeskId=" + dealingDeskId +
                ", inducedOrderId=" + inducedOrderId +
                ", hasAccumulationRisk=" + hasAccumulationRisk +
                '}';
    }
}
