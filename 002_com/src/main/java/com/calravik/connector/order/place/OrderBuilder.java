/*
 * Mutable builder that collects account, pair, size, rates and ids through chained setters and
 * turns them into an order tree in build. build picks a market, entry or pending shape from
 * orderType. For market and entry orders, the limit, stop and trailing fields become a contingent
 * child made by createPending; for pending types, those fields become the order itself.
 * initSingleOrder copies the shared fields into every node, and the create methods add the type
 * and rate for each leg. build makes new objects on each call, so two calls give two separate
 * trees from the same settings.
 */
package com.calravik.connector.order.place;

import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.common.SingleOrder;
import com.calravik.connector.quote.common.CurrencyPair;

/**
 * Helper for building order tree structures.
 */
public class OrderBuilder {

    /**
     * -1 means unset for all four ids. initSingleOrder still forwards -1 through setId, because it
     * skips only an id of 0.
     */
    private long orderId = -1;
    private long contingentOCOOrderId = -1;
    private long contingentLimitOrderId = -1;
    private long contingentStopOrderId = -1;

    private long accountId;
    private OrderType orderType;
    private CurrencyPair currencyPair;
    private double size;
    /**
     * A limitRate or stopRate of 0 means not given, and trailingPips counts only when it is above
     * 0. createPending and build choose the order shape from these tests.
     */
    private double limitRate;
    private double stopRate;
    private double trailingPips;
    /**
     * NaN marks a rate that was never set, and build then leaves a market order's rate untouched.
     */
    private double rate = Double.NaN;
    private long ticketId = 0;
    private String externalOrderId;

    public OrderBuilder(long accountId) {
        this.accountId = accountId;
    }

    /**
     * Market order at a requested rate. Unlike trueMarket, build copies this rate onto the
     * MarketOrderValue.
     */
    public static OrderBuilder market(long accountId, CurrencyPair cp, double rate, double size) {
        return new OrderBuilder(accountId)
            .setOrderType(OrderType.MARKET)
            .setCurrencyPair(cp)
            .setRate(rate)
            .setSize(size);
    }

    public static OrderBuilder trueMarket(long accountId, CurrencyPair cp, double size) {
        return new OrderBuilder(accountId)
            .setOrderType(OrderType.TRUE_MARKET)
            .setCurrencyPair(cp)
            .setSize(size);
    }

    public static OrderBuilder entry(long accountId, CurrencyPair cp, double rate, double size) {
        return new OrderBuilder(accountId)
            .setOrderType(OrderType.ENTRY)
            .setCurrencyPair(cp)
            .setRate(rate)
            .setSize(size);
    }


    public static OrderBuilder limit(long accountId, CurrencyPair cp, double limitRate, double size) {
        return new OrderBuilder(accountId)
            .setOrderType(OrderType.LIMIT)
            .setCurrencyPair(cp)
            .setLimitRate(limitRate)
            .setSize(size);
    }

    public static OrderBuilder stop(long accountId, CurrencyPair cp, double stopRate, double size) {
        return new OrderBuilder(accountId)
            .setOrderType(OrderType.STOP)
            .setCurrencyPair(cp)
            .setStopRate(stopRate)
            .setSize(size);
    }

    public static OrderBuilder trailingStop(long accountId, CurrencyPair cp, double trailingPips, double size) {
        return new OrderBuilder(accountId)
            .setOrderType(OrderType.TRAILING_STOP)
            .setCurrencyPair(cp)
            .setTrailingPips(trailingPips)
            .setSize(size);
    }

    /**
     * Copies only the account, pair, size and type from the given order. Rates, ids, ticket id and
     * external id keep their current values.
     */
    public OrderBuilder setOrder(SingleOrder singleOrder) {
        this.accountId = singleOrder.getAccountId();
        this.currencyPair = singleOrder.getCurrencyPair();
        this.size = singleOrder.getSize();
        this.orderType = singleOrder.getType();

        return this;
    }

    public OrderBuilder setOrderId(long orderId) {
        this.orderId = orderId;
        return this;
    }

    public OrderBuilder setContingentOCOOrderId(long contingentOCOOrderId) {
        this.contingentOCOOrderId = contingentOCOOrderId;
        return this;
    }

    public OrderBuilder setContingentLimitOrderId(long contingentLimitOrderId) {
        this.contingentLimitOrderId = contingentLimitOrderId;
        return this;
    }

    public OrderBuilder setContingentStopOrderId(long contingentStopOrderId) {
        this.contingentStopOrderId = contingentStopOrderId;
        return this;
    }

    public OrderBuilder setAccountId(long accountId) {
        this.accountId = accountId;
        return this;
    }

    public OrderBuilder setOrderType(OrderType orderType) {
        this.orderType = orderType;
        return this;
    }

    public OrderBuilder setCurrencyPair(CurrencyPair currencyPair) {
        this.currencyPair = currencyPair;
        return this;
    }

    public OrderBuilder setSize(double size) {
        this.size = size;
        return this;
    }

    public OrderBuilder setLimitRate(double limitRate) {
        this.limitRate = limitRate;
        return this;
    }

    public OrderBuilder setStopRate(double stopRate) {
        this.stopRate = stopRate;
        return this;
    }

    public OrderBuilder setTrailingPips(double trailingPips) {
        this.trailingPips = trailingPips;
        return this;
    }

    public OrderBuilder setRate(double rate) {
        this.rate = rate;
        return this;
    }

