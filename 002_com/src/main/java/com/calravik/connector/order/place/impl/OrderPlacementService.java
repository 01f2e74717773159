/*
 * Takes order status messages from the order back end, caches the resulting order views and id
 * mappings, passes them to registered listeners and then acknowledges each handled message to the
 * messaging facade. A message enters through onOrderMessage. Under the service lock, every order
 * and its contingent parts go into the orders cache, the group cache, the closed-state map and the
 * two id maps, and each order's in-flight counter goes up by one; notifyListeners then delivers
 * the reports outside the lock, lowers the counters and evicts entries that are no longer in
 * flight. The lookup methods read a cache entry under the lock and load a missing value remotely
 * outside it. Failed place, modify, cancel, close-position and ticket operations become error
 * codes that tasks on the inbound pool deliver. initOrderMessaging has to run before messages are
 * acknowledged in a dealing-desk session, because isAcknowledged needs linkedMMInfo.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.Config;
import com.calravik.connector.RecoverableCommandExecutorConfig;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.ManagedListenerList;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.ShiftingMessageListenerAdapter;
import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.collections.AbstractCache;
import com.calravik.connector.core.collections.ExpiringCache;
import com.calravik.connector.core.collections.ExpiringMap;
import com.calravik.connector.core.collections.LongArrayList;
import com.calravik.connector.core.collections.LongHashMap;
import com.calravik.connector.core.collections.LongList;
import com.calravik.connector.core.collections.LongMap;
import com.calravik.connector.core.collections.LazyEntryCache;
import com.calravik.connector.core.concurrent.CommandExecutor;
import com.calravik.connector.core.concurrent.RecoverableCommandExecutor;
import com.calravik.connector.order.common.OrderErrorCode;
import com.calravik.connector.order.common.OrderRejectReason;
import com.calravik.connector.order.common.OrderState;
import com.calravik.connector.order.common.OrderStatus;
import com.calravik.connector.order.common.UnknownGroupException;
import com.calravik.connector.order.common.UnknownOrderException;
import com.calravik.connector.order.place.OrderListener;
import com.calravik.connector.order.place.OrderNotifier;
import com.calravik.connector.order.place.TicketOrderListener;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.core.UnknownEntityException;
import com.calravik.core.func.Pair;
import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.primitives.Longs;

import fip.base.common.Listener;
import fip.fxdeals.common.PositionNotFoundException;
import fip.message.common.IMessage;
import fip.message.etier.messagefacade.MessageFacadeHome;
import fip.message.etier.messagefacade.MessageFacadeRemote;
import fip.mmaker.common.mm.LinkedMMInfo;
import fip.orders.common.Order;
import fip.orders.common.OrderType;
import fip.orders.common.TicketOperationResult;
import fip.orders.common.command.CloseAllTicketsByCpCommand;
import fip.orders.common.command.CloseAllTicketsCommand;
import fip.orders.common.command.ClosePositionCommand;
import fip.orders.common.command.CloseTicketsCommand;
import fip.orders.common.command.PlaceOrderCommand;
import fip.orders.common.excp.CompositTicketOperationNotAcceptedException;
import fip.orders.common.excp.OrderWasNotAcceptedException;
import fip.orders.common.excp.TicketOperationNotAcceptedException;
import fip.orders.common.messaging.OrderMessage;
import fip.orders.common.result.Result;
import fip.utils.core.rtier.DBErrorCode;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.ejb.EJBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lifecycle hooks from AbstractService drive the order listener list, and OrderNotifier supplies
 * the listener registration methods overridden below.
 */
public class OrderPlacementService extends AbstractService implements OrderNotifier {

    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes; it is the expiry time for entries in both
     * external/internal id maps.
     */
    private static final long ID_EXPIRATION_TIMEOUT = 10 * 60 * 1000;
    private static final Logger log = LoggerFactory.getLogger(OrderPlacementService.class);
    /**
     * Read once at class load through Boolean.getBoolean, so it is true only if the system
     * property named by the decoded text is set to "true", ignoring case. When true,
     * notifyListeners logs an extra timing line per report.
     */
    private static final boolean STAT_DEBUG = Boolean.getBoolean(decode(prepare("")));

    /**
     * Loops in this class test this after each pass and stop early when it is nonzero. At its
     * default of zero they run to completion, and acknowledge keeps retrying while the service is
     * available.
     */
    public static int controlFlag;

