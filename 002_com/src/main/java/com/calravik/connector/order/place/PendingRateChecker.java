/*
 * Rate rules for pending, entry and contingent orders, given per position side. Each accept method
 * answers with a boolean. Each compute method takes similar inputs plus a PendingRateCallback and
 * returns nothing, so its results reach the caller only through lessOrEqual and greaterOrEqual
 * calls on that callback.
 */
package com.calravik.connector.order.place;

import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.order.common.OrderType;

public interface PendingRateChecker {

    boolean acceptPending(OrderType pendingType, PositionSide side, double pendingRate, double currentRate);

    void computePendingRateInterval(OrderType pendingType, PositionSide side,
                                    double pendingRate, PendingRateCallback r);

    boolean acceptEntry(PositionSide side, double entryRate, double currentRate);

    void computeEntryRateInterval(PositionSide side, double entryRate, double currentRate, PendingRateCallback r);

    boolean acceptContingent(OrderType parentType, PositionSide side, double entryRate, OrderType pendingType,
                          double pendingRate, double currentRate);

    void computeContingentRateInterval(OrderType parentType, PositionSide side, double entryRate, OrderType pendingType,
                                       double pendingRate, double currentRate, PendingRateCallback r);

    double getStopDifference();
}
