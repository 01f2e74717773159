/*
 * Places, modifies, cancels and closes trading orders and tickets by building commands, handing
 * them to an OrderManagementProxy, and turning the asynchronous outcomes into futures or
 * notifications on CommonOrderService. A placement registers an expectation in
 * ListenerToFutureAdapter, which listens to order messages and completes a future once the order
 * with the matching externalOrderId is executed, pending or failed. Failures arrive on two paths:
 * listeners passed directly to the proxy, and Result messages from an error topic that
 * ErrorMessageHandler routes by command class and by command id. onStart must run before batch
 * placement, because it creates the pool, the batch-size supplier, the recovery thread and the
 * topic subscription; onStop removes them. Placements that fail with RemoteException are queued in
 * a shared map, which the recovery thread drains by asking the server whether each order exists.
 */
package com.calravik.connector.order.place.impl;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;
import static com.google.common.base.Preconditions.checkState;

import com.calravik.common.lang.JmxSystemProperty;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ObjectMessageListener;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.concurrent.AbstractCommand;
import com.calravik.connector.core.concurrent.CommandListenerAdapter;
import com.calravik.common.concurrent.DaemonThreadFactory;
import com.calravik.connector.order.common.DuplicateIdException;
import com.calravik.connector.order.common.LimitOrder;
import com.calravik.connector.order.common.OrderErrorCode;
import com.calravik.connector.order.common.OrderRejectedException;
import com.calravik.connector.order.common.SingleOrder;
import com.calravik.connector.order.common.StopOrder;
import com.calravik.connector.order.common.UnknownOrderException;
import com.calravik.connector.order.group.PlaceOrderResult;
import com.calravik.connector.order.place.AbstractOrderValue;
import com.calravik.connector.order.place.ExternalOrderPlacer;
import com.calravik.connector.order.place.OrderListenerAdapter;
import com.calravik.connector.order.place.OrderNotifier;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.LastQuoteCache;
import com.calravik.connector.quote.view.impl.LastQuoteCacheImpl;
import com.calravik.core.RecoverableException;
import com.calravik.core.UnknownEntityException;
import com.calravik.core.func.Pair;
import com.calravik.order.ejb.OrderManagement;
import com.calravik.order.ejb.OrderManagementHome;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Ordering;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import fip.base.common.Exceptions;
import fip.base.common.Listener;
import fip.base.common.cp.ICurrencyPair;
import fip.mmaker.common.cp.IMMCurrencyPairsCache;
import fip.orders.common.OperationResult;
import fip.orders.common.Order;
import fip.orders.common.OrderParams;
import fip.orders.common.command.CloseAllTicketsByCpCommand;
import fip.orders.common.command.CloseAllTicketsCommand;
import fip.orders.common.command.ClosePositionCommand;
import fip.orders.common.command.CloseTicketByAnotherCommand;
import fip.orders.common.command.CloseTicketCommand;
import fip.orders.common.command.CloseTicketsCommand;
import fip.orders.common.command.Command;
import fip.orders.common.command.Commands;
import fip.orders.common.command.PlaceOrderCommand;
import fip.orders.common.command.PlaceOrdersCommand;
import fip.orders.common.excp.CompositTicketOperationNotAcceptedException;
import fip.orders.common.excp.CompositeOrderWasNotAcceptedException;
import fip.orders.common.excp.OrderNotAccessibleException;
import fip.orders.common.excp.OrderWasNotAcceptedException;
import fip.orders.common.excp.TicketOperationNotAcceptedException;
import fip.orders.common.messaging.OrderMessage;
import fip.orders.common.result.Result;
import fip.ordprocessing.common.ticket.ChangeEntryOrderCommand;
import fip.ordprocessing.common.ticket.ChangeLimitPendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangePendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangeStopPendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangeTicketCommand;
import fip.quotes.common.IQuote;
import fip.utils.core.collection.Arrays;
import fip.utils.core.collection.ConcurrentMultimap;
import fip.utils.core.jms.property.selector.Selectors;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExternalOrderPlacerImpl extends AbstractService implements ExternalOrderPlacer {

    private static final Logger log = LoggerFactory.getLogger(ExternalOrderPlacerImpl.class);


    protected final OrderManagementProxy orderProxy;
    private final LastQuoteCacheImpl lastQuoteCache;
    /**
     * Maps externalOrderId to the error that made the placement doubtful. Access is guarded by
     * synchronizing on the map itself, because listener threads write it and the recovery thread
     * drains it. A repeated id replaces the earlier error.
     */
    private final Map<String, Throwable> suspiciousOrderIds = new HashMap<String, Throwable>();
    private final CommonOrderService commonOrderService;
    /**
     * Routes Result messages from the error topic. The constructor registers per-class processors
     * for six close-command types, and each placement adds and later removes a callback keyed by
     * its command id.
     */
    private final ErrorMessageHandler commandFailHandler;
    /**
     * Subscribed in onStart with an issuer_id selector and removed in onStop; it hands Result
     * payloads to commandFailHandler.
     */
    private final ObjectMessageListener errorMessageListener = new ObjectMessageListener();


    /**
     * Null until onStart runs, so placeOrdersImpl can only be used after start; afterwards it is a
     * memoizing wrapper around BatchSizeSupplier.
     */
    protected Supplier<Integer> maxOrderInBatch;

    /**
     * Replaced on each onStart and set to null by stopRecoveryThread, so at most one thread
     * started through these methods is referenced at a time.
     */
    private PlaceFailuresRecoveryThread recoveryThread;
    public static final String EJB_COMPATIBILITY_THREAD_NAME = "fip.ejb.compatibility.pool";
    /**
     * Single daemon-thread executor that runs the remote batch-size lookup so it can be bounded by
     * a timeout; it is recreated on start and shut down on stop.
     */
    private ExecutorService ejbCompatibilityPool;

    /**
     * Dependencies are resolved and the six fail processors are registered before onStart
     * subscribes the listener, so no topic message can reach an empty handler.
     */
    public ExternalOrderPlacerImpl(ServiceEnvironment environment) {
        super(environment);
        orderProxy = new OrderManagementProxy(environment);
        lastQuoteCache = getService(LastQuoteCache.class, LastQuoteCacheImpl.class);
        commonOrderService = getService(OrderNotifier.class, CommonOrderService.class);

        commandFailHandler = new ErrorMessageHandler();
        commandFailHandler.addProcessor(CloseTicketCommand.class, new ProcessCloseTicketFail());
        commandFailHandler.addProcessor(CloseTicketByAnotherCommand.class, new ProcessCloseTicketByAnotherFail());
        commandFailHandler.addProcessor(CloseAllTicketsCommand.class, new ProcessCloseAllTicketsFail());
        commandFailHandler.addProcessor(CloseAllTicketsByCpCommand.class, new ProcessCloseAllTicketsByCpFail());
        commandFailHandler.addProcessor(ClosePositionCommand.class, new ProcessClosePositionFail());
        commandFailHandler.addProcessor(CloseTicketsCommand.class, new ProcessCloseTicketsFail());
        errorMessageListener.addMessageListener(Result.class, commandFailHandler);
    }

    /**
     * A null error gets a fixed text; otherwise the exception message is returned, and that
     * message may itself be null.
     */
    private static String extractReasonFromCommandFail(Throwable error) {
        String reason;
        if (error == null) {
            reason = "internal error, command failed without exception";
        } else {
            reason = error.getMessage();
        }
        return reason;
    }

    @Override
    protected void onStart() {
        // refresh shuts down any pool left from an earlier start before creating a new one, so a
        // restart leaves one lookup thread.
        ejbCompatibilityPool = refresh(EJB_COMPATIBILITY_THREAD_NAME, ejbCompatibilityPool);
        // Defaults to five minutes, that is 300000 ms; the batch size is recomputed at most once
        // per this window because the memoizing supplier caches each answer for that long.
        Integer timeout = Integer.getInteger("fip.maxOrderInBatch.timeoutInMs", (int) TimeUnit.MINUTES.toMillis(5));
        maxOrderInBatch = Suppliers.memoizeWithExpiration(new BatchSizeSupplier(ejbCompatibilityPool), timeout, TimeUnit.MILLISECONDS);
        // Any earlier recovery thread is stopped before a new one starts, so repeated starts do
        // not leave two threads draining the same map.
        stopRecoveryThread();
        recoveryThread = new PlaceFailuresRecoveryThread();
        recoveryThread.start();
        // The selector keeps only messages whose issuer_id equals the current session user id, so
        // only this session's failures reach the handler.
        String selector = Selectors.longProperty("issuer_id")
                .is(getFacades().getCurrentSessionUserId())
                .build();
        getTransportProxy().addMessageListener("weblogic.fip.jms.OrderErrorTopic", errorMessageListener, selector);
    }

    /**
     * Stops the old pool first, dropping its queued tasks, then returns a fresh single-thread
     * executor whose daemon thread carries the given name.
     */
    private ExecutorService refresh(String name, ExecutorService pool) {
        stop(name, pool);
        return Executors.newSingleThreadExecutor(new DaemonThreadFactory(name));

    }

    /**
     * shutdownNow interrupts a running task and returns the tasks that never started; only their
     * count is logged, and they are not run.
     */
    private void stop(String name, ExecutorService pool) {
        if (pool != null) {
            List<Runnable> runnables = pool.shutdownNow();
            logger.debug("{} tasks in {}", runnables.size(), name);
        }
    }

    /**
     * Tears down in reverse: the recovery thread first, then the lookup pool, then the topic
     * subscription.
     */
    @Override
    protected void onStop() {
        stopRecoveryThread();
        stop(EJB_COMPATIBILITY_THREAD_NAME, ejbCompatibilityPool);
        ejbCompatibilityPool = null;
        getTransportProxy().removeMessageListener(errorMessageListener);
    }

    /**
     * Clearing the flag and interrupting wakes the thread from its 20 second sleep, and join waits
     * until the loop exits. If the caller is interrupted while joining, its interrupt status is
     * restored and the field is still cleared.
     */
    private void stopRecoveryThread() {
        if (recoveryThread != null) {
            recoveryThread.setKeepRunning(false);
            try {
                recoveryThread.interrupt();
                recoveryThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recoveryThread = null;
        }
    }

    /**
     * Failures reach CloseTicketByAnotherCommandListener from the proxy and
     * ProcessCloseTicketByAnotherFail from the error topic; both notify CommonOrderService.
     */
    @Override
    public void closeTicketByAnother(long targetTicketId, long closingByTicketId) {
        CloseTicketByAnotherCommand command = Commands.Close.ticket(targetTicketId).by(closingByTicketId).build();
        orderProxy.closeTicketByAnother(command, new CloseTicketByAnotherCommandListener(command));
    }

    /**
     * The quote is fetched only to turn the CurrencyPair into its numeric pair id. getQuote throws
     * IllegalStateException for dealer sessions or unknown pairs before any command is sent.
     */
    @Override
    public void closeAllTickets(long accountId, CurrencyPair currencyPair) {
        IQuote quote = getQuote(currencyPair);
        CloseAllTicketsByCpCommand command = Commands.Close.allTickets(accountId).byCp(quote.getCurrencyPairId()).build();
        orderProxy.closeAllTickets(command, new CloseAllTicketsByCpCommandListener(command));
    }

    /**
     * Success is only logged. A proxy failure notifies listeners only when the command carries an
     * error, and error-topic failures go through ProcessClosePositionFail.
     */
    @Override
    public void closePosition(final String externalOrderId, final long accountId, final CurrencyPair currencyPair) {

        IQuote quote = getQuote(currencyPair);

        final ClosePositionCommand closePositionCommand = Commands.Close.position(quote.getCurrencyPairId())
                .accountId(accountId).externalOrderId(externalOrderId).build();
        orderProxy.closePosition(closePositionCommand, new com.calravik.connector.core.concurrent.CommandListener() {

            @Override
            public void onSuccess(AbstractCommand command) {
                logger.info("Command to close position for accId={}, currencyPair={} is successful.", accountId, currencyPair);
            }

            @Override
            public void onCancel(AbstractCommand command) {
                throw new UnsupportedOperationException("Not implemented yet!");
            }

            @Override
            public void onFail(AbstractCommand command) {
                if (command.getError() != null) {
                    commonOrderService.notifyClosePositionFail(closePositionCommand, command.getError());
                }
            }
        });
    }

    /**
     * Unlike closeTicket, onFail here notifies even when the error is null, wrapping it as a
     * failed Result typed with CompositTicketOperationNotAcceptedException.
     */
    @Override
    public void closeTickets(final long[] ticketIds) {
        final CloseTicketsCommand closeCommand = Commands.Close.tickets(ticketIds).build();
        orderProxy.closeTickets(closeCommand, new com.calravik.connector.core.concurrent.CommandListener() {

            @Override
            public void onSuccess(AbstractCommand command) {
                logger.info("commandToClose to close {} sent successfully", Arrays.toString("tickets", ticketIds, 10));
            }

            @Override
            public void onCancel(AbstractCommand command) {
                throw new UnsupportedOperationException(".onCancel not implemented yet!");
            }

            @Override
            public void onFail(AbstractCommand command) {
                commonOrderService.notifyCloseTicketsFail(Result.fail(closeCommand, command.getError(), CompositTicketOperationNotAcceptedException.class));
            }
        });
    }

    /**
     * A proxy failure is reported with the exception's toString text; a failure with no error
     * object is not reported at all.
     */
    @Override
    public void closeTicket(final long ticketId) {
        CloseTicketCommand command = Commands.Close.ticket(ticketId).build();
        orderProxy.closeTicket(command, new com.calravik.connector.core.concurrent.CommandListener() {
            @Override
            public void onSuccess(AbstractCommand command) {
                logger.info("command to close ticket {} sent successfully", ticketId);
            }

            @Override
            public void onCancel(AbstractCommand command) {
                throw new UnsupportedOperationException(".onCancel not implemented yet!");
            }

            @Override
            public void onFail(AbstractCommand command) {
                if (command.getError() != null) {
                    Throwable err = command.getError();
                    commonOrderService.notifyCloseTicketFail(ticketId, "closeTicket. Exception:" + err.toString());
                }
            }
        });
    }

    @Override
    public void closeAllTickets(long accountId) {
        CloseAllTicketsCommand command = Commands.Close.allTickets(accountId).build();
        orderProxy.closeAllTickets(command, new CloseAllTicketsCommandListener(command));
    }

    /**
     * Both outcomes are only logged; no listener is notified and nothing is returned to the
     * caller.
     */
    @Override
    public void changeTicket(final ChangeTicketCommand changeTicketCommand) {
        orderProxy.changeTicket(changeTicketCommand, new com.calravik.connector.core.concurrent.CommandListener() {
            @Override
            public void onSuccess(AbstractCommand command) {
                logger.info("ticket  was updated with {}", changeTicketCommand);
            }

            @Override
            public void onCancel(AbstractCommand command) {
                throw new UnsupportedOperationException(".onCancel not implemented for the command!");
            }

            @Override
            public void onFail(AbstractCommand command) {
                logger.error("ticket was not updated with {}", changeTicketCommand);
            }
        }
        );
    }

    /**
     * Validation mirrors placeOrder: check structure, split into legs, and take the non-OCO leg,
     * whose currency pair selects the quote. An empty externalOrderId is passed to the params, and
     * failures go through ModifyOrderCommandListener to processOrderOperationException.
     */
    @Override
    public void modifyOrder(AbstractOrderValue order) {
        checkIsAvailable();
        checkNotNull(order, "order can not be null here");

        OrderHelper.checkOrderStructure(order, true);

        Set<UniversalOrderValue> splittedOrders = new HashSet<UniversalOrderValue>(3);
        OrderHelper.splitOrders(order, splittedOrders);
        UniversalOrderValue nonOcoOrder = OrderHelper.checkOrderConstraints(splittedOrders);
        IQuote quote = getQuote(nonOcoOrder.getCurrencyPair());
        orderProxy.modifyOrder(
                createOrderParams(order, quote, ""),
                quote,
                new ModifyOrderCommandListener()
        );
    }

    /**
     * The returned future is completed by the listener in both cases: with a success Result
     * holding the adapted new order, or with a failed Result. It is set rather than completed
     * exceptionally, so callers must inspect the Result.
     */
    @Override
    public ListenableFuture<Result<ChangeEntryOrderCommand, SingleOrder, OrderWasNotAcceptedException>> modifyOrder(ChangeEntryOrderCommand changeEntryOrderCommand) {
        checkIsAvailable();
        checkNotNull(changeEntryOrderCommand, "Command can not be null");

        SettableFuture<Result<ChangeEntryOrderCommand, SingleOrder, OrderWasNotAcceptedException>> future =
                SettableFuture.create();

        // The anonymous subclass supplies the two hooks the base listener needs: how to adapt the
        // returned Order, and which command goes into the Result.
        orderProxy.modifyOrder(changeEntryOrderCommand, new ModifyOrderWithResultCommandListener<ChangeEntryOrderCommand, SingleOrder>(future) {
            @Override
            protected SingleOrder convertOrder(Order newOrder) {
                return new OrderAdapter(newOrder, getCurrencyPair(newOrder));
            }

            @Override
            protected ChangeEntryOrderCommand getChangeCommand() {
                return changeEntryOrderCommand;
            }
        });

        return future;
    }

    /**
     * Same flow as the entry-order variant, but the new order is adapted as a StopOrder.
     */
    @Override
    public ListenableFuture<Result<ChangeStopPendingOrderCommand, StopOrder, OrderWasNotAcceptedException>> modifyOrder(ChangeStopPendingOrderCommand changeStopPendingOrderCommand) {
        checkIsAvailable();
        checkNotNull(changeStopPendingOrderCommand, "Command can not be null");

        SettableFuture<Result<ChangeStopPendingOrderCommand, StopOrder, OrderWasNotAcceptedException>> future =
                SettableFuture.create();

        orderProxy.modifyOrder(changeStopPendingOrderCommand, new ModifyOrderWithResultCommandListener<ChangeStopPendingOrderCommand, StopOrder>(future) {
            @Override
            protected StopOrder convertOrder(Order newOrder) {
                return new OrderAdapter(newOrder, getCurrencyPair(newOrder));
            }

            @Override
            protected ChangeStopPendingOrderCommand getChangeCommand() {
                return changeStopPendingOrderCommand;
            }
        });

        return future;
    }

    /**
     * Same flow as the entry-order variant, but the new order is adapted as a LimitOrder.
     */
    @Override
    public ListenableFuture<Result<ChangeLimitPendingOrderCommand, LimitOrder, OrderWasNotAcceptedException>> modifyOrder(ChangeLimitPendingOrderCommand changeLimitPendingOrderCommand) {
        checkIsAvailable();
        checkNotNull(changeLimitPendingOrderCommand, "Command can not be null");

        SettableFuture<Result<ChangeLimitPendingOrderCommand, LimitOrder, OrderWasNotAcceptedException>> future =
                SettableFuture.create();

        orderProxy.modifyOrder(changeLimitPendingOrderCommand, new ModifyOrderWithResultCommandListener<ChangeLimitPendingOrderCommand, LimitOrder>(future) {
            @Override
            protected LimitOrder convertOrder(Order newOrder) {
                return new OrderAdapter(newOrder, getCurrencyPair(newOrder));
            }

            @Override
            protected ChangeLimitPendingOrderCommand getChangeCommand() {
                return changeLimitPendingOrderCommand;
            }
        });

        return future;
    }

    /**
     * Writes the id into the caller's order object before delegating. The PlaceOrderResult is
     * discarded, so only exceptions thrown during validation reach this caller.
     */
    @Override
    public void placeOrder(AbstractOrderValue order, String externalOrderId) throws OrderRejectedException, DuplicateIdException {
        checkNotNull(order, "order param must not be null");
        order.setExternalOrderId(externalOrderId);
        placeOrder(order);
    }

    /**
     * Rejects null orders, null or empty ids and sessions that are neither retail trader nor
     * introducing broker before anything is sent. Later failures come back through the returned
     * future, not as thrown exceptions.
     */
    @Override
    public PlaceOrderResult placeOrder(AbstractOrderValue order) throws OrderRejectedException, DuplicateIdException {
        checkIsAvailable();
        checkNotNull(order, "order param must not be null");
        String externalOrderId = order.getExternalOrderId();
        checkNotNull(externalOrderId, "externalOrderId param must not be null");
        checkArgument(!externalOrderId.isEmpty(), "externalOrderId must not be empty");
        checkState(
                getFacades().isSessionInRetailTrader() || getFacades().isSessionInIntroducingBroker(),
                "When log in as dealer use OrderPlacer service to place order"
        );
        OrderHelper.checkOrderStructure(order, true);

        Set<UniversalOrderValue> splittedOrders = new HashSet<UniversalOrderValue>(3);
        OrderHelper.splitOrders(order, splittedOrders);


        UniversalOrderValue nonOcoOrder = OrderHelper.checkOrderConstraints(splittedOrders);
        CurrencyPair currencyPair = nonOcoOrder.getCurrencyPair();
        IQuote quote = getQuote(currencyPair);

        // A new adapter per call scopes its expectation map and subscription to this one order.
        final ListenerToFutureAdapter listenerToFutureAdapter = new ListenerToFutureAdapter(commonOrderService);

        // The expectation is registered, and the adapter subscribed, before the command is sent,
        // so an order message that arrives quickly still finds its future.
        ListenableFuture<Order[]> future = listenerToFutureAdapter.addExpectation(order);

        OrderParams orderParams = createOrderParams(order, quote, externalOrderId);

        final PlaceOrderCommand placeOrderCommand = Commands.Place.order(orderParams).build();

        final PlaceOrderCommandListener commandListener = new PlaceOrderCommandListener(placeOrderCommand);

        // The callback is registered before sending, so an error-topic Result carrying this
        // command's id reaches commandListener even if it arrives at once.
        addCommandFailCallback(placeOrderCommand, commandListener);
        orderProxy.placeOrder(placeOrderCommand, commandListener);
        PlaceOrderResult futureResult = createPlaceOrderResult(order, future);

        // Runs when the result future completes in any way, including cancellation, and
        // unregisters the callback. directExecutor runs it on the completing thread.
        futureResult.addListener(
                new Runnable() {
                    @Override
                    public void run() {
                        removeCommandFailCallback(placeOrderCommand, commandListener);
                    }
                },
                MoreExecutors.directExecutor()
        );
        return futureResult;
    }

    /**
     * Wraps the Order[] future. A single element uses the single-order adapter, and a longer
     * array, such as a two-order OCO group, uses the array adapter; the currency pair comes from
     * the first element. makeChecked maps failures through ExecutionExcToORE.
     */
    private PlaceOrderResult createPlaceOrderResult(AbstractOrderValue order, ListenableFuture<Order[]> future) {
        String externalOrderId = order.getExternalOrderId();
        return new PlaceOrderResult(externalOrderId, Futures.makeChecked(
                Futures.transform(
                        future,
                        new Function<Order[], com.calravik.connector.order.common.Order>() {
                            @Override
                            public com.calravik.connector.order.common.Order apply(Order[] input) {
                                checkNotNull(input, "input can not be null here");
                                checkArgument(input.length > 0, "Orders should be non empty");
                                if (input.length == 1) {
                                    return new OrderAdapter(input[0], getCurrencyPair(input[0]));
                                } else {
                                    return new OrderAdapter(input, getCurrencyPair(input[0]));
                                }
                            }
                        }
                ),
                new ExecutionExcToORE(order)));
    }

    /**
     * Validates every order and builds all params before sending anything. A RuntimeException
     * cancels the futures created so far, which removes their expectations and unsubscribes the
     * adapter, and then propagates, so a bad order anywhere in the list means no order is sent. An
     * empty list returns an empty map without contacting the server.
     */
    @Override
    public Map<String, PlaceOrderResult> placeOrders(List<AbstractOrderValue> orders) {
        checkIsAvailable();
        if (checkNotNull(orders, "orders must not be null").isEmpty()) {
            return Collections.emptyMap();
        }

        // Caches one quote per currency pair for this call only; ten EUR/USD orders cause one
        // lookup.
        Map<CurrencyPair, IQuote> quotesMap = new HashMap<CurrencyPair, IQuote>();

        // LinkedHashMap keeps the input order, so batches and the returned map follow the caller's
        // list.
        Map<String, Pair<OrderParams, PlaceOrderResult>> result = new LinkedHashMap<String, Pair<OrderParams, PlaceOrderResult>>();

        ListenerToFutureAdapter listenerToFutureAdapter = new ListenerToFutureAdapter(commonOrderService);

        List<ListenableFuture<Order[]>> addedFutures = Lists.newArrayList();
        try {
            for (AbstractOrderValue order : orders) {
                OrderHelper.checkOrderStructure(order, true);
                Set<UniversalOrderValue> splittedOrders = new HashSet<UniversalOrderValue>(3);
                OrderHelper.splitOrders(order, splittedOrders);
                UniversalOrderValue nonOcoOrder = OrderHelper.checkOrderConstraints(splittedOrders);
                CurrencyPair currencyPair = nonOcoOrder.getCurrencyPair();

                IQuote quote = quotesMap.get(currencyPair);
                if (quote == null) {
                    quote = getQuote(currencyPair);
                    quotesMap.put(currencyPair, quote);
                }

                String externalOrderId = checkNotNull(order.getExternalOrderId(), "externalOrderId param must not be null");
                checkArgument(!externalOrderId.isEmpty(), "externalOrderId must not be empty");
                // Duplicates inside one call are caught here with an id-specific message;
                // addExpectation would also reject them.
                checkArgument(!result.containsKey(externalOrderId), "several orders with same externalOrderId=%s. ExternalOrderId must be uniq", externalOrderId);

                OrderParams orderParams = createOrderParams(order, quote, externalOrderId);
                ListenableFuture<Order[]> future = listenerToFutureAdapter.addExpectation(order);
                addedFutures.add(future);
                result.put(externalOrderId, Pair.valueOf(orderParams, createPlaceOrderResult(order, future)));

            }
        } catch (RuntimeException e) {
            for (ListenableFuture<Order[]> addedFuture : addedFutures) {
                addedFuture.cancel(false);
            }
            throw e;
        }

        // Reached only after all orders passed validation; ImmutableList.copyOf takes a snapshot
        // so the partitions are stable while commands are sent.
        placeOrdersImpl(ImmutableList.copyOf(result.values()));

        // transformValues returns a view over the result map, keyed by externalOrderId, exposing
        // only each PlaceOrderResult.
        return Maps.transformValues(result, Pair.secondFunc());
    }

    /**
     * Reads the batch size once per call and sends one PlaceOrdersCommand per partition. For
     * example, 12 orders with size 5 give partitions of 5, 5 and 2, so three commands.
     * Lists.partition requires a positive size.
     */
    protected void placeOrdersImpl(List<Pair<OrderParams, PlaceOrderResult>> params) {
        int orderInBatch = maxOrderInBatch.get();

        for (List<Pair<OrderParams, PlaceOrderResult>> partition : Lists.partition(params, orderInBatch)) {
            final PlaceOrdersCommand command = Commands.Place.orders(Lists.transform(partition, Pair.firstFunc())).build();
            // Each partition gets its own listener registered under that partition's command id,
            // so error-topic results are not mixed across batches.
            final PlaceOrdersCommandListener commandListener = new PlaceOrdersCommandListener();
            addCommandFailCallback(command, commandListener);
            // successfulAsList completes once every result in the partition has completed,
            // counting failures as null entries, which is when the partition's callback can be
            // removed.
            ListenableFuture<List<com.calravik.connector.order.common.Order>> futureResults =
                    Futures.successfulAsList(Lists.transform(partition, Pair.secondFunc()));

            futureResults.addListener(
                    new Runnable() {
                        @Override
                        public void run() {
                            removeCommandFailCallback(command, commandListener);
                        }
                    }
                    , MoreExecutors.directExecutor()
            );

            orderProxy.placeOrders(command, commandListener);
        }


    }

    /**
     * Resolves the numeric pair id of a legacy Order through the mmaker pair cache and builds the
     * CurrencyPair from its symbol.
     */
    private CurrencyPair getCurrencyPair(Order order) {
        IMMCurrencyPairsCache cpcache = getFacades().getMMakerFacade().getMMCurrencyPairsCache();
        ICurrencyPair cp = cpcache.getCurrencyPair(order.getCurrencyPairId());
        return CurrencyPair.getInstance(cp.getSymbol());
    }

    /**
     * Rejects dealer sessions with IllegalStateException. The quote is looked up for the client
     * tier, and an unknown pair is rethrown as IllegalStateException naming the pair.
     */
    private IQuote getQuote(CurrencyPair currencyPair) {
        Preconditions.checkState(!getFacades().isSessionInDealingDesk(), "This functionality isn't implemented for dealer.");
        try {
            IQuote quote = lastQuoteCache.getLastLegacyQuote(getFacades().getClientTierId(), currencyPair);
            return quote;
        } catch (UnknownCurrencyPairException ex) {
            throw new IllegalStateException("Unknown currency pair: " + currencyPair, ex);
        }
    }

    /**
     * Protected hook that subclasses can override; note that OrderHelper takes the id before the
     * quote.
     */
    protected OrderParams createOrderParams(AbstractOrderValue order, IQuote quote, String externalOrderId) {
        return OrderHelper.createOrderParams(order, externalOrderId, quote);
    }


    /**
     * Both ids are required. Failures are mapped in CancelOrderCommandListener, and nothing is
     * returned to the caller.
     */
    @Override
    public void cancelOrder(String cancelRequestId, String externalId) {
        checkIsAvailable();
        checkNotNull(cancelRequestId, "cancelRequestId can not be null here");
        checkNotNull(externalId, "externalId can not be null here");
        orderProxy.cancelOrder(cancelRequestId,externalId, new CancelOrderCommandListener(cancelRequestId, externalId));
    }
    
    /**
     * The request id must contain a non-whitespace character, and the order id must be positive,
     * so 0 or -5 throws IllegalArgumentException before anything is sent.
     */
    @Override
    public void cancelOrder(String requestId, long orderId) {
        checkIsAvailable();
        Preconditions.checkNotNull(requestId, "Cancel request can't be null");
        Preconditions.checkArgument(!requestId.trim().isEmpty(), "Cancel request ID=%s is empty or consists of whitespaces only", requestId);
        Preconditions.checkArgument(orderId > 0, "Order ID must be positive,orderId=%s", orderId);

        orderProxy.cancelOrder(requestId, orderId, new CancelByInternalIdCommandListener(requestId, orderId));
    }
    
    /**
     * Only the request id is validated; the account id is passed through unchecked. Per-order
     * outcomes come back through CancelAllCommandListener.onSuccess.
     */
    @Override
    public void cancelAllOrders(String requestId, long accountId) {
        checkIsAvailable();
        Preconditions.checkNotNull(requestId, "Cancel request can't be null");
        Preconditions.checkArgument(!requestId.trim().isEmpty(), "Cancel request ID=%s is empty or consists of whitespaces only", requestId);

        orderProxy.cancelAllOrder(requestId, accountId, new CancelAllCommandListener(requestId));
    }


    /**
     * Synchronizes on the same map the recovery thread locks, so an entry is either fully visible
     * to it or not yet present.
     */
    private void addForRecovery(String externalOrderId, Throwable error) {
        synchronized (suspiciousOrderIds) {
            suspiciousOrderIds.put(externalOrderId, error);
        }
    }


    /**
     * Registers the listener under the command's id in commandFailHandler; it must be matched by
     * removeCommandFailCallback with the same command and listener.
     */
    private <CS extends Command, CR extends Command, R, E extends Exception> void addCommandFailCallback(CS command, CommandListener<CR, E> callback) {
        commandFailHandler.addCallback(command, callback);
    }

    private <CS extends Command, CR extends Command, R, E extends Exception> void removeCommandFailCallback(CS command, CommandListener<CR, E> callback) {
        commandFailHandler.removeCallback(command, callback);
    }


    /**
     * Unpacks a composite rejection into its non-null per-order exceptions and reports each one
     * separately; any other error is reported as a single failure.
     */
    private void processOrderOperationException(Throwable err) {
        if (err instanceof CompositeOrderWasNotAcceptedException) {
            CompositeOrderWasNotAcceptedException ex = (CompositeOrderWasNotAcceptedException) err;
            OperationResult[] operationResults = ex.getOperationResults();

            for (OperationResult operationResult : operationResults) {
                if (operationResult != null && operationResult.getException() != null) {
                    OrderWasNotAcceptedException exception = operationResult.getException();
                    processSingleOrderException(exception);
                }
            }
        } else {
            processSingleOrderException(err);
        }
    }

    /**
     * An OrderWasNotAcceptedException with code 9202 maps to UNKNOWN_ACCOUNT_ID with the server
     * message, and any other code maps to TECHNICAL_ORAND_MARKET_REASON with a prefixed message.
     * Any other error is reported with an empty externalOrderId and order id 0.
     */
    private void processSingleOrderException(Throwable err) {

        if (err instanceof OrderWasNotAcceptedException) {
            OrderWasNotAcceptedException ex = (OrderWasNotAcceptedException) err;
            String externalOrderId = ex.getExternalOrderId();

            if (ex.getErrorCode() == 9202) {
                commonOrderService.notifyModificationFailed(externalOrderId, ex.getOrderId(), ex.getMessage(), OrderErrorCode.UNKNOWN_ACCOUNT_ID);
            } else {
                commonOrderService.notifyModificationFailed(externalOrderId, ex.getOrderId(), "Market or technical reason, message:" + err.getMessage(),
                        OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON);
            }


        } else {
            String reason = extractReasonFromCommandFail(err);
            notifyModificationFailed(reason, 0);
        }
    }

    private void notifyModificationFailed(String reason, long orderId) {
        commonOrderService.notifyModificationFailed("", orderId, reason, OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON);
    }

    /**
     * UnknownEntityException maps to NO_SUCH_ORDER_ID using the passed id, and
     * OrderNotAccessibleException to ORDER_NOT_ACCESSIBLE using the id from the exception.
     * Anything else, including null, notifies with NO_ERROR_CODE first and then throws
     * RecoverableException, so listeners hear of the failure even though the caller gets an
     * exception.
     */
    private void notifyCancelError(Throwable error, long orderId, String requestId) {
        if (error instanceof UnknownEntityException) {
            notifyCancelFailure("unknown order", orderId, OrderErrorCode.NO_SUCH_ORDER_ID, requestId);
        } else if (error instanceof OrderNotAccessibleException) {
            OrderNotAccessibleException ex = (OrderNotAccessibleException) error;
            notifyCancelFailure("cancel of this order is not allowed", ex.getOrderId(), OrderErrorCode.ORDER_NOT_ACCESSIBLE, requestId);
        } else {
            notifyCancelFailure(extractReasonFromCommandFail(error), orderId, OrderErrorCode.NO_ERROR_CODE, requestId);
            throw new RecoverableException(error);
        }
    }

    /**
     * Builds the message from the id: order 42 with reason "unknown order" yields "Can't cancel
     * O#42: unknown order". The external id is passed as null.
     */
    private void notifyCancelFailure(String reason, long orderId, OrderErrorCode errorCode, String requestId) {
        commonOrderService.notifyListeners(requestId, null, orderId, "Can't cancel O#" + orderId + ": " + reason, errorCode);
    }

    /**
     * Receives Result objects from the error topic. It is distinct from the core CommandListener
     * interface, whose onSuccess, onFail and onCancel callbacks are used with the proxy.
     */
    public static interface CommandListener<C extends Command, E extends Exception> {
        void onResult(Result<C, ?, E> result);
    }


    /**
     * Bridges order notifications to per-order futures. It is subscribed to CommonOrderService
     * only while at least one expectation is open.
     */
    private static class ListenerToFutureAdapter extends OrderListenerAdapter implements Listener<OrderMessage> {
        /**
         * The stored order value decides whether a message is judged by the pending rules or the
         * executed rules; a concurrent map is used because completion listeners remove entries
         * from other threads.
         */
        private final Map<String, Pair<SettableFuture<Order[]>, AbstractOrderValue>> expectations
                = new ConcurrentHashMap<String, Pair<SettableFuture<Order[]>, AbstractOrderValue>>();
        private final CommonOrderService commonOrderService;

        private ListenerToFutureAdapter(CommonOrderService commonOrderService) {
            this.commonOrderService = commonOrderService;
        }

        private static boolean failed(Order order) {
            return order.isRejected() || order.isCanceled() || order.isNotAccepted();
        }

        /**
         * Throws IllegalArgumentException on a null or already-expected id. The removal listener
         * is attached before the entry is stored. Subscribing happens when the map is empty just
         * before the put, so the first expectation subscribes and completion of the last one
         * unsubscribes.
         */
        public ListenableFuture<Order[]> addExpectation(final AbstractOrderValue order) {
            final String externalOrderId = checkNotNull(order.getExternalOrderId(), "externalOrderId can not be null here");
            checkArgument(!expectations.containsKey(externalOrderId), "Duplicated externalOrderId=%s", externalOrderId);

            SettableFuture<Order[]> future = createFuture(order);

            future.addListener(new Runnable() {
                @Override
                public void run() {
                    expectations.remove(externalOrderId);
                    if (expectations.isEmpty()) {
                        unsubscribe(commonOrderService);
                    }
                }
            }, MoreExecutors.directExecutor());

            if (expectations.isEmpty()) {
                subscribe(commonOrderService);
            }

            expectations.put(externalOrderId, Pair.valueOf(future, order));
            return future;
        }

        /**
         * Protected hook for supplying a different future; the default is a plain SettableFuture.
         */
        protected SettableFuture<Order[]> createFuture(AbstractOrderValue order) {
            return SettableFuture.create();
        }

        /**
         * Both registrations are needed: the message listener feeds onEvent, and the order
         * listener feeds onPlaceFail.
         */
        protected void subscribe(CommonOrderService commonOrderService) {
            commonOrderService.addOrderMessageListener(this);
            commonOrderService.addOrderListener(this);
        }

        protected void unsubscribe(CommonOrderService commonOrderService) {
            commonOrderService.removeOrderMessageListener(this);
            commonOrderService.removeOrderListener(this);
        }


        /**
         * Fails the matching future with a rejection carrying the reason, code and order id; ids
         * with no open expectation are ignored.
         */
        @Override
        public void onPlaceFail(String externalOrderId, long orderId, String reason, OrderErrorCode errorCode) {
            Pair<SettableFuture<Order[]>, AbstractOrderValue> entry = expectations.get(externalOrderId);
            if (entry != null) {
                SettableFuture<Order[]> future = entry.getFirst();
                future.setException(new OrderRejectedException(externalOrderId, reason, errorCode, orderId));
            }
        }

        /**
         * Only the first order of the OCO group is examined. For a pending type, a failed order
         * rejects the future, and status "P" completes it with both orders when the group has two
         * or with the single order otherwise. For other types, a failure rejects and execution
         * completes. Any other status leaves the future open for a later message.
         */
        @Override
        public void onEvent(OrderMessage orderMessage) {
            String externalOrderId = orderMessage.getExternalOrderId();
            if (externalOrderId != null && expectations.containsKey(externalOrderId)) {
                Pair<SettableFuture<Order[]>, AbstractOrderValue> entry = expectations.get(externalOrderId);
                AbstractOrderValue orderValue = entry.getSecond();
                SettableFuture<Order[]> future = entry.getFirst();
                Order order = orderMessage.getOcoGroup()[0];
                if (orderValue.getType().isPending()) {
                    if (failed(order)) {
                        // The legacy failure code from the message is translated to a readable
                        // reason, and the rejection uses the order's own external id and order id.
                        String failureReason = ExecutionReportAdapter.findByLegacyReason(orderMessage.getFailureReason()).toString();
                        OrderRejectedException exception = new OrderRejectedException(order.getExternalOrderId(), failureReason, order.getOrderId());
                        future.setException(exception);
                    } else {
                        //Good
                        if (order.getStatus().equals("P")) {
                            //pending

                            if (orderMessage.getOcoGroup().length == 2) {
                                future.set(orderMessage.getOcoGroup());
                            } else {
                                future.set(new Order[]{order});
                            }
                        }
                    }

                } else {
                    if (failed(order)) {
                        //Failed
                        String failureReason = ExecutionReportAdapter.findByLegacyReason(orderMessage.getFailureReason()).toString();
                        OrderRejectedException exception = new OrderRejectedException(order.getExternalOrderId(), failureReason, order.getOrderId());
                        future.setException(exception);
                    } else {
                        if (order.isExecuted()) {
                            future.set(new Order[]{order});
                        }
                    }
                }
            }
        }

    }

    /**
     * Used by makeChecked to turn failures of the Order[] future into OrderRejectedException. A
     * wrapped rejection is unwrapped and its stack trace recreated at the current point. Any other
     * cause, and any non-ExecutionException such as interruption or cancellation, becomes an
     * "internal error" rejection for this order's id.
     */
    private static class ExecutionExcToORE implements Function<Exception, OrderRejectedException> {
        private final AbstractOrderValue order;

        public ExecutionExcToORE(AbstractOrderValue order) {
            this.order = order;
        }

        @Override
        public OrderRejectedException apply(Exception input) {
            OrderRejectedException result;
            if (input instanceof ExecutionException) {
                if (input.getCause() instanceof OrderRejectedException) {
                    result = (OrderRejectedException) Exceptions.recreateCurrentStackTrace(input.getCause());
                } else {
                    result = new OrderRejectedException(order.getExternalOrderId(), "internal error", input);
                }
            } else {
                result = new OrderRejectedException(order.getExternalOrderId(), "internal error", input);
            }
            return result;
        }
    }

    /**
     * Handles proxy-side failure of close-by-another, reporting account, target and closing ticket
     * ids; nothing is reported when the error is null.
     */
    private class CloseTicketByAnotherCommandListener extends CommandListenerAdapter {
        private final CloseTicketByAnotherCommand closeTicketCommand;

        private CloseTicketByAnotherCommandListener(CloseTicketByAnotherCommand closeTicketCommand) {
            this.closeTicketCommand = closeTicketCommand;
        }

        @Override
        public void onFail(AbstractCommand command) {
            Throwable err = command.getError();
            if (err != null) {
                long accountId = closeTicketCommand.getAccountId();
                long ticketIdTarget = closeTicketCommand.getTicketIdTarget();
                long ticketIdBy = closeTicketCommand.getTicketIdBy();
                commonOrderService.notifyCloseTicketByAnotherFailed(accountId, ticketIdTarget, ticketIdBy,
                        "CloseAllTicketsCommandListener. Exception:" + err.toString());

            }
        }
    }

    /**
     * Resolves the CurrencyPair from the command's pair id so listeners get the pair. It notifies
     * even when the error is null.
     */
    private class CloseAllTicketsByCpCommandListener extends CommandListenerAdapter {

        private final CloseAllTicketsByCpCommand command;

        private CloseAllTicketsByCpCommandListener(CloseAllTicketsByCpCommand command) {
            this.command = command;
        }

        @Override
        public void onFail(AbstractCommand command) {
            CurrencyPair currencyPair = getFacades().getCurrencyPair(this.command.getCpId());
            commonOrderService.notifyCloseAllTicketsFail(
                    Result.fail(this.command, command.getError(), TicketOperationNotAcceptedException.class),
                    currencyPair
            );
        }
    }

    /**
     * Notifies on any proxy failure, typing the Result with TicketOperationNotAcceptedException.
     */
    private class CloseAllTicketsCommandListener extends CommandListenerAdapter {
        private final CloseAllTicketsCommand command;

        private CloseAllTicketsCommandListener(CloseAllTicketsCommand command) {
            this.command = command;
        }

        @Override
        public void onFail(AbstractCommand command) {
            commonOrderService.notifyCloseAllTicketsFail(Result.fail(this.command, command.getError(), TicketOperationNotAcceptedException.class));

        }
    }

    /**
     * Serves both failure paths for a single placement: proxy failure through
     * onFail(AbstractCommand) and the error topic through onResult. Both notify listeners, and a
     * RemoteException also queues the order for recovery, because the server may have accepted it
     * even though the call failed.
     */
    private class PlaceOrderCommandListener extends CommandListenerAdapter implements CommandListener<PlaceOrderCommand, Exception> {
        private final PlaceOrderCommand placeOrderCommand;

        private PlaceOrderCommandListener(PlaceOrderCommand command) {
            this.placeOrderCommand = command;
        }

        @Override
        public void onFail(AbstractCommand command) {
            onFail(command.getError());
        }

        @Override
        public void onResult(Result<PlaceOrderCommand, ?, Exception> result) {
            if (!result.isSuccess()) {
                onFail(result.getException());
            }
        }

        private void onFail(Throwable err) {
            commonOrderService.notifyPlaceOrderFail(placeOrderCommand, err);
            if (err instanceof RemoteException) {
                String externalOrderId = placeOrderCommand.getOrderParams().getExternalOrderId();
                log.debug("Remote exception occurred while placing EO#" + externalOrderId + " - added for recovery");
                addForRecovery(externalOrderId, err);
            }

        }
    }

    /**
     * One instance serves one batch. Composite rejections are split so that each failed order is
     * reported under its own externalOrderId; other errors are reported with a null id.
     */
    private class PlaceOrdersCommandListener extends CommandListenerAdapter implements CommandListener<PlaceOrderCommand, Exception> {

        @Override
        public void onResult(Result<PlaceOrderCommand, ?, Exception> result) {
            if (!result.isSuccess()) {
                onFail(result.getException());
            }
        }

        @Override
        public void onFail(AbstractCommand command) {
            onFail(command.getError());
        }

        private void onFail(Throwable err) {
            if (err instanceof CompositeOrderWasNotAcceptedException) {
                CompositeOrderWasNotAcceptedException ex = (CompositeOrderWasNotAcceptedException) err;
                OperationResult[] operationResults = ex.getOperationResults();
                for (OperationResult operationResult : operationResults) {
                    if (operationResult != null && operationResult.getException() != null) {
                        String externalOrderId = operationResult.getExternalOrderId();
                        processOperationResult(operationResult.getException(), externalOrderId);
                    }
                }
            } else {
                processOperationResult(err, null);
            }
        }

        protected void onPlaceFail(String extOrderId, long orderId, String reason, OrderErrorCode errorCode) {
            commonOrderService.notifyListeners(extOrderId, orderId, reason, errorCode);
        }

        /**
         * Code 9201 maps to DUPLICATE_ORDER_ID, so id "A" gives "duplicated id:A"; code 9202 maps
         * to UNKNOWN_ACCOUNT_ID; other codes map to TECHNICAL_ORAND_MARKET_REASON. A
         * RemoteException is only logged and, unlike the single-order path, is not queued for
         * recovery. Any other error is reported with order id 0 and NO_ERROR_CODE.
         */
        protected void processOperationResult(Throwable err, String externalOrderId) {
            if (err instanceof OrderWasNotAcceptedException) {
                OrderWasNotAcceptedException ex = (OrderWasNotAcceptedException) err;
                if (ex.getErrorCode() == 9201) {
                    onPlaceFail(externalOrderId, ex.getOrderId(), "duplicated id:" + externalOrderId, OrderErrorCode.DUPLICATE_ORDER_ID);
                } else if (ex.getErrorCode() == 9202) {
                    onPlaceFail(externalOrderId, ex.getOrderId(), ex.getMessage(), OrderErrorCode.UNKNOWN_ACCOUNT_ID);
                } else {
                    onPlaceFail(externalOrderId, ex.getOrderId(), "Market or technical reason, message:" + err.getMessage(),
                            OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON);
                }
            } else if (err instanceof RemoteException) {
                log.warn("Remote exception occurred while placing order");
            } else {
                onPlaceFail(externalOrderId, 0, "Market or technical reason, message:" + err.getMessage(), OrderErrorCode.NO_ERROR_CODE);
            }
        }

    }

    /**
     * Reports modify failures without a future; a command without an error is not reported.
     */
    private class ModifyOrderCommandListener extends CommandListenerAdapter {
        @Override
        public void onFail(AbstractCommand command) {
            if (command.getError() != null) {
                processOrderOperationException(command.getError());

            }
        }
    }

    /**
     * For OrderNotAccessibleException the error code is tested first (9201, then 9202), and only
     * then failure reason 17, which maps to TRADING_DISABLED. Other exceptions are reported with
     * order id 0 and NO_ERROR_CODE, and a null error gets the fixed reason text.
     */
    private class CancelOrderCommandListener extends CommandListenerAdapter {

        private final String requestId;
        private final String externalId;

        private CancelOrderCommandListener(String requestId, String externalId) {
            this.requestId = requestId;
            this.externalId = externalId;
        }

        @Override
        public void onFail(AbstractCommand command) {
            Throwable err = command.getError();
            if (err instanceof OrderNotAccessibleException) {
                OrderNotAccessibleException ex = (OrderNotAccessibleException) err;
                if (ex.getErrorCode() == 9201) {
                    commonOrderService.notifyListeners(requestId, externalId, ex.getOrderId(), "duplicated id:" + ex.getExternalOrderId(), OrderErrorCode.DUPLICATE_ORDER_ID);
                } else if (ex.getErrorCode() == 9202) {
                    commonOrderService.notifyListeners(requestId, externalId, ex.getOrderId(), ex.getMessage(), OrderErrorCode.UNKNOWN_ACCOUNT_ID);
                } else if(ex.getFailureReason() == 17){
                    commonOrderService.notifyListeners(requestId, externalId, ex.getOrderId(), ex.getMessage(), OrderErrorCode.TRADING_DISABLED);                
                } else {
                    commonOrderService.notifyListeners(requestId, externalId, ex.getOrderId(), "Market or technical reason: " + err.getMessage(), OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON);
                }
            } else {
                commonOrderService.notifyListeners(requestId, externalId, 0, "Market or technical reason: " + extractReasonFromCommandFail(err), OrderErrorCode.NO_ERROR_CODE);
            }
        }

    }
    
    /**
     * Passes a real error to notifyCancelError, which may itself throw RecoverableException. A
     * missing error notifies no one and throws a RecoverableException naming the command.
     */
    private class CancelByInternalIdCommandListener extends CommandListenerAdapter{

        private final String requestId;

        private final long orderId;

        private CancelByInternalIdCommandListener(String requestId, long orderId) {
            this.requestId = requestId;
            this.orderId = orderId;
        }

        @Override
        public void onFail(AbstractCommand command) {            
            Throwable error = command.getError();
            if (error != null) {
                notifyCancelError(error, orderId, requestId);
            } else {
                String msg = "Command " + command + " was not executed, reason unknown";
                throw new RecoverableException(msg, null);
            }
        }
        
    
    }
    
    /**
     * The command on success is the proxy's CancelAllCommand, which carries one Result per order
     * keyed by order id. Each failed order is notified; the first RecoverableException is held and
     * rethrown only after all results are processed, so one unexpected error does not skip
     * notifications for later orders.
     */
    private class CancelAllCommandListener extends CommandListenerAdapter{
        
        private final String requestId;

        private CancelAllCommandListener(String requestId) {
            this.requestId = requestId;
        }

        @Override
        public void onSuccess(AbstractCommand command) {
            OrderManagementProxy.CancelAllCommand comm = (OrderManagementProxy.CancelAllCommand) command;
            Collection<Result<Long, Boolean, Exception>> results = comm.getResults();
            if(results == null){
                return;
            }
            RecoverableException pending = null;
            for (Result<Long, Boolean, Exception> result : results) {
                if(!result.isSuccess()){
                    try {
                        notifyCancelError(result.getException(), result.getCauseCommand(), requestId);
                    } catch (RecoverableException e) {
                        if (pending == null) {
                            pending = e;
                        }
                    }
                }
            }
            if (pending != null) {
                throw pending;
            }
        }

        @Override
        public void onFail(AbstractCommand command) {
            // There is no single order for a whole-account failure, so order id 0 is reported.
            notifyCancelError(command.getError(), 0, requestId);
        }
    
    }

    /**
     * Daemon thread that checks doubtful placements one at a time, so it does not keep the JVM
     * alive.
     */
    private class PlaceFailuresRecoveryThread extends Thread {
        /**
         * Milliseconds, that is 20 seconds between idle checks.
         */
        private static final int ORDER_RECOVER_PERIOD = 20000;
        /**
         * Cleared by setKeepRunning; the loop tests it before each iteration.
         */
        private boolean keepRunning = true;

        private PlaceFailuresRecoveryThread() {
            setDaemon(true);
            setName("RecoveryThread");
        }

        /**
         * While the service is unavailable the thread only sleeps. Otherwise it removes one
         * arbitrary entry under the lock and queries the server outside it, so a slow call does
         * not block addForRecovery. If the order exists, no one is notified; if it is unknown,
         * listeners get NO_SUCH_ORDER_ID with order id 0; any other error re-queues the entry and
         * sleeps. After a successful check it loops without sleeping, so a backlog drains quickly.
         */
        public void run() {
            log.debug("Recovery thread started");
            while (keepRunning) {
                if (!ExternalOrderPlacerImpl.this.isAvailable()) {
                    waitALittle();
                } else {
                    String externalOrderId = null;
                    Exception exception = null;
                    synchronized (suspiciousOrderIds) {
                        if (!suspiciousOrderIds.isEmpty()) {
                            externalOrderId = suspiciousOrderIds.keySet().iterator().next();
                            // Entries here come only from RemoteException failures, so the value
                            // is an Exception.
                            exception = (Exception) suspiciousOrderIds.get(externalOrderId);
                            suspiciousOrderIds.remove(externalOrderId);
                        }
                    }
                    if (externalOrderId != null) {
                        log.debug("Starting recovery for EO#" + externalOrderId);
                        try {
                            commonOrderService.getOrderIdList(externalOrderId);
                            log.debug("Order actually present so don't notify listeners about failure");
                        } catch (UnknownOrderException e) {
                            log.debug("There is no such order on server side - notifying listeners about place failure");
                            commonOrderService.notifyListeners(externalOrderId, 0, "Order place failed due to remote exceptions: " + exception,
                                    OrderErrorCode.NO_SUCH_ORDER_ID);
                        } catch (Exception e) {
                            log.error("Unexpected exception raised during recovery", e);
                            addForRecovery(externalOrderId, exception);
                            waitALittle();
                        }
                    } else {
                        waitALittle();
                    }
                }
            }
            log.debug("Recovery thread stopped");
        }

        /**
         * An interrupt ends the sleep early and restores the flag, which lets stopRecoveryThread
         * avoid waiting out the full 20 seconds.
         */
        private void waitALittle() {
            try {
                Thread.sleep(ORDER_RECOVER_PERIOD);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        /**
         * Interrupts the recoveryThread field of the enclosing service so a sleeping loop sees the
         * cleared flag promptly.
         */
        public void setKeepRunning(boolean keepRunning) {
            this.keepRunning = keepRunning;
            recoveryThread.interrupt();
        }
    }

    /**
     * Completes a modify future from proxy callbacks; subclasses supply the command to echo and
     * the order adapter. onSuccess expects the proxy's ModifyOrderCommand, whose resulting order
     * is converted.
     */
    private abstract class ModifyOrderWithResultCommandListener<C extends ChangePendingOrderCommand, O extends com.calravik.connector.order.common.Order> implements com.calravik.connector.core.concurrent.CommandListener {
        private final SettableFuture<Result<C, O, OrderWasNotAcceptedException>> future;

        private ModifyOrderWithResultCommandListener(SettableFuture<Result<C, O, OrderWasNotAcceptedException>> future) {
            this.future = future;
        }

        public void onSuccess(AbstractCommand command) {
            ModifyOrderCommand modifyOrderCommand = (ModifyOrderCommand) command;
            Order newOrder = modifyOrderCommand.getResultedOrder();
            future.set(Result.success(getChangeCommand(), convertOrder(newOrder)));
        }

        protected abstract O convertOrder(Order newOrder);

        protected abstract C getChangeCommand();

        public void onCancel(AbstractCommand command) {
            throw new UnsupportedOperationException("unexpected");
        }

        /**
         * Listeners are notified first, then the future is set with a failed Result using the
         * overload for the error's kind. Other checked exceptions and a null error are wrapped in
         * RuntimeException, so the future is completed in every case.
         */
        public void onFail(AbstractCommand command) {
            Throwable error = command.getError();
            long orderId = ((ModifyOrderCommand) command).getOrderId();
            notifyModificationFailed(extractReasonFromCommandFail(error), orderId);

            if (error instanceof RuntimeException) {
                future.set(Result.fail(getChangeCommand(), (RuntimeException) error));
            } else if (error instanceof Error) {
                future.set(Result.fail(getChangeCommand(), (Error) error));
            } else if (error instanceof OrderWasNotAcceptedException) {
                future.set(Result.fail(getChangeCommand(), (OrderWasNotAcceptedException) error));
            } else {
                future.set(Result.fail(getChangeCommand(), new RuntimeException(error)));
            }
        }
    }

    /**
     * Resolves the batch size. A non-negative JMX property wins; otherwise, since the default is
     * -1 when unset, the server is asked on the pool thread within a timeout (300 ms by default).
     * An execution error or timeout clears shouldRequestInNextTime, after which the default 5 is
     * returned without contacting the server. For example, property unset and server answering 20
     * gives 20; a timeout gives 5 from then on.
     */
    private class BatchSizeSupplier implements Supplier<Integer> {
        private static final String BATCH_SIZE_PROPERTY_NAME = "fip.orderBatch.maxSize";
        private static final int DEFAULT_MAX_ORDER_IN_BATCH = 5;
        private final JmxSystemProperty<Integer> jmxSystemProperty;
        private final ExecutorService executorService;
        private final long timeout;
        /**
         * Volatile because the flag is read and written from whichever threads call get.
         */
        private volatile boolean shouldRequestInNextTime;

        private BatchSizeSupplier(ExecutorService executorService) {
            this.jmxSystemProperty = JmxSystemProperty.get(BATCH_SIZE_PROPERTY_NAME, -1);
            this.executorService = checkNotNull(executorService, "executerService should not be null");
            this.shouldRequestInNextTime = true;
            this.timeout = Long.getLong("fip.getMaxOrderInBatchTimeout", 300);
        }

        /**
         * Only negative values fall back to the server lookup; 0 is returned unchanged.
         */
        private int computeFromSystemProperty() {
            int maxSize = jmxSystemProperty.getValue();
            if (maxSize < 0) {
                maxSize = computeFromEjb(DEFAULT_MAX_ORDER_IN_BATCH);
            }
            return maxSize;
        }

        @Override
        public Integer get() {
            return computeFromSystemProperty();
        }

        private Integer computeFromEjb(final int defaultValue) {
            Integer maxSize = defaultValue;
            if (shouldRequestInNextTime) {
                Future<Integer> future = null;
                try {
                    future = executorService.submit(new Callable<Integer>() {
                        @Override
                        public Integer call() throws RemoteException {
                            OrderManagement orderManagement = (OrderManagement) getTransportProxy().createRemoteObject(OrderManagementHome.class);
                            return orderManagement.getMaxOrderInBatch();
                        }
                    });
                    // Blocks the caller for at most the timeout; on interruption the default is
                    // returned and the next call will try the server again.
                    maxSize = future.get(timeout, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    logger.warn("Someone interrupted work, use default={}", defaultValue, e);
                    Thread.currentThread().interrupt();
                } catch (ExecutionException e) {
                    shouldRequestInNextTime = false;
                    logger.warn("Exception! will use default={}", defaultValue, e);
                } catch (TimeoutException ignored) {
                    // Cancelling with interruption frees the single pool thread so later lookups
                    // are not queued behind a stuck remote call.
                    future.cancel(true);
                    shouldRequestInNextTime = false;
                    logger.warn("Can't get in {}ms ! will use default={}", timeout, defaultValue);
                }
            }

            return maxSize;
        }

    }

    /**
     * Routes each error-topic Result in two steps: first to processors registered for the exact
     * class of the cause command, then to callbacks registered under its command id. Both may run
     * for one message, and a message that matches neither is only logged.
     */
    private class ErrorMessageHandler implements ObjectMessageListener.ObjectListener<Result<Command, Object, Exception>> {
        /**
         * Class is not Comparable, so keys are ordered by canonical name, which the multimap
         * requires. Lookup uses the exact runtime class, so processors registered for a supertype
         * do not match.
         */
        private final ConcurrentMultimap<Class<? extends Command>, CommandListener<?, ?>> processors =
                new ConcurrentMultimap<>(Ordering.natural().onResultOf(new Function<Class<? extends Command>, String>() {
                    @Override
                    public String apply(Class<? extends Command> input) {
                        return input.getCanonicalName();
                    }
                }));
        /**
         * Keyed by command id; entries are added around each placement and removed when its
         * futures complete.
         */
        private final ConcurrentMultimap<String, CommandListener<?, ?>> listeners = ConcurrentMultimap.create();

        public <C extends Command, R, E extends Exception> void addProcessor(Class<C> clazz, CommandListener<C, E> listener) {
            processors.put(clazz, listener);
        }

        public <CS extends Command, CR extends Command, R, E extends Exception> void addCallback(CS command, CommandListener<CR, E> listener) {
            listeners.put(command.getCommandId(), listener);
        }

        public <CS extends Command, CR extends Command, R, E extends Exception> void removeCallback(CS command, CommandListener<CR, E> listener) {
            listeners.remove(command.getCommandId(), listener);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onObjectMessage(Result<Command, Object, Exception> result) {
            Command cause = result.getCauseCommand();
            Collection<CommandListener<?, ?>> processors = this.processors.get(cause.getClass());
            for (CommandListener processor : processors) {
                processor.onResult(result);
            }

            Collection<CommandListener<?, ?>> listeners = this.listeners.get(cause.getCommandId());
            for (CommandListener callBack : listeners) {
                callBack.onResult(result);
            }

            if (listeners.isEmpty() && processors.isEmpty()) {
                logger.info("Can not process result={}", result);
            }
        }
    }

    /**
     * Error-topic counterpart of CloseTicketByAnotherCommandListener; it reports the exception
     * message rather than its toString.
     */
    private class ProcessCloseTicketByAnotherFail implements CommandListener<CloseTicketByAnotherCommand, Exception> {
        @Override
        public void onResult(Result<CloseTicketByAnotherCommand, ?, Exception> result) {
            CloseTicketByAnotherCommand command = result.getCauseCommand();
            commonOrderService.notifyCloseTicketByAnotherFailed(command.getAccountId(), command.getTicketIdTarget(), command.getTicketIdBy(), result.getException().getMessage());
        }
    }

    /**
     * Forwards the failed Result unchanged to CommonOrderService.
     */
    private class ProcessCloseAllTicketsFail implements CommandListener<CloseAllTicketsCommand, TicketOperationNotAcceptedException> {
        @Override
        public void onResult(Result<CloseAllTicketsCommand, ?, TicketOperationNotAcceptedException> result) {
            commonOrderService.notifyCloseAllTicketsFail(result);
        }
    }

    /**
     * Forwards the composite failed Result unchanged to CommonOrderService.
     */
    private class ProcessCloseTicketsFail implements CommandListener<CloseTicketsCommand, CompositTicketOperationNotAcceptedException> {
        @Override
        public void onResult(Result<CloseTicketsCommand, ?, CompositTicketOperationNotAcceptedException> result) {
            commonOrderService.notifyCloseTicketsFail(result);
        }
    }


    /**
     * Resolves the CurrencyPair from the cause command's pair id before forwarding, matching the
     * proxy-side listener.
     */
    private class ProcessCloseAllTicketsByCpFail implements CommandListener<CloseAllTicketsByCpCommand, TicketOperationNotAcceptedException> {
        @Override
        public void onResult(Result<CloseAllTicketsByCpCommand, ?, TicketOperationNotAcceptedException> result) {
            CurrencyPair currencyPair = getFacades().getCurrencyPair(result.getCauseCommand().getCpId());
            commonOrderService.notifyCloseAllTicketsFail(result, currencyPair);
        }
    }

    /**
     * Forwards the cause command and exception to the same notification the proxy-side
     * closePosition listener uses.
     */
    private class ProcessClosePositionFail implements CommandListener<ClosePositionCommand, Exception> {
        @Override
        public void onResult(Result<ClosePositionCommand, ?, Exception> result) {
            commonOrderService.notifyClosePositionFail(result.getCauseCommand(), result.getException());
        }
    }

    /**
     * Reports the ticket id with the exception message, whereas the proxy-side path uses the
     * exception's toString.
     */
    private class ProcessCloseTicketFail implements CommandListener<CloseTicketCommand, Exception> {
        @Override
        public void onResult(Result<CloseTicketCommand, ?, Exception> result) {
            commonOrderService.notifyCloseTicketFail(result.getCauseCommand().getTicketId(), result.getException().getMessage());
        }
    }


}
