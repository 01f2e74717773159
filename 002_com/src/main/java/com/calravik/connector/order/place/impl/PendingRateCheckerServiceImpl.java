/*
 * Answers whether an order rate is allowed for one currency pair, and what range is allowed, under
 * the rate control parameters for the connector's client tier and market maker. The constructor
 * fixes the pair id, pip price, tier id and market maker id, and wires the shared rate-control
 * cache. Each public method first validates its arguments with Guava Preconditions. It then builds
 * a fresh checker from those values (LIMIT or STOP via RateCheckerByOrderTypeFactory,
 * EntryRateChecker, or ContingentRateChecker) and delegates to it. Because a checker is built per
 * call, this class keeps nothing from the cache between calls.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.ObjectMessageListener;
import com.calravik.connector.core.ObjectMessageListener.ObjectListener;
import com.calravik.connector.core.facades.WMMakerFacade;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.place.PendingRateCallback;
import com.calravik.connector.order.place.PendingRateChecker;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.impl.QuoteProviderImpl;
import com.google.common.base.Preconditions;

import fip.mmaker.common.op.IRateControlCache;
import fip.mmaker.common.op.RateControlCacheImpl;
import fip.mmaker.common.op.RateControlChangeMessage;
import fip.mmaker.common.op.RateControlParams;

import java.util.Arrays;

/**
 * Implementation of interface {@link PendingRateChecker}
 */
public class PendingRateCheckerServiceImpl implements PendingRateChecker {

    /**
     * Shared cache from the market-maker facade; it must be a RateControlCacheImpl, because this
     * class casts to that type for both init and update.
     */
    private final IRateControlCache rateControlParamsCache;

    private final long currencyPairId;

    /**
     * Pip price captured once at construction; later changes to the pair state are not seen by
     * this instance.
     */
    private final double pipPrice;

    private final long clientTierId;

    private final long marketMakerId;

    public PendingRateCheckerServiceImpl(CurrencyPair currencyPair, Facades facades, QuoteProviderImpl quoteProvider)
            throws UnknownAccountException, UnknownCurrencyPairException {
        WMMakerFacade iwmMakerFacade = facades.getMMakerFacade();

        // The cast below throws ClassCastException if the facade supplies another
        // IRateControlCache implementation; init hands the cache the client tiers cache from the
        // MTMM facade.
        this.rateControlParamsCache = iwmMakerFacade.getRateControlParamsCache();
        ((RateControlCacheImpl) this.rateControlParamsCache).init(facades.getMTMMFacade().getClientTiersCache());

        // Builds a listener whose RateControlChangeMessage handler passes the message's params
        // through Arrays.asList to the cache's update.
        ObjectMessageListener messageProcessorsStore = new ObjectMessageListener();
        messageProcessorsStore.addMessageListener(RateControlChangeMessage.class, new ObjectListener<RateControlChangeMessage>() {
            @Override
            public void onObjectMessage(RateControlChangeMessage msg) {
                ((RateControlCacheImpl) rateControlParamsCache).update(Arrays.asList(msg.getRateControlParams()));
            }
        });

        this.currencyPairId = quoteProvider.getCurrencyPairId(currencyPair);
        this.pipPrice = quoteProvider.getCurrencyPairState(currencyPair).getPipPrice();

        this.clientTierId = facades.getClientTierId();
        this.marketMakerId = facades.getMarketMakerId();
    }

    @Override
    public boolean acceptPending(OrderType type, PositionSide direction, double orderRate, double currentRate) {
        // Argument checks run before any checker is built. A null type or direction gives
        // NullPointerException. A non-positive or NaN currentRate or orderRate gives
        // IllegalArgumentException, since NaN > 0 is false.
        this.checkPendingInput(type, direction, currentRate);
        Preconditions.checkArgument(orderRate > 0, "Incorrect orderRate: %s", orderRate);

        // Only LIMIT and STOP are supported; any other type makes the factory throw
        // IllegalArgumentException. Example with STOP: a stop difference of 5 and a pip price of
        // 0.0001 give a difference of 0.0005 after rounding. A BUY at current rate 1.1000 is then
        // accepted only when orderRate is at least 1.1005, and a SELL only when it is at most
        // 1.0995.
        RateCheckerHelper rateCheckerHelper = RateCheckerByOrderTypeFactory.getPendingRateChecker(
                type,
                rateControlParamsCache,
                currencyPairId,
                pipPrice,
                clientTierId,
                marketMakerId
        );

        return rateCheckerHelper.accept(direction, orderRate, currentRate);
    }

    private void checkPendingInput(OrderType type, PositionSide direction, double currentRate) {
        Preconditions.checkNotNull(type, "OrderType is null.");
        Preconditions.checkNotNull(direction, "PositionSide is null.");
        Preconditions.checkArgument(currentRate > 0, "Incorrect currentRate: %s", currentRate);
    }

