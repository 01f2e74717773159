/*
 * Places, modifies, cancels and closes orders by checking the input, resolving the latest quote
 * for its currency pair, building a command and handing it to orderProxy together with a callback.
 * Failures can also arrive later as Result messages. errorMessageListener passes these to
 * commandFailHandler, which picks a listener by command class and calls per-command callbacks;
 * those callbacks are registered before sending and removed once the caller's result future
 * completes. onStart builds the worker pool, the memoized batch-size supplier and the recovery
 * thread, then subscribes the listener, and onStop undoes these steps. orderWaitingRecovery is
 * shared state guarded by its own monitor.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.ObjectMessageListener;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.TransportProxy;
import com.calravik.common.concurrent.DaemonThreadFactory;
import com.calravik.connector.order.common.DuplicateIdException;
import com.calravik.connector.order.common.LimitOrder;
import com.calravik.connector.order.common.OrderErrorCode;
import com.calravik.connector.order.common.OrderRejectedException;
import com.calravik.connector.order.common.SingleOrder;
import com.calravik.connector.order.common.StopOrder;
import com.calravik.connector.order.group.PlaceOrderResult;
import com.calravik.connector.order.place.AbstractOrderValue;
import com.calravik.connector.order.place.ExternalOrderPlacer;
import com.calravik.connector.order.place.OrderNotifier;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.LastQuoteCache;
import com.calravik.core.RecoverableException;
import com.calravik.core.UnknownEntityException;
import com.calravik.core.func.Pair;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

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
import fip.orders.common.excp.CompositeOrderWasNotAcceptedException;
import fip.orders.common.excp.OrderNotAccessibleException;
import fip.orders.common.excp.OrderWasNotAcceptedException;
import fip.orders.common.result.Result;
import fip.ordprocessing.common.ticket.ChangeEntryOrderCommand;
import fip.ordprocessing.common.ticket.ChangeLimitPendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangeStopPendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangeTicketCommand;
import fip.quotes.common.IQuote;
import fip.utils.core.jms.property.selector.Selectors;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;
import static com.google.common.base.Preconditions.checkState;

public class d extends AbstractService implements ExternalOrderPlacer {

    /**
     * Maps an external order id to the failure recorded for it. addForRecovery writes to it while
     * holding the map's own monitor, and since HashMap is not thread-safe, every other access
     * needs that same lock.
     */
    final Map<String, Throwable> orderWaitingRecovery = new HashMap<>();
    private final com.calravik.connector.quote.view.impl.LastQuoteCacheImpl lastQuoteCache;
    private final OrderPlacementService commonOrderService;
    protected final aR orderProxy;
    private final CommandFailHandler commandFailHandler;
    /**
     * Receives Result messages once onStart subscribes it, and forwards them to
     * commandFailHandler.
     */
    private final ObjectMessageListener errorMessageListener = new ObjectMessageListener();
    /**
     * Null until onStart runs, so placeOrdersImpl needs a started service. After that it caches
     * the batch limit for the configured expiry period.
     */
    protected Supplier<Integer> maxOrderInBatch;
    RecoveryThread recoveryThread;
    private ExecutorService ejbCompatibilityPool;
    public static final String EJB_COMPATIBILITY_THREAD_NAME = decodeString(decodeChars(""));

    // encoded message table, decoded once at class load
    private static final String[] STRINGS;

    static {
        // Thirty-four entries, indices 0 to 33, each used below as a log, check or notification
        // message.
        String[] strings = new String[34];
        strings[0] = decodeString(decodeChars(""));
        strings[1] = decodeString(decodeChars(""));
        strings[2] = decodeString(decodeChars(""));
        strings[3] = decodeString(decodeChars(""));
        strings[4] = decodeString(decodeChars(""));
        strings[5] = decodeString(decodeChars(""));
        strings[6] = decodeString(decodeChars(""));
        strings[7] = decodeString(decodeChars(""));
        strings[8] = decodeString(decodeChars(""));
        strings[9] = decodeString(decodeChars(""));
        strings[10] = decodeString(decodeChars(""));
        strings[11] = decodeString(decodeChars(""));
        strings[12] = decodeString(decodeChars(""));
        strings[13] = decodeString(decodeChars(""));
        strings[14] = decodeString(decodeChars(""));
        strings[15] = decodeString(decodeChars(""));
        strings[16] = decodeString(decodeChars(""));
        strings[17] = decodeString(decodeChars(""));
        strings[18] = decodeString(decodeChars(""));
        strings[19] = decodeString(decodeChars(""));
        strings[20] = decodeString(decodeChars(""));
        strings[21] = decodeString(decodeChars(""));
        strings[22] = decodeString(decodeChars(""));
        strings[23] = decodeString(decodeChars(""));
        strings[24] = decodeString(decodeChars(""));
        strings[25] = decodeString(decodeChars(""));
        strings[26] = decodeString(decodeChars(""));
        strings[27] = decodeString(decodeChars(""));
        strings[28] = decodeString(decodeChars(""));
        strings[29] = decodeString(decodeChars(""));
        strings[30] = decodeString(decodeChars(""));
        strings[31] = decodeString(decodeChars(""));
        strings[32] = decodeString(decodeChars(""));
        strings[33] = decodeString(decodeChars(""));
        STRINGS = strings;
    }

    private static final Logger log = LoggerFactory.getLogger(d.class);

    /**
     * Wires the fail handling once: each close command class gets its own fail listener, and
     * Result messages on errorMessageListener are routed to commandFailHandler. Nothing is
     * subscribed on the transport until onStart.
     */
    public d(ServiceEnvironment serviceEnvironment) {
        super(serviceEnvironment);

        orderProxy = new aR(serviceEnvironment);

        lastQuoteCache = getService(LastQuoteCache.class, com.calravik.connector.quote.view.impl.LastQuoteCacheImpl.class);
        commonOrderService = getService(OrderNotifier.class, OrderPlacementService.class);

        commandFailHandler = new CommandFailHandler(this);
        commandFailHandler.addProcessor(CloseTicketCommand.class, new CloseTicketFailListener(this));
        commandFailHandler.addProcessor(CloseTicketByAnotherCommand.class, new CloseTicketByAnotherFailListener(this));
        commandFailHandler.addProcessor(CloseAllTicketsCommand.class, new CloseAllFailListener(this));
        commandFailHandler.addProcessor(CloseAllTicketsByCpCommand.class, new CloseAllByCpFailListener(this));
        commandFailHandler.addProcessor(ClosePositionCommand.class, new ClosePositionFailListener(this));
        commandFailHandler.addProcessor(CloseTicketsCommand.class, new CloseTicketsFailListener(this));

        errorMessageListener.addMessageListener(Result.class, commandFailHandler);
    }

    /**
     * A null failure yields a fixed table message instead of a null reason. Otherwise the
     * exception's own message is used, and that message may itself be null.
     */
    static String extractReasonFromCommandFail(Throwable e) {
        return e == null ? STRINGS[19] : e.getMessage();
    }

    @Override
    protected void onStart() {
        // refresh first shuts down any pool left from an earlier start, so restarting does not
        // leave a second worker thread behind.
        ejbCompatibilityPool = refresh(STRINGS[31], ejbCompatibilityPool);
        // The supplier is queried at most once per expiry period. The period is read in
        // milliseconds from the integer system property named by STRINGS[33]. It defaults to 5
        // minutes = 300000 ms when the property is absent or not an integer.
        maxOrderInBatch = Suppliers.memoizeWithExpiration(
            new MaxOrderInBatchSupplier(this, ejbCompatibilityPool),
            Integer.getInteger(
                STRINGS[33],
                (int) TimeUnit.MINUTES.toMillis(5)
            ),
            TimeUnit.MILLISECONDS
        );
        // Any recovery thread from a previous start is stopped before the new one is created, so
        // only the new instance is kept in the field.
        stopRecoveryThread();
        recoveryThread = new RecoveryThread(this);
        recoveryThread.start();
        // The selector limits delivered messages to those whose long property matches the current
        // session's user id.
        String selector = Selectors.longProperty(STRINGS[32]).is(getFacades().getCurrentSessionUserId()).build();
        getTransportProxy().addMessageListener(STRINGS[30], errorMessageListener, selector);
    }

    private ExecutorService refresh(String poolName, ExecutorService executorService) {
        stop(poolName, executorService);
        // Threads from DaemonThreadFactory are daemon threads, so the pool does not keep the JVM
        // alive.
        return Executors.newSingleThreadExecutor(new DaemonThreadFactory(poolName));
    }

    private void stop(String poolName, ExecutorService executorService) {
        if (executorService != null) {
            // shutdownNow interrupts the running task and returns the queued tasks that never ran;
            // only their count is logged.
            List<Runnable> runnables = executorService.shutdownNow();
            logger.debug(STRINGS[23], runnables.size(), poolName);
        }
    }

    @Override
    protected void onStop() {
        // Teardown mirrors onStart: the recovery thread stops first, then the pool, and the
        // listener is unsubscribed last. The pool field is cleared so that a later refresh has
        // nothing to shut down.
        stopRecoveryThread();
        stop(STRINGS[27], ejbCompatibilityPool);
        ejbCompatibilityPool = null;
        getTransportProxy().removeMessageListener(errorMessageListener);
    }

    private void stopRecoveryThread() {
        if (recoveryThread != null) {
            // Clearing the flag and then interrupting lets the thread leave both its loop and any
            // blocking wait. join then waits for the thread to finish.
            recoveryThread.setKeepRunning(false);
            try {
                recoveryThread.interrupt();
                recoveryThread.join();
            } catch (InterruptedException e) {
                // If the caller is interrupted while joining, its interrupt status is restored and
                // the field is still cleared, even though the thread may not have ended yet.
                Thread.currentThread().interrupt();
            }
            recoveryThread = null;
        }
    }

    @Override
    public void closeTicketByAnother(long whatTicketId, long byAnotherTicketId) {
        CloseTicketByAnotherCommand command = Commands.Close.ticket(whatTicketId).by(byAnotherTicketId).build();
        orderProxy.closeTicketByAnother(command, new CloseTicketByAnotherFailHandler(this, command));
    }

    @Override
    public void closeAllTickets(long accountId, CurrencyPair currencyPair) {
        // The quote is fetched only for the currency pair id it carries. getQuote throws
        // IllegalStateException in a dealing desk session or for an unknown pair.
        IQuote quote = getQuote(currencyPair);
        CloseAllTicketsByCpCommand command = Commands.Close.allTickets(accountId).byCp(quote.getCurrencyPairId()).build();
        orderProxy.closeAllTickets(command, new CloseAllByCpFailHandler(this, command));
    }

    @Override
    public void closePosition(String externalId, long accountId, CurrencyPair currencyPair) {
        IQuote quote = getQuote(currencyPair);
        ClosePositionCommand command = Commands.Close.position(quote.getCurrencyPairId()).accountId(accountId).externalOrderId(externalId).build();
        orderProxy.closePosition(command, new ClosePositionCallback(this, accountId, currencyPair, command));
    }

    @Override
    public void closeTickets(long[] ticketIds) {
        CloseTicketsCommand closeTicketsCommand = Commands.Close.tickets(ticketIds).build();
        orderProxy.closeTickets(closeTicketsCommand, new CloseTicketsCallback(this, ticketIds, closeTicketsCommand));
    }

    @Override
    public void closeTicket(long ticketId) {
        // Like the other close methods, this returns as soon as the command is handed over;
        // outcomes come back only through the callback.
        CloseTicketCommand command = Commands.Close.ticket(ticketId).build();

        orderProxy.closeTicket(command, new CloseTicketCallback(this, ticketId));
    }

    @Override
    public void closeAllTickets(long acccountId) {
        CloseAllTicketsCommand command = Commands.Close.allTickets(acccountId).build();
        orderProxy.closeAllTickets(command, new CloseAllFailHandler(this, command));
    }

    @Override
    public void changeTicket(ChangeTicketCommand changeTicketCommand) {
        orderProxy.changeTicket(changeTicketCommand, new ChangeTicketCallback(this, changeTicketCommand));
    }

    @Override
    public void modifyOrder(AbstractOrderValue orderValue) {
        // Validates and splits the value as placeOrder does, to find its currency pair. It then
        // sends the params with a blank external id and returns nothing, and failures go to
        // OrderFailHandler.
        checkIsAvailable();
        checkNotNull(orderValue, STRINGS[11]);

        OrderHelper.checkOrderStructure(orderValue, true);
        final HashSet splitValues = new HashSet<>(3);
        OrderHelper.splitOrders(orderValue, splitValues);
        IQuote quote = getQuote(OrderHelper.checkOrderConstraints(splitValues).getCurrencyPair());
        OrderParams orderParams = createOrderParams(orderValue, quote, "");
        orderProxy.modifyOrder(orderParams, quote, new OrderFailHandler(this));
    }

    @Override
    public ListenableFuture<Result<ChangeEntryOrderCommand, SingleOrder, OrderWasNotAcceptedException>> modifyOrder(ChangeEntryOrderCommand changeOrderCommand) {
        checkIsAvailable();
        checkNotNull(changeOrderCommand, STRINGS[10]);

        // The returned future is left incomplete here and is completed by ChangeEntryCallback when
        // the reply arrives. The stop and limit overloads below work the same way.
        SettableFuture<Result<ChangeEntryOrderCommand, SingleOrder, OrderWasNotAcceptedException>> resultFuture = SettableFuture.create();
        orderProxy.modifyOrder(changeOrderCommand, new ChangeEntryCallback(this, resultFuture, changeOrderCommand));

        return resultFuture;
    }

    @Override
    public ListenableFuture<Result<ChangeStopPendingOrderCommand, StopOrder, OrderWasNotAcceptedException>> modifyOrder(ChangeStopPendingOrderCommand changeOrderCommand) {
        checkIsAvailable();
        checkNotNull(changeOrderCommand, STRINGS[26]);

        SettableFuture<Result<ChangeStopPendingOrderCommand, StopOrder, OrderWasNotAcceptedException>> resultFuture = SettableFuture.create();
        orderProxy.modifyOrder(changeOrderCommand, new ChangeStopCallback(this, resultFuture, changeOrderCommand));

        return resultFuture;
    }

    @Override
    public ListenableFuture<Result<ChangeLimitPendingOrderCommand, LimitOrder, OrderWasNotAcceptedException>> modifyOrder(ChangeLimitPendingOrderCommand changeOrderCommand) {
        checkIsAvailable();
        checkNotNull(changeOrderCommand, STRINGS[18]);

        SettableFuture<Result<ChangeLimitPendingOrderCommand, LimitOrder, OrderWasNotAcceptedException>> resultFuture = SettableFuture.create();
        orderProxy.modifyOrder(changeOrderCommand, new ChangeLimitCallback(this, resultFuture, changeOrderCommand));

        return resultFuture;
    }

    @Override
    public void placeOrder(AbstractOrderValue order, String externalOrderId) throws OrderRejectedException, DuplicateIdException {
        // Writes the id into the caller's order object before delegating, so the object keeps that
        // id afterwards. The PlaceOrderResult is discarded, so this overload gives the caller no
        // future to observe.
        checkNotNull(order, STRINGS[9]);
        order.setExternalOrderId(externalOrderId);
        placeOrder(order);
    }

    @Override
    public PlaceOrderResult placeOrder(AbstractOrderValue orderValue) throws OrderRejectedException, DuplicateIdException {
        // Preconditions run in this order: the service is available, the order and a non-empty
        // external id are present, and the session belongs to a retail trader or introducing
        // broker. Each failed check throws before anything is sent.
        checkIsAvailable();
        checkNotNull(orderValue, STRINGS[17]);
        final String externalOrderId = orderValue.getExternalOrderId();
        checkNotNull(externalOrderId, STRINGS[15]);
        checkArgument(!externalOrderId.isEmpty(), STRINGS[16]);
        checkState(getFacades().isSessionInRetailTrader() || getFacades().isSessionInIntroducingBroker(), STRINGS[14]);
        OrderHelper.checkOrderStructure(orderValue, true);
        final HashSet splitValues = new HashSet<>(3);
        OrderHelper.splitOrders(orderValue, splitValues);
        IQuote quote = getQuote(OrderHelper.checkOrderConstraints(splitValues).getCurrencyPair());
        // The expectation is registered, and the fail callback added, before the command goes out,
        // so a reply that arrives at once already finds them in place.
        OrderFutureManager futureManager = new OrderFutureManager(commonOrderService);
        ListenableFuture<Order[]> listenableFuture = futureManager.addExpectation(orderValue);
        PlaceOrderCommand command = Commands.Place.order(createOrderParams(orderValue, quote, externalOrderId)).build();
        PlaceOrderResultHandler orderCallback = new PlaceOrderResultHandler(this, command);
        addCommandFailCallback(command, orderCallback);
        orderProxy.placeOrder(command, orderCallback);
        PlaceOrderResult result = createPlaceOrderResult(orderValue, listenableFuture);
        // When the result completes, whether it succeeds or fails, the fail callback for this
        // command is removed on the completing thread, so the handler does not keep callbacks for
        // finished orders.
        result.addListener(new RemovePlaceOrderCallbackTask(this, command, orderCallback), MoreExecutors.directExecutor());
        return result;
    }

    private PlaceOrderResult createPlaceOrderResult(AbstractOrderValue orderValue, ListenableFuture<Order[]> listenableFuture) {
        final String externalOrderId = orderValue.getExternalOrderId();
        // The Order[] from the expectation is converted by OrderAdapterFunction, and any failure
        // is turned into the checked exception type by RejectionMapper, which receives the
        // original order value.
        return new PlaceOrderResult(externalOrderId, Futures.makeChecked(Futures.transform(listenableFuture, new OrderAdapterFunction(this)), new RejectionMapper(orderValue)));
    }

    @Override
    public Map<String, PlaceOrderResult> placeOrders(List<AbstractOrderValue> orders) {
        checkIsAvailable();

        checkNotNull(orders, STRINGS[4]);
        // An empty list returns an empty map and sends nothing.
        if (orders.isEmpty())
            return Collections.emptyMap();

        // Quotes are fetched once per currency pair per call, so two orders on the same pair reuse
        // the first lookup.
        Map<CurrencyPair, IQuote> quoteMap = new HashMap<>();
        // Keyed by external id in input order. The map serves as the duplicate check and also
        // fixes the order in which batches are built.
        Map<String, Pair<OrderParams, PlaceOrderResult>> paramsToFutureMap = new LinkedHashMap<>();
        OrderFutureManager futureManager = new OrderFutureManager(commonOrderService);
        for (AbstractOrderValue order : orders) {
            OrderHelper.checkOrderStructure(order, true);
            HashSet splitValues = new HashSet<>(3);
            OrderHelper.splitOrders(order, splitValues);
            CurrencyPair currencyPair = OrderHelper.checkOrderConstraints(splitValues).getCurrencyPair();

            IQuote quote = quoteMap.get(currencyPair);
            if (quote == null) {
                quote = getQuote(currencyPair);
                quoteMap.put(currencyPair, quote);
            }
            // detect duplicate ext order ids
            final String externalOrderId = checkNotNull(order.getExternalOrderId(), STRINGS[2]);
            checkArgument(!externalOrderId.isEmpty(), STRINGS[3]);
            // A repeated external id throws IllegalArgumentException here. Sending starts only
            // after the loop, so no order from this call has been sent at that point.
            checkArgument(!paramsToFutureMap.containsKey(externalOrderId), STRINGS[5], externalOrderId);

            OrderParams orderParams = createOrderParams(order, quote, externalOrderId);
            ListenableFuture<Order[]> listenableFuture = futureManager.addExpectation(order);
            PlaceOrderResult result = createPlaceOrderResult(order, listenableFuture);

            paramsToFutureMap.put(externalOrderId, Pair.valueOf(orderParams, result));
        }

        placeOrdersImpl(ImmutableList.copyOf(paramsToFutureMap.values()));
        // Maps.transformValues returns a view over paramsToFutureMap that yields each entry's
        // PlaceOrderResult, in input order.
        return Maps.transformValues(paramsToFutureMap, Pair.<OrderParams, PlaceOrderResult>secondFunc());
    }

    protected void placeOrdersImpl(List<Pair<OrderParams, PlaceOrderResult>> params) {
        // Lists.partition splits the list into consecutive batches: with 250 orders and a limit of
        // 100, that gives batches of 100, 100 and 50. A limit of zero or less makes partition
        // throw IllegalArgumentException.
        int partitionSize = maxOrderInBatch.get();
        for (final List<Pair<OrderParams, PlaceOrderResult>> batch : Lists.partition(params, partitionSize)) {
            PlaceOrdersCommand command = Commands.Place.orders(Lists.transform(batch, Pair.<OrderParams, PlaceOrderResult>firstFunc())).build();
            // Each batch gets its own error handler, registered before sending. successfulAsList
            // completes once every future in the batch is done, whether it succeeded or failed,
            // and only then is the handler removed.
            PlaceOrderErrorHandler orderCallback = new PlaceOrderErrorHandler(this);
            addCommandFailCallback(command, orderCallback);
            Futures.successfulAsList(Lists.transform(batch, Pair.<OrderParams, PlaceOrderResult>secondFunc())).addListener(
                new RemovePlaceOrdersCallbackTask(this, command, orderCallback),
                MoreExecutors.directExecutor()
            );
            orderProxy.placeOrders(command, orderCallback);
        }
    }

    private CurrencyPair getCurrencyPair(Order order) {
        // Maps the order's currency pair id to its symbol through the market-maker cache, then to
        // the CurrencyPair for that symbol.
        return CurrencyPair.getInstance(getFacades().getMMakerFacade().getMMCurrencyPairsCache().getCurrencyPair(order.getCurrencyPairId()).getSymbol());
    }

    /**
     * Lets checked exceptions from the body propagate without a throws clause.
     */
    @SneakyThrows
    private IQuote getQuote(CurrencyPair currencyPair) {
        // Dealing desk sessions fail this check with IllegalStateException and never reach the
        // quote cache.
        checkState(!getFacades().isSessionInDealingDesk(), STRINGS[1]);
        try {
            // Looks up the last quote for the session's client tier. An unknown pair is rethrown
            // unchecked, with the pair appended to the message.
            return lastQuoteCache.getLastLegacyQuote(getFacades().getClientTierId(), currencyPair);
        } catch (UnknownCurrencyPairException e) {
            throw new IllegalStateException(STRINGS[0] + currencyPair, e);
        }
    }

    /**
     * Creates order params from value.
     */
    protected OrderParams createOrderParams(AbstractOrderValue orderValue, IQuote quote, String externalId) {
        // The helper takes the external id before the quote. Overriding this method changes the
        // params on every path that builds them, including modifyOrder.
        return OrderHelper.createOrderParams(orderValue, externalId, quote);
    }

    @Override
    public void cancelOrder(String brandId, String externalOrderId) {
        checkIsAvailable();
        checkNotNull(brandId, STRINGS[13]);
        checkNotNull(externalOrderId, STRINGS[12]);
        orderProxy.cancelOrder(brandId, externalOrderId, new PlaceOrderFailHandler(this, brandId, externalOrderId));
    }

    @Override
    public void cancelOrder(String brandId, long orderId) {
        checkIsAvailable();
        checkNotNull(brandId, STRINGS[8]);
        // The brand must contain a non-space character and the order id must be positive; zero or
        // a negative id throws IllegalArgumentException.
        checkArgument(!brandId.trim().isEmpty(), STRINGS[7], brandId);
        checkArgument(orderId > 0, STRINGS[6], orderId);
        orderProxy.cancelOrder(brandId, orderId, new GenericFailHandler(this, brandId));
    }

    @Override
    public void cancelAllOrders(String brandId, long accountId) {
        checkIsAvailable();
        checkNotNull(brandId, STRINGS[29]);
        checkArgument(!brandId.trim().isEmpty(), STRINGS[28], brandId);
        orderProxy.cancelAllOrder(brandId, accountId, new BatchResultCallback(this, brandId));
    }

    private void addForRecovery(String externalOrderId, Throwable thr) {
        synchronized (orderWaitingRecovery) {
            // A second failure recorded for the same external id replaces the first.
            orderWaitingRecovery.put(externalOrderId, thr);
        }
    }

    /**
     * The type parameters only bind the listener's types: the call forwards to commandFailHandler
     * and is paired with removeCommandFailCallback below.
     */
    private <CS extends Command, CR extends Command, R, E extends Exception> void addCommandFailCallback(CS sourceCommand, CommandResultListener<CR, E> orderCallback) {
        commandFailHandler.addCallback(sourceCommand, orderCallback);
    }

    private <CS extends Command, CR extends Command, R, E extends Exception> void removeCommandFailCallback(CS commandToRemove, CommandResultListener<CR, E> callback) {
        commandFailHandler.removeCallback(commandToRemove, callback);
    }

    private void processOrderOperationException(Throwable ex) {
        // A composite failure is unpacked, and each non-null nested exception is handled on its
        // own. Null results, and results without an exception, are skipped.
        if (ex instanceof CompositeOrderWasNotAcceptedException) {
            CompositeOrderWasNotAcceptedException compositeException = (CompositeOrderWasNotAcceptedException) ex;
            for (OperationResult operationResult : compositeException.getOperationResults()) {
                if (operationResult != null && operationResult.getException() != null) {
                    processSingleOrderException(operationResult.getException());
                }
            }
        } else {
            processSingleOrderException(ex);
        }
    }

    private void processSingleOrderException(Throwable ex) {
        if (ex instanceof OrderWasNotAcceptedException) {
            OrderWasNotAcceptedException exception = (OrderWasNotAcceptedException) ex;
            String externalOrderId = exception.getExternalOrderId();
            // 9202 is reported as an unknown account id
            if (exception.getErrorCode() == 9202) {
                commonOrderService.notifyModificationFailed(externalOrderId, exception.getOrderId(), exception.getMessage(), OrderErrorCode.UNKNOWN_ACCOUNT_ID);
            } else {
                // All other codes are reported as a technical or market reason, with a table
                // prefix placed before the exception message.
                commonOrderService.notifyModificationFailed(externalOrderId, exception.getOrderId(), STRINGS[22] + ex.getMessage(), OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON);
            }
        } else {
            // Exceptions of other types carry no order data, so they are reported with an empty
            // external id and ticket id 0.
            notifyModificationFailed(extractReasonFromCommandFail(ex), 0);
        }
    }

    void notifyModificationFailed(String requestThrowable, long ticketId) {
        commonOrderService.notifyModificationFailed("", ticketId, requestThrowable, OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON);
    }

    private void notifyCancelError(Throwable ex, long externalOrderId, String externalOrderIdStr) {
        // Unknown and inaccessible orders are reported with a specific error code, and handling
        // ends there. For OrderNotAccessibleException, the order id is taken from the exception
        // rather than the argument. Any other exception is reported with NO_ERROR_CODE and then
        // rethrown as RecoverableException, so the caller still sees it.
        if (ex instanceof UnknownEntityException) {
                notifyCancelFailure(STRINGS[24], externalOrderId, OrderErrorCode.NO_SUCH_ORDER_ID, externalOrderIdStr);
            } else if (ex instanceof OrderNotAccessibleException) {
                notifyCancelFailure(STRINGS[25], ((OrderNotAccessibleException) ex).getOrderId(), OrderErrorCode.ORDER_NOT_ACCESSIBLE, externalOrderIdStr);
            } else {
                notifyCancelFailure(ex.getMessage(), externalOrderId, OrderErrorCode.NO_ERROR_CODE, externalOrderIdStr);
                throw new RecoverableException(ex);
            }
    }

    private void notifyCancelFailure(String ex, long orderId, OrderErrorCode code, String externalOrderIdStr) {
        // The message is built as prefix + orderId + separator + reason, and the second listener
        // argument is always null here.
        commonOrderService.notifyListeners(externalOrderIdStr, null, orderId, STRINGS[20] + orderId + STRINGS[21] + ex, code);
    }

    boolean recycleOrdersFlag() {
        // Orders are recycled only while the service is available.
        return isAvailable();
    }

    /**
     * Package-private static bridges that expose the logger, the notifier, the facades, the
     * transport and private methods to other classes in this package. Each bridge only forwards.
     */
    static Logger _access$1100(d d1) {
        return d1.logger;
    }

    static OrderPlacementService _access$1200(d d1) {
        return d1.commonOrderService;
    }

    static Logger _access$1300(d d1) {
        return d1.logger;
    }

    static Logger _access$1400(d d1) {
        return d1.logger;
    }

    static Logger _access$1600(d d1) {
        return d1.logger;
    }

    static Logger _access$1700(d d1) {
        return d1.logger;
    }

    static CurrencyPair _access$2000(d d1, Order order) {
        return d1.getCurrencyPair(order);
    }

    static void _access$2300(d d1, Command command, CommandResultListener<?, ?> callback) {
        d1.removeCommandFailCallback(command, callback);
    }

    static Facades _access$3000(d d1) {
        return d1.getFacades();
    }

    /**
     * Returns the static class logger, unlike the other logger bridges, which return the instance
     * logger.
     */
    static Logger _access$3100() {
        return log;
    }

    static void _access$3200(d d1, String externalOrderId, Throwable e) {
        d1.addForRecovery(externalOrderId, e);
    }

    static void _access$3300(d d1, Throwable e) {
        d1.processOrderOperationException(e);
    }

    static void _access$3400(d d1, Throwable e, long orderId, String requestId) {
        d1.notifyCancelError(e, orderId, requestId);
    }

    static TransportProxy _access$4000(d d1) {
        return d1.getTransportProxy();
    }

    static Logger _access$4100(d d1) {
        return d1.logger;
    }

    static Logger _access$4200(d d1) {
        return d1.logger;
    }

    static Logger _access$4300(d d1) {
        return d1.logger;
    }

    static Logger _access$4400(d d1) {
        return d1.logger;
    }

    /**
     * Uses the same positional XOR scheme as the session class, but with this class's five keys:
     * index i uses key i % 5, and the result is interned.
     */
    private static String decodeString(char[] chars) {
        final int len = chars.length;
        for (int i = 0; i < len; ++i) switch (i % 5) {
            case 0:
                chars[i] ^= 'r';
                break;
            case 1:
                chars[i] ^= 'm';
                break;
            case 2:
                chars[i] ^= 'v';
                break;
            case 3:
                chars[i] ^= 'V';
                break;
            default:
                chars[i] ^= '\'';
                break;
        }
        return new String(chars).intern();
    }

    /**
     * Inputs shorter than two characters get one extra XOR on their first char before decodeString
     * runs.
     */
    private static char[] decodeChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2)
            chars[0] ^= '\'';
        return chars;
    }

}
