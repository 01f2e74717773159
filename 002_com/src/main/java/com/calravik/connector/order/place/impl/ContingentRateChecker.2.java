package com.calravik.connector.order.place.impl;

import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.place.PendingRateCallback;

import fip.mmaker.common.op.IRateControlCache;

public class ContingentRateChecker extends RateCheckerBase {
   private static final String[] strings = {
           decode(toChars("")),
           decode(toChars(""))};

   public ContingentRateChecker(IRateControlCache rateControlParamsCache,
                                long currencyPairId,
                                double pipPrice,
                                long clientTierId,
                                long marketMakerId)
   {
      super(rateControlParamsCache, currencyPairId, pipPrice, clientTierId, marketMakerId);
   }

   public boolean accept(OrderType entryOrderType,
                         PositionSide entrySide,
                         double entryAmount,
                         OrderType takeProfitType,
                         double takeProfit,
                         double stopLoss)
   {
      if (entryOrderType == OrderType.ENTRY) {
         return PendingRateCheckerFactory.getPendingRateChecker(takeProfitType,
                 getRateControlParamsCache(), getCurrencyPairId(), getPipPrice(),
                 getClientTierId(), getMarketMakerId()).accept(
                 PositionSide.invertPositionSide(entrySide),
                         takeProfit, entryAmount);
      } else {
         if (!entryOrderType.isPending()) {
            return PendingRateCheckerFactory.getPendingRateChecker(takeProfitType,
                    getRateControlParamsCache(), getCurrencyPairId(), getPipPrice(),
                    getClientTierId(), getMarketMakerId()).accept(
                    PositionSide.invertPositionSide(entrySide),
                    takeProfit, stopLoss);
         }

         throw new IllegalArgumentException(strings[1] + entryOrderType);
      }
   }

   public void computeRateInterval(OrderType entryOrderType,
                                   PositionSide entrySide,
                                   double entryAmount,
                                   OrderType takeProfitType,
                                   double takeProfit, double stopLoss,
                                   PendingRateCallback callback) {
      if (entryOrderType == OrderType.ENTRY) {
         a0 delegate = PendingRateCheckerFactory.getPendingRateChecker(
                 takeProfitType, getRateControlParamsCache(), getCurrencyPairId(),
                 getPipPrice(), getClientTierId(), getMarketMakerId());

         delegate.computePendingRateInterval(PositionSide.invertPositionSide(entrySide),
                 entryAmount, callback);
      }

      else if (!entryOrderType.isPending()) {
         a0 delegate = PendingRateCheckerFactory.getPendingRateChecker(
                 takeProfitType, getRateControlParamsCache(), getCurrencyPairId(),
                 getPipPrice(), getClientTierId(), getMarketMakerId());

         delegate.computePendingRateInterval(PositionSide.invertPositionSide(entrySide),
                 stopLoss, callback);
      } else {
         throw new IllegalArgumentException(strings[0] + entryOrderType);
      }
   }

   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] = ((char)(chars[0] ^ 'M'));
      }
      return chars;
   }

   // Reverses the XOR masking of the string constants
   private static String decode(char[] s) {
      for (int i = 0; i < s.length; i++) {
         switch (i % 5) {
            case 0:
               s[i] = ((char)(s[i] ^ 'b'));
               break;
            case 1:
               s[i] = ((char)(s[i] ^ 'V'));
               break;
            case 2:
               s[i] = ((char)(s[i] ^ '\r'));
               break;
            case 3:
               s[i] = ((char)(s[i] ^ ':'));
               break;
            default:
               s[i] = ((char)(s[i] ^ 'M'));
         }
      }
      return new String(s).intern();
   }
}
