/*
 * Validates trading orders and converts them into fip OrderParams before placement. An order is a
 * small tree: either a single order or an OCO group of a limit leg and a stop leg, each possibly
 * carrying one contingent order. checkOrderStructure rejects tree shapes that are not allowed.
 * splitOrders flattens the tree into UniversalOrderValue records, which checkOrderConstraints
 * checks one by one and then across the set for a shared account and currency pair.
 * createOrderParams maps the tree onto OrderParams using the supplied quote, while convert and
 * getReason turn failures and numeric error codes into exceptions and message text.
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

public final class OrderUtils {

    private OrderUtils() {
    }

    /**
     * The contingent flag says whether this level may carry a contingent order. Every recursive
     * call passes false, so contingents cannot nest below one level and OCO legs cannot carry one.
     * Preconditions failures throw IllegalArgumentException, and structural faults throw
     * IllegalStateException.
     */
    public static void checkOrderStructure(AbstractOrderValue order, boolean contingent) {
        OrderType orderType = order.getType();
        // A ticket id of zero or less is accepted for any type, but a positive ticket id is
        // allowed only for types where isMarket() is true. For example, ticket 7 on a LIMIT order
        // fails here.
        Preconditions.checkArgument((order.getTicketId() > 0L && orderType.isMarket()) || order.getTicketId() <= 0L,
                strings[4]);
        // A contingent order is rejected when the parent is LIMIT_FOK, LIMIT_FOK_WITH_AGBR or
        // TRUE_MARKET.
        Preconditions.checkArgument(order.getContingent() == null ||
                        (orderType != OrderType.LIMIT_FOK &&
                                orderType != OrderType.LIMIT_FOK_WITH_AGBR &&
                                orderType != OrderType.TRUE_MARKET),
                strings[6], orderType);
        // An OCO group needs both legs before the legs are split and each is checked as a
        // standalone order that may not carry a contingent.
        if (orderType == OrderType.OCO) {
            contingent = false;  // an OCO group may not carry a contingent order
            OcoGroupValue oco = (OcoGroupValue) order;
            if (oco.getStopOrder() == null || oco.getLimitOrder() == null) {
                throw new IllegalStateException(strings[7] + order + "");
            }
            AbstractPendingOrderValue[] orders = splitOcoOrder(oco);
            AbstractPendingOrderValue limitOrder = orders[0];
            AbstractPendingOrderValue stopOrder = orders[1];
            // Only a LIMIT limit leg paired with a STOP or TRAILING_STOP stop leg passes. For
            // example, a group whose stop leg has type LIMIT is rejected.
            if (!((stopOrder.getType() == OrderType.STOP || stopOrder.getType() == OrderType.TRAILING_STOP) &&
                    limitOrder.getType() == OrderType.LIMIT)) {
                throw new IllegalStateException(strings[3] + order + "");
            }
            checkOrderStructure(limitOrder, false);
            checkOrderStructure(stopOrder, false);
        }
        // The OCO branch forces contingent to false, so an OCO group that carries a contingent
        // order always fails at the check below.
        AbstractOrderValue contingentOrder = order.getContingent();
        if (contingentOrder != null) {
            if (!contingent) {
                throw new IllegalStateException(strings[5] + order + "");
            }
            checkOrderStructure(contingentOrder, false);
        }
    }

    /**
     * The array order is a contract that checkOrderStructure and createOrderParams rely on: index
     * 0 is the limit leg and index 1 is the stop leg. A leg that is not an
     * AbstractPendingOrderValue fails the cast with ClassCastException.
     */
    public static AbstractPendingOrderValue[] splitOcoOrder(OcoGroupValue ocoOrder) {
        return new AbstractPendingOrderValue[]{
                (AbstractPendingOrderValue) ocoOrder.getLimitOrder(), (AbstractPendingOrderValue) ocoOrder.getStopOrder()};
    }

    /**
     * Walks the tree depth-first. An OCO group contributes only its two legs, never itself, and
     * any node's contingent is visited after the node. For example, a market order with a limit
     * contingent adds two entries.
     */
    public static void splitOrders(AbstractOrderValue order, Set<UniversalOrderValue> orders) {
        if (order.getType() == OrderType.OCO) {
            OcoGroupValue ocoOrder = (OcoGroupValue) order;
            splitOrders((AbstractOrderValue) ocoOrder.getLimitOrder(), orders);
            splitOrders((AbstractOrderValue) ocoOrder.getStopOrder(), orders);
        } else {
            orders.add(createUniversalOrderValue(order));
        }
        AbstractOrderValue contingent = order.getContingent();
        if (contingent != null) {
            splitOrders(contingent, orders);
        }
    }

    /**
     * Copies the fields shared by every order type. For a single order it also copies the account,
     * the currency pair, the size and the OCO group id. The external account id is copied only
     * when the value is an AbstractSingleOrderValue. The rate is copied only for pending types,
     * and the trailing rate only for TRAILING_STOP.
     */
    private static UniversalOrderValue createUniversalOrderValue(Order order) {
        UniversalOrderValue result = new UniversalOrderValue();
        result.setId(order.getId());
        result.setType(order.getType());
        result.setMasterOrderId(order.getMasterOrderId());
        if (order.getType() == OrderType.OCO) {
            OcoGroup ocoGroup = (OcoGroup) order;
            long[] grouppedOrderIdList = {ocoGroup.getLimitOrder().getId(), ocoGroup.getStopOrder().getId()};
            result.setGrouppedOrderIdList(grouppedOrderIdList);
        } else {
            SingleOrder singleOrder = (SingleOrder) order;
            result.setAccountId(singleOrder.getAccountId());
            if (order instanceof AbstractSingleOrderValue) {
                AbstractSingleOrderValue abstractSingleOrderValue = ((AbstractSingleOrderValue) order);
                result.setExternalAccountId(abstractSingleOrderValue.getExternalAccountId());
            }
            result.setCurrencyPair(singleOrder.getCurrencyPair());
            result.setSize(singleOrder.getSize());
            result.setOcoGroupId(singleOrder.getOcoGroupId());
            if (order.getType().isPending()) {
                result.setRate(((PendingOrder) order).getRate());
                if (order.getType() == OrderType.TRAILING_STOP) {
                    result.setTrailingRate(((TrailingStopOrder) order).getTrailingRate());
                }
            }
        }
        return result;
    }

    /**
     * Each non-OCO entry is validated on its own. The last non-OCO entry in the set's iteration
     * order becomes the reference, and it is also the value returned.
     */
    public static UniversalOrderValue checkOrderConstraints(Set<UniversalOrderValue> orders) {
        UniversalOrderValue topOrder = null;
        for (UniversalOrderValue order : orders) {
            if (order.getType() != OrderType.OCO) {
                topOrder = order;
                checkSingleOrderConstraints(order);
            }
        }

        // The assert only runs when assertions are enabled. Without them, a set with no non-OCO
        // entries reaches the lines below with topOrder still null.
        assert topOrder != null && topOrder.getType() != OrderType.OCO;
        // A single entry has nothing to compare against, so the account and currency pair
        // cross-check runs only for two or more entries.
        if (orders.size() > 1) {
            long requiredAccountId = topOrder.getAccountId();
            CurrencyPair requiredCurrencyPair = topOrder.getCurrencyPair();
            for (UniversalOrderValue order : orders) {
                if (requiredAccountId != order.getAccountId()) {
                    throw new IllegalStateException(strings[1] + order + "");
                }
                if (requiredCurrencyPair != order.getCurrencyPair()) {
                    throw new IllegalStateException(strings[2] + order + "");
                }
            }
        }
        return topOrder;
    }

    /**
     * A negative size passes these checks, and a zero rate passes the rate check. Only zero or NaN
     * sizes, and negative or NaN rates, are refused.
     */
    private static void checkSingleOrderConstraints(UniversalOrderValue order) {
        assert order.getType() != OrderType.OCO;
        if (order.getId() == 0L) {
            throw new IllegalStateException(strings[15]);
        }
        // Exactly one of the account id and the external account id must be set, so having both
        // set fails just like having neither.
        if (order.isAccountIdSet() == order.isExternalAccountIdSet()) {
            throw new IllegalStateException(strings[12] + order + "");
        }
        if (order.getCurrencyPair() == CurrencyPair.DUMMY) {
            throw new IllegalStateException(strings[14] + order + "");
        }
        if (order.getSize() == 0.0 || Double.isNaN(order.getSize())) {
            throw new IllegalStateException(strings[18] + order.getSize() + strings[19] + order + "");
        }
        if (order.getType().isPending()) {
            if (order.getRate() < 0.0 || Double.isNaN(order.getRate())) {
                throw new IllegalStateException(strings[16] + order.getRate() + strings[17] + order + "");
            }
        }
        if (order.getType() == OrderType.TRAILING_STOP) {
            if (order.getTrailingRate() < 0.0 || Double.isNaN(order.getTrailingRate())) {
                throw new IllegalStateException(strings[11] + order.getTrailingRate() + strings[13] + order + "");
            }
        }
    }

    /**
     * A null external order id throws NullPointerException before any conversion work is done. The
     * id is then stamped onto the finished params.
     */
    public static OrderParams createOrderParams(AbstractOrderValue singleOrder, String externalOrderId, IQuote quote) {
        Preconditions.checkNotNull(externalOrderId, strings[10]);
        OrderParams orderParams = createOrderParams(singleOrder, quote);
        orderParams.setExternalOrderId(externalOrderId);
        return orderParams;
    }

    /**
     * Every branch fills in the fip quote id from the quote's currency pair id and the quote id
     * from quote.getId(). Single orders also pass their contingent through the same method,
     * recursively.
     */
    public static OrderParams createOrderParams(AbstractOrderValue order, IQuote quote) {
        OrderParams orderParams;
        long fipQuoteId = quote.getCurrencyPairId();
        // For an OCO group, the account, size and external account are taken from the limit leg.
        // The stop leg's type decides between plain OCO params and trailing OCO params, and the
        // group, limit and stop ids are all recorded. Any contingent on an OCO group is not
        // converted here.
        if (order.getType() == OrderType.OCO) {
            AbstractPendingOrderValue[] orders = splitOcoOrder((OcoGroupValue) order);
            AbstractPendingOrderValue limitOrder = orders[0];
            AbstractPendingOrderValue stopOrder = orders[1];
            long accountId = limitOrder.getAccountId();
            double size = limitOrder.getSize();
            double limitRate = limitOrder.getRate();
            double stopRate = stopOrder.getRate();
            if (stopOrder.getType() == OrderType.STOP) {
                orderParams = OrderParams.ocoOrder(order.getId(), fipQuoteId, accountId, size, limitRate,
                        stopRate, 0L);
            } else {
                TrailingStopOrder trailingStopOrder = (TrailingStopOrder) stopOrder;
                orderParams = OrderParams.trailingOcoOrder(order.getId(), fipQuoteId, accountId,
                        size, limitRate, stopRate, trailingStopOrder.getTrailingRate(), 0L);
            }
            orderParams.setQuoteId(quote.getId());
            orderParams.setLimitStopOrderIds(order.getId(), limitOrder.getId(), stopOrder.getId());

            orderParams.setTicketId(order.getTicketId());
            orderParams.setExternalAccountId(limitOrder.getExternalAccountId());
        } else {
            AbstractSingleOrderValue singleOrder = (AbstractSingleOrderValue) order;
            long accountId = singleOrder.getAccountId();
            double size = singleOrder.getSize();
            // For MARKET and FILL_OR_KILL orders, a NaN rate switches the fip order type to
            // TRUE_MARKET after the params are built. Any other rate is passed through as the
            // market rate.
            if (order.getType() == OrderType.MARKET || order.getType() == OrderType.FILL_OR_KILL) {
                final double rate = ((MarketOrder) order).getRate();
                if (Double.isNaN(rate)) {
                    orderParams = OrderParams.marketOrder(order.getId(), fipQuoteId, accountId, size, rate, 0L);
                    orderParams.setOrderType(fip.orders.common.OrderType.TRUE_MARKET);
                } else {
                    orderParams = OrderParams.marketOrder(order.getId(), fipQuoteId, accountId, size, rate, 0L);
                }
            } else if (order.getType() == OrderType.TRUE_MARKET) {
                // A TRUE_MARKET order always sends NaN as its rate, whatever the order holds.
                orderParams = OrderParams.marketOrder(order.getId(), fipQuoteId, accountId, size, Double.NaN, 0L);
                orderParams.setOrderType(fip.orders.common.OrderType.TRUE_MARKET);
            } else if (order.getType() == OrderType.LIMIT_FOK) {
                // The fill-or-kill limit types are built as market params carrying the order's
                // rate, and only their fip order type is changed afterwards.
                MarketOrder marketOrder = (MarketOrder) order;
                orderParams = OrderParams.marketOrder(order.getId(), fipQuoteId, accountId, size, marketOrder.getRate(), 0L);
                orderParams.setOrderType(fip.orders.common.OrderType.LIMIT_FOK);
            } else if (order.getType() == OrderType.LIMIT_FOK_WITH_AGBR) {
                MarketOrder marketOrder = (MarketOrder) order;
                orderParams = OrderParams.marketOrder(order.getId(), fipQuoteId, accountId, size, marketOrder.getRate(), 0L);
                orderParams.setOrderType(fip.orders.common.OrderType.LIMIT_FOK_WITH_AGBR);
            } else {
                double rate = ((PendingOrder) order).getRate();
                // An ENTRY order is resolved into LIMIT or STOP by comparing its rate with the ask
                // for a buy or the bid for a sell. For example, a buy with ask 1.1000 and rate
                // 1.0950 becomes LIMIT, while rate 1.1050 makes it STOP. A sell with bid 1.1000
                // and rate 1.1050 becomes LIMIT. This overwrites the order's own type, so the
                // caller sees LIMIT or STOP afterwards.
                if (order.getType() == OrderType.ENTRY) {
                    double currentRate = ((AbstractSingleOrderValue) order).getSize() < 0.0 ?
                            quote.getBid() : quote.getAsk();
                    if (singleOrder.getSize() > 0.0) {
                        order.setType(rate <= currentRate ? OrderType.LIMIT : OrderType.STOP);
                    } else {
                        // A size of exactly zero reads the ask in the line above but takes this
                        // sell-side comparison.
                        order.setType(rate >= currentRate ? OrderType.LIMIT : OrderType.STOP);
                    }
                }

                if (order.getType() == OrderType.LIMIT) {
                    orderParams = OrderParams.limitOrder(order.getId(), fipQuoteId, accountId, size, rate, 0L);
                } else if (order.getType() == OrderType.STOP) {
                    orderParams = OrderParams.stopOrder(order.getId(), fipQuoteId, accountId, size, rate, 0L);
                } else if (order.getType() == OrderType.TRAILING_STOP) {
                    TrailingStopOrder trailingStopOrder = (TrailingStopOrder) order;
                    orderParams = OrderParams.trailingStopOrder(order.getId(), fipQuoteId, accountId, size,
                            rate, trailingStopOrder.getTrailingRate(), 0L);
                } else {
                    // Any pending type other than LIMIT, STOP and TRAILING_STOP is rejected.
                    throw new IllegalArgumentException(strings[8] + order.getType() + strings[9] + order + "");
                }
            }
            AbstractOrderValue contingent = order.getContingent();
            if (contingent != null) {
                // The recursive call sets the contingent's own ticket id on its params. The next
                // line then replaces it with the parent's ticket id.
                OrderParams contingentParams = createOrderParams(contingent, quote);
                contingentParams.setTicketId(order.getTicketId());
                orderParams.setContingentParams(contingentParams);
            }
            orderParams.setTicketId(order.getTicketId());
            orderParams.setQuoteId(quote.getId());
            orderParams.setExternalAccountId(singleOrder.getExternalAccountId());
        }
        return orderParams;
    }

    /**
     * For an UnknownOrderException, the exception is returned so the caller can throw it.
     * Unchecked exceptions and errors are rethrown as they are. Any other Throwable is wrapped in
     * RecoverableException, so nothing but an UnknownOrderException ever returns normally.
     */
    public static UnknownOrderException convert(Throwable e) {
        if (e instanceof UnknownOrderException) {
            return (UnknownOrderException) e;
        }
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        if (e instanceof Error) {
            throw (Error) e;
        }
        throw new RecoverableException(strings[0], e);
    }

    /**
     * Codes with no entry in the table, such as 7 or 12, come back as their decimal text, for
     * example "7".
     */
    public static String getReason(int errorCode) {
        String reason = failureReasons.get(errorCode);
        return reason == null ? String.valueOf(errorCode) : reason;
    }

    /**
     * These constants are decoded once, during class initialisation.
     */
    private static final String MSG_OCO_DEFINITION = decrypt(toChars(""));
    private static final String MSG_SAME_CURRENCY_PAIR = decrypt(toChars(""));
    private static final String MSG_SAME_ACCOUNT_ID = decrypt(toChars(""));
    private static final String MSG_INVALID_CONTINGENT = decrypt(toChars(""));
    /**
     * The validation and conversion methods above read these texts by position. Reordering the
     * entries would attach the wrong message to each failure.
     */
    private static final String[] strings = new String[]{
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
    };

    /**
     * The map is filled once in the static block below and is only read afterwards, through
     * getReason.
     */
    private static final HashMap<Integer, String> failureReasons = new HashMap<Integer, String>();

    static {
        failureReasons.put(1, decrypt(toChars("")));
        failureReasons.put(2, decrypt(toChars("")));
        failureReasons.put(3, decrypt(toChars("")));
        failureReasons.put(10, decrypt(toChars("")));
        failureReasons.put(4, decrypt(toChars("")));
        failureReasons.put(5, decrypt(toChars("")));
        failureReasons.put(6, decrypt(toChars("")));
        failureReasons.put(8, decrypt(toChars("")));
        failureReasons.put(11, decrypt(toChars("")));
        failureReasons.put(13, decrypt(toChars("")));
        failureReasons.put(9, decrypt(toChars("")));
    }

    /**
     * Produces a mutable char array that decrypt then rewrites in place. An input shorter than two
     * characters has its first char XORed one extra time before that.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 'e';
        }
        return chars;
    }

    // XOR-decodes an obfuscated string constant with a repeating five-character key
    private static String decrypt(char[] chars) {
        // The key character is picked by position modulo 5, so position 7 uses the same key as
        // position 2. Because XOR is its own inverse, applying the same key again restores the
        // input.
        for (int i = 0, length = chars.length; i < length; i++) {
            char a;
            switch (i % 5) {
                case 0:
                    a = '1';
                    break;
                case 1:
                    a = 'x';
                    break;
                case 2:
                    a = 'L';
                    break;
                case 3:
                    a = ' ';
                    break;
                default:
                    a = 'e';
            }
            chars[i] ^= a;
        }
        // Interning returns the pooled instance, so equal texts share one String object.
        return new String(chars).intern();
    }
}
