/*
 * Checks the rate of a contingent order attached to a master order, and computes its allowed rate
 * interval. It picks a pending-rate helper from the factory for the contingent order's type,
 * reusing this checker's ids. The check then runs in the direction opposite to the master. The
 * reference rate depends on the master: an ENTRY master uses its own rate, a master that is not
 * pending uses the current market rate, and any other pending master is rejected.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.place.PendingRateCallback;

import fip.mmaker.common.op.IRateControlCache;

import static com.calravik.connector.account.common.PositionSide.invertPositionSide;
import static com.calravik.connector.order.common.OrderType.ENTRY;
import static com.calravik.connector.order.place.impl.RateCheckerByOrderTypeFactory.getPendingRateChecker;

public class ContingentRateChecker extends AbstractRateChecker {

    public ContingentRateChecker(IRateControlCache rateControlParamsCache,
                                 long currencyPairId, double pipPrice, long clientTierId, long marketMakerId) {
        super(rateControlParamsCache, currencyPairId, pipPrice, clientTierId, marketMakerId);
    }

    public boolean accept(OrderType masterOrderType, PositionSide masterOrderDirection, double masterOrderRate,
                          OrderType contingentOrderType, double orderRate, double currentRate) {
        // ENTRY is tested before isPending, so an ENTRY master never reaches the rejection branch
        // even if its type reports pending.
        if (masterOrderType == ENTRY) {
            RateCheckerHelper helper = getPendingRateChecker(contingentOrderType,
                    getRateControlParamsCache(), getCurrencyPairId(), getPipPrice(),
                    getClientTierId(), getMarketMakerId()
            );
            // The contingent order rate is measured against the master's rate, not the market. For
            // example, a BUY entry at 1.2000 has its contingent checked on the SELL side around
            // 1.2000.
            return helper.accept(invertPositionSide(masterOrderDirection), orderRate, masterOrderRate);
        } else if (!masterOrderType.isPending()) {
            RateCheckerHelper helper = getPendingRateChecker(contingentOrderType,
                    getRateControlParamsCache(), getCurrencyPairId(), getPipPrice(),
                    getClientTierId(), getMarketMakerId()
            );
            // For a master that is not pending, the current market rate is the reference instead
            // of the master's rate.
            return helper.accept(invertPositionSide(masterOrderDirection), orderRate, currentRate);
        } else {
            // Any pending master type other than ENTRY reaches here and throws.
            throw new IllegalArgumentException("Incorrect master order type: " + masterOrderType);
        }
    }

    /**
     * Uses the same three-way branching as accept. The interval is anchored on the master's rate
     * for an ENTRY master, or on the current rate otherwise. orderRate does not feed into it.
     */
    public void computeRateInterval(OrderType masterOrderType, PositionSide masterOrderDirection, double masterOrderRate,
                                    OrderType contingentOrderType, double orderRate, double currentRate,
                                    PendingRateCallback pendingRateCallback) {
        if (masterOrderType == ENTRY) {
            RateCheckerHelper helper = getPendingRateChecker(contingentOrderType,
                    getRateControlParamsCache(), getCurrencyPairId(), getPipPrice(),
                    getClientTierId(), getMarketMakerId()
            );
            helper.computePendingRateInterval(invertPositionSide(masterOrderDirection), masterOrderRate, pendingRateCallback);
        } else if (!masterOrderType.isPending()) {
            RateCheckerHelper helper = getPendingRateChecker(contingentOrderType,
                    getRateControlParamsCache(), getCurrencyPairId(), getPipPrice(),
                    getClientTierId(), getMarketMakerId()
            );
            helper.computePendingRateInterval(invertPositionSide(masterOrderDirection), currentRate, pendingRateCallback);
        } else {
            throw new IllegalArgumentException("Incorrect master order type: " + masterOrderType);
        }
    }

}
