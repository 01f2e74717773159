/*
 * Builds a localized notification that a liquidation deal's order was covered. getMessage resolves
 * the currency pair for the dealing desk, fills nine format arguments from the order and the
 * liquidation id, and formats them into the liquidation_deal_covered_message resource; getColor
 * reads the matching color key.
 */
package fip.liquidation.common;

import fip.base.common.FIPMessageFormat;
import fip.base.common.cp.CPRateFormat;
import fip.fxdeals.common.ILotFormatter;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.orders.common.Order;
import fip.orders.common.notification.ColorParser;
import fip.orders.common.notification.IOrderNotificationMessage;
import fip.utils.i18n.ResourceFactory;
import fip.utils.i18n.ResourceHolder;
import fip.utils.i18n.StringFormatter;

import java.awt.Color;
import java.io.Serializable;
import java.util.Map;

public class LiquidationDealCoveringSuccesfulMessage implements IOrderNotificationMessage, Serializable {

  private static final long serialVersionUID = 8968990537100503607L;

  Order order;
  long dealId;
  long liquidationId;
  long dealingDeskId;

  public LiquidationDealCoveringSuccesfulMessage(Order aDelegate, long aDealId, long aLiquidationId, long aDealingDeskId) {
    order = aDelegate;
    dealId = aDealId;
    liquidationId = aLiquidationId;
    dealingDeskId = aDealingDeskId;
  }

  public String getMessage(ICurrencyPairsCache aCache, ILotFormatter aLotFormatter, Map aFailureReason) {
    // The pair must be in the cache for this desk, since its fields are read below without a
    // check.
    IMMCurrencyPair pair = aCache.getCurrencyPair(dealingDeskId, order.getCurrencyPairId());
    ResourceHolder holder = ResourceFactory.defaultHolder();
    // Arguments: localized order type name, order id (empty when the id is zero or negative),
    // direction, amount, base and counter currency, rate, account id, liquidation id. The account
    // id comes from the order itself, and the rate has no N/A fallback.
    Object[] objectMessage = new Object[]{
        holder.getStringResource(order.getOrderType().getId()),
        (order.getOrderId() > 0) ? order.getOrderIdString() : "",
        StringFormatter.getDirectionString(order.getAmount()),
        aLotFormatter.getFirstAmountStr(order.getAccountId(), (short)order.getCurrencyPairId(), order.getAmount()),
        pair.getBaseCurrencyId(),
        pair.getCounterCurrencyId(),
        CPRateFormat.fractionalPipsFormat(pair, order.getOrderRate()),
        String.valueOf(order.getAccountId()),
        String.valueOf(liquidationId)};
    return FIPMessageFormat.format(
        holder.getStringResource("liquidation_deal_covered_message"),
        objectMessage);
  }

  public Color getColor() {
    return ColorParser.computeColor("liquidation_deal_covered_color");
  }

  public String toString() {
    return "LiquidationDealCoveringSuccesfulMessage{" +
           "order=" + order +
           ", dealId=" + dealId +
           ", liquidationId=" + liquidationId +
           ", dealingDeskId=" + dealingDeskId +
           '}';
  }
}