    /**
     * Built once at class load by passing each entry through prepare and then decode. Messages and
     * format templates are picked by index throughout the class, so inserting or reordering
     * entries changes the text of every caller that uses a later index.
     */
    private static final String[] STRINGS = {decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare(""))};

    /**
     * Started, resumed and stopped with the service lifecycle; notification methods take a
     * snapshot through getListeners, so a task keeps the listeners it was created with.
     */
    private final ManagedListenerList<OrderListener> orderListenersList = new OrderListenerList(this);
    /**
     * Copy-on-write lists let listeners be added or removed while notification tasks iterate them,
     * without taking the service lock.
     */
    private final List<Listener<OrderMessage>> rawOrderMessageListeners = new CopyOnWriteArrayList<Listener<OrderMessage>>();
    private final List<TicketOrderListener> ticketOrderListeners = new CopyOnWriteArrayList<TicketOrderListener>();

    /**
     * Remote order-management calls used by the query methods whenever the local caches cannot
     * answer.
     */
    final OrderManagementProxy orderProxy;

    /**
     * In-flight counter per internal order id, held in a one-element array so it can be changed in
     * place without another put. Each cached report adds one and notifyListeners removes one.
     * While an id has a counter, closed-order lookups must not evict its cache entries, because
     * its listeners have not all run yet.
     */
    private final LongMap<int[]> ordersBeingProcessed = new LongHashMap<int[]>();
    /**
     * States of orders whose latest report was closed. getOrderState and getOrderWithState answer
     * from here before calling the remote proxy, and notifyListeners clears an entry once that
     * order is no longer in flight.
     */
    private final LongMap<OrderStateAdapter> closedStates = new LongHashMap<OrderStateAdapter>();

    /**
     * Keyed by internal order id. The lookup methods rely on get returning an entry whose value
     * stays null until it is loaded.
     */
    private final AbstractCache<OrderEntry> orders = new OrderCache(this, new LongHashMap<>());
    /**
     * Keyed by OCO group id; the value is the list of order views that make up the group.
     */
    private final AbstractCache<OrderGroupEntry> groups = new OrderGroupCache(this, new LongHashMap<>());
    /**
     * Maps an external order id to every internal id seen for it, including contingent parts.
     * Entries expire after ID_EXPIRATION_TIMEOUT.
     */
    private final LazyEntryCache<String, LongList> ext2int = new OrderIdListMap(this, new ExpiringCache<>(new HashMap<>(), ID_EXPIRATION_TIMEOUT));
    /**
     * Reverse of ext2int, from internal id to external id, with the same expiry. onOrderMessage
     * reads it to find the master external id for messages that carry none.
     */
    private final AbstractCache<ExternalOrderIdEntry> int2ext = new ExternalOrderIdCache(this, new ExpiringMap<>(new LongHashMap<>(), ID_EXPIRATION_TIMEOUT));

    /**
     * Stays null unless OrderMonitor.ORDER_MONITOR_ENABLED is set when initOrderMessaging runs;
     * notifyListeners checks for null before recording rejected or executed orders.
     */
    private OrderMonitor orderMonitor;
    ShiftingMessageListenerAdapter orderAdapter;
    /**
     * Created and cleared only while holding the class lock, in initOrderMessaging and
     * cleanupOrderMessaging.
     */
    private OrderThreadPool orderThreadPool;
    /**
     * Linked market-maker information keyed by account id. Loaded in initOrderMessaging and
     * cleared in cleanupOrderMessaging; isAcknowledged needs it for dealing-desk sessions.
     */
    private Map<Long, LinkedMMInfo> linkedMMInfo;

    /**
     * Only the proxy is built here. Thread pool, monitor and linked information wait for
     * initOrderMessaging.
     */
    public OrderPlacementService(ServiceEnvironment env) {
        super(env);
        this.orderProxy = new OrderManagementProxy(env);
    }

    /**
     * Fills format template 66 with the issuer id, the account ids joined by separator 71 after
     * each is converted by PrefixedLongToString, and the database ids of the OCO, LIMIT and STOP
     * order types. One slot gets an empty string. With an empty account list, the join yields an
     * empty string.
     */
    public static String issuerBasedMessageSelector(List<Long> accountIds, long ibId) {
        return String
            .format(
                STRINGS[66],
                STRINGS[63],
                ibId,
                STRINGS[68],
                STRINGS[70],
                Joiner.on(STRINGS[71]).join(Iterables.transform(accountIds, new PrefixedLongToString())),
                STRINGS[69],
                "",
                STRINGS[64],
                OrderType.OCO.getDbId(),
                STRINGS[67],
                OrderType.LIMIT.getDbId(),
                STRINGS[65],
                OrderType.STOP.getDbId()
            );
    }

    /**
     * Same pattern as issuerBasedMessageSelector, but it uses PrefixedLongToStringAlt for the
     * accounts and passes no order type ids.
     */
    public static String notPendingIssuerBasedSelector(List<Long> accountIds, long ibId) {
        return String
            .format(
                STRINGS[20],
                STRINGS[22],
                ibId,
                STRINGS[21],
                Joiner.on(STRINGS[24]).join(Iterables.transform(accountIds, new PrefixedLongToStringAlt())),
                STRINGS[19],
                "",
                STRINGS[23]
            );
    }

    /**
     * Builds a selector for a single account given as text, combined with the market maker id and
     * the OCO, LIMIT and STOP database ids, from template 47.
     */
    public static String masterRtOrIbMessageSelector(String accountId, long mmId) {
        return String.format(
            STRINGS[47],
            STRINGS[45],
            mmId,
            STRINGS[44],
            STRINGS[43],
            accountId,
            STRINGS[41],
            "",
            STRINGS[46],
            OrderType.OCO.getDbId(),
            STRINGS[48],
            OrderType.LIMIT.getDbId(),
            STRINGS[42],
            OrderType.STOP.getDbId());
    }

    /**
     * Variant of masterRtOrIbMessageSelector built from template 60. Here the account id directly
     * follows the market maker id among the format arguments.
     */
    public static String slaveRtOrIbMessageSelector(String accountId, long mmId) {
        return String
            .format(
                STRINGS[60],
                STRINGS[59],
                mmId,
                accountId,
                STRINGS[62],
                "",
                STRINGS[61],
                OrderType.OCO.getDbId(),
                STRINGS[57],
                OrderType.LIMIT.getDbId(),
                STRINGS[58],
                OrderType.STOP.getDbId());
    }

    /**
     * Only zero is rejected; any nonzero id passes, including a negative one, and is then looked
     * up normally.
     */
    private static void checkOID(long oid) throws UnknownOrderException {
        if (!(oid != 0)) {
            throw new UnknownOrderException(STRINGS[25] + oid);
        }
    }

    /**
     * The debug text is concatenated even when debug logging is off. The OCO group must be
     * non-null, because its length is logged.
     */
    private static void logMessage(OrderMessage message, long id, String externalOrderId) {
        Order[] ocoGroup = message.getOcoGroup();

        log.debug(STRINGS[26] + id + STRINGS[28] + externalOrderId + STRINGS[27] + ocoGroup.length);
        for (Order order : ocoGroup) {
            logOrder(order, "");
            if (controlFlag != 0) {
                break;
            }
        }
    }

    /**
     * Recurses into contingent parts and adds separator 56 to the prefix at each level, so nested
     * parts are logged with longer indentation.
     */
    private static void logOrder(Order order, String blanks) {
        log.debug(blanks + STRINGS[52] + order.getOrderId() + STRINGS[51] + order.getExternalOrderId() + "" + STRINGS[53]
            + order.getOrderType() + STRINGS[54] + STRINGS[49] + order.getStatus() + STRINGS[50]);

        // Must be non-null for the length test; an empty array logs nothing further.
        Order[] contingents = order.getContingentPart();
        if (contingents.length > 0) {
            log.debug(STRINGS[55]);
        }
        for (Order contingent : contingents) {
            logOrder(contingent, blanks + STRINGS[56]);
            if (controlFlag != 0) {
                break;
            }
        }
    }

    /**
     * Looks up the order's currency pair id in the market maker currency pair cache and returns
     * the CurrencyPair instance for that symbol.
     */
    CurrencyPair getCurrencyPair(Order order) {
        return CurrencyPair.getInstance(
            getFacades().getMMakerFacade().getMMCurrencyPairsCache()
                .getCurrencyPair(order.getCurrencyPairId()).getSymbol());
    }

    /**
     * Start only starts the listener list; message redelivery waits for onResume.
     */
    @Override
    protected void onStart() {
        orderListenersList.start();
    }

    @Override
    protected void onResume() {
        orderListenersList.resume();
        // When configured, unacknowledged messages are fetched and replayed on every resume, not
        // only the first.
        if (getConfig().isMessageRedeliveredOnStartup()) {
            deliverAllNotAcknowledgedMessages();
        }
    }

    /**
     * Suspend and stop both stop the listener list, so a suspended service stops receiving order
     * callbacks just as a stopped one does.
     */
    @Override
    protected void onSuspend() {
        orderListenersList.stop();
    }

    @Override
    protected void onStop() {
        orderListenersList.stop();
    }

    /**
     * Returns as soon as the command is queued. The outbound pool runs
     * NotAcknowledgedMessagesCall, which hands the fetched messages to MessageBatchCallback.
     */
    @Override
    public void deliverAllNotAcknowledgedMessages() {
        debug(STRINGS[0]);

        MessageBatchCallback callback = new MessageBatchCallback(this);
        NotAcknowledgedMessagesCall command = new NotAcknowledgedMessagesCall(this, getTransportProxy(), callback);

        RecoverableCommandExecutorConfig cfg = getConfig().getRecoverableExecutorConfig();
        // A new recoverable executor is built from the current configuration on each call, so
        // retry settings changed since the last call take effect.
        RecoverableCommandExecutor ctl = new RecoverableCommandExecutor(cfg);
        getOutboundPool().execute(command, ctl);
    }

    /**
     * Entry point for a single order message, reached through _access$900. The external id comes
     * from the message or, failing that, from the first order of the OCO group, which therefore
     * must not be empty. Caching happens under the lock, and listeners are notified only
     * afterwards, so a listener that calls getOrder sees the new state. Ticket-close failures are
     * queued before the status reports are delivered.
     */
    private void onOrderMessage(IMessage message, List<OrderListener> listeners) {
        OrderMessage orderMessage = (OrderMessage) message.getData();
        Order[] ocoGroup = orderMessage.getOcoGroup();

        String externalOrderId = orderMessage.getExternalOrderId() != null
                                 ? orderMessage.getExternalOrderId()
                                 : ocoGroup[0].getExternalOrderId();
        boolean modifyOrderMessage = orderMessage.isModifyOrderMessage();
        boolean changeOrderMessage = orderMessage.isChangeOrderMessage();

        logMessage(orderMessage, message.getId(), externalOrderId);

        // The same failure reason is passed to every report built from this message, contingent
        // parts included.
        int failureReason = orderMessage.getFailureReason();

        List<ExecutionReportAdapter> cachedOrders;

        // One lock covers caching, counter updates and id-map updates, so readers never see an
        // order cached without its mappings.
        synchronized (this) {
            cachedOrders = new ArrayList<ExecutionReportAdapter>(3);

            if (externalOrderId != null) {
                LongArrayList orderIds = new LongArrayList(3);
                // Fills orderIds with every internal id in the message, top-level orders first and
                // then the contingent parts of non-executed orders, depth first.
                cacheAndTraceOrdersInSync(ocoGroup, externalOrderId, orderIds, cachedOrders, message.getId(),
                    failureReason, modifyOrderMessage, changeOrderMessage, orderMessage.getTimestamp());
                log.debug(STRINGS[36] + externalOrderId + STRINGS[31] + orderIds);

                // Merges old and new ids: ids already stored that also appear in the message are
                // dropped from the old list, and the rest are appended after the new ones.
                // Example: new [5, 6] and stored [4, 5] give [5, 6, 4]. The stored list itself is
                // modified before the put replaces it.
                if (ext2int.containsKey(externalOrderId)) {
                    LongArrayList existingIntIds =
                        (LongArrayList) ((OrderIdListEntry) ext2int.get(externalOrderId)).getValue();
                    if (existingIntIds != null) {
                        log.debug(STRINGS[37] + externalOrderId + STRINGS[32] + existingIntIds);
                        existingIntIds.removeAll(orderIds);
                        orderIds.addAll(existingIntIds);
                    } else {
                        log.warn(STRINGS[33] + externalOrderId + STRINGS[34]);
                    }
                }
                // Replaces the mapping with the merged list, which restarts its expiry.
                ext2int.put(externalOrderId, orderIds);
                log.debug(STRINGS[38] + externalOrderId + STRINGS[35] + ext2int.get(externalOrderId).getValue());

                if (controlFlag != 0) {
                    String masterOrderId = int2ext.get(ocoGroup[0].getOrderId()).getValue();
                    cacheOrdersInSync(ocoGroup, cachedOrders, message.getId(), failureReason, masterOrderId,
                        modifyOrderMessage, changeOrderMessage, orderMessage.getTimestamp());
                }
            } else {
                // Without an external id, the first order's internal id must resolve through
                // int2ext to a master external id. That id is then stamped on every report built
                // from the message.
                String masterOrderId = int2ext.get(ocoGroup[0].getOrderId()).getValue();
                cacheOrdersInSync(ocoGroup, cachedOrders, message.getId(), failureReason, masterOrderId,
                    modifyOrderMessage, changeOrderMessage, orderMessage.getTimestamp());
            }
        }

        // if order is solo, have close ticket operation and was rejected - notifying corresponding listeners
        if (ocoGroup.length == 1) {
            // Only a message carrying exactly one order can produce a ticket-close failure
            // notification.
            Order cachedOrder = ocoGroup[0];

            if (orderMessage.getAction() == 2 && cachedOrder.getTicketId() > 0 && cachedOrder.isRejected()) {
                OrderRejectReason rejectReason = ExecutionReportAdapter.findByLegacyReason(orderMessage.getFailureReason());

                // A positive paired ticket id selects the close-by-another failure, which also
                // carries the account and both ticket ids; otherwise the single-ticket failure is
                // sent.
                if (cachedOrder.getTicketIdPair() > 0) {
                    notifyCloseTicketByAnotherFailed(cachedOrder.getAccountId(), cachedOrder.getTicketId(),
                        cachedOrder.getTicketIdPair(), rejectReason.toString());
                } else {
                    notifyCloseTicketFail(cachedOrder.getTicketId(), rejectReason.toString());
                }
            }
        }
        // Runs outside the lock, so slow listener code cannot block cache lookups by other
        // threads.
        notifyListeners(cachedOrders, listeners);
    }

    /**
     * The entry is read under the lock, but a missing value is loaded outside it, so the remote
     * call does not hold the service lock. Availability is checked only when a load is needed, so
     * cached orders stay readable while the service is unavailable.
     */
    public com.calravik.connector.order.common.Order getOrder(long orderId) throws UnknownOrderException {
        checkOID(orderId);

        OrderEntry ce;
        synchronized (this) {
            ce = orders.get(orderId);
        }

        com.calravik.connector.order.common.Order order = ce.getValue();
        if (order == null) {
            checkIsAvailable();
            order = ce.loadOrder(orderId);
        }

        return order;
    }

    /**
     * Zero is rejected the same way checkOID rejects it. After a remote load, each member is
     * reconciled with the orders cache: closed orders are removed and open ones are stored. The
     * group entry is dropped only if every member is closed. Example: one executed and one pending
     * member leave the group cached and only the pending order in the orders cache.
     */
    public List<OrderAdapter> getGrouppedOrderList(long ocoGroupId) throws UnknownGroupException {
        if (!(ocoGroupId != 0)) {
            throw new UnknownGroupException(STRINGS[1] + ocoGroupId);
        }

        OrderGroupEntry ce;
        synchronized (this) {
            ce = groups.get(ocoGroupId);
        }

        List<OrderAdapter> orderViews = ce.getValue();
        if (orderViews == null) {
            checkIsAvailable();
            orderViews = ce.loadGroup(ocoGroupId);

            boolean allCompleted = true;
            synchronized (this) {
                for (OrderAdapter orderView : orderViews) {
                    if (orderView.getStatus().isClosed()) {
                        orders.remove(orderView.getId());
                    } else {
                        orders.put(orderView.getId(), orderView);
                        allCompleted = false;
                    }
                    if (controlFlag != 0) {
                        break;
                    }
                }
                if (allCompleted) {
                    groups.remove(ocoGroupId);
                }
            }
        }

        return orderViews;
    }

    /**
     * The system property named by entry 30 is read on every call, so switching to OCO grouping
     * takes effect without a restart.
     */
    public List<OrderAdapter> getWorkingOrderList(long accountId) throws UnknownAccountException {
        checkIsAvailable();
        if (Boolean.getBoolean(STRINGS[30])) {
            return convertOrderListWithOco(orderProxy.getWorkingOrderList(accountId));
        } else {
            return convertOrderList(orderProxy.getWorkingOrderList(accountId));
        }
    }

    /**
     * Answers from closedStates when it can. Otherwise the order comes from the remote proxy, and
     * a closed result evicts the order and its group from the caches unless the order is still in
     * flight, so a later getOrder reloads it.
     */
    public OrderState getOrderState(long orderId) throws UnknownOrderException {
        checkIsAvailable();
        checkOID(orderId);

        synchronized (this) {
            OrderStateAdapter orderState = closedStates.get(orderId);
            if (orderState != null) {
                return orderState;
            }
        }

        Order legacyOrder = orderProxy.getOrder(orderId);

        OrderStateAdapter orderState = new OrderStateAdapter(legacyOrder, getCurrencyPair(legacyOrder));

        if (orderState.getStatus().isClosed()) {
            synchronized (this) {
                long id = orderState.getId();
                int[] ordersBeingProcessedCount = ordersBeingProcessed.get(id);
                // A non-null counter means listeners for this order are still running, and
                // evicting now would hide the state they may query.
                if (ordersBeingProcessedCount == null) {
                    orders.remove(id);
                    groups.remove(orderState.getOcoGroupId());
                }
            }
        }

        return orderState;
    }

    /**
     * Same read-then-load pattern as getOrder. Unlike getOrder, a load here does not add reverse
     * entries to ext2int.
     */
    public String getExternalOrderId(long orderId) throws UnknownOrderException {
        checkOID(orderId);
        ExternalOrderIdEntry ce;

        synchronized (this) {
            ce = int2ext.get(orderId);
        }

        String eoid = ce.getValue();
        if (eoid == null) {
            checkIsAvailable();
            eoid = ce.loadEoid(orderId);
        }

        return eoid;
    }

    public List<Long> getOrderIdsListForTicket(long ticketId) throws UnknownEntityException {
        return orderProxy.getOrderIdListForTicket(ticketId);
    }

    /**
     * A null external id is rejected at once. After a remote load, every returned internal id is
     * written into int2ext under the lock, so getExternalOrderId can answer for those ids without
     * a remote call.
     */
    public long[] getOrderIdList(String orderId) throws UnknownOrderException {
        if (!(orderId != null)) {
            throw new UnknownOrderException(STRINGS[72]);
        }

        OrderIdListEntry ce;

        synchronized (this) {
            ce = (OrderIdListEntry) ext2int.get(orderId);
        }

        // A non-null value here can be a list that onOrderMessage merged and stored earlier.
        LongList longs = ce.getValue();
        if (longs == null) {
            checkIsAvailable();
            longs = ce.load(orderId);

            synchronized (this) {
                for (int i = 0, size = longs.size(); i < size; i++) {
                    int2ext.put(longs.get(i), orderId);
                    if (controlFlag != 0) {
                        break;
                    }
                }
            }
        }

        return longs.toArray();
    }

    /**
     * Only addition holds the service lock. Removal relies on ManagedListenerList to handle
     * concurrent changes.
     */
    @Override
    public synchronized void addOrderListener(OrderListener orderListener) {
        orderListenersList.add(orderListener);
    }

    @Override
    public void removeOrderListener(OrderListener orderListener) {
        orderListenersList.remove(orderListener);
    }

    /**
     * Raw listeners receive OrderMessage objects unchanged. The list is handed to other classes in
     * the package through _access$2400.
     */
    public void addOrderMessageListener(Listener<OrderMessage> listener) {
        rawOrderMessageListeners.add(listener);
    }

    public void removeOrderMessageListener(Listener<OrderMessage> listener) {
        rawOrderMessageListeners.remove(listener);
    }

    @Override
    public void addTicketOrderListener(TicketOrderListener listener) {
        ticketOrderListeners.add(listener);
    }

    @Override
    public void removeTicketOrderListener(TicketOrderListener listener) {
        ticketOrderListeners.remove(listener);
    }

    /**
     * The caller must hold the service lock; the assert checks this only when assertions are
     * enabled. Each order at this level gets its reverse id mapping, its id added to orderIds and
     * its report cached. Contingent parts are walked recursively only for orders that are not
     * executed.
     */
    private void cacheAndTraceOrdersInSync(Order[] orders, String externalId, LongArrayList orderIds,
                                           List<ExecutionReportAdapter> ordersToNotify, long notificationId, int rejectReason, boolean modifyOrder,
                                           boolean changeOrder, long serverTimeStamp) {
        assert (Thread.holdsLock(this));

        // A group list is made only when this level holds more than one order, so a single order
        // or a single contingent part creates no group entry.
        List<OrderAdapter> grouppedOrders = null;
        if (orders.length > 1) {
            grouppedOrders = new ArrayList<OrderAdapter>(2);
        }

        for (Order order : orders) {
            long id = order.getOrderId();
            int2ext.put(id, externalId);
            orderIds.add(id);

            cacheOrderAndStateAndIncrementCounterInSync(order, grouppedOrders, ordersToNotify, notificationId,
                rejectReason, externalId, modifyOrder, changeOrder, serverTimeStamp);

            Order[] contingentParts = order.getContingentPart();

            if (!order.isExecuted()) {
                cacheAndTraceOrdersInSync(contingentParts, externalId, orderIds, ordersToNotify,
                    notificationId, rejectReason, modifyOrder, changeOrder, serverTimeStamp);
            }

            if (controlFlag != 0) {
                break;
            }
        }

        // Stored under the first order's OCO group id. Each recursion level stores its own group,
        // so an OCO of two orders with one contingent each stores one group of two.
        if (grouppedOrders != null) {
            groups.put(orders[0].getOcoGroupId(), grouppedOrders);
        }
    }

    /**
     * Same caching as cacheAndTraceOrdersInSync but with no id tracing. Here externalId is the
     * master id found through int2ext, and contingent parts are walked whatever the parent's
     * execution state.
     */
    private void cacheOrdersInSync(Order[] orders, List<ExecutionReportAdapter> ordersToNotify, long notificationId,
                                   int rejectReason, String externalId, boolean modifyOrder, boolean changeOrder, long serverTimeStamp) {
        assert (Thread.holdsLock(this));

        List<OrderAdapter> grouppedOrders = null;
        if (orders.length > 1) {
            grouppedOrders = new ArrayList<OrderAdapter>(2);
        }

        for (Order order : orders) {
            cacheOrderAndStateAndIncrementCounterInSync(order, grouppedOrders, ordersToNotify, notificationId,
                rejectReason, externalId, modifyOrder, changeOrder, serverTimeStamp);

            // An empty contingent array makes the recursive call add nothing and store no group.
            cacheOrdersInSync(order.getContingentPart(), ordersToNotify, notificationId, rejectReason, externalId,
                modifyOrder, changeOrder, serverTimeStamp);

            if (controlFlag != 0) {
                break;
            }
        }

        if (grouppedOrders != null) {
            groups.put(orders[0].getOcoGroupId(), grouppedOrders);
        }
    }

    /**
     * The caller must hold the service lock. Every report raises the order's in-flight counter by
     * one, so an order present in two unfinished messages has a count of 2 until both batches are
     * delivered.
     */
    private void cacheOrderAndStateAndIncrementCounterInSync(Order order, List<OrderAdapter> grouppedOrders,
                                                             List<ExecutionReportAdapter> ordersToNotify, long notificationId, int rejectReason,
                                                             String externalId, boolean modifyOrder, boolean changeOrder, long serverTimeStamp) {
        assert (Thread.holdsLock(this));

        long orderId = order.getOrderId();

        int[] counter = ordersBeingProcessed.get(orderId);
        if (counter == null) {
            ordersBeingProcessed.put(orderId, counter = new int[1]);
        }
        // Changes the array held in the map directly, so no second put is needed.
        ++counter[0];

        ExecutionReportAdapter cached =
            new ExecutionReportAdapter(order, getCurrencyPair(order), notificationId, rejectReason, externalId, modifyOrder,
                changeOrder, serverTimeStamp);

        orders.put(orderId, cached);

        // Closed reports also go into closedStates, so state queries can answer without the remote
        // proxy until notifyListeners evicts them.
        if (cached.getStatus().isClosed()) {
            closedStates.put(orderId, cached);
        }

        if (grouppedOrders != null) {
            grouppedOrders.add(cached);
        }

        ordersToNotify.add(cached);
    }

    /**
     * One adapter per order, in input order; each needs a currency pair lookup.
     */
    List<OrderAdapter> convertOrderList(List<Order> orderList) {
        List<OrderAdapter> orderViews = new ArrayList<OrderAdapter>(orderList.size());

        for (Order order : orderList) {
            orderViews.add(new OrderAdapter(order, getCurrencyPair(order)));
            if (controlFlag != 0) {
                break;
            }
        }

        return orderViews;
    }

    /**
     * Orders sharing a nonzero OCO group id become one adapter built from all of them, using the
     * first member's currency pair; group id 0 means ungrouped, and each such order gets its own
     * adapter. Example: A in group 0 and B and C in group 7 give two views. The output follows
     * HashMap iteration, not input order.
     */
    private List<OrderAdapter> convertOrderListWithOco(List<Order> orderList) {
        List<OrderAdapter> orderViews = new ArrayList<OrderAdapter>(orderList.size());

        Map<Long, List<Order>> groupedOrders = new HashMap<Long, List<Order>>();

        for (Order order : orderList) {
            List<Order> group = groupedOrders.get(order.getOcoGroupId());

            if (group == null) {
                group = new ArrayList<Order>();
            }
            group.add(order);
            groupedOrders.put(order.getOcoGroupId(), group);
            if (controlFlag != 0) {
                break;
            }
        }

        for (Map.Entry<Long, List<Order>> entry : groupedOrders.entrySet()) {
            // The key is a boxed Long, so this compares it as a number after unboxing.
            if (entry.getKey() == 0) {
                for (Order order : entry.getValue()) {
                    orderViews.add(new OrderAdapter(order, getCurrencyPair(order)));
                    if (controlFlag != 0) {
                        break;
                    }
                }
            } else {
                List<Order> group = entry.getValue();
                orderViews.add(new OrderAdapter(group.toArray(new Order[group.size()]), getCurrencyPair(group.get(0))));
            }
            if (controlFlag != 0) {
                break;
            }
        }

        return orderViews;
    }

    /**
     * Queues a place-failure task with a snapshot of the current listeners and returns without
     * waiting. The callers shown pass an external order id as the first argument.
     */
    void notifyListeners(String accountId, long orderId, String reason, OrderErrorCode errorCode) {
        List<OrderListener> listeners = orderListenersList.getListeners();
        PlaceFailTask listenerTask = new PlaceFailTask(this, listeners, accountId, orderId,
            reason, errorCode);
        getInboundPool().execute(listenerTask, CommandExecutor.getInstance());
    }

    /**
     * Same pattern as the place-failure notification, using ModifyFailTask.
     */
    void notifyModificationFailed(String accountId, long orderId, String reason, OrderErrorCode errorCode) {
        List<OrderListener> listeners = orderListenersList.getListeners();
        ModifyFailTask task = new ModifyFailTask(this, listeners, accountId, orderId,
            reason, errorCode);
        getInboundPool().execute(task, CommandExecutor.getInstance());
    }

    /**
     * Ticket listeners are passed as the live copy-on-write list, not a snapshot.
     */
    void notifyCloseTicketByAnotherFailed(long accountId, long ticketId, long ticketPairId, String reason) {
        List<TicketOrderListener> listeners = ticketOrderListeners;
        CloseTicketByAnotherFailNotification listenerTask =
            new CloseTicketByAnotherFailNotification(this, listeners, accountId, ticketId, ticketPairId, reason);
        getInboundPool().execute(listenerTask, CommandExecutor.getInstance());
    }

    /**
     * Queues a notification only for a failed result; a successful result is ignored.
     */
    void notifyCloseAllTicketsFail(Result<CloseAllTicketsByCpCommand, ?, TicketOperationNotAcceptedException> result,
                                   CurrencyPair cp) {
        if (!result.isSuccess()) {
            CloseAllTicketsByCpCommand command = result.getCauseCommand();
            List<TicketOrderListener> listeners = ticketOrderListeners;
            CloseAllTicketsByCpFailNotification listenerTask =
                new CloseAllTicketsByCpFailNotification(this, listeners, command, cp, result);
            getInboundPool().execute(listenerTask, CommandExecutor.getInstance());
        }
    }

    /**
     * Same as the currency-pair variant but for closing all tickets, so no currency pair is
     * passed.
     */
    void notifyCloseAllTicketsFail(Result<CloseAllTicketsCommand, ?, TicketOperationNotAcceptedException> result) {
        if (!result.isSuccess()) {
            CloseAllTicketsCommand command = result.getCauseCommand();
            List<TicketOrderListener> listeners = ticketOrderListeners;
            CloseAllTicketsFailNotification listenerTask =
                new CloseAllTicketsFailNotification(this, listeners, command, result);
            getInboundPool().execute(listenerTask, CommandExecutor.getInstance());
        }
    }

    /**
     * Turns a close-position failure into an error code. A missing position becomes
     * ORDER_NOT_ACCESSIBLE with order id 0. A rejected order maps error code 9201 to
     * DUPLICATE_ORDER_ID and 9202 to UNKNOWN_ACCOUNT_ID; any other code maps to TRADING_DISABLED
     * when the failure reason is 17. Every remaining case goes to the private overload with
     * TECHNICAL_ORAND_MARKET_REASON.
     */
    void notifyClosePositionFail(ClosePositionCommand command, Throwable exception) {
        String externalOrderId = command.getExternalOrderId();

        long accountId = command.getAccountId();
        long cpId = command.getCurrencyPairId();

        // The message includes the pair resolved from the command's currency pair id and the
        // account id.
        if (exception instanceof PositionNotFoundException) {
            notifyListeners(externalOrderId, 0, STRINGS[84]
                                                + getFacades().getCurrencyPair(cpId) + STRINGS[83] + accountId,
                OrderErrorCode.ORDER_NOT_ACCESSIBLE);
        } else if (exception instanceof OrderWasNotAcceptedException) {
            OrderWasNotAcceptedException orderNotAccepted = (OrderWasNotAcceptedException) exception;

            // Dispatches on the error code first; the failure reason is consulted only in the
            // default branch.
            switch (orderNotAccepted.getErrorCode()) {
                case 9201:
                    notifyListeners(externalOrderId, orderNotAccepted.getOrderId(),
                        STRINGS[82] + orderNotAccepted.getExternalOrderId()
                        , OrderErrorCode.DUPLICATE_ORDER_ID);
                    break;
                case 9202:
                    notifyListeners(externalOrderId, orderNotAccepted.getOrderId(),
                        orderNotAccepted.getMessage(), OrderErrorCode.UNKNOWN_ACCOUNT_ID);
                    break;
                default:
                    if (orderNotAccepted.getFailureReason() == 17) {
                        notifyListeners(externalOrderId, orderNotAccepted.getOrderId(),
                            STRINGS[81] + orderNotAccepted.getExternalOrderId()
                            , OrderErrorCode.TRADING_DISABLED);
                    } else {
                        // The private overload uses PlaceFailNotifier, which is given the service
                        // rather than a listener snapshot.
                        notifyClosePositionFail(externalOrderId,
                            STRINGS[86] + exception.toString(),
                            OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON);
                    }
            }
        } else {
            // Any exception other than the two handled above ends up here.
            notifyClosePositionFail(externalOrderId,
                STRINGS[85] + exception.toString(),
                OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON);
        }
    }

    /**
     * Maps a rejected placement to an error code: 9201 gives DUPLICATE_ORDER_ID, 9202
     * UNKNOWN_ACCOUNT_ID, 9011 MAX_ORDER_AMOUNT_VIOLATION, 9012 MIN_ORDER_AMOUNT_VIOLATION, 9013
     * FRACTIONAL_ORDER_AMOUNT_VIOLATION and 9014 RESULTING_POSITION_AMOUNT_VIOLATION, and any
     * other code TECHNICAL_ORAND_MARKET_REASON. Example: a rejection with code 9013 reaches
     * listeners as a fractional amount violation carrying the exception's message.
     */
    void notifyPlaceOrderFail(PlaceOrderCommand command, Throwable exception) {
        String externalOrderId = command.getOrderParams().getExternalOrderId();
        if (exception instanceof OrderWasNotAcceptedException) {
            OrderWasNotAcceptedException orderNotAccepted = (OrderWasNotAcceptedException) exception;

            switch (orderNotAccepted.getErrorCode()) {
                case 9201:
                    notifyListeners(externalOrderId, orderNotAccepted.getOrderId(),
                        STRINGS[3] + orderNotAccepted.getExternalOrderId(),
                        OrderErrorCode.DUPLICATE_ORDER_ID);
                    break;
                case 9202:
                    notifyListeners(externalOrderId, orderNotAccepted.getOrderId(),
                        orderNotAccepted.getMessage(), OrderErrorCode.UNKNOWN_ACCOUNT_ID);
                    break;
                case 9011:
                    notifyListeners(externalOrderId, orderNotAccepted.getOrderId(),
                        orderNotAccepted.getMessage(), OrderErrorCode.MAX_ORDER_AMOUNT_VIOLATION);
                    break;
                case 9012:
                    notifyListeners(externalOrderId, orderNotAccepted.getOrderId(),
                        orderNotAccepted.getMessage(), OrderErrorCode.MIN_ORDER_AMOUNT_VIOLATION);
                    break;
                case 9014:
                    notifyListeners(externalOrderId, orderNotAccepted.getOrderId(),
                        orderNotAccepted.getMessage(), OrderErrorCode.RESULTING_POSITION_AMOUNT_VIOLATION);
                    break;
                case 9013:
                    notifyListeners(externalOrderId, orderNotAccepted.getOrderId(),
                        orderNotAccepted.getMessage(), OrderErrorCode.FRACTIONAL_ORDER_AMOUNT_VIOLATION);
                    break;
                default:
                    notifyListeners(externalOrderId, orderNotAccepted.getOrderId(),
                        STRINGS[2] + exception.getMessage(),
                        OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON);
            }
        } else if (!(exception instanceof RemoteException)) {
            // Reached for exceptions that are neither a rejected order nor a RemoteException; they
            // are reported with order id 0 and NO_ERROR_CODE. A RemoteException produces no
            // notification in this method.
            notifyListeners(externalOrderId, 0, STRINGS[4]
                                                + exception.getMessage(), OrderErrorCode.NO_ERROR_CODE);
        }
    }

    /**
     * Cancel-failure variant; it also carries the base currency code and queues a
     * CancelFailNotification.
     */
    void notifyListeners(String accountId, String baseCurrencyCode, long id, String reason, OrderErrorCode errorCode) {
        List<OrderListener> listeners = orderListenersList.getListeners();
        CancelFailNotification listenerTask = new CancelFailNotification(this, listeners, accountId,
            baseCurrencyCode, id, reason, errorCode);
        getInboundPool().execute(listenerTask, CommandExecutor.getInstance());
    }

    /**
     * Delivers one message's reports in order. Cache eviction waits until the last report in the
     * batch has been delivered. It then lowers the shared counter of every order in the batch:
     * orders still counted by another unfinished message stay cached, and the rest are removed
     * from orders, groups and closedStates. An empty batch leaves maxNeId at 0, so nothing is
     * acknowledged.
     */
    private void notifyListeners(List<ExecutionReportAdapter> orders, List<OrderListener> listeners) {
        long maxNeId = 0;
        long lastAccountId = 0;

        int[] ordersBeingProcessedCount;
        synchronized (this) {
            // Local countdown of reports left in this batch; it starts at the batch size.
            ordersBeingProcessedCount = new int[]{orders.size()};
        }

        for (int i = 0, size = orders.size(); i < size; i++) {
            ExecutionReportAdapter order = orders.get(i);

            debug(STRINGS[77] + (i + 1) + "" + size);

            if (debugEnabled()) {
                debug(STRINGS[78] + order);

                if (STAT_DEBUG) {
                    debug(String.format(STRINGS[75],
                        order.getOrderId(),
                        order.getExternalOrderId(),
                        order.getAcceptTime(),
                        order.getOrderStatus(),
                        order.getStatusChangeTime(),
                        order.getStatusChangeTime() - order.getAcceptTime()));
                }
            }

            // Only REJECTED and EXECUTED reports update the monitor, and only when monitoring was
            // enabled at init.
            if (OrderStatus.REJECTED.equals(order.getOrderStatus()) && orderMonitor != null) {
                orderMonitor.setLastRejectedOrder(order.getOrderId());
                orderMonitor.setLastRejectedTime(order.getStatusChangeTime());
            } else if (OrderStatus.EXECUTED.equals(order.getOrderStatus()) && orderMonitor != null) {
                orderMonitor.setLastExecutedOrder(order.getOrderId());
                orderMonitor.setLastExecutedTime(order.getStatusChangeTime());
            }

            // Each listener is called separately, so one that throws is logged with the
            // notification id and the rest still receive the report.
            for (OrderListener listener : listeners) {
                try {
                    listener.onOrderStatusChange(order);
                    debug(STRINGS[80] + listener + STRINGS[74]
                          + order.getNotificationId());
                } catch (Throwable e) {
                    error(STRINGS[79] + listener + STRINGS[76] + STRINGS[73]
                          + order.getNotificationId(), e);
                }
                if (controlFlag != 0) {
                    break;
                }
            }

            synchronized (this) {
                // True only after the last report of the batch, so the eviction pass runs once per
                // batch.
                if (--ordersBeingProcessedCount[0] <= 0) {
                    boolean clear = true;
                    for (ExecutionReportAdapter cachedOrder : orders) {
                        long id = cachedOrder.getId();
                        // Removed first and put back only if still positive, so an order whose
                        // count reaches zero leaves the map.
                        int[] counter = ordersBeingProcessed.remove(id);
                        if (--counter[0] > 0) {
                            ordersBeingProcessed.put(id, counter);
                            clear = false;
                            if (controlFlag == 0) {
                                continue;
                            }
                        }
                        // The order's OCO group is evicted along with the order, so the next group
                        // query reloads every member.
                        this.orders.remove(id);
                        groups.remove(cachedOrder.getGroupId());
                        clear &= closedStates.remove(id) != null;
                    }

                }
            }

            // Every report in a batch carries the same message id, so this ends up as the id of
            // the message being acknowledged.
            if (order != null) {
                maxNeId = order.getNotificationId();
                lastAccountId = order.getAccountId();
            }

            if (controlFlag != 0) {
                break;
            }
        }

        // Runs once per message, after every listener has had every report.
        acknowledge(maxNeId, lastAccountId);
    }

    /**
     * Skips acknowledgement when the id is zero, when configuration does not require it, when the
     * service is unavailable, or when the account is not acknowledged for this session. Otherwise
     * it keeps calling the facade until the call succeeds, a database error code shows retrying
     * cannot help, or the service becomes unavailable.
     */
    private void acknowledge(long maxNeId, long accountId) {
        if (maxNeId == 0) {
            if (debugEnabled()) debug(STRINGS[14]);
            return;
        }

        if (!getConfig().isMessageAcknowledgementRequired()) {
            if (debugEnabled()) debug(STRINGS[6] + maxNeId);
            return;
        }

        if (!isAvailable()) {
            if (debugEnabled()) debug(STRINGS[8] + maxNeId);
            return;
        }

        if (!isAcknowledged(accountId)) {
            if (debugEnabled()) debug(STRINGS[5] + maxNeId);
            return;
        }

        // retried for as long as the service stays available
        while (true) {
            try {
                // A new remote facade is created on every attempt, so a retry does not reuse a
                // facade from a failed call.
                MessageFacadeRemote facade =
                    (MessageFacadeRemote) getTransportProxy().createRemoteObject(MessageFacadeHome.class);
                // Acknowledges on behalf of the current session user, up to the given message id.
                facade.acknowledge(getFacades().getCurrentSessionUserId(), maxNeId);
                if (debugEnabled()) debug(STRINGS[11] + maxNeId);
                return;
            } catch (Throwable e) {
                try {
                    // Expects an EJBException cause wrapping an SQLException. Any other shape
                    // makes a cast or null dereference throw, which the catch below ignores before
                    // falling through to the retry decision.
                    int errorCode = ((SQLException) ((EJBException) e.getCause()).getCausedByException())
                        .getErrorCode();

                    // These three database codes mean a repeat call would fail the same way, so
                    // the error is logged once and the loop ends.
                    if (DBErrorCode.MESSAGE_HAS_BEEN_READ.hasCode(errorCode)
                        || DBErrorCode.NO_SUCH_MESSAGE.hasCode(errorCode)
                        || DBErrorCode.NO_SUCH_USER.hasCode(errorCode)
                    ) {
                        error(
                            STRINGS[15] + maxNeId + STRINGS[12],
                            e
                        );
                        return;
                    }
                } catch (Exception ordinal) {
                    // ignore exception
                }

                // Retries only while the service reports itself available; once it is unavailable
                // the failure is logged at debug level and the method returns.
                if (isAvailable()) {
                    error(STRINGS[7] + maxNeId + STRINGS[13], e);
                    if (controlFlag == 0) {
                        continue;
                    }
                }
                debug(STRINGS[9] + maxNeId + STRINGS[10]);
                return;
            }
        }
    }

    /**
     * Sessions outside the dealing desk acknowledge for every account. In a dealing-desk session,
     * only accounts present in linkedMMInfo are acknowledged.
     */
    private boolean isAcknowledged(long accountId) {
        boolean forMm = getFacades().isSessionInDealingDesk();
        if (!forMm) {
            return true;
        } else if (linkedMMInfo != null) {
            return linkedMMInfo.get(accountId) != null;
        } else {
            // Thrown when a dealing-desk session reaches here before initOrderMessaging or after
            // cleanupOrderMessaging; it propagates out through acknowledge and notifyListeners.
            throw new IllegalStateException(STRINGS[29]);
        }
    }

    /**
     * Queues a single-ticket close failure for the ticket listeners and returns immediately.
     */
    void notifyCloseTicketFail(long ticketId, String reason) {
        List<TicketOrderListener> listeners = ticketOrderListeners;
        NotifyCloseTicketFail listenerTask =
            new NotifyCloseTicketFail(this, listeners, ticketId, reason);
        getInboundPool().execute(listenerTask, CommandExecutor.getInstance());
    }

    private void notifyCloseTicketsFail(long[] ticketIds, String reason) {
        List<TicketOrderListener> listeners = ticketOrderListeners;
        NotifyCloseTicketsFail listenerTask =
            new NotifyCloseTicketsFail(this, listeners, ticketIds, reason);
        getInboundPool().execute(listenerTask, CommandExecutor.getInstance());
    }

    /**
     * For a composite rejection, only tickets whose result is not OK are reported. Example:
     * results for tickets 1 (OK), 2 and 3 (both failed) report [2, 3]. Any other exception reports
     * every ticket id in the command.
     */
    void notifyCloseTicketsFail(Result<CloseTicketsCommand, ?, CompositTicketOperationNotAcceptedException> result) {

        if (!result.isSuccess()) {
            CloseTicketsCommand command = result.getCauseCommand();
            Throwable exception = result.getException();
            if (exception instanceof CompositTicketOperationNotAcceptedException) {
                TicketOperationResult[] operationResults =
                    ((CompositTicketOperationNotAcceptedException) exception).getResults();
                List<Long> failed = new ArrayList<Long>();
                // An empty result array gives an empty id array, and the notification is still
                // queued.
                for (TicketOperationResult tor : operationResults) {
                    if (!tor.isOk()) {
                        failed.add(tor.getTicketId());
                    }
                    if (controlFlag != 0) {
                        break;
                    }
                }
                notifyCloseTicketsFail(Longs.toArray(failed), STRINGS[18]
                                                              + exception.toString());
            } else {
                notifyCloseTicketsFail(command.getTicketIds(), STRINGS[17]
                                                               + exception.toString());
            }
        }
    }

    /**
     * Availability is checked before anything else, unlike getOrder. A cached closed state is
     * paired with getOrder, which may itself load the order. Otherwise a single remote fetch
     * builds both the order and its state.
     */
    public Map.Entry<com.calravik.connector.order.common.Order, OrderState> getOrderWithState(long orderId)
            throws UnknownOrderException {
        checkIsAvailable();
        checkOID(orderId);

        OrderStateAdapter orderState;
        synchronized (this) {
            orderState = closedStates.get(orderId);
        }

        if (orderState != null) {
            com.calravik.connector.order.common.Order order = getOrder(orderId);
            return CommonOrderService.ReadOnlyEntry.of(order, orderState);
        } else {
            return getOrderWithStateFromLegacyOrder(orderProxy.getOrder(orderId));
        }
    }

    /**
     * Each remote order is converted through the same path as single-order lookups, so closed
     * orders not in flight are evicted from the caches along the way. The result is a HashMap and
     * keeps no input order.
     */
    public Map<com.calravik.connector.order.common.Order, OrderState> getOrdersWithState(List<Long> accountIds)
            throws UnknownAccountException {
        checkIsAvailable();

        List<fip.orders.common.Order> legacyOrders = orderProxy.getOrdersForAccounts(accountIds);

        Map<com.calravik.connector.order.common.Order, OrderState> orders =
            new HashMap<com.calravik.connector.order.common.Order, OrderState>();
        for (fip.orders.common.Order legacyOrder : legacyOrders) {
            Map.Entry<com.calravik.connector.order.common.Order, OrderState> pair =
                getOrderWithStateFromLegacyOrder(legacyOrder);
            orders.put(pair.getKey(), pair.getValue());
            if (controlFlag != 0) {
                break;
            }
        }

        return orders;
    }

    /**
     * Same as getOrdersWithState but over the proxy's pending orders for the accounts.
     */
    public Map<com.calravik.connector.order.common.Order, OrderState> getPendingOrdersWithState(List<Long> accountIds)
            throws UnknownAccountException {
        checkIsAvailable();

        List<fip.orders.common.Order> legacyOrders = orderProxy.getPendingOrdersForAccounts(accountIds);

        Map<com.calravik.connector.order.common.Order, OrderState> orders =
            new HashMap<com.calravik.connector.order.common.Order, OrderState>();
        for (fip.orders.common.Order legacyOrder : legacyOrders) {
            Map.Entry<com.calravik.connector.order.common.Order, OrderState> pair =
                getOrderWithStateFromLegacyOrder(legacyOrder);
            orders.put(pair.getKey(), pair.getValue());
            if (controlFlag != 0) {
                break;
            }
        }

        return orders;
    }

    /**
     * Used for close-position failures not mapped to a more specific listener call;
     * PlaceFailNotifier is built with the service and no listener list.
     */
    private void notifyClosePositionFail(String externalOrderId, String reason, OrderErrorCode errorCode) {
        PlaceFailNotifier listenerTask =
            new PlaceFailNotifier(this, externalOrderId, reason, errorCode);
        getInboundPool().execute(listenerTask, CommandExecutor.getInstance());
    }

    /**
     * Wraps the pair in CommonOrderService.ReadOnlyEntry so callers get a Map.Entry.
     */
    private Map.Entry<com.calravik.connector.order.common.Order, OrderState> getOrderWithStateFromLegacyOrder(
            fip.orders.common.Order legacyOrder) {
        Pair<com.calravik.connector.order.common.Order, OrderState> pair = getOrderAndStateFromLegacyOrder(legacyOrder);
        return CommonOrderService.ReadOnlyEntry.of(pair.getFirst(), pair.getSecond());
    }

    private Pair<com.calravik.connector.order.common.Order, OrderState> getOrderAndStateFromLegacyOrder(
            fip.orders.common.Order legacyOrder) {
        // The state and the order view are built from the same remote object, so they describe one
        // snapshot; the currency pair is looked up once for each.
        OrderStateAdapter orderState = new OrderStateAdapter(legacyOrder, getCurrencyPair(legacyOrder));
        com.calravik.connector.order.common.Order order = new OrderAdapter(legacyOrder, getCurrencyPair(legacyOrder));

        // Same eviction rule as getOrderState: a closed order is evicted from the caches only when
        // no counter shows it in flight.
        if (orderState.getStatus().isClosed()) {
            synchronized (this) {
                long id = orderState.getId();
                int[] ordersBeingProcessedCount = ordersBeingProcessed.get(id);
                if (ordersBeingProcessedCount == null) {
                    orders.remove(id);
                    groups.remove(orderState.getOcoGroupId());
                }
            }
        }

        return Pair.of(order, orderState);
    }

    /**
     * Each resource is created only if absent, so repeated calls do not replace a running pool,
     * monitor or loaded linked information.
     */
    void initOrderMessaging() {
        if (OrderMonitor.ORDER_MONITOR_ENABLED && orderMonitor == null) {
            orderMonitor = new OrderMonitor();
            orderMonitor.register();
        }

        // The null check and the creation happen under the class lock, so two threads entering
        // together start only one pool.
        synchronized (OrderPlacementService.class) {
            if (orderThreadPool == null) {
                log.debug(STRINGS[40]);

                orderThreadPool = new OrderThreadPool(10, 100, 10,
                    60000, 0.8f, STRINGS[39]);
                orderThreadPool.start();
            }
        }

        // Loaded once from the market maker facade; without it, isAcknowledged throws for
        // dealing-desk sessions.
        if (linkedMMInfo == null) {
            linkedMMInfo = getFacades().getMMakerFacade().getLinkedMMInfo();
        }
    }

    /**
     * Undoes initOrderMessaging. The pool is asked to stop and its field cleared, so a later init
     * creates a fresh one.
     */
    void cleanupOrderMessaging() {
        synchronized (OrderPlacementService.class) {
            if (orderThreadPool != null) {
                log.debug(STRINGS[16]);
                orderThreadPool.scheduleStop();
                orderThreadPool = null;
            }
        }

        // From here on, acknowledgement in a dealing-desk session throws until initOrderMessaging
        // runs again.
        linkedMMInfo = null;

        if (orderMonitor != null) {
            orderMonitor.unregister();
            orderMonitor = null;
        }
    }

    /**
     * Package-private forwarders that give other classes in this package the facades,
     * configuration, transport proxy, market maker ids and info logging of the base service.
     */
    Facades accountData() {
        return getFacades();
    }

    Config configuration() {
        return getConfig();
    }

    TransportProxy orderCoreListManager() {
        return getTransportProxy();
    }

    long[] getSessionUserIds() {
        return getMarketMakers();
    }

    void logInfo(String message) {
        info(message);
    }

    /**
     * Static forwarders that take the service explicitly and call a logging, availability or
     * listener member on it, or return one of its fields. _access$900 is how onOrderMessage is
     * reached from outside this class.
     */
    static void _access$500(OrderPlacementService s, String message) {
        s.debug(message);
    }

    static boolean _access$600(OrderPlacementService s) {
        return s.isAvailable();
    }

    static void _access$700(OrderPlacementService s, String message) {
        s.debug(message);
    }

    static ManagedListenerList<OrderListener> _access$800(OrderPlacementService s) {
        return s.orderListenersList;
    }

    static void _access$900(OrderPlacementService s, IMessage message, List<OrderListener> listeners) {
        s.onOrderMessage(message, listeners);
    }

    static void _access$1000(OrderPlacementService s, String message) {
        s.warn(message);
    }

    static void _access$1100(OrderPlacementService s, String message, Throwable e) {
        s.error(message, e);
    }

    static void _access$1800(OrderPlacementService s, String message) {
        s.debug(message);
    }

    static boolean _access$1900(OrderPlacementService s) {
        return s.isAvailable();
    }

    static Logger _access$2000() {
        return log;
    }

    static OrderThreadPool _access$2100(OrderPlacementService s) {
        return s.orderThreadPool;
    }

    static void _access$2200(OrderPlacementService s, String message, Throwable e) {
        s.warn(message, e);
    }

    static void _access$2300(OrderPlacementService s, String message, Throwable e) {
        s.error(message, e);
    }

    /**
     * Returns the live list itself, so changes made through it affect later order messages.
     */
    static List<Listener<OrderMessage>> _access$2400(OrderPlacementService s) {
        return s.rawOrderMessageListeners;
    }

    // First step of decoding an entry of the string table
    private static char[] prepare(String text) {
        // Only text shorter than two characters has its first character changed here; longer text
        // passes through unchanged.
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x13;
        }
        return chars;
    }

    // Second step of decoding an entry of the string table
    private static String decode(char[] chars) {
        // Each character is XORed in place with a key chosen by its position.
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five characters, so positions 0, 5 and 10 share a key.
            switch (i % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 19;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interned, so equal decoded entries share one String instance.
        return new String(chars).intern();
    }

}
