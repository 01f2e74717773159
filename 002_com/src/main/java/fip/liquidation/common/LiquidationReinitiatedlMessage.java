/*
 * Builds a localized notification that liquidation recovery was reinitiated for one liquidation,
 * formatting its id into the liquidation_recovery_reinitiated_message resource; getColor reads the
 * matching color key.
 */
package fip.liquidation.common;

import fip.base.common.FIPMessageFormat;
import fip.fxdeals.common.ILotFormatter;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.orders.common.notification.ColorParser;
import fip.orders.common.notification.IOrderNotificationMessage;
import fip.utils.i18n.ResourceFactory;

import java.awt.Color;
import java.io.Serializable;
import java.util.Map;

public class LiquidationReinitiatedlMessage implements IOrderNotificationMessage, Serializable {

  private static final long serialVersionUID = -2577424588018062168L;

  long liquidationId;

  public LiquidationReinitiatedlMessage(long aLiquidationId) {
    liquidationId = aLiquidationId;
  }

  public String getMessage(ICurrencyPairsCache aCache, ILotFormatter aLotFormatter, Map aProperties) {
    // The id, as a string, is the single argument and fills slot 0 of the resource pattern.
    Object[] objectMessage = new Object[]{String.valueOf(liquidationId)};
    return FIPMessageFormat.format(ResourceFactory.defaultHolder().getStringResource("liquidation_recovery_reinitiated_message"),
                                  objectMessage);
  }

  /**
   * The color comes from a fixed resource key, not from the liquidation.
   */
  public Color getColor() {
    return ColorParser.computeColor("liquidation_recovery_reinitiated_color");
  }

  public String toString() {
    return "LiquidationReinitiatedlMessage{" +
           "liquidationId=" + liquidationId +
           '}';
  }
}
