/*
 * Places orders directly through the parent placer, or, when the batching flag is on, groups them
 * per account and hands them to an IdBatchExecutor whose worker threads pass each batch back to
 * the parent's placeOrdersImpl. onStart must run before any batched placement, because it creates
 * the executor. Single orders go through placeOrders so that they join the same path. The flag and
 * the pool size are read once, when the class loads.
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

public class BatchingOrderPlacer extends d {

    /**
     * Used both as the fixed pool size and as the executor's thread count; JmxSystemProperty
     * supplies 100 when the property is unset.
     */
    public static final int THREAD_SIZE;
    /**
     * Boolean.valueOf gives true only for a case-insensitive "true", so any other value turns
     * batching off.
     */
    public static volatile boolean BATCH_ENABLED;
    static {
		BATCH_ENABLED = Boolean
				.valueOf(System.getProperty(xorString(xorChars("")), xorString(xorChars(""))));
		THREAD_SIZE = (Integer) JmxSystemProperty.get(xorString(xorChars("")), 100)
				.getValue();
	}

    public BatchingOrderPlacer (ServiceEnvironment env) {
        super(env);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if( BATCH_ENABLED ) {
            logger.info(STRINGS[2], maxOrderInBatch.get());
            orderProxy.setTheSameThread4Placing(true);
            // The executor's per-id lock function ignores the id and returns Locks.dummyLock() for
            // every key.
            final Function dummyLock = ignored -> Locks.dummyLock();
            // Called by the executor with each collected batch; it forwards the batch to the
            // parent implementation and returns null as its Void result.
            final Function<List<Pair<OrderParams, PlaceOrderResult>> , Void> uploader
                         = input -> {
                sendToBackend(input);
                return null;
            };
            idBatchExecutor   =   new IdBatchExecutor<>(Executors.newFixedThreadPool(THREAD_SIZE,
                         new DaemonThreadFactory(STRINGS[3])),
                                                              THREAD_SIZE,
                                                              maxOrderInBatch,
                                                              dummyLock,
                                                              uploader);
        }
    }

    @Override
    protected void placeOrdersImpl(List<Pair<OrderParams, PlaceOrderResult>> requests) {
        if ( BATCH_ENABLED ) {
            assert requests != null: STRINGS[1];
            assert !requests.isEmpty(): STRINGS[0];
            // Several requests are grouped by account key. For example, requests for accounts 7, 7
            // and 9 become two addToBatch calls: one holds both pairs for 7, in input order, and
            // the other holds the single pair for 9.
            if ( requests.size() > 1 ) {
                final ImmutableListMultimap<Object, Pair<OrderParams, PlaceOrderResult>> multiMap = Multimaps.index(requests, BatchingOrderPlacer::getId);
                for ( Map.Entry<Object, Collection<Pair<OrderParams, PlaceOrderResult>>> entry : multiMap.asMap().entrySet() ) {
                    idBatchExecutor.addToBatch(entry.getKey(), entry.getValue());
                }
            }
            else {
                final Pair<OrderParams, PlaceOrderResult> request = requests.get(0);
                idBatchExecutor.addToBatch(getId(request), request);
            }
        }
        else {
            // With batching off, the whole list goes to the parent in a single call.
            sendToBackend(requests);
        }
    }

    // Batches are keyed by account id, or by the external account id when no account id is set.
    private static Object getId(final Pair<OrderParams, PlaceOrderResult> request) {
        final OrderParams orderParams = request.getFirst();
        return orderParams.getAccountId() == 0 ? orderParams.getExternalAccountId() : orderParams.getAccountId();
    }

    /**
     * Both the unbatched path and the executor's uploader end here, so every request reaches the
     * same parent implementation.
     */
    private void sendToBackend( List<Pair<OrderParams, PlaceOrderResult>> requests ) {
        super.placeOrdersImpl(requests);
    }

    @Override
    public PlaceOrderResult placeOrder(AbstractOrderValue order) throws OrderRejectedException, DuplicateIdException {
        if ( BATCH_ENABLED ) {
            // The result map is keyed by external order id, so the single order's result is looked
            // up by its own id; the lookup gives null if the map has no entry for it.
            final Map<String, PlaceOrderResult> placeOrderResultMap = placeOrders(Collections.singletonList(order));
            return placeOrderResultMap.get(order.getExternalOrderId());
        }
        else {
            return super.placeOrder(order);
        }
    }

    /**
     * Set only in onStart while batching is enabled.
     */
    private IdBatchExecutor<Pair<OrderParams, PlaceOrderResult>> idBatchExecutor;
    private static final String[] STRINGS;
    static {
		STRINGS = new String[] {
				xorString(xorChars("")),
				xorString(xorChars("")),
				xorString(xorChars("")),
				xorString(xorChars("")) };
	}

    // Decodes the obfuscated string constants.
    private static String xorString(char[] str) {
        // Each char is XORed in place with a key picked by its index modulo 5, so the keys repeat
        // every five characters.
        for (int i = 0, len = str.length; i < len; i++) {
            str[i] ^= i % 5 == 0 ? 'z' : i % 5 == 1 ? 'C' : i % 5 == 2 ? 0x1c :
                    i % 5 == 3 ? 'D' : 'Z';
        }

        return new String(str).intern();
    }
    private static char[] xorChars(String stuff) {
        char[] chars = stuff.toCharArray();
        // A one-character input gets an extra XOR with 0x5a before xorString runs.
        if( chars.length < 2 ) chars[0] = (char)(chars[0] ^ 0x5a);
        return chars;
    }
}