    public OrderBuilder setTicketId(long ticketId) {
        this.ticketId = ticketId;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends AbstractOrderValue> T build() {
        // A null type goes into the pending branch, where createPending infers the shape from the
        // rates alone.
        if(orderType == null || orderType.isPending()) {
            if (orderType == OrderType.ENTRY) {
                EntryOrderValue entryOrder = new EntryOrderValue();
                initSingleOrder(entryOrder, orderId, false);
                entryOrder.setRate(rate);
                processContingent(entryOrder);
                entryOrder.setType(orderType);

                return (T) entryOrder;
            }

            // With no limit, no stop and no positive trailing value, createPending would return
            // null, so such input is rejected here.
            if(limitRate == 0 && stopRate == 0 && !(trailingPips > 0)) {
                throw new IllegalArgumentException("Can't determine order type.");
            }

            return (T) createPending(false);
        } else {
            MarketOrderValue marketOrder = new MarketOrderValue();
            initSingleOrder(marketOrder, orderId, false);
            // TRUE_MARKET orders never take a rate, even when one was set. For other market types,
            // a NaN rate is left unapplied.
            if (!Double.isNaN(rate) && orderType != OrderType.TRUE_MARKET) {
                marketOrder.setRate(rate);
            }
            processContingent(marketOrder);
            marketOrder.setType(orderType);

            return (T) marketOrder;
        }
    }

    /**
     * Builds the same limit, stop, trailing or OCO structure as a standalone pending order, but
     * with the contingent ids and a negated size. The child is attached only when some rate was
     * given.
     */
    private void processContingent(AbstractSingleOrderValue order) {
        AbstractOrderValue contingent = createPending(true);
        if (contingent != null) {
            order.setContingent(contingent);
        }
    }

    private void initSingleOrder(AbstractSingleOrderValue order, long id, boolean isContingent) {
        // An id of 0 is skipped and setId is not called; -1 and real ids are passed on.
        if (id != 0) {
            order.setId(id);
        }

        order.setAccountId(accountId);
        order.setCurrencyPair(currencyPair);
        // Contingent legs take the opposite sign of size; for example, size 10000 gives -10000 on
        // the attached limit or stop.
        order.setSize(isContingent ? -size : size);
        order.setTicketId(ticketId);
        if (externalOrderId != null) {
            order.setExternalOrderId(externalOrderId);
        }
    }

    private AbstractOrderValue createPending(boolean isContingent) {
        AbstractOrderValue result = null;

        // The order of the tests sets precedence: limit with stop or trailing gives an OCO group,
        // then limit alone, then trailing, then stop. For example, limitRate 1.10 with stopRate
        // 1.05 gives an OCO with a limit leg at 1.10 and a stop leg at 1.05. A stopRate with
        // trailingPips but no limit gives a single trailing stop that also carries the stop rate.
        // Returns null when nothing is set.
        if ((limitRate != 0 && stopRate != 0) || (limitRate != 0 && trailingPips > 0)) {
            // A standalone OCO group gets id -1 and both of its legs receive orderId. A contingent
            // group uses the three contingent ids instead.
            OcoGroupValue ocoGroup = new OcoGroupValue( isContingent ? contingentOCOOrderId : -1);
            ocoGroup.setLimitOrder(createLimitOrder(isContingent ? contingentLimitOrderId : orderId, isContingent));
            if (trailingPips > 0) {
                ocoGroup.setStopOrder(createTrailingStopOrder(isContingent ? contingentStopOrderId : orderId, isContingent));
            } else {
                ocoGroup.setStopOrder(createStopOrder(isContingent ? contingentStopOrderId : orderId, isContingent));
            }
            result = ocoGroup;
            result.setTicketId(ticketId);
        } else if (limitRate != 0) {
            result = createLimitOrder(isContingent ? contingentLimitOrderId : orderId, isContingent);
            result.setTicketId(ticketId);
        } else if (trailingPips > 0) {
            result = createTrailingStopOrder(isContingent ? contingentStopOrderId : orderId, isContingent);
            result.setTicketId(ticketId);
        } else if (stopRate != 0) {
            result = createStopOrder(isContingent ? contingentStopOrderId : orderId, isContingent);
            result.setTicketId(ticketId);
        }
        return result;
    }

    private LimitOrderValue createLimitOrder(long orderId, boolean isContingent) {
        LimitOrderValue limit = new LimitOrderValue();
        initSingleOrder(limit, orderId, isContingent);
        limit.setType(OrderType.LIMIT);
        limit.setRate(limitRate);
        limit.setTicketId(ticketId);
        return limit;
    }

    private StopOrderValue createStopOrder(long orderId, boolean isContingent) {
        StopOrderValue stop = new StopOrderValue();
        initSingleOrder(stop, orderId, isContingent);
        stop.setType(OrderType.STOP);
        stop.setRate(stopRate);
        stop.setTicketId(ticketId);
        return stop;
    }

    private TrailingStopOrderValue createTrailingStopOrder(long orderId, boolean isContingent) {
        TrailingStopOrderValue trailingStopOrder = new TrailingStopOrderValue();
        initSingleOrder(trailingStopOrder, orderId, isContingent);
        // The trailing rate is set only when trailingPips is above 0, and the stop rate only when
        // stopRate is positive.
        if(trailingPips > 0)
            trailingStopOrder.setTrailingRate(trailingPips);
        if(stopRate > 0)
            trailingStopOrder.setRate(stopRate);
        trailingStopOrder.setType(OrderType.TRAILING_STOP);
        trailingStopOrder.setTicketId(ticketId);
        return trailingStopOrder;
    }

    public OrderBuilder setExternalOrderId(String externalOrderId) {
        this.externalOrderId = externalOrderId;
        return this;
    }
}