    @Override
    public void computePendingRateInterval(OrderType type, PositionSide direction, double currentRate, PendingRateCallback callbackHandler) {
        // Same checks as acceptPending except for orderRate, which this method does not take; a
        // null callback is rejected before any checker is built.
        this.checkPendingInput(type, direction, currentRate);
        Preconditions.checkNotNull(callbackHandler, "PendingRateCallback is null.");

        RateCheckerHelper rateCheckerHelper = RateCheckerByOrderTypeFactory.getPendingRateChecker(
                type,
                rateControlParamsCache,
                currencyPairId,
                pipPrice,
                clientTierId,
                marketMakerId
        );

        // The result is delivered through the callback, not returned. For STOP, a BUY gets
        // greaterOrEqual(current + difference) and a SELL gets lessOrEqual(current - difference),
        // both rounded to the checker's precision.
        rateCheckerHelper.computePendingRateInterval(direction, currentRate, callbackHandler);
    }

    @Override
    public boolean acceptEntry(PositionSide direction, double orderRate, double currentRate) {
        // Entry orders bypass the type factory and always use EntryRateChecker, which is built
        // only after checkEntryInput rejects a null direction or a non-positive rate.
        this.checkEntryInput(direction, orderRate, currentRate);

        EntryRateChecker entryRateChecker = new EntryRateChecker(
                rateControlParamsCache,
                currencyPairId,
                pipPrice,
                clientTierId,
                marketMakerId
        );

        return entryRateChecker.accept(direction, orderRate, currentRate);
    }

    @Override
    public void computeEntryRateInterval(PositionSide direction, double orderRate, double currentRate, PendingRateCallback callbackHandler) {
        this.checkEntryInput(direction, orderRate, currentRate);
        Preconditions.checkNotNull(callbackHandler, "PendingRateCallback is null.");

        EntryRateChecker entryRateChecker = new EntryRateChecker(
                rateControlParamsCache,
                currencyPairId,
                pipPrice,
                clientTierId,
                marketMakerId
        );

        entryRateChecker.computeRateInterval(direction, orderRate, currentRate, callbackHandler);
    }

    private void checkEntryInput(PositionSide direction, double orderRate, double currentRate) {
        Preconditions.checkNotNull(direction, "PositionSide is null.");
        Preconditions.checkArgument(orderRate > 0, "Incorrect orderRate: %s", orderRate);
        Preconditions.checkArgument(currentRate > 0, "Incorrect currentRate: %s", currentRate);
    }

    @Override
    public boolean acceptContingent(OrderType masterOrderType, PositionSide masterOrderDirection,
                                    double masterOrderRate, OrderType contingentOrderType, double orderRate, double currentRate) {
        this.checkContingentInput(masterOrderType, masterOrderDirection, masterOrderRate,
                contingentOrderType, orderRate, currentRate);

        ContingentRateChecker contingentRateChecker = new ContingentRateChecker(
                rateControlParamsCache,
                currencyPairId,
                pipPrice,
                clientTierId,
                marketMakerId
        );

        return contingentRateChecker.accept(masterOrderType, masterOrderDirection, masterOrderRate,
                contingentOrderType, orderRate, currentRate);
    }

    @Override
    public void computeContingentRateInterval(OrderType masterOrderType, PositionSide masterOrderDirection, double masterOrderRate,
                                              OrderType contingentOrderType, double orderRate, double currentRate, PendingRateCallback callbackHandler) {

        this.checkContingentInput(masterOrderType, masterOrderDirection, masterOrderRate,
                contingentOrderType, orderRate, currentRate);
        // The contingent inputs are validated before the callback null check, so bad rates or
        // types are reported first.
        Preconditions.checkNotNull(callbackHandler, "PendingRateCallback is null.");

        ContingentRateChecker contingentRateChecker = new ContingentRateChecker(
                rateControlParamsCache,
                currencyPairId,
                pipPrice,
                clientTierId,
                marketMakerId
        );

        contingentRateChecker.computeRateInterval(masterOrderType, masterOrderDirection, masterOrderRate,
                contingentOrderType, orderRate, currentRate, callbackHandler);
    }

    private void checkContingentInput(OrderType masterOrderType, PositionSide masterOrderDirection, double masterOrderRate,
                                      OrderType contingentOrderType, double orderRate, double currentRate) {

        // The master must be ENTRY or a type whose isPending() is false; pending masters such as
        // LIMIT or STOP are rejected with IllegalArgumentException.
        Preconditions.checkArgument(masterOrderType == OrderType.ENTRY || !masterOrderType.isPending(),
                "Incorrect master order type: %s", masterOrderType);

        Preconditions.checkNotNull(masterOrderDirection, "PositionSide is null.");
        Preconditions.checkArgument(masterOrderRate > 0, "Incorrect masterOrderRate: %s", masterOrderRate);

        // Contingent orders are limited to LIMIT or STOP; a null contingent type fails this check
        // with IllegalArgumentException rather than NullPointerException.
        Preconditions.checkArgument(contingentOrderType == OrderType.LIMIT || contingentOrderType == OrderType.STOP,
                "Incorrect contingent order type: %s", contingentOrderType);

        Preconditions.checkArgument(orderRate > 0, "Incorrect orderRate: %s", orderRate);
        Preconditions.checkArgument(currentRate > 0, "Incorrect currentRate: %s", currentRate);
    }

    @Override
    public double getStopDifference() {
        // Reads the current tier-level params from the cache on every call and returns the stop
        // difference as stored, without the pip-price scaling and rounding that StopRateChecker
        // applies.
        RateControlParams ctRateControlParams = rateControlParamsCache.getCTRateControlParams(clientTierId, currencyPairId, marketMakerId);
        return ctRateControlParams.getStopDifference();
    }

}
