/*
 * Hands out a future for each external order id and completes it from incoming order messages, so
 * a caller that places an order can wait for the outcome. addExpectation stores a SettableFuture
 * together with the order value, subscribes this object to the OrderPlacementService when the
 * first expectation arrives, and attaches an UnsubscribeTask that runs once the future is done.
 * onEvent and onPlaceFail complete the matching future, either with the order or orders or with an
 * OrderRejectedException. The expectations map is a ConcurrentHashMap that the _access$2800 and
 * _access$2900 methods also expose to other package code.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.OrderErrorCode;
import com.calravik.connector.order.common.OrderRejectedException;
import com.calravik.connector.order.place.AbstractOrderValue;
import com.calravik.connector.order.place.OrderListenerAdapter;
import com.calravik.core.func.Pair;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import fip.base.common.Listener;
import fip.orders.common.Order;
import fip.orders.common.messaging.OrderMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class OrderFutureManager extends OrderListenerAdapter implements Listener<OrderMessage> {
    private final OrderPlacementService commonOrderService;
    /**
     * Keyed by external order id. Each value pairs the future with the order value, and the order
     * value's type decides how onEvent completes the future.
     */
    private final Map<String, Pair<SettableFuture<Order[]>, AbstractOrderValue>> expectations;
    private static final String[] strings = {toText(toChars("")),
            toText(toChars(""))};

    OrderFutureManager(final OrderPlacementService commonOrderService) {
        this.expectations = new ConcurrentHashMap<String, Pair<SettableFuture<Order[]>, AbstractOrderValue>>();
        this.commonOrderService = commonOrderService;
    }

    OrderFutureManager(final OrderPlacementService commonOrderService, final ClosePositionCallback accessMarker) {
        this(commonOrderService);
    }

    /**
     * An order counts as failed only if it is rejected, canceled or not accepted. Executed orders
     * and all other states do not count.
     */
    private static boolean failed(final Order order) {
        return order.isRejected() || order.isCanceled() || order.isNotAccepted();
    }

    public ListenableFuture<Order[]> addExpectation(final AbstractOrderValue abstractOrderValue) {
        // The external id must be non-null and not already awaited. A duplicate id throws
        // IllegalArgumentException before a future is created, and the existing expectation is
        // left untouched.
        final String externalOrderId = Preconditions.checkNotNull(abstractOrderValue.getExternalOrderId(), OrderFutureManager.strings[1]);
        Preconditions.checkArgument(!this.expectations.containsKey(externalOrderId), OrderFutureManager.strings[0], externalOrderId);
        final SettableFuture<Order[]> future = this.createFuture(abstractOrderValue);
        // With the direct executor, UnsubscribeTask runs on whatever thread completes or cancels
        // the future. If the future is already done, it runs right away on this thread.
        future.addListener(new UnsubscribeTask(this, externalOrderId), MoreExecutors.directExecutor());
        // Listen to the order service only while something is expected.
        if (this.expectations.isEmpty()) {
            this.subscribe(this.commonOrderService);
        }
        // The put comes after the isEmpty check, so the check sees the map as it was before this
        // id was added. That is what lets subscribe run for the first expectation.
        this.expectations.put(externalOrderId, Pair.valueOf(future, abstractOrderValue));
        return future;
    }

    /**
     * Hook for subclasses. The default ignores the order value and returns an unset future.
     */
    protected SettableFuture<Order[]> createFuture(final AbstractOrderValue abstractOrderValue) {
        return SettableFuture.create();
    }

    protected void subscribe(final OrderPlacementService service) {
        // Both listener kinds are registered: order messages reach onEvent and order callbacks
        // reach onPlaceFail. unsubscribe removes the same two.
        service.addOrderMessageListener(this);
        service.addOrderListener(this);
    }

    protected void unsubscribe(final OrderPlacementService service) {
        service.removeOrderMessageListener(this);
        service.removeOrderListener(this);
    }

    public void onPlaceFail(final String externalOrderId, final long orderId, final String reason, final OrderErrorCode errorCode) {
        // Only ids still present in the map are completed. The entry is not removed here, and
        // setException on a future that is already done has no effect in Guava.
        final Pair<SettableFuture<Order[]>, AbstractOrderValue> pair = this.expectations.get(externalOrderId);
        if (pair != null) {
            pair.getFirst().setException(new OrderRejectedException(externalOrderId, reason, errorCode, orderId));
        }
    }

    public void onEvent(final OrderMessage orderMessage) {
        // Package-wide control flag; a non-zero value lets the checks fall through.
        final int flag = OrderPlacementService.controlFlag;
        final String externalOrderId = orderMessage.getExternalOrderId();
        if (externalOrderId != null && this.expectations.containsKey(externalOrderId)) {
            final Pair<SettableFuture<Order[]>, AbstractOrderValue> pair = this.expectations.get(externalOrderId);
            final AbstractOrderValue abstractOrderValue = pair.getSecond();
            final SettableFuture<Order[]> settableFuture = pair.getFirst();
            // Status is judged from the first order of the group only.
            final Order order = orderMessage.getOcoGroup()[0];
            if (abstractOrderValue.getType().isPending()) {
                if (failed(order)) {
                    // The message's failure reason is mapped through
                    // ExecutionReportAdapter.findByLegacyReason, and its text becomes the
                    // rejection reason.
                    final String reason = ExecutionReportAdapter.findByLegacyReason(orderMessage.getFailureReason()).toString();
                    settableFuture.setException(new OrderRejectedException(order.getExternalOrderId(), reason, order.getOrderId()));
                    // When flag is non-zero the method keeps going after setException. Any later
                    // set call then does nothing, because a Guava SettableFuture keeps its first
                    // outcome.
                    if (flag == 0) {
                        return;
                    }
                }
                if (!order.getStatus().equals("")) {
                    return;
                }
                // A two-order group completes the future with both orders; any other group size
                // completes it with just the first order.
                if (orderMessage.getOcoGroup().length == 2) {
                    settableFuture.set(orderMessage.getOcoGroup());
                    if (flag == 0) {
                        return;
                    }
                }
                settableFuture.set(new Order[] { order });
                if (flag == 0) {
                    return;
                }
            }
            // For order values whose type is not pending, a failure completes the future
            // exceptionally and an executed order completes it with that order alone. Any other
            // state leaves the future waiting for a later message.
            if (failed(order)) {
                final String reason = ExecutionReportAdapter.findByLegacyReason(orderMessage.getFailureReason()).toString();
                settableFuture.setException(new OrderRejectedException(order.getExternalOrderId(), reason, order.getOrderId()));
                if (flag == 0) {
                    return;
                }
            }
            if (order.isExecuted()) {
                settableFuture.set(new Order[] { order });
            }
        }
    }

    static Map _access$2800(final OrderFutureManager instance) {
        // Returns the live map, not a copy, so changes made through it affect which messages
        // onEvent matches.
        return instance.expectations;
    }

    static OrderPlacementService _access$2900(final OrderFutureManager instance) {
        return instance.commonOrderService;
    }

    // First step of decoding an obfuscated string literal.
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 'p';
        }
        return charArray;
    }

    // Second step: XORs each character with a repeating five-character key.
    private static String toText(final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final char ch = chars[i];
            final char key;
            switch (i % 5) {
                case 0: {
                    key = 'O';
                    break;
                }
                case 1: {
                    key = '|';
                    break;
                }
                case 2: {
                    key = ':';
                    break;
                }
                case 3: {
                    key = '2';
                    break;
                }
                default: {
                    key = 'p';
                    break;
                }
            }
            chars[i] = (char)(ch ^ key);
        }
        return new String(chars).intern();
    }
}
