/*
 * Formats liquidation text with java.text.MessageFormat from resource patterns loaded once at
 * construction. The constructor fills a status-to-action map and caches the pattern and direction
 * strings; getLiquidationMessage and getClosePositionMessage then only read that state. The
 * currency pair cache and lot formatter are used by the close-position message only.
 */
package fip.liquidation.common;

import fip.base.common.cp.CPRateFormat;
import fip.fxdeals.common.FxDeal;
import fip.fxdeals.common.ILotFormatter;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.utils.i18n.ResourceFactory;
import fip.utils.i18n.ResourceHolder;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Class helps to create proper messages during liquidation process
 */
public class LqMessageHelper {
  private final ICurrencyPairsCache currencyPairCache;
  private final ILotFormatter lotFormatter;

  /**
   * Maps status letters A and B to the same started text and E to the executed text; no other
   * status has an entry.
   */
  private final Map<String, String> liquidationActions = new HashMap<String, String>();

  private String liquidationMessage;
  private String positionClosedMessage;
  private String buyDirection;
  private String sellDirection;

  public LqMessageHelper(ICurrencyPairsCache aCurrencyPairsCache, ILotFormatter aFormatter) {
    this(aCurrencyPairsCache, aFormatter, ResourceFactory.getResourceHolder());
  }

  public LqMessageHelper(ICurrencyPairsCache aCurrencyPairsCache, ILotFormatter aFormatter, ResourceHolder aResourceHolder) {
    currencyPairCache = aCurrencyPairsCache;
    lotFormatter = aFormatter;
    initParamHashes(aResourceHolder);
  }

  private void initParamHashes(ResourceHolder aResourceHolder) {
    liquidationActions.put("A", aResourceHolder.getStringResource("started_liquidation_status"));
    liquidationActions.put("B", aResourceHolder.getStringResource("started_liquidation_status"));
    liquidationActions.put("E", aResourceHolder.getStringResource("executed_liquidation_status"));
    // common message
    liquidationMessage = aResourceHolder.getStringResource("liquidation_message");
    positionClosedMessage = aResourceHolder.getStringResource("posision_closed_message");
    buyDirection = aResourceHolder.getStringResource("BUY");
    sellDirection = aResourceHolder.getStringResource("SELL");
  }

  /**
   * Only slots 1, 2 and 8 are filled: liquidation id, action text and account id. A status without
   * a map entry, such as S, leaves slot 2 null, which MessageFormat prints as the word null.
   */
  public String getLiquidationMessage(AccountLiquidation aLiquidation) {
    // format arguments not known here are left null
    Object[] params = {
        null,
        String.valueOf(aLiquidation.getId()),
        liquidationActions.get(aLiquidation.getLiquidationStatus()),
        null,
        null, null, null, null,
        String.valueOf(aLiquidation.getAccountId()),
        null
    };
    return MessageFormat.format(liquidationMessage, params);
  }

  public String getClosePositionMessage(long aDealingDeskId, long aLiquidationId, FxDeal aDeal) {
    IMMCurrencyPair currencyPair = currencyPairCache.getCurrencyPair(aDealingDeskId, aDeal.getCurrencyPairId());
    // The direction comes from the negated deal amount, so closing a deal of 100000 gives -100000
    // and the sell text, while -5000 gives the buy text; the amount itself is formatted unnegated.
    Object[] params = {
        getDirection(-aDeal.getAmount()),
        lotFormatter.getFirstAmountStr(aDeal.getAccountID(), aDeal.getCurrencyPairId(), aDeal.getAmount()),
        currencyPair.getBaseCurrencyId(),
        currencyPair.getCounterCurrencyId(),
        String.valueOf(aDeal.getAccountID()),
        String.valueOf(aDeal.getDealID()),
        CPRateFormat.fractionalPipsFormat(currencyPair, aDeal.getRate()),
        String.valueOf(aLiquidationId)
    };
    return MessageFormat.format(positionClosedMessage, params);
  }

  /**
   * Zero counts as sell, since only a strictly positive amount maps to buy.
   */
  private String getDirection(double anAmnt) {
    return anAmnt > 0 ? buyDirection : sellDirection;
  }
}
