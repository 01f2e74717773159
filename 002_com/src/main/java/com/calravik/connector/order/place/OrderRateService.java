/*
 * Service that returns a PendingRateChecker for one account and currency pair. An unknown pair or
 * account is reported through the declared checked exceptions.
 */
package com.calravik.connector.order.place;

import com.calravik.connector.Service;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;

public interface OrderRateService extends Service {

    PendingRateChecker getPendingRateChecker(long accountId, CurrencyPair cp) throws UnknownCurrencyPairException, UnknownAccountException;

}
