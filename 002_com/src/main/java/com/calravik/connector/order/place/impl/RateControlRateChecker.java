/*
 * Validates pending, entry and contingent order rates against rate-control parameters for one
 * currency pair. The constructor resolves the cache, initialises it with client tiers, and records
 * the pair id, pip price, client tier and market maker. Each public check first validates its
 * arguments with Guava Preconditions. It then builds a new delegate from those same values and
 * forwards to it: a factory-chosen LIMIT or STOP checker, a PendingRateDispatcher, or a
 * ContingentRateChecker. No delegate is kept between calls.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.ObjectMessageListener;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.place.PendingRateCallback;
import com.calravik.connector.order.place.PendingRateChecker;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.google.common.base.Preconditions;

import fip.mmaker.common.op.IRateControlCache;
import fip.mmaker.common.op.RateControlCacheImpl;
import fip.mmaker.common.op.RateControlChangeMessage;

public class RateControlRateChecker implements PendingRateChecker {
   /**
    * Argument-check messages used by index in the Preconditions calls below, built once at class
    * load through toChars and decode.
    */
   private static final String[] messages = {
           decode(toChars("")),
           decode(toChars("")),
           decode(toChars("")),
           decode(toChars("")),
           decode(toChars("")),
           decode(toChars("")),
           decode(toChars("")),
           decode(toChars("")),
           decode(toChars("")),
           decode(toChars("")),
           decode(toChars("")),
           decode(toChars("")),
           decode(toChars("")),
           decode(toChars("")),
           decode(toChars("")),
           decode(toChars(""))};

   /**
    * Package-private so RateControlChangeListener can push updates into it. The cast in the
    * constructor assumes it is a RateControlCacheImpl.
    */
   final IRateControlCache rateControlParamsCache;
   private final long currencyPairId;
   private final double pipPrice;
   private final long clientTierId;
   private final long marketMakerId;

   public RateControlRateChecker(CurrencyPair cp, Facades connectorFacades,
                                 com.calravik.connector.quote.view.impl.QuoteProviderImpl quoteView)
           throws UnknownAccountException, UnknownCurrencyPairException
   {
      // If the MMaker facade returns any other cache implementation, the init cast below throws
      // ClassCastException. In that case construction stops before the pair, tier and market maker
      // fields are set.
      rateControlParamsCache = connectorFacades.getMMakerFacade().getRateControlParamsCache();

      ((RateControlCacheImpl) rateControlParamsCache).init(connectorFacades.getMTMMFacade().getClientTiersCache());

      // A new ObjectMessageListener receives a RateControlChangeListener for
      // RateControlChangeMessage, which routes each change into this checker's cache.
      ObjectMessageListener listener = new ObjectMessageListener();

      listener.addMessageListener(RateControlChangeMessage.class, new RateControlChangeListener(this));

      this.currencyPairId = quoteView.getCurrencyPairId(cp);

      pipPrice = quoteView.getCurrencyPairState(cp).getPipPrice();

      clientTierId = connectorFacades.getClientTierId();
      marketMakerId = connectorFacades.getMarketMakerId();
   }

   @Override
   public boolean acceptPending(OrderType type, PositionSide side, double amount, double rate)
   {
      // The rate is passed as checkPendingInput's third argument, so its positive-value check
      // applies to the rate. The amount is then checked separately against messages[15]. A null
      // type or side fails first with NullPointerException.
      checkPendingInput(type, side, rate);
      Preconditions.checkArgument(amount > 0, messages[15], amount);

      // Once the checks pass, any type other than LIMIT or STOP, including ENTRY, makes the
      // factory throw IllegalArgumentException.
      RateCheckerHelper delegate = PendingRateCheckerFactory.getPendingRateChecker(type,
                      rateControlParamsCache, currencyPairId, pipPrice, clientTierId, marketMakerId);
      return delegate.accept(side, amount, rate);
   }

   /**
    * Shared by both pending methods. The positive check applies to whatever third value the caller
    * passes: the rate in acceptPending and the amount in computePendingRateInterval.
    */
   private void checkPendingInput(OrderType type, PositionSide side, double amount)
   {
      Preconditions.checkNotNull(type, messages[2] );
      Preconditions.checkNotNull(side, messages[0]);
      Preconditions.checkArgument(amount > 0, messages[1], amount);
   }

   @Override
   public void computePendingRateInterval(OrderType type, PositionSide side, double amount, PendingRateCallback callback)
   {
      checkPendingInput(type, side, amount);
      // The callback is checked only after the type, side and amount checks, so those failures are
      // reported first.
      Preconditions.checkNotNull(callback, messages[8]);

      RateCheckerHelper delegate = PendingRateCheckerFactory.getPendingRateChecker(type,
              rateControlParamsCache, currencyPairId, pipPrice, clientTierId, marketMakerId);
      delegate.computePendingRateInterval(side, amount, callback);
   }

   @Override
   public boolean acceptEntry(PositionSide side, double amount, double rate)
   {
      // Entry checks need a non-null side and a positive amount and rate, but no order type. A
      // PendingRateDispatcher does the evaluation.
      checkEntryInput(side, amount, rate);
      PendingRateDispatcher delegate = new PendingRateDispatcher(rateControlParamsCache,
              currencyPairId, pipPrice, clientTierId, marketMakerId);
      return delegate.accept(side, amount, rate);
   }

   @Override
   public void computeEntryRateInterval(PositionSide side, double amount, double rate, PendingRateCallback callback)
   {
      checkEntryInput(side, amount, rate);
      // As in the pending variant, a null callback is detected only after the side, amount and
      // rate pass.
      Preconditions.checkNotNull(callback, messages[4]);

      PendingRateDispatcher delegate = new PendingRateDispatcher(rateControlParamsCache,
              currencyPairId, pipPrice, clientTierId, marketMakerId);
      delegate.computeRateInterval(side, amount, rate, callback);
   }

   private void checkEntryInput(PositionSide side, double amount, double rate)
   {
      Preconditions.checkNotNull(side, messages[5]);
      Preconditions.checkArgument(amount > 0, messages[6], amount);
      Preconditions.checkArgument(rate > 0, messages[7], rate);
   }

   /**
    * Checks whether the rate of a contingent order fits the rate control params.
    *
    * @return {@code true} if order's parameters fits to all rate control params,
    * and {@code false} otherwise
    */
   @Override
   public boolean acceptContingent(OrderType entryOrderType,
                                   PositionSide entrySide,
                                   double entryAmount,
                                   OrderType takeProfitType,
                                   double takeProfit,
                                   double stopLoss)
   {
      checkContingentInput(entryOrderType, entrySide, entryAmount, takeProfitType, takeProfit, stopLoss);
      ContingentRateChecker delegate = new ContingentRateChecker(rateControlParamsCache,
              currencyPairId, pipPrice, clientTierId, marketMakerId);
      return delegate.accept(entryOrderType, entrySide, entryAmount, takeProfitType, takeProfit, stopLoss);
   }

   /**
    * Computes the rate interval of a contingent order that satisfies
    * the rate control params.
    *
    * @param callback       callback to receive computing interval
    */
   @Override
   public void computeContingentRateInterval(OrderType entryOrderType,
                                             PositionSide entrySide,
                                             double entryAmount,
                                             OrderType takeProfitType,
                                             double takeProfit,
                                             double stopLoss,
                                             PendingRateCallback callback)
   {
      checkContingentInput(entryOrderType, entrySide, entryAmount, takeProfitType, takeProfit, stopLoss);
      Preconditions.checkNotNull(callback, messages[3]);
      ContingentRateChecker delegate = new ContingentRateChecker(rateControlParamsCache,
              currencyPairId, pipPrice, clientTierId, marketMakerId);
      delegate.computeRateInterval(entryOrderType, entrySide, entryAmount,
              takeProfitType, takeProfit, stopLoss, callback
      );
   }

   private void checkContingentInput(OrderType entryOrderType,
                                     PositionSide entrySide,
                                     double entryAmount,
                                     OrderType takeProfitType,
                                     double takeProfit,
                                     double stopLoss)
   {
      // The entry leg must be ENTRY or a non-pending type, and the take-profit leg must be LIMIT
      // or STOP. The entry amount and both the take-profit and stop-loss rates must be strictly
      // positive. For example, a stopLoss of 0 fails with IllegalArgumentException.
      Preconditions.checkArgument(entryOrderType == OrderType.ENTRY || !entryOrderType.isPending(),
              messages[13], entryOrderType);
      Preconditions.checkNotNull(entrySide, messages[14]);
      Preconditions.checkArgument(entryAmount > 0, messages[12], entryAmount);
      Preconditions.checkArgument(takeProfitType == OrderType.LIMIT || takeProfitType == OrderType.STOP,
              messages[11], takeProfitType);
      Preconditions.checkArgument(takeProfit > 0, messages[9], takeProfit);
      Preconditions.checkArgument(stopLoss > 0, messages[10], stopLoss);
   }


   @Override
   public double getStopDifference()
   {
      // Unlike RateCheckerBase, this reads the parameters from the cache on every call. An update
      // applied through RateControlChangeListener is therefore reflected in the next result.
      return rateControlParamsCache.getCTRateControlParams(clientTierId, currencyPairId, marketMakerId).getStopDifference();
   }

   /**
    * A one-char string is XORed with 0x67, the same key as decode's default case; longer strings
    * are returned unchanged.
    */
   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char) (chars[0] ^ 0x67);
      }
      return chars;
   }

   // Reverses the XOR masking of the string constants
   private static String decode(char[] s) {
      // Each char is XORed in place with the key for its index modulo 5; for example, index 6 uses
      // the case-1 key 78. The result is interned.
      for (int i = 0; i < s.length; i++) {
         switch (i % 5) {
            case 0:
               s[i] = (char) (s[i] ^ 40);
               break;
            case 1:
               s[i] = (char) (s[i] ^ 78);
               break;
            case 2:
               s[i] = (char) (s[i] ^ 24);
               break;
            case 3:
               s[i] = (char) (s[i] ^ 125);
               break;
            default:
               s[i] = (char) (s[i] ^ 103);
         }
      }
      return new String(s).intern();
   }
}
