/*
 * Market taker search modes; each pairs with a string condition in QueryMarketTakers.
 */
package fip.fxtrader.common.search;

public enum MtSearchConditionType {
    BY_MT_SHORT_NAME_PREFIX,
    BY_LOGIN_NAME_PREFIX,
    BY_EXTERNAL_ACCOUNT,
    BY_MT_LAST_NAME;
}
