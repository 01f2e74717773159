/*
 * Validates and converts order value trees for placement. checkOrderStructure walks an order, its
 * OCO legs and its contingent part recursively. splitOrders flattens the same tree into
 * UniversalOrderValue entries, which checkOrderConstraints then checks field by field and for a
 * shared account and currency pair. createOrderParams builds the OrderParams request from the tree
 * and a quote, recursing into the contingent part. splitOcoOrder puts the limit leg at index 0 and
 * the stop leg at index 1, and its callers read the legs in that order.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.MarketOrder;
import com.calravik.connector.order.common.OcoGroup;
import com.calravik.connector.order.common.Order;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.common.PendingOrder;
import com.calravik.connector.order.common.SingleOrder;
import com.calravik.connector.order.common.TrailingStopOrder;
import com.calravik.connector.order.common.UnknownOrderException;
import com.calravik.connector.order.place.AbstractOrderValue;
import com.calravik.connector.order.place.AbstractPendingOrderValue;
import com.calravik.connector.order.place.AbstractSingleOrderValue;
import com.calravik.connector.order.place.OcoGroupValue;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.core.RecoverableException;
import com.google.common.base.Preconditions;

import fip.orders.common.OrderParams;
import fip.quotes.common.IQuote;

import java.util.HashMap;
import java.util.Set;

public final class OrderHelper {
    private static final String MSG_INVALID_CONTINGENT = "Unsupported contingent chain";
    /**
     * Also thrown by checkSingleOrderConstraints when an order has both or neither of account ID
     * and external account ID set.
     */
    private static final String MSG_SAME_ACCOUNT_ID = "Account ID for all orders must be defined and equal";
    private static final String MSG_SAME_CURRENCY_PAIR = "Currency pair for all orders must be defined and equal";
    private static final String MSG_OCO_DEFINITION = "OCO group must contain one LIMIT and one STOP or TRAILING STOP orders";

    //Order failure reasons map
    private static final HashMap<Integer,String> failureReasons = new HashMap<Integer, String>();
    static{
        // Keys are numeric failure codes; 7 and 12 have no entry, so getReason returns them as
        // plain digits, e.g. "7".
        failureReasons.put(1, "Order price is too far from current market price");
        failureReasons.put(2, "Order price is too close to market price");
        failureReasons.put(3, "Market or/and technical conditions");
        failureReasons.put(10, "Too many concurrent orders");
        failureReasons.put(4, "Liquidation");
        failureReasons.put(5, "Execution would exceed necessary margin");
        failureReasons.put(6, "Trading has been temporarily suspended");
        failureReasons.put(8, "Order is already closed");
        failureReasons.put(11, "Price changed");
        failureReasons.put(13, "Contingent part price is too close to market price");
        failureReasons.put(9, "Technical conditions");
    }

    /**
     * Static-only helper; no instances.
     */
    private OrderHelper() {
    }

    /**
     * Throws IllegalArgumentException for ticket or contingent type rules, and
     * IllegalStateException for a malformed OCO group or a contingent where none is allowed.
     * Nested calls pass false, so OCO legs and contingent parts may not carry contingents of their
     * own.
     */
    public static void checkOrderStructure(AbstractOrderValue order, boolean contingentAllowed) {
        final OrderType type = order.getType();
        // An order bound to a ticket (ticketId > 0) must be of a market type; ticketId 0 or below
        // passes for any type.
        Preconditions.checkArgument(order.getTicketId() <= 0
                || type.isMarket(),
                "To set stop/limit rate for ticket - use changeTicket");

        // Passes when there is no contingent, or when the type is none of LIMIT_FOK,
        // LIMIT_FOK_WITH_AGBR and TRUE_MARKET.
        Preconditions.checkArgument(order.getContingent() == null
                || order.getContingent() != null
                && type != OrderType.LIMIT_FOK
                && type != OrderType.LIMIT_FOK_WITH_AGBR
                && type != OrderType.TRUE_MARKET,
                " Contingent part is not allowed for orderType=%s", type);

        if (type == OrderType.OCO) {
            // Reassigning the flag makes an OCO group that carries a contingent fail in the
            // contingent check below.
            contingentAllowed = false;
            OcoGroupValue ocoGroup = (OcoGroupValue) order;
            // Both legs must exist before splitting, because the casts and getType calls below
            // dereference them.
            if (ocoGroup.getStopOrder() == null || ocoGroup.getLimitOrder() == null)
                throw new IllegalStateException(MSG_OCO_DEFINITION + " (" + order + ")");

            final AbstractOrderValue[] orderList = OrderHelper.splitOcoOrder(ocoGroup);
            final AbstractOrderValue limitOrder = orderList[0];
            final AbstractOrderValue stopOrder = orderList[1];
            // The limit leg must be LIMIT and the stop leg STOP or TRAILING_STOP; any other
            // pairing throws.
            if ((stopOrder.getType() != OrderType.STOP && stopOrder.getType() != OrderType.TRAILING_STOP)
                    || limitOrder.getType() != OrderType.LIMIT)
                throw new IllegalStateException(MSG_OCO_DEFINITION + " (" + order + ")");
            OrderHelper.checkOrderStructure(limitOrder, false);
            OrderHelper.checkOrderStructure(stopOrder, false);
        }

        final AbstractOrderValue contingent = order.getContingent();
        if(contingent != null) {
            if(!contingentAllowed)
                throw new IllegalStateException(MSG_INVALID_CONTINGENT + " (" + order + ")");
            // Checked with false, so a contingent that has its own contingent is rejected, and
            // chains stop at one level.
            OrderHelper.checkOrderStructure(contingent, false);
        }
    }

    /**
     * Returns a new two-element array. The casts throw ClassCastException if a leg is not an
     * AbstractPendingOrderValue.
     */
    public static AbstractPendingOrderValue[] splitOcoOrder(OcoGroupValue order) {
        AbstractPendingOrderValue[] orderList = new AbstractPendingOrderValue[2];
        orderList[0] = (AbstractPendingOrderValue) order.getLimitOrder();
        orderList[1] = (AbstractPendingOrderValue) order.getStopOrder();
        return orderList;
    }

    /**
     * Converts slsb object to dto value and adds them to splitTo
     * @param order - order to split
     * @param splitTo - collection to split order to
     */
    public static void splitOrders(AbstractOrderValue order, Set<UniversalOrderValue> splitTo) {
        // The OCO group itself is never added, only its two legs. Example: a MARKET order with an
        // OCO contingent adds the market order, then the limit leg, then the stop leg.
        if (order.getType() == OrderType.OCO) {
            final OcoGroupValue ocoGroup = (OcoGroupValue) order;
            splitOrders((AbstractOrderValue) ocoGroup.getLimitOrder(), splitTo);
            splitOrders((AbstractOrderValue) ocoGroup.getStopOrder(), splitTo);
        } else {
            splitTo.add(createUniversalOrderValue(order));
        }
        final AbstractOrderValue contingent = order.getContingent();
        if (contingent != null) {
            splitOrders(contingent, splitTo);
        }
    }

    /**
     * Copies the common fields first. An OCO group records its leg IDs, limit first. Any other
     * type is treated as a SingleOrder and copies account, pair, size and OCO group ID, plus the
     * rate for pending types and the trailing rate for TRAILING_STOP.
     */
    private static UniversalOrderValue createUniversalOrderValue(Order order) {
        final UniversalOrderValue uord = new UniversalOrderValue();
        uord.setId(order.getId());
        uord.setType(order.getType());
        uord.setMasterOrderId(order.getMasterOrderId());
        if (order.getType() == OrderType.OCO) {
            final OcoGroup ocoGroup = (OcoGroup) order;
            final long ids[] = new long[] {
                ocoGroup.getLimitOrder().getId(),
                ocoGroup.getStopOrder().getId()
            };
            uord.setGrouppedOrderIdList(ids);
        } else {
            final SingleOrder singleOrder = (SingleOrder) order;
            uord.setAccountId(singleOrder.getAccountId());
            // External account ID is copied only from AbstractSingleOrderValue instances; other
            // SingleOrder types leave it unset.
            if (order instanceof AbstractSingleOrderValue) {
                 uord.setExternalAccountId( ((AbstractSingleOrderValue)order).getExternalAccountId() );
            }
            uord.setCurrencyPair(singleOrder.getCurrencyPair());
            uord.setSize(singleOrder.getSize());
            uord.setOcoGroupId(singleOrder.getOcoGroupId());
            if (order.getType().isPending()) {
                final PendingOrder pendingOrder = (PendingOrder) order;
                uord.setRate(pendingOrder.getRate());
                if (order.getType() == OrderType.TRAILING_STOP) {
                    final TrailingStopOrder trailingStopOrder = (TrailingStopOrder) order;
                    uord.setTrailingRate(trailingStopOrder.getTrailingRate());
                }
            }
        }
        return uord;
    }

    /**
     * Select non OCO order
     * @param orderSet - orders collection
     * @return - non OCO order or null if not found
     */
    public static UniversalOrderValue checkOrderConstraints(Set<UniversalOrderValue> orderSet) {
        //check Order objects
        UniversalOrderValue lastNonOcoOrder = null;
        // Each non-OCO entry is validated, and the last one met in the set's iteration order is
        // kept. That order depends on the Set implementation, so which entry is returned is not
        // fixed.
        for (UniversalOrderValue order : orderSet) {
            if (order.getType() == OrderType.OCO)
                continue;
            lastNonOcoOrder = order;
            checkSingleOrderConstraints(order);
        }
        // Runs only with assertions enabled. Without them, an empty set returns null, and a set of
        // two or more OCO-only entries fails with a NullPointerException just below.
        assert lastNonOcoOrder != null && lastNonOcoOrder.getType() != OrderType.OCO;
        // A single entry needs no cross-check. Account IDs are compared as longs, and currency
        // pairs by reference, so equal pairs must be the same instance.
        if (orderSet.size() > 1) {
            final long accountId = lastNonOcoOrder.getAccountId();
            final CurrencyPair cp = lastNonOcoOrder.getCurrencyPair();
            for (UniversalOrderValue order : orderSet) {
                if (accountId != order.getAccountId())
                    throw new IllegalStateException(MSG_SAME_ACCOUNT_ID + " (" + order + ")");
                if (cp != order.getCurrencyPair())
                    throw new IllegalStateException(MSG_SAME_CURRENCY_PAIR + " (" + order + ")");
            }
        }
        return lastNonOcoOrder;
    }

    /**
     * Check the constraints for non-OCO order
     * @param order - order to check
     */
    private static void checkSingleOrderConstraints(UniversalOrderValue order) {
        assert order.getType() != OrderType.OCO;
        if (order.getId() == 0L)
            throw new IllegalStateException("Undefined Order ID");
        // Exactly one of account ID and external account ID must be set.
        if (order.isAccountIdSet() == order.isExternalAccountIdSet()) {
            throw new IllegalStateException(MSG_SAME_ACCOUNT_ID + " (" + order + ")");
        }
        // CurrencyPair.DUMMY counts as an undefined pair.
        if (order.getCurrencyPair() == CurrencyPair.DUMMY)
            throw new IllegalStateException(MSG_SAME_CURRENCY_PAIR + " (" + order + ")");
        // Negative sizes pass here; createOrderParams uses a negative size to price against the
        // bid.
        if (order.getSize() == 0.0 || Double.isNaN(order.getSize()))
            throw new IllegalStateException("Size: " + order.getSize() + " (" + order + ")");
        if (order.getType().isPending()) {
            // A rate of 0 passes; only negative or NaN rates fail.
            if (order.getRate() < 0.0 || Double.isNaN(order.getRate()))
                throw new IllegalStateException("Rate: " + order.getRate() + " (" + order + ")");
        }
        if (order.getType() == OrderType.TRAILING_STOP) {
            if (order.getTrailingRate() < 0.0 || Double.isNaN(order.getTrailingRate()))
                throw new IllegalStateException("Trailing rate: " + order.getTrailingRate() + " (" + order + ")");
        }
    }

    /**
     * Only the top-level params get the external order ID; contingent params built by the other
     * overload do not.
     */
    public static OrderParams createOrderParams(AbstractOrderValue order, String externalOrderId, IQuote quote) {
        Preconditions.checkNotNull(externalOrderId, "externalOrderId can not be null here");
        final OrderParams orderParams = createOrderParams(order, quote);
        orderParams.setExternalOrderId(externalOrderId);
        return orderParams;
    }

    /**
     * The currency pair ID comes from the quote, not from the order, so the quote must match the
     * order's pair.
     */
    public static OrderParams createOrderParams(AbstractOrderValue order, IQuote quote) {
        final long cpid = quote.getCurrencyPairId();
        final OrderParams orderParams;
        // For an OCO group, account, size and external account come from the limit leg, and the
        // stop leg supplies the stop rate and trailing rate. The early return skips the contingent
        // and the top-level ticket/quote setters below.
        if (order.getType() == OrderType.OCO) {
            final AbstractPendingOrderValue[] orderList = OrderHelper.splitOcoOrder((OcoGroupValue) order);
            final AbstractPendingOrderValue limitOrder = orderList[0];
            final AbstractPendingOrderValue stopOrder = orderList[1];
            final long accountId = limitOrder.getAccountId();
            final double amount = limitOrder.getSize();
            final double limitRate = limitOrder.getRate();
            final double stopRate = stopOrder.getRate();
            // Any stop leg that is not STOP is cast to TrailingStopOrder; checkOrderStructure
            // limits it to TRAILING_STOP.
            if (stopOrder.getType() == OrderType.STOP) {
                orderParams = OrderParams.ocoOrder(order.getId(), cpid, accountId, amount, limitRate, stopRate, 0);
            } else {
                final TrailingStopOrder trailingStopOrder = (TrailingStopOrder) stopOrder;
                orderParams = OrderParams.trailingOcoOrder(order.getId(), cpid, accountId, amount, limitRate, stopRate, trailingStopOrder.getTrailingRate(), 0);
            }
            //set OCO order params
            orderParams.setQuoteId(quote.getId());
            orderParams.setLimitStopOrderIds(order.getId(), limitOrder.getId(), stopOrder.getId());
            orderParams.setTicketId(order.getTicketId());
            orderParams.setExternalAccountId( limitOrder.getExternalAccountId() );
            return orderParams;
        }
        final AbstractSingleOrderValue singleOrder = (AbstractSingleOrderValue) order;
        final long accountId = singleOrder.getAccountId();
        final double amount = singleOrder.getSize();
        if (order.getType() == OrderType.MARKET
                || order.getType() == OrderType.FILL_OR_KILL) {
            final MarketOrder mowp = (MarketOrder) order;
            final double rate = mowp.getRate();

            // A NaN rate marks a market order without a price, so it is sent as TRUE_MARKET.
            // Otherwise the factory's own type is kept with the given rate. FILL_OR_KILL follows
            // the same path.
            if (Double.isNaN(rate)) {
                orderParams = OrderParams.marketOrder(order.getId(), cpid, accountId, amount, rate, 0);
                orderParams.setOrderType(fip.orders.common.OrderType.TRUE_MARKET);
            } else {
                orderParams = OrderParams.marketOrder(order.getId(), cpid, accountId, amount, rate, 0);
            }
        } else if (order.getType() == OrderType.TRUE_MARKET) {
            orderParams = OrderParams.marketOrder(order.getId(), cpid, accountId, amount, Double.NaN, 0);
            orderParams.setOrderType(fip.orders.common.OrderType.TRUE_MARKET);
        } else if (order.getType() == OrderType.LIMIT_FOK) {
            final MarketOrder mowp = (MarketOrder) order;
            final double rate = mowp.getRate();
            orderParams = OrderParams.marketOrder(order.getId(), cpid, accountId, amount, rate, 0);
            orderParams.setOrderType(fip.orders.common.OrderType.LIMIT_FOK);
        } else if (order.getType() == OrderType.LIMIT_FOK_WITH_AGBR) {
            final MarketOrder mowp = (MarketOrder) order;
            final double rate = mowp.getRate();
            orderParams = OrderParams.marketOrder(order.getId(), cpid, accountId, amount, rate, 0);
            orderParams.setOrderType(fip.orders.common.OrderType.LIMIT_FOK_WITH_AGBR);
        } else {
            final PendingOrder pendingOrder = (PendingOrder) order;
            final double rate = pendingOrder.getRate();
            // ENTRY is resolved against the quote: size < 0 compares with the bid, otherwise with
            // the ask. Example: a buy of 1000 with ask 1.2000 becomes LIMIT at rate 1.1950 and
            // STOP at 1.2050. A sell of -1000 with bid 1.2000 becomes LIMIT at 1.2050. A size of 0
            // takes the ask and the sell rule.
            if (order.getType() == OrderType.ENTRY) {
                final double marketPrice = singleOrder.getSize() < 0 ? quote.getBid() : quote.getAsk();
                final OrderType newType;
                if (singleOrder.getSize() > 0) {
                    newType = (rate <= marketPrice) ? OrderType.LIMIT : OrderType.STOP;
                } else {
                    newType = (rate >= marketPrice) ? OrderType.LIMIT : OrderType.STOP;
                }
                // This changes the caller's order in place, so it stays LIMIT or STOP after this
                // call.
                order.setType(newType);
            }

            if (order.getType() == OrderType.LIMIT) {
                orderParams = OrderParams.limitOrder(order.getId(), cpid, accountId, amount, rate, 0);
            } else if (order.getType() == OrderType.STOP) {
                orderParams = OrderParams.stopOrder(order.getId(), cpid, accountId, amount, rate, 0);
            } else if (order.getType() == OrderType.TRAILING_STOP) {
                final TrailingStopOrder trailingStopOrder = (TrailingStopOrder) order;
                orderParams = OrderParams.trailingStopOrder(order.getId(), cpid, accountId, amount, rate, trailingStopOrder.getTrailingRate(), 0);
            } else {
                // Any other type, including types that are pending but unlisted here, throws.
                throw new IllegalArgumentException("Unknown order type: " + order.getType() + " (" + order + ")");
            }
        }
        final AbstractOrderValue contingent = order.getContingent();
        if (contingent != null) {
            //set ticketId in contingent object
            final OrderParams contingentOrderParams = createOrderParams(contingent, quote);
            // The contingent's own call already set its ticket ID; this overwrites it with the
            // parent's.
            contingentOrderParams.setTicketId(order.getTicketId());
            orderParams.setContingentParams(contingentOrderParams);
        }
        //set ticketId in last object always
        orderParams.setTicketId(order.getTicketId());
        orderParams.setQuoteId(quote.getId());
        // External account is taken from the single order; the OCO branch used the limit leg
        // instead.
        orderParams.setExternalAccountId( singleOrder.getExternalAccountId() );
        return orderParams;
    }

    /**
     * Returns only when given an UnknownOrderException. Unchecked exceptions and Errors are
     * rethrown as they are, and anything else, including null, is thrown wrapped in a
     * RecoverableException.
     */
    public static UnknownOrderException convert(Throwable err) {
        if (err instanceof UnknownOrderException)
            return (UnknownOrderException) err;
        if (err instanceof RuntimeException)
            throw (RuntimeException) err;
        if (err instanceof Error)
            throw (Error) err;
        throw new RecoverableException("Unknown exception", err);
    }

    /**
     * Unmapped codes come back as their decimal text, e.g. 12 gives "12".
     */
    public static String getReason(int fr) {
        String result = failureReasons.get(fr);
        if(result == null)
            return String.valueOf(fr);
        return  result;
    }

}
