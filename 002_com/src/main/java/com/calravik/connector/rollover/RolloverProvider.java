/*
 * A service that looks up rollovers per account and currency pair, and rollover rates per account,
 * and that registers listeners for new charges and for rate changes.
 */
package com.calravik.connector.rollover;

import com.calravik.connector.Service;
import com.calravik.connector.quote.common.CurrencyPair;
import com.google.common.collect.Table;

import java.util.Collection;
import java.util.List;

public interface RolloverProvider extends Service {
    Rollover getRollover(long accountId, CurrencyPair cp) throws RolloverException;
    /**
     * The bulk form returns a Guava Table keyed by account id, then by currency pair.
     */
    Table<Long, CurrencyPair, Rollover> getRollover(List<Long> accountIds) throws RolloverException;
    void addRolloverChargeListener(RolloverChargeListener listener);
    void removeRolloverChargeListener(RolloverChargeListener listener);
    Collection<RolloverRate> getRolloverRates(long accountId) throws RolloverException;
    void addRolloverRateObserver(RolloverRateChangeListener o);
    void removeRolloverRateObserver(RolloverRateChangeListener o);
}
