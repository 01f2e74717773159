/*
 * Turns deal amounts and lot sizes into display strings. First and second amounts are formatted
 * either by market maker and MT id or by an explicit lot size, with overloads that take a
 * withCurrency flag. Lot sizes are formatted either by MT and currency pair or from a numeric
 * value.
 */
package fip.fxdeals.common;

public interface ILotFormatter {
    String getSecondAmountStr(long mmId, long mtId, double amount);

    String getFirstAmountStr(long mmId, long mtId, double amount);

    String getSecondAmountStr(long mmId, long mtId, double amount, boolean withCurrency);

    String getFirstAmountStr(long mmId, long mtId, double amount, boolean withCurrency);

    String getFirstAmountStr(double amount, int lotSize, boolean withCurrency);

    String getFirstAmountStr(double amount, int lotSize);

    String getFirstAmountFraqStr(double amount, int lotSize);

    String getLotSizeStr(long mtId, long currencyPairId);

    String getLotSizeStr(double lotSize);

    String getCustomLotSizeStr(double lotSize);

    String getFraqLotSizeStr(double lotSize);
}
