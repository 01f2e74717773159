/*
 * Builds a localized notification that a liquidation deal's order could not be covered, carrying
 * the order, deal, liquidation, dealing desk and account ids plus a numeric failure reason.
 * getMessage looks up the currency pair for the desk, fills an eight-slot argument array and
 * formats it into the liquidation_deal_not_covered_message resource; getColor reads a matching
 * color key.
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
import fip.utils.i18n.StringFormatter;

import java.awt.Color;
import java.io.Serializable;
import java.util.Map;

public class LiquidationDealCoveringFailedMessage implements IOrderNotificationMessage, Serializable {

  private static final long serialVersionUID = 1501336962833915086L;

  Order order;
  long dealId;
  long liquidationId;
  long dealingDeskId;
  long accountId;

  /**
   * Holds one of the ILiquidationConstants codes; the constructor overwrites the NO_FAILURE
   * default with the given reason.
   */
  private int failureReason = ILiquidationConstants.NO_FAILURE;


  public LiquidationDealCoveringFailedMessage(Order aDelegate, long aDealId, long aLiquidationId, long aDealingDeskId,
                                              int aFailureReason, long anAccountId) {
    order = aDelegate;
    dealId = aDealId;
    liquidationId = aLiquidationId;
    dealingDeskId = aDealingDeskId;
    failureReason = aFailureReason;
    accountId = anAccountId;
  }

  public String getMessage(ICurrencyPairsCache aCache, ILotFormatter aLotFormatter, Map aCacheInfo) {
    // The pair is looked up by dealing desk and the order's pair id, and its fields are read below
    // without a null check, so the pair must be in the cache.
    IMMCurrencyPair pair = aCache.getCurrencyPair(dealingDeskId, order.getCurrencyPairId());
    // Slots in order: deal id, liquidation id, direction, amount, base and counter currency, rate,
    // reason. The rate reads N/A when the order rate is zero or negative, and the reason is the
    // bare code, e.g. 3 for TECHNICAL_REASON.
    Object[] objectMessage = new Object[]{
        String.valueOf(dealId),
        String.valueOf(liquidationId),
        StringFormatter.getDirectionString(order.getAmount()),
        aLotFormatter.getFirstAmountStr(accountId, (short)order.getCurrencyPairId(), order.getAmount()),
        pair.getBaseCurrencyId(),
        pair.getCounterCurrencyId(),
        ((order.getOrderRate() > 0) ? CPRateFormat.fractionalPipsFormat(pair, order.getOrderRate()) : "N/A"),
        String.valueOf(failureReason)
    };
    return FIPMessageFormat.format(
        ResourceFactory.defaultHolder().getStringResource("liquidation_deal_not_covered_message"),
        objectMessage);
  }

  public Color getColor() {
    return ColorParser.computeColor("liquidation_deal_not_covered_color");
  }

  public String toString() {
    return "LiquidationDealCoveringFailedMessage{" +
        "failureReason=" + failureReason +
        ", order=" + order +
        ", dealId=" + dealId +
        ", liquidationId=" + liquidationId +
        ", dealingDeskId=" + dealingDeskId +
        ", accountId=" + accountId +
        '}';
  }
}
