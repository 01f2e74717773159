package fip.orders.common;

import java.util.HashMap;

/**
 * Should return true for {@link #hasPendingOrders} method in case of
 * one or more pending applications for requested CurrencyPair and Account.
 */
public interface IPendingOrdersSupplier {
    /**
     * Should return true for this method in case of
     * one or more pending applications for requested CurrencyPair and Account.
     * @param accountId account id
     * @param currencyPairId currencyPair id
     * @return true in case of one or more pending applications for requested CurrencyPair and Account
     */
    boolean hasPendingOrders(long accountId, long currencyPairId);

    /**
     * Checks pending applications for several ids at once.
     * @param currencyPairIds array of ids
     * @return map with the result for the requested ids
     */
    HashMap hasPendingOrders(long[] currencyPairIds);
}
