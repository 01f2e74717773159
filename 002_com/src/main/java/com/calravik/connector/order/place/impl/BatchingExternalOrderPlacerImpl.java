/*
 * Places orders through the parent placer, but when batching is on it first groups orders by
 * account and hands each group to a shared batch executor. The executor later calls back into
 * sendToBackend, which goes straight to the parent's placement logic. onStart must run before any
 * batched placement, because it builds the executor and tells the order proxy to place on the same
 * thread. A single placeOrder call is turned into a one-element placeOrders call, so it takes the
 * same batched path.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.common.concurrent.DaemonThreadFactory;
import com.calravik.common.lang.JmxSystemProperty;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.order.common.DuplicateIdException;
import com.calravik.connector.order.common.OrderRejectedException;
import com.calravik.connector.order.group.PlaceOrderResult;
import com.calravik.connector.order.place.AbstractOrderValue;
import com.calravik.core.IdBatchExecutor;
import com.calravik.core.func.Pair;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Multimaps;

import fip.base.common.language.Locks;
import fip.orders.common.OrderParams;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;

public class BatchingExternalOrderPlacerImpl extends ExternalOrderPlacerImpl {

    /**
     * Read once at class load from a JMX-backed property, defaulting to 100. It sets both the
     * fixed pool size and the executor's thread count.
     */
    public static final int THREAD_SIZE = (int) JmxSystemProperty.get("fip.orderBatch.threadSize", 100).getValue();
    /**
     * Volatile so a change is seen by every thread. onStart and each placement call read it again.
     */
    public static volatile boolean BATCH_ENABLED = Boolean.valueOf(System.getProperty("fip.batch.enabled", "true"));

    private IdBatchExecutor<Pair<OrderParams, PlaceOrderResult>> idBatchExecutor;

    public BatchingExternalOrderPlacerImpl(ServiceEnvironment environment) {
        super(environment);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (BATCH_ENABLED) {
            logger.info("batching order placer initialized:  batchSize={}", maxOrderInBatch.get());
            orderProxy.setTheSameThread4Placing(true);
            // Every id gets the same do-nothing lock, so the executor itself adds no per-account
            // locking around a batch.
            final Function<Object, Lock> lockProvider = input -> Locks.dummyLock();
            final Function<List<Pair<OrderParams, PlaceOrderResult>>, Void> batchExecutor = input -> {
                sendToBackend(input);
                return null;
            };
            idBatchExecutor = new IdBatchExecutor<>(
                    Executors.newFixedThreadPool(THREAD_SIZE, new DaemonThreadFactory("BatchOrderPlacer")),
                    THREAD_SIZE, maxOrderInBatch, lockProvider, batchExecutor);
        }
    }


    @Override
    protected void placeOrdersImpl(final List<Pair<OrderParams, PlaceOrderResult>> remoteOrderParams) {
        if (BATCH_ENABLED) {
            assert (remoteOrderParams != null) : " params list is not null here in protected method";
            assert (!remoteOrderParams.isEmpty()) : " params list is not empty here in protected method";
            // Orders are grouped by account key with Guava's Multimaps.index, which keeps each
            // group in list order. For example, orders for accounts 7, 9, 7 make two batches:
            // [first, third] for 7 and [second] for 9. Guava throws if any computed key is null. A
            // single order skips building the multimap.
            if (remoteOrderParams.size() > 1) {
                final ImmutableListMultimap<Object, Pair<OrderParams, PlaceOrderResult>> paramMultimap =
                        Multimaps.index(remoteOrderParams, BatchingExternalOrderPlacerImpl::getId);
                for (final Map.Entry<Object, Collection<Pair<OrderParams, PlaceOrderResult>>> entry : paramMultimap.asMap().entrySet()) {
                    idBatchExecutor.addToBatch(entry.getKey(), entry.getValue());
                }
            } else {
                final Pair<OrderParams, PlaceOrderResult> orderParams = remoteOrderParams.get(0);
                idBatchExecutor.addToBatch(getId(orderParams), orderParams);
            }
        } else {
            sendToBackend(remoteOrderParams);
        }
    }

    /**
     * The internal account id is used unless it is 0, in which case the external account id is the
     * key. For example, account 0 with external id 55 gives 55, and account 12 gives 12.
     */
    private static Object getId(final Pair<OrderParams, PlaceOrderResult> param) {

        OrderParams orderParams = param.getFirst();
        return orderParams.getAccountId() == 0 ? orderParams.getExternalAccountId() : orderParams.getAccountId();
    }

    /**
     * Calls the parent's placeOrdersImpl directly; calling this class's override instead would put
     * the orders back into the batch executor.
     */
    private void sendToBackend(final List<Pair<OrderParams, PlaceOrderResult>> remoteOrderParams) {
        super.placeOrdersImpl(remoteOrderParams);
    }

    @Override
    public PlaceOrderResult placeOrder(AbstractOrderValue order) throws OrderRejectedException, DuplicateIdException {
        if (BATCH_ENABLED) {
            // The result is fetched by the order's external id. Map.get returns null if the
            // returned map has no entry for it.
            Map<String/*external id*/, PlaceOrderResult> batchResults = placeOrders(Collections.singletonList(order));
            return batchResults.get(order.getExternalOrderId());
        } else {
            return super.placeOrder(order);
        }
    }
}
