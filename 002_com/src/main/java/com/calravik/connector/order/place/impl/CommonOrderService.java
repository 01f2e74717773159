/*
 * Receives order-change messages from a JMS topic and turns each into execution reports for
 * registered order listeners. It also answers order, group and external-id lookups from lazy
 * in-memory caches, falling back to the remote order proxy when an entry is empty. Incoming
 * messages first populate the caches under this object's monitor. Listeners are then notified
 * outside the lock. Last, the message is acknowledged to the remote message facade. A per-order
 * in-flight counter keeps cached entries alive until every report that mentions them has been
 * delivered. Failure callbacks for place, modify, cancel, close-position and ticket operations run
 * asynchronously on the inbound pool.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.RecoverableCommandExecutorConfig;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ManagedListenerList;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.ShiftingMessageListener;
import com.calravik.connector.core.ShiftingMessageListenerAdapter;
import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.collections.ExpiringCache;
import com.calravik.connector.core.collections.LazyCache;
import com.calravik.connector.core.collections.LongArrayList;
import com.calravik.connector.core.collections.LongExpiringCache;
import com.calravik.connector.core.collections.LongHashMap;
import com.calravik.connector.core.collections.LongLazyCache;
import com.calravik.connector.core.collections.LongList;
import com.calravik.connector.core.collections.LongMap;
import com.calravik.connector.core.concurrent.AbstractCommand;
import com.calravik.connector.core.concurrent.CommandExecutor;
import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.connector.core.concurrent.RecoverableCommandExecutor;
import com.calravik.connector.core.concurrent.SlsbCallCommand;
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
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.primitives.Longs;

import fip.base.common.Listener;
import fip.base.common.cp.ICurrencyPair;
import fip.fxdeals.common.PositionNotFoundException;
import fip.message.common.IMessage;
import fip.message.etier.messagefacade.MessageFacadeHome;
import fip.message.etier.messagefacade.MessageFacadeRemote;
import fip.mmaker.common.cp.IMMCurrencyPairsCache;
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
import javax.ejb.EJBObject;
import javax.jms.Message;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonOrderService extends AbstractService implements OrderNotifier {

    /**
     * Expiry applied to both id-mapping caches (ext2int and int2ext): 10 * 60 * 1000 = 600,000, in
     * whatever unit the expiring caches count.
     */
    private static final long ID_EXPIRATION_TIMEOUT = 10 * 60 * 1000;

    private static final Logger log = LoggerFactory.getLogger(CommonOrderService.class);
    /**
     * Read once when the class loads. When debug logging is on, it adds a per-report line in
     * notifyListeners with the accept time, the status time and their difference.
     */
    private static final boolean STAT_DEBUG =
            Boolean.getBoolean("fip.commonOrderService.stats.debug");

    /**
     * Holds the OrderListener set. Its start and stop hooks (OrderListenerManagedList) open and
     * close the topic subscription, and getListeners() supplies the snapshot handed to each
     * notification.
     */
    private final ManagedListenerList<OrderListener> orderListenersList =
            new OrderListenerManagedList();
    /**
     * Copy-on-write lists, so notification loops iterate a fixed snapshot without locking while
     * add and remove run concurrently.
     */
    private final List<Listener<OrderMessage>> rawOrderMessageListeners =
      new CopyOnWriteArrayList<Listener<OrderMessage>>();
    private final List<TicketOrderListener> ticketOrderListeners =
      new CopyOnWriteArrayList<TicketOrderListener>();

    private final OrderManagementProxy orderProxy;

    /**
     * Per-order count of messages whose reports are still being delivered. It is boxed in an int[]
     * so the counter can be changed in place without re-putting it. Eviction paths skip an order
     * while its count exists, so a status query cannot drop an entry mid-notification.
     */
    private final LongHashMap<int[]> ordersBeingProcessed = new LongHashMap<int[]>();
    /**
     * Closed order states kept only until their notification finishes. getOrderState and
     * getOrderWithState serve them from here instead of calling the remote proxy.
     */
    private final LongHashMap<OrderStateAdapter> closedStates = new LongHashMap<OrderStateAdapter>();
    /**
     * Lazy cache of order adapters keyed by internal order id. createEntry supplies the entry type
     * whose loadOrder fills an empty slot from the proxy.
     */
    private final LongLazyCache<OrderAdapterLongLazyEntry> orders =
            new LongCache<OrderAdapterLongLazyEntry>(new LongHashMap<OrderAdapterLongLazyEntry>()) {
                protected OrderAdapterLongLazyEntry createEntry() {
                    return new OrderAdapterLongLazyEntry(this);
                }
            };
    /**
     * Lazy cache of OCO groups keyed by group id. Each value is the list of adapters in the group,
     * loaded by loadGroup when empty.
     */
    private final LongLazyCache<OrderGroupLongLazyEntry> groups =
            new LongCache<OrderGroupLongLazyEntry>(new LongHashMap<OrderGroupLongLazyEntry>()) {
                protected OrderGroupLongLazyEntry createEntry() {
                    return new OrderGroupLongLazyEntry(this);
                }
            };
    /**
     * Maps an external order id to all internal order ids known for it. It is backed by an
     * expiring map, so mappings lapse after ID_EXPIRATION_TIMEOUT and are reloaded on demand.
     */
    private final LazyCache<String, LongList> ext2int =
            new LazyCache<String, LongList>(
                    new ExpiringCache<>(
                            new HashMap<>(),
                            ID_EXPIRATION_TIMEOUT)) {
                protected Entry<String, LongList> createEntry() {
                    return new LongListLazyEntry(this);
                }
            };
    /**
     * Reverse of ext2int, from internal order id to external id. It expires on the same timeout
     * and is refilled by messages, by getOrderIdList and by loadEoid.
     */
    private final LongLazyCache<StringLongLazyEntry> int2ext =
            new LongCache<StringLongLazyEntry>(new LongExpiringCache<StringLongLazyEntry>(
                    new LongHashMap<>(),
                    ID_EXPIRATION_TIMEOUT)) {

                protected StringLongLazyEntry createEntry() {
                    return new StringLongLazyEntry(this);
                }
            };
    /**
     * Created and registered by initOrderMessaging only when OrderMonitor.ORDER_MONITOR_ENABLED is
     * set. It stays null otherwise, which is why notifyListeners null-checks it.
     */
    private OrderMonitor orderMonitor;

    private ShiftingMessageListenerAdapter orderListener;
    private OrderThreadPool orderThreadPool;
    /**
     * Fetched in initOrderMessaging and cleared in cleanupOrderMessaging. isAcknowledged depends
     * on it for dealing-desk sessions and throws while it is null.
     */
    private Map<Long, LinkedMMInfo> linkedMMInfo;

    public CommonOrderService(ServiceEnvironment env) {
        super(env);
        orderProxy = new OrderManagementProxy(env);
    }


    /**
     * Builds the JMS selector text. For market makers [5, 7] and user 42 it yields "(issuer_id=42
     * or issuer_id=0 or IS_OFFLINE IS NOT NULL) and (DDID=5 or DDID=7)  and (orderStatus<>'A' or
     * orderType='…' …)", with the db ids of the OCO, LIMIT and STOP types filled in. With an empty
     * list, the join gives an empty string inside the second parentheses.
     */
    public static String issuerBasedMessageSelector(List<Long> marketMakers,
                                                    long currentSessionUserId) {

        final String messageSelector = String.format(
                "(%s=%s or %s=0 or %s IS NOT NULL) and " +
                        "(%s)  and (%s<>'%s' or %s='%s' or  %s='%s' or %s='%s')",
                "issuer_id", currentSessionUserId,
                "issuer_id", "IS_OFFLINE",
                Joiner.on(" or ").join(Iterables.transform(marketMakers, new Function<Long, String>() {
                    public String apply(Long mmId) {
                        return "DDID=" + mmId;
                    }
                })),
                "orderStatus", "A",
                "orderType", OrderType.OCO.getDbId(),
                "orderType", OrderType.LIMIT.getDbId(),
                "orderType", OrderType.STOP.getDbId());
        return messageSelector;
    }

    /**
     * Variant without the issuer_id=0 alternative. It requires status other than 'A'
     * unconditionally, with no order-type exception, and excludes messages carrying IS_PENDING.
     * For [5] and user 42: "(issuer_id=42 or IS_OFFLINE IS NOT NULL) and (DDID=5)  and
     * orderStatus<>'A' and IS_PENDING IS NULL".
     */
    public static String notPendingIssuerBasedSelector(List<Long> marketMakers,
                                                       long currentSessionUserId) {
        final String messageSelector = String.format(
                "(%s=%s or %s IS NOT NULL) and " +
                        "(%s)  and %s<>'%s' and %s IS NULL",
                "issuer_id", currentSessionUserId, "IS_OFFLINE",
                Joiner.on(" or ").join(Iterables.transform(marketMakers, new Function<Long, String>() {
                    public String apply(Long mmId) {
                        return "DDID=" + mmId;
                    }
                })),
                "orderStatus", "A",
                "IS_PENDING");
        return messageSelector;
    }

    /**
     * Same shape as issuerBasedMessageSelector, but the caller's selector text replaces the DDID
     * list. startNotificationImpl passes the IBID/MTID clause here.
     */
    public static String masterRtOrIbMessageSelector(String refiningSelector,
                                                     long currentSessionUserId) {

        final String messageSelector = String.format(
                "(%s=%s or %s=0 or %s IS NOT NULL) and " +
                        "(%s)  and (%s<>'%s' or %s='%s' or  %s='%s' or %s='%s')",
                "issuer_id", currentSessionUserId,
                "issuer_id", "IS_OFFLINE",
                refiningSelector,
                "orderStatus", "A",
                "orderType", OrderType.OCO.getDbId(),
                "orderType", OrderType.LIMIT.getDbId(),
                "orderType", OrderType.STOP.getDbId());
        return messageSelector;
    }

    /**
     * Strictest variant: only the current user's issuer_id matches, with no issuer_id=0 or
     * IS_OFFLINE alternatives. The caller's clause and the status/order-type test apply as in the
     * master form.
     */
    public static String slaveRtOrIbMessageSelector(String refiningSelector,
                                                    long currentSessionUserId) {

        final String messageSelector = String.format(
                "(%s=%s ) and " +
                        "(%s)  and (%s<>'%s' or %s='%s' or  %s='%s' or %s='%s')",
                "issuer_id", currentSessionUserId,
                refiningSelector,
                "orderStatus", "A",
                "orderType", OrderType.OCO.getDbId(),
                "orderType", OrderType.LIMIT.getDbId(),
                "orderType", OrderType.STOP.getDbId());
        return messageSelector;
    }

    /**
     * Id 0 is treated as "no order", so callers fail fast instead of caching or querying an entry
     * under key 0.
     */
    private static void checkOID(final long oid) throws UnknownOrderException {
        if (oid == 0) {
            throw new UnknownOrderException("Unknown O#" + oid);
        }
    }

    private static void logMessage(final OrderMessage orderMessage, long messageId, final String extOrderId) {
        Order[] orders = orderMessage.getOcoGroup();
        log.debug("MSG#" + messageId + " arrived for EO#" + extOrderId + ". Orders in message: " + orders.length);
        for (Order order : orders) {
            logOrder(order, "");
        }
    }

    /**
     * Logs an order, then recurses into its contingent orders, adding two spaces of indentation
     * per nesting level.
     */
    private static void logOrder(Order order, String prefix) {
        log.debug(prefix + "Order #" + order.getOrderId() + " (EO#" + order.getExternalOrderId() + ")" +
                " of " + order.getOrderType() + " type" +
                " in " + order.getStatus() + " state");
        Order[] contingentPart = order.getContingentPart();
        if (contingentPart.length > 0) {
            log.debug("Has contingent part: ");
        }
        for (Order contingentOrder : contingentPart) {
            logOrder(contingentOrder, prefix + "  ");
        }
    }

    /**
     * Resolves the legacy numeric currency-pair id through the market-maker cache, then gets the
     * connector CurrencyPair instance by its symbol.
     */
    private CurrencyPair getCurrencyPair(final Order order) {
        final IMMCurrencyPairsCache cpcache = getFacades().getMMakerFacade().getMMCurrencyPairsCache();
        final ICurrencyPair cp = cpcache.getCurrencyPair(order.getCurrencyPairId());
        return CurrencyPair.getInstance(cp.getSymbol());
    }

    protected void onStart() {
        orderListenersList.start();
    }

    /**
     * Redelivery of unacknowledged messages also happens in startNotificationImpl when the same
     * config flag is set.
     */
    protected void onResume() {
        orderListenersList.resume();
        if (getConfig().isMessageRedeliveredOnStartup()) {
            deliverAllNotAcknowledgedMessages();
        }
    }

    protected void onSuspend() {
        orderListenersList.stop();
    }

    protected void onStop() {
        orderListenersList.stop();
    }

    /**
     * Fetches unacknowledged order messages on the outbound pool through a
     * RecoverableCommandExecutor built from the recoverable-executor config. The listener then
     * replays them one by one through onOrderMessage.
     */
    public void deliverAllNotAcknowledgedMessages() {
        debug("About to get unacknowledged order messages");
        final CommandListener listener = new CommandListener() {

            public void onSuccess(AbstractCommand command) {
                GetNotAcknowledgedMessagesCommand cmd =
                        (GetNotAcknowledgedMessagesCommand) command;
                IMessage[] mx = cmd.getResult();
                debug("Got " + mx.length + " messages");
                // Stops replaying as soon as the service becomes unavailable, so a partial batch
                // is possible. Each message goes to the listener snapshot current at that moment.
                for (int i = 0; i < mx.length && isAvailable(); i++) {
                    debug("Send " + (i + 1) + "/" + mx.length);
                    onOrderMessage(mx[i], orderListenersList.getListeners());
                }
            }

            public void onCancel(AbstractCommand command) {
                warn("Can't get not acknowledged order messages - command canceled");
            }

            public void onFail(AbstractCommand command) {
                error("Can't get not acknowledged order messages", command.getError());
            }
        };
        final GetNotAcknowledgedMessagesCommand command =
                new GetNotAcknowledgedMessagesCommand(getTransportProxy(), listener);
        RecoverableCommandExecutorConfig executorConfig = getConfig().getRecoverableExecutorConfig();
        final RecoverableCommandExecutor executor = new RecoverableCommandExecutor(executorConfig);
        getOutboundPool().execute(command, executor);
    }

    /**
     * Handles one order message in four steps: resolve the external id, cache orders and build
     * reports under the lock, raise ticket-close failure callbacks, then notify listeners and
     * acknowledge. ocoGroup must be non-empty, because element 0 is read whenever the message has
     * no external id.
     */
    private void onOrderMessage(IMessage message, List<OrderListener> toNotify) {
        final OrderMessage orderMessage = (OrderMessage) message.getData();
        Order[] ocoGroup = orderMessage.getOcoGroup();
        String eoid = orderMessage.getExternalOrderId();
        // Falls back to the first order's external id. If that is null too, the else branch below
        // recovers it from int2ext.
        if (eoid == null) {
            eoid = ocoGroup[0].getExternalOrderId();
        }
        boolean isModify = orderMessage.isModifyOrderMessage();
        boolean isDeactivate = orderMessage.isChangeOrderMessage();

        logMessage(orderMessage, message.getId(), eoid);

        int failureReason = orderMessage.getFailureReason();
        List<ExecutionReportAdapter> reports;
        // The lock covers every cache mutation for the message, including the in-flight counters.
        // Listener calls happen after it is released, so slow listeners never block lookups.
        synchronized (this) {
            reports = new ArrayList<ExecutionReportAdapter>(3);
            if (eoid != null) {
                LongArrayList oids = new LongArrayList(3);
                cacheAndTraceOrdersInSync(
                        ocoGroup, eoid, oids, reports, message.getId(), failureReason, isModify, isDeactivate,
                        orderMessage.getTimestamp());
                log.debug("New order IDs for EO#" + eoid + " received: " + oids);

                // Merges previously known ids behind the new ones without duplicates. With new
                // [10, 11] and old [11, 12], old becomes [12] and the stored list is [10, 11, 12].
                if (ext2int.containsKey(eoid)) {
                    LongListLazyEntry o = (LongListLazyEntry) ext2int.get(eoid);
                    final LongArrayList oldOids = (LongArrayList) o.getValue();
                    if (oldOids != null) {
                        log.debug("Some order IDs for EO#" + eoid + " already known: " + oldOids);
                        oldOids.removeAll(oids);
                        oids.addAll(oldOids);
                    } else {
                        log.warn("External ID cache contains key for " + eoid +
                                " but does not contain value for it");
                    }
                }
                ext2int.put(eoid, oids);
                log.debug("Final set of order IDs for EO#" + eoid + ": " + ext2int.get(eoid).getValue());
            } else {
                // Without an external id, int2ext supplies it, loaded lazily or possibly absent.
                // cacheOrdersInSync then caches the orders but neither records ids in int2ext nor
                // traces them into ext2int.
                LongLazyCache.Entry e = int2ext.get(ocoGroup[0].getOrderId());
                eoid = (String) e.getValue();
                cacheOrdersInSync(
                        ocoGroup, reports, message.getId(), failureReason, eoid, isModify,
                        isDeactivate, orderMessage.getTimestamp());
            }
        }

        // A single-order message with action code 2 for a rejected order tied to a ticket becomes
        // a ticket-close failure. The legacy failure reason is mapped to an OrderRejectReason for
        // the text. A paired ticket id selects the close-by-another callback.
        if (ocoGroup.length == 1) {
            Order order = ocoGroup[0];
            if (orderMessage.getAction() == 2 &&
                    order.getTicketId() > 0 && order.isRejected()
                    ) {
                OrderRejectReason fr = ExecutionReportAdapter.findByLegacyReason(orderMessage.getFailureReason());
                if (order.getTicketIdPair() > 0) {
                    notifyCloseTicketByAnotherFailed(order.getAccountId(), order.getTicketId(), order.getTicketIdPair(), fr.toString());
                } else {
                    notifyCloseTicketFail(order.getTicketId(), fr.toString());
                }
            }
        }

        // Runs on the calling thread, outside the lock. It also releases the in-flight counters
        // and acknowledges the message.
        notifyListeners(reports, toNotify);
    }

    /**
     * The lock is held only to fetch or create the cache entry. Loading happens under the entry's
     * own monitor, so a slow remote call blocks only callers of the same id.
     */
    public com.calravik.connector.order.common.Order getOrder(final long orderId)
            throws UnknownOrderException {
        checkOID(orderId);
        final OrderAdapterLongLazyEntry e;
        synchronized (this) {
            e = orders.get(orderId);
        }
        com.calravik.connector.order.common.Order v = e.getValue();
        // An empty entry means the order is not cached. The remote load needs the service to be
        // available, and checkIsAvailable is checked only on this path.
        if (v == null) {
            checkIsAvailable();
            v = e.loadOrder(orderId);
        }

        return v;
    }

    /**
     * Returns cached groups directly. After a remote load, each member is reconciled with the
     * orders cache: closed members are evicted and open ones stored. If no member is open,
     * including an empty group, the group entry is dropped again, so only groups with live orders
     * stay cached.
     */
    public List<OrderAdapter> getGrouppedOrderList(final long groupId)
            throws UnknownGroupException {
        if (groupId == 0) {
            throw new UnknownGroupException("Unknown G#" + groupId);
        }
        OrderGroupLongLazyEntry e;
        synchronized (this) {
            e = groups.get(groupId);
        }
        List<OrderAdapter> v = e.getValue();
        if (v == null) {
            checkIsAvailable();
            v = e.loadGroup(groupId);

            synchronized (this) {
                boolean allClosed = true;
                for (OrderAdapter orderAdapter : v) {
                    if (orderAdapter.getStatus().isClosed()) {
                        orders.remove(orderAdapter.getId());
                    } else {
                        orders.put(orderAdapter.getId(), orderAdapter);
                        allClosed = false;
                    }
                }
                if (allClosed) {
                    groups.remove(groupId);
                }

            }
        }
        return v;
    }

    /**
     * Always goes to the remote proxy. The system property, read on each call, picks between one
     * adapter per order and one adapter per OCO group.
     */
    public List<OrderAdapter> getWorkingOrderList(long accountId) throws UnknownAccountException {
        checkIsAvailable();

        if (Boolean.getBoolean("fip.orders.convert.with.oco")) {
            return convertOrderListWithOco(orderProxy.getWorkingOrderList(accountId));
        } else {
            return convertOrderList(orderProxy.getWorkingOrderList(accountId));
        }
    }

    /**
     * Closed states recorded from messages win over a remote fetch. A remotely fetched closed
     * order is evicted from the orders and groups caches only when no message for it is in flight,
     * so an ongoing notification keeps its entries.
     */
    public OrderState getOrderState(long orderId) throws UnknownOrderException {
        checkIsAvailable();
        checkOID(orderId);
        synchronized (this) {
            OrderStateAdapter state = closedStates.get(orderId);
            if (state != null) {
                return state;
            }
        }

        Order order = orderProxy.getOrder(orderId);
        OrderStateAdapter state = new OrderStateAdapter(order, getCurrencyPair(order));

        if (state.getStatus().isClosed()) {
            synchronized (this) {
                long oid = state.getId();
                int[] c = ordersBeingProcessed.get(oid);
                if (c == null) {
                    orders.remove(oid);
                    groups.remove(state.getOcoGroupId());
                }
            }
        }
        return state;
    }

    /**
     * Same double-checked lazy load as getOrder, but against the int2ext mapping.
     */
    public String getExternalOrderId(final long orderId)
            throws UnknownOrderException {
        checkOID(orderId);
        StringLongLazyEntry e;
        synchronized (this) {
            e = int2ext.get(orderId);
        }
        String v = e.getValue();
        if (v == null) {
            checkIsAvailable();
            v = e.loadEoid(orderId);
        }
        return v;
    }

    public List<Long> getOrderIdsListForTicket(long ticketId) throws UnknownEntityException {
        return orderProxy.getOrderIdListForTicket(ticketId);
    }

    /**
     * A null external id is rejected before the cache lookup. An unknown id is loaded from the
     * proxy.
     */
    public long[] getOrderIdList(final String externalOrderId)
            throws UnknownOrderException {
        if (externalOrderId == null) {
            throw new UnknownOrderException("Unknown EO#null");
        }
        LongListLazyEntry e;
        synchronized (this) {
            e = (LongListLazyEntry) ext2int.get(externalOrderId);
        }
        LongList v = e.getValue();
        if (v == null) {
            checkIsAvailable();
            v = e.load(externalOrderId);

            // After a remote load, each returned internal id is mapped back in int2ext, so later
            // getExternalOrderId calls skip the proxy.
            synchronized (this) {
                int n = v.size();
                for (int i = 0; i < n; i++) {
                    int2ext.put(v.get(i), externalOrderId);
                }
            }
        }
        return v.toArray();
    }

    public synchronized void addOrderListener(final OrderListener l) {
        orderListenersList.add(l);
    }

    public void removeOrderListener(final OrderListener l) {
        orderListenersList.remove(l);
    }


    public void addOrderMessageListener(Listener<OrderMessage> l) {
        rawOrderMessageListeners.add(l);
    }

    public void removeOrderMessageListener(Listener<OrderMessage> l) {
        rawOrderMessageListeners.remove(l);
    }

    public void addTicketOrderListener(final TicketOrderListener l) {
        ticketOrderListeners.add(l);
    }

    public void removeTicketOrderListener(final TicketOrderListener l) {
        ticketOrderListeners.remove(l);
    }

    /**
     * Caller must hold this object's monitor. For each order it maps the id to the external id and
     * appends the id to traceTo. It then caches the order with a new report and recurses into the
     * contingent part of orders not yet executed. Multi-order arrays are also cached as an OCO
     * group under the first order's group id.
     */
    private void cacheAndTraceOrdersInSync(
            final Order[] legacy, final String eoid, final LongArrayList traceTo,
            final List<ExecutionReportAdapter> ers, final long notificationId,
            final int fr, final boolean isModify,
            final boolean isDeactivate, final long timeStamp) {
        assert Thread.holdsLock(this);
        List<OrderAdapter> oco = null;
        // A group list is built only when the array has more than one order. Single orders and
        // contingent parts of length one create no group entry at this level.
        if (legacy.length > 1) {
            oco = new ArrayList<OrderAdapter>(2);
        }
        for (Order aLegacy : legacy) {
            long oid = aLegacy.getOrderId();
            int2ext.put(oid, eoid);

            traceTo.add(oid);

            cacheOrderAndStateAndIncrementCounterInSync(
                    aLegacy, oco, ers, notificationId, fr, eoid, isModify,
                    isDeactivate, timeStamp);

            if (!aLegacy.isExecuted()) {
                cacheAndTraceOrdersInSync(
                        aLegacy.getContingentPart(), eoid, traceTo, ers, notificationId,
                        fr, isModify, isDeactivate, timeStamp
                );
            }
        }
        if (oco != null) {
            groups.put(legacy[0].getOcoGroupId(), oco);
        }
    }

    /**
     * Like cacheAndTraceOrdersInSync, but it touches neither int2ext nor a trace list. It recurses
     * into contingent parts even for executed orders.
     */
    private void cacheOrdersInSync(
            final Order[] legacy, final List<ExecutionReportAdapter> ers,
            final long notificationId, final int fr, final String eoid, boolean isModify,
            boolean isDeactivate, long timeStamp) {
        assert Thread.holdsLock(this);
        List<OrderAdapter> oco = null;
        if (legacy.length > 1) {
            oco = new ArrayList<OrderAdapter>(2);
        }
        for (Order aLegacy : legacy) {
            cacheOrderAndStateAndIncrementCounterInSync(aLegacy, oco, ers,
                    notificationId, fr, eoid, isModify, isDeactivate, timeStamp);

            cacheOrdersInSync(aLegacy.getContingentPart(), ers, notificationId,
                    fr, eoid, isModify, isDeactivate, timeStamp);
        }
        if (oco != null) {
            groups.put(legacy[0].getOcoGroupId(), oco);
        }
    }

    /**
     * Caller must hold this object's monitor. It creates or bumps the order's in-flight counter; a
     * second message for order 10 before the first finishes makes the count 2. The new report
     * replaces the cached adapter. Closed reports are also kept in closedStates until
     * notifyListeners releases them.
     */
    private void cacheOrderAndStateAndIncrementCounterInSync(
            final Order legacy, final List<OrderAdapter> oco,
            final List<ExecutionReportAdapter> ers, final long notificationId,
            final int fr, final String eoid,
            boolean isModify, boolean isDeactivate, long timeStamp) {
        assert Thread.holdsLock(this);
        long oid = legacy.getOrderId();
        int[] c = ordersBeingProcessed.get(oid);
        if (c == null) {
            ordersBeingProcessed.put(oid, c = new int[1]);
        }
        c[0]++;

        ExecutionReportAdapter er =
                new ExecutionReportAdapter(
                        legacy, getCurrencyPair(legacy), notificationId, fr, eoid, isModify,
                        isDeactivate, timeStamp);
        orders.put(oid, er);
        if (er.getStatus().isClosed()) {
            closedStates.put(oid, er);
        }
        if (oco != null) {
            oco.add(er);
        }
        ers.add(er);
    }

    private List<OrderAdapter> convertOrderList(List<Order> legacy) {
        final int n = legacy.size();
        final List<OrderAdapter> result = new ArrayList<OrderAdapter>(n);
        for (Order aLegacy : legacy) {
            result.add(new OrderAdapter(aLegacy, getCurrencyPair(aLegacy)));
        }
        return result;
    }

    /**
     * Buckets orders by OCO group id. Group id 0 means "no group", and each such order becomes its
     * own adapter; every other bucket becomes one adapter over the whole array, priced with the
     * first order's pair. Output order follows HashMap iteration, not input order.
     */
    private List<OrderAdapter> convertOrderListWithOco(List<Order> legacy) {
        final List<OrderAdapter> result = new ArrayList<OrderAdapter>(legacy.size());
        Map<Long, List<Order>> orderMap = new HashMap<Long, List<Order>>();
        for (Order o : legacy) {
            // The list is re-put on each pass. For an existing bucket that rewrites the same list,
            // and for a new one it inserts it.
            List<Order> ords = orderMap.get(o.getOcoGroupId());
            if (ords == null) {
                ords = new ArrayList<Order>();
            }
            ords.add(o);
            orderMap.put(o.getOcoGroupId(), ords);
        }
        for (Map.Entry<Long, List<Order>> entry : orderMap.entrySet()) {
            if (entry.getKey() == 0) {
                List<Order> orders = entry.getValue();
                for (Order order : orders) {
                    result.add(new OrderAdapter(order, getCurrencyPair(order)));
                }
            } else {
                List<Order> orders = entry.getValue();
                result.add(new OrderAdapter(orders.toArray(new Order[orders.size()]), getCurrencyPair(orders.get(0))));
            }
        }
        return result;
    }

    /**
     * Reports a placement failure asynchronously. The listener snapshot is taken now, on the
     * calling thread. Each listener's exception is logged and the loop continues to the rest.
     */
    void notifyListeners(final String extOrderId, final long orderId, final String reason, final OrderErrorCode errorCode) {
        final List<OrderListener> snapshot = orderListenersList.getListeners();

        final AbstractCommand notifyFailureCommand = new AbstractCommand() {
            protected void execute() {
                for (OrderListener l : snapshot) {
                    try {
                        l.onPlaceFail(extOrderId, orderId, reason, errorCode);
                    } catch (Throwable err) {
                        error("Error while notifying listener. Continue notifying...", err);
                    }
                }
            }
        };
        getInboundPool().execute(notifyFailureCommand, CommandExecutor.getInstance());
    }

    /**
     * Same pattern as the placement-failure notifier, but it calls onModifyFail.
     */
    void notifyModificationFailed(final String extOrderId, final long orderId, final String reason, final OrderErrorCode errorCode) {
        final List<OrderListener> snapshot = orderListenersList.getListeners();
        final AbstractCommand notifyFailureCommand = new AbstractCommand() {
            protected void execute() {
                for (Object aSnapshot : snapshot) {
                    OrderListener l = (OrderListener) aSnapshot;
                    try {
                        l.onModifyFail(extOrderId, orderId, reason, errorCode);
                    } catch (Throwable err) {
                        error("Error while notifying listener. Continue notifying...", err);
                    }
                }
            }
        };
        getInboundPool().execute(notifyFailureCommand, CommandExecutor.getInstance());
    }

    void notifyCloseTicketByAnotherFailed(final long accountId, final long ticketIdTarget, final long ticketIdBy, final String reason) {
        // The copy-on-write list itself is captured. Its iterator sees the listeners present when
        // the task starts running, not when it was queued.
        final List<TicketOrderListener> snapshot = ticketOrderListeners;
        final AbstractCommand notifyFailureCommand = new AbstractCommand() {
            protected void execute() throws Throwable {
                for (final TicketOrderListener listener : snapshot) {
                    try {
                        listener.onCloseTicketByAnotherFail(accountId, ticketIdTarget, ticketIdBy, reason);
                    } catch (Throwable err) {
                        error("notifyCloseTicketByAnotherFailed. Error while notifying listener. Continue notifying...", err);
                    }
                }
            }
        };
        getInboundPool().execute(notifyFailureCommand, CommandExecutor.getInstance());
    }

    /**
     * Does nothing for successful results. Otherwise it reports the command's account and currency
     * pair with the exception message. A RuntimeException from one listener is logged and the
     * others are still notified.
     */
    void notifyCloseAllTicketsFail(final Result<CloseAllTicketsByCpCommand, ?, TicketOperationNotAcceptedException> result,
                                   final CurrencyPair currencyPair) {
        if (!result.isSuccess()) {
            final CloseAllTicketsByCpCommand command = result.getCauseCommand();
            final List<TicketOrderListener> snapshot = ticketOrderListeners;
            final AbstractCommand notifyFailureCommand = new AbstractCommand() {
                /** notifies listeners */
                protected void execute() throws Throwable {
                    for (final TicketOrderListener listener : snapshot) {
                        try {
                            listener.onCloseAllTicketsFail(command.getAccountId(), currencyPair, result.getException().getMessage());
                        } catch (RuntimeException e) {
                            error("notifyCloseAllTicketsFailed. Error while notifying listener. Continue notifying...", e);
                        }
                    }
                }
            };
            getInboundPool().execute(notifyFailureCommand, CommandExecutor.getInstance());
        }
    }

    void notifyCloseAllTicketsFail(final Result<CloseAllTicketsCommand, ?, TicketOperationNotAcceptedException> result) {
        if (!result.isSuccess()) {
            final CloseAllTicketsCommand command = result.getCauseCommand();
            final List<TicketOrderListener> snapshot = ticketOrderListeners;
            final AbstractCommand notifyFailureCommand = new AbstractCommand() {
                /** notifies listeners */
                protected void execute() throws Throwable {
                    for (final TicketOrderListener listener : snapshot) {
                        try {
                            listener.onCloseAllTicketsFail(command.getAccountId(), result.getException().getMessage());
                        } catch (RuntimeException e) {
                            error("notifyCloseAllTicketsFailed. Error while notifying listener. Continue notifying...", e);
                        }
                    }
                }
            };
            getInboundPool().execute(notifyFailureCommand, CommandExecutor.getInstance());
        }
    }

    /**
     * Translates a close-position failure into a placement-failure callback, and the order id
     * passed is 0 in every branch except the OrderWasNotAccepted codes that carry one. A missing
     * position maps to ORDER_NOT_ACCESSIBLE with a text naming the pair and account.
     */
    void notifyClosePositionFail(final ClosePositionCommand command, final Throwable err) {
        final String externalOrderId = command.getExternalOrderId();
        final long accountId = command.getAccountId();
        final long currencyPairId = command.getCurrencyPairId();
        if (err instanceof PositionNotFoundException) {
            notifyListeners(externalOrderId, 0, " no such position for " +
                    getFacades().getCurrencyPair(currencyPairId) + " and accId=" +
                    accountId, OrderErrorCode.ORDER_NOT_ACCESSIBLE);

        } else if (err instanceof OrderWasNotAcceptedException) {
            // Checks error codes 9201 and 9202 first, then failure reason 17. Anything else, like
            // any other exception type, falls to the technical-or-market callback.
            final OrderWasNotAcceptedException ex = (OrderWasNotAcceptedException) err;

            if (ex.getErrorCode() == 9201) { //duplicated external id
                notifyListeners(externalOrderId, ex.getOrderId(), "duplicated id:" +
                        ex.getExternalOrderId(), OrderErrorCode.DUPLICATE_ORDER_ID);

            } else if (ex.getErrorCode() == 9202) {
                notifyListeners(externalOrderId, ex.getOrderId(), ex.getMessage(),
                        OrderErrorCode.UNKNOWN_ACCOUNT_ID);

            } else if (ex.getFailureReason() == 17) {
                notifyListeners(externalOrderId, ex.getOrderId(), "trading disabled:" +
                        ex.getExternalOrderId(), OrderErrorCode.TRADING_DISABLED);

            } else {
                notifyClosePositionFail(externalOrderId,
                        "closePosition. Exception:" + err.toString(),
                        OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON);
            }
        } else {
            notifyClosePositionFail(externalOrderId,
                    "closePosition. Exception:" + err.toString(),
                    OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON);
        }
    }


    /**
     * Maps OrderWasNotAcceptedException error codes to OrderErrorCode values. Unlisted codes
     * become TECHNICAL_ORAND_MARKET_REASON with the exception message.
     */
    void notifyPlaceOrderFail(final PlaceOrderCommand placeOrderCommand, final Throwable err) {

        final String externalOrderId = placeOrderCommand.getOrderParams().getExternalOrderId();
        if (err instanceof OrderWasNotAcceptedException) {
            final OrderWasNotAcceptedException ex = (OrderWasNotAcceptedException) err;

            switch (ex.getErrorCode()) {
                case 9201: //duplicated external id
                    notifyListeners(externalOrderId, ex.getOrderId(), "duplicated id:" +
                            ex.getExternalOrderId(), OrderErrorCode.DUPLICATE_ORDER_ID);
                    break;
                case 9202:
                    notifyListeners(externalOrderId, ex.getOrderId(), ex.getMessage(),
                            OrderErrorCode.UNKNOWN_ACCOUNT_ID);
                    break;
                case 9011:
                    notifyListeners(externalOrderId, ex.getOrderId(), ex.getMessage(),
                            OrderErrorCode.MAX_ORDER_AMOUNT_VIOLATION);
                    break;
                case 9012:
                    notifyListeners(externalOrderId, ex.getOrderId(), ex.getMessage(),
                            OrderErrorCode.MIN_ORDER_AMOUNT_VIOLATION);
                    break;
                case 9013:
                    notifyListeners(externalOrderId, ex.getOrderId(), ex.getMessage(),
                            OrderErrorCode.FRACTIONAL_ORDER_AMOUNT_VIOLATION);
                    break;
                case 9014:
                    notifyListeners(externalOrderId, ex.getOrderId(), ex.getMessage(),
                            OrderErrorCode.RESULTING_POSITION_AMOUNT_VIOLATION);
                    break;
                default:
                    notifyListeners(externalOrderId, ex.getOrderId(),
                            "Market or technical reason, message:" + err.getMessage(),
                            OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON);
            }
        } else {
            // RemoteException produces no callback at all. Other exception types are reported with
            // order id 0 and NO_ERROR_CODE.
            if (!(err instanceof RemoteException)) {
                notifyListeners(externalOrderId, 0, "Market or technical reason, message:" + err.getMessage(),
                        OrderErrorCode.NO_ERROR_CODE);
            }
        }
    }


    /**
     * Cancel-failure overload. It is told apart from the placement overload by its leading
     * cancel-request id and calls onCancelFail.
     */
    void notifyListeners(final String cancelRequestId, final String extOrderId, final long orderId, final String reason, final OrderErrorCode errorCode) {

        final List<OrderListener> toNotify = orderListenersList.getListeners();
        final AbstractCommand notifyFailureCommand = new AbstractCommand() {
            protected void execute() throws Throwable {
                for (OrderListener l : toNotify) {
                    try {
                        l.onCancelFail(cancelRequestId, extOrderId, orderId, reason, errorCode);
                    } catch (Throwable err) {
                        error("Error while notifying listener. Continue notifying...", err);
                    }
                }
            }
        };
        getInboundPool().execute(notifyFailureCommand, CommandExecutor.getInstance());
    }

    /**
     * Delivers reports in order to each listener and updates the monitor's last rejected or
     * executed order. After the last report it releases the in-flight counters, and then it
     * acknowledges the message using the last report's message and account ids.
     */
    private void notifyListeners(
            final List<ExecutionReportAdapter> ers, final List<OrderListener> toNotify) {

        int c[];
        long msgId = 0, accountId = 0;
        synchronized (this) {
            // The countdown starts at the report count and is decremented once per report. The
            // release block therefore runs exactly once, after the final report is delivered.
            c = new int[]{ers.size()};
        }
        for (int i = 0, n = ers.size(); i < n; i++) {
            final ExecutionReportAdapter er = ers.get(i);
            debug("ER " + (i + 1) + "/" + n);
            if (debugEnabled()) {
                debug("Notifying with: " + er);
                if (STAT_DEBUG) {
                    debug(String.format("O#=%s; EO#=%s; AcceptedTime=%s; Status=%s; StatusTime=%s Delta=%s",
                            er.getOrderId(), er.getExternalOrderId(), er.getAcceptTime(),
                            er.getOrderStatus(), er.getStatusChangeTime(), er.getStatusChangeTime() - er.getAcceptTime()));
                }
            }

            // Only REJECTED and EXECUTED statuses update the monitor, and only when it exists.
            if (OrderStatus.REJECTED.equals(er.getOrderStatus()) && orderMonitor != null) {
                orderMonitor.setLastRejectedOrder(er.getOrderId());
                orderMonitor.setLastRejectedTime(er.getStatusChangeTime());
            } else if (OrderStatus.EXECUTED.equals(er.getOrderStatus()) && orderMonitor != null) {
                orderMonitor.setLastExecutedOrder(er.getOrderId());
                orderMonitor.setLastExecutedTime(er.getStatusChangeTime());
            }

            // A throwing listener is logged and skipped. The others still receive the report, and
            // the counters are released regardless.
            for (OrderListener listener : toNotify) {
                try {
                    listener.onOrderStatusChange(er);
                    debug("Listener (" + listener + ") notified successfully with MSG#" + er.getNotificationId());
                } catch (Throwable err) {
                    error("Exception raised while notifying listener (" + listener + ") " +
                            "with MSG#" + er.getNotificationId(), err);
                }
            }
            synchronized (this) {
                if (--c[0] <= 0) {
                    boolean allClosed = true;
                    for (ExecutionReportAdapter report : ers) {
                        final long oid = report.getId();
                        int[] c2 = ordersBeingProcessed.remove(oid);
                        // A count still above zero means another message for the same order is
                        // mid-delivery, so the entry is put back and the cache kept. At zero, the
                        // order, its group and any closed state are dropped. With count 2, the
                        // first release leaves 1 and the second evicts.
                        if (--c2[0] > 0) {
                            ordersBeingProcessed.put(oid, c2);
                            allClosed = false;
                        } else {
                            orders.remove(oid);
                            groups.remove(report.getGroupId());
                            allClosed &= (closedStates.remove(oid) != null);
                        }
                    }
                }
            }
            if (er != null) {
                msgId = er.getNotificationId();
                accountId = er.getAccountId();
            }
        }
        // With no reports, msgId stays 0 and acknowledge returns immediately.
        acknowledge(msgId, accountId);
    }

    /**
     * Skips acknowledgement when any of four gates fails: message id 0, acknowledgement disabled
     * in config, service unavailable, or an account that isAcknowledged rejects. Otherwise it
     * calls the remote facade with the current session user.
     */
    private void acknowledge(final long msgId, final long accountId) {
        if (msgId == 0) {
            if (debugEnabled()) {
                debug(
                        "Order message was not stored in DB, do not need to acknowledge. The IB is not privileged (not in trm_privileged_ibroker) or system" +
                                " parameter 'SendMessagesToPrivIBOnly' is not set to true. MSG#" + 0);
            }
            return;
        }
        if (!getConfig().isMessageAcknowledgementRequired()) {
            if (debugEnabled()) {
                debug("Order message acknowledge disabled by configuration. MSG#" + msgId);
            }
            return;
        }
        if (!isAvailable()) {
            if (debugEnabled()) {
                debug("Message acknowledge disabled. MSG#" + msgId);
            }
            return;
        }
        if (!isAcknowledged(accountId)) {
            if (debugEnabled()) {
                debug("Message acknowledge is not acknowledged due to order being placed " +
                        "on behalf of the retail trader. MSG#" + msgId);
            }
            return;
        }

        // Retries without any pause. Each attempt creates a fresh remote facade. The loop ends on
        // success, on a terminal database code, or when the service goes unavailable.
        while (true) {
            try {
                MessageFacadeRemote mf = (MessageFacadeRemote)
                        getTransportProxy().createRemoteObject(
                                MessageFacadeHome.class);
                mf.acknowledge(getFacades().getCurrentSessionUserId(),
                        msgId);
                if (debugEnabled()) {
                    debug("Acknowledged. MSG#" + msgId);
                }
                break;
            } catch (Throwable err) {
                try {
                    // Digs the SQL error code out of an EJBException cause chain. Any other
                    // exception shape fails a cast or hits a null and is swallowed, which leads to
                    // the availability check below.
                    final int code = (
                            (SQLException) ((EJBException) err.getCause())
                                    .getCausedByException()).getErrorCode();
                    if (DBErrorCode.MESSAGE_HAS_BEEN_READ.hasCode(code) ||
                            DBErrorCode.NO_SUCH_MESSAGE.hasCode(code) ||
                            DBErrorCode.NO_SUCH_USER.hasCode(code)) {
                        error("Cannot acknowledge MSG#" + msgId + ". No retry", err);
                        break;
                    }
                } catch (Exception ignore) {
                    // nothing to do
                }
                // While the service is available, a non-terminal error is logged and the loop
                // tries again.
                if (isAvailable()) {
                    error("Cannot acknowledge MSG#" + msgId + ". Retrying...", err);
                } else {
                    debug("Cannot acknowledge MSG#" + msgId + ". Connector is offline, give up trying");
                    break;
                }
            }
        }

    }

    /**
     * Outside a dealing-desk session every account is acknowledged. Inside one, only accounts
     * present in linkedMMInfo are acknowledged. A null map, as before initOrderMessaging or after
     * cleanupOrderMessaging, throws IllegalStateException.
     */
    private boolean isAcknowledged(long accountId) {
        if (getFacades().isSessionInDealingDesk()) {
            if (linkedMMInfo != null) {
                return linkedMMInfo.get(accountId) != null;
            } else {
                throw new IllegalStateException("Service is not available: connector is offline or service is not started");
            }
        }
        return true;
    }

    /**
     * Asynchronous single-ticket close failure. The copy-on-write list is iterated when the task
     * runs.
     */
    void notifyCloseTicketFail(final long ticketId, final String reason) {
        final List<TicketOrderListener> snapshot = ticketOrderListeners;
        final AbstractCommand notifyFailureCommand = new AbstractCommand() {
            /** notifies listeners */
            protected void execute() throws Throwable {
                for (final TicketOrderListener listener : snapshot) {
                    try {
                        listener.onCloseTicketFail(ticketId, reason);
                    } catch (Throwable err) {
                        error("notifyCloseAllTicketsFailed. Error while notifying listener. Continue notifying...", err);
                    }
                }
            }
        };
        getInboundPool().execute(notifyFailureCommand, CommandExecutor.getInstance());
    }

    private void notifyCloseTicketsFail(final long[] ticketIds, final String reason) {
        final List<TicketOrderListener> snapshot = ticketOrderListeners;
        final AbstractCommand notifyFailureCommand = new AbstractCommand() {
            /** notifies listeners */
            protected void execute() throws Throwable {
                for (final TicketOrderListener listener : snapshot) {
                    try {
                        listener.onCloseTicketsFail(ticketIds, reason);
                    } catch (Throwable err) {
                        error("notifyCloseAllTicketsFailed. Error while notifying listener. Continue notifying...", err);
                    }
                }
            }
        };
        getInboundPool().execute(notifyFailureCommand, CommandExecutor.getInstance());
    }

    /**
     * For a composite rejection, only tickets whose result is not ok are reported. For any other
     * exception, every ticket id in the command is reported.
     */
    void notifyCloseTicketsFail(final Result<CloseTicketsCommand, ?, CompositTicketOperationNotAcceptedException> result) {
        if (!result.isSuccess()) {
            final CloseTicketsCommand command = result.getCauseCommand();
            final Throwable err = result.getException();
            if (err instanceof CompositTicketOperationNotAcceptedException) {
                final TicketOperationResult[] results =
                        ((CompositTicketOperationNotAcceptedException) err).getResults();
                final List<Long> failedIds = new ArrayList<Long>();

                for (TicketOperationResult theResult : results) {
                    if (!theResult.isOk()) {
                        failedIds.add(theResult.getTicketId());
                    }
                }

                notifyCloseTicketsFail(Longs.toArray(failedIds), "closeTicket. Exception:" + err.toString());
            } else {
                notifyCloseTicketsFail(command.getTicketIds(), "closeTicket. Exception:" + err.toString());
            }
        }
    }

    /**
     * When a closed state is recorded, the order half comes from getOrder, which may still load
     * remotely. Otherwise both halves are built from one remote fetch.
     */
    public Map.Entry<com.calravik.connector.order.common.Order, OrderState> getOrderWithState(final long orderId)
            throws UnknownOrderException {
        checkIsAvailable();
        checkOID(orderId);
        OrderStateAdapter state;
        synchronized (this) {
            state = closedStates.get(orderId);
        }

        if (state != null) {
            return ReadOnlyEntry.of(getOrder(orderId), state);
        }

        final Order legacyOrder = orderProxy.getOrder(orderId);
        return getOrderWithStateFromLegacyOrder(legacyOrder);
    }

    /**
     * Converts each remote order into an order/state pair, evicting closed ones from the caches as
     * getOrderState does. Entries are keyed by the order adapter, so equal adapters collapse into
     * one.
     */
    public Map<com.calravik.connector.order.common.Order, OrderState> getOrdersWithState(List<Long> accountIds)
            throws UnknownAccountException {
        checkIsAvailable();
        final List<Order> legacyOrders = orderProxy.getOrdersForAccounts(accountIds);
        Map<com.calravik.connector.order.common.Order, OrderState> result = new HashMap<com.calravik.connector.order.common.Order, OrderState>();
        for (Order legacyOrder : legacyOrders) {
            final Map.Entry<com.calravik.connector.order.common.Order, OrderState> orderWithState = getOrderWithStateFromLegacyOrder(legacyOrder);
            result.put(orderWithState.getKey(), orderWithState.getValue());
        }
        return result;
    }

    public Map<com.calravik.connector.order.common.Order, OrderState> getPendingOrdersWithState(List<Long> accountIds)
            throws UnknownAccountException {
        checkIsAvailable();
        final List<Order> legacyOrders = orderProxy.getPendingOrdersForAccounts(accountIds);
        Map<com.calravik.connector.order.common.Order, OrderState> result = new HashMap<com.calravik.connector.order.common.Order, OrderState>();
        for (Order legacyOrder : legacyOrders) {
            final Map.Entry<com.calravik.connector.order.common.Order, OrderState> orderWithState = getOrderWithStateFromLegacyOrder(legacyOrder);
            result.put(orderWithState.getKey(), orderWithState.getValue());
        }
        return result;
    }


    /**
     * Unlike the other failure notifiers, this one reads the listener list when the task runs, not
     * when it is queued.
     */
    private void notifyClosePositionFail(final String extOrderId, final String reason, final OrderErrorCode technicalOrandMarketReason) {
        final AbstractCommand notifyFailureCommand = new AbstractCommand() {
            @Override
            protected void execute() throws Throwable {
                final List<OrderListener> orderListeners = orderListenersList.getListeners();
                for (OrderListener l : orderListeners) {
                    try {
                        l.onPlaceFail(extOrderId, 0, reason, technicalOrandMarketReason);
                    } catch (Throwable err) {
                        error("Error while notifying listener. Continue notifying...", err);
                    }
                }
            }
        };
        getInboundPool().execute(notifyFailureCommand, CommandExecutor.getInstance());
    }

    private Map.Entry<com.calravik.connector.order.common.Order, OrderState> getOrderWithStateFromLegacyOrder(final Order legacyOrder) {
        final Pair<com.calravik.connector.order.common.Order, OrderState> orderAndState = getOrderAndStateFromLegacyOrder(legacyOrder);
        return ReadOnlyEntry.of(orderAndState.getFirst(), orderAndState.getSecond());
    }

    /**
     * Builds the state and the order adapter separately, resolving the currency pair twice. A
     * closed order is evicted from the orders and groups caches only when no message for it is in
     * flight.
     */
    private Pair<com.calravik.connector.order.common.Order, OrderState> getOrderAndStateFromLegacyOrder(final Order legacyOrder) {
        OrderStateAdapter state = new OrderStateAdapter(legacyOrder, getCurrencyPair(legacyOrder));
        com.calravik.connector.order.common.Order order = new OrderAdapter(legacyOrder, getCurrencyPair(legacyOrder));
        if (state.getStatus().isClosed()) {
            synchronized (this) {
                long oid = state.getId();
                int[] c = ordersBeingProcessed.get(oid);
                if (c == null) {
                    orders.remove(oid);
                    groups.remove(state.getOcoGroupId());
                }
            }
        }
        return Pair.of(order, state);
    }

    /**
     * Idempotent setup for message handling: the monitor, the thread pool and the linked
     * market-maker map are each created only while still unset.
     */
    private void initOrderMessaging() {
        if (OrderMonitor.ORDER_MONITOR_ENABLED && orderMonitor == null) {
            orderMonitor = new OrderMonitor();
            orderMonitor.register();
        }
        // The pool check-and-create is guarded by the class lock. Stop in cleanupOrderMessaging
        // takes the same lock, so start and stop cannot interleave on the pool.
        synchronized (CommonOrderService.class) {
            if (orderThreadPool == null) {
                log.debug("Starting OrderThreadPool ...");
                orderThreadPool = new OrderThreadPool(10, 100, 10, 60000, 0.8F, "OrderThreadPool");
                orderThreadPool.start();
            }
        }
        if (linkedMMInfo == null) {
            linkedMMInfo = getFacades().getMMakerFacade().getLinkedMMInfo();
        }
    }

    /**
     * Schedules the pool to stop, then drops it, the linked market-maker map and the monitor.
     * After this, isAcknowledged throws in dealing-desk sessions until initOrderMessaging runs
     * again.
     */
    private void cleanupOrderMessaging() {
        synchronized (CommonOrderService.class) {
            if (orderThreadPool != null) {
                log.debug("Shutting down OrderThreadPool...");
                orderThreadPool.scheduleStop();
                orderThreadPool = null;
            }
        }
        linkedMMInfo = null;
        if (orderMonitor != null) {
            orderMonitor.unregister();
            orderMonitor = null;
        }
    }

    /**
     * Immutable pair returned as a Map.Entry. setValue always throws.
     */
    static class ReadOnlyEntry<K, V> implements Map.Entry<K, V> {
        private final K key;
        private final V value;

        private ReadOnlyEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        static <K, V> Map.Entry<K, V> of(K k, V v) {
            return new ReadOnlyEntry<K, V>(k, v);
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }

        public V setValue(V v) {
            throw new UnsupportedOperationException("read only value");
        }

        @Override
        public String toString() {
            return "ReadOnlyEntry{" +
                    "key=" + key +
                    ", value=" + value +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Equality requires the exact same class, so an entry of any other Map.Entry type
            // never compares equal even with the same key and value.
            if (o == null || getClass() != o.getClass()) return false;

            ReadOnlyEntry that = (ReadOnlyEntry) o;

            if (key != null ? !key.equals(that.key) : that.key != null) return false;
            if (value != null ? !value.equals(that.value) : that.value != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Combines hashes as 31 * keyHash + valueHash, with 0 for null. Key hash 1 and value
            // hash 2 give 33.
            int result = key != null ? key.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }
    }

    /**
     * Abstract base that lets the anonymous cache fields supply createEntry over a given LongMap.
     */
    private abstract class LongCache<T extends LongLazyCache.Entry> extends LongLazyCache<T> {

        LongCache(LongMap<T> cache) {
            super(cache);
        }
    }

    private final class OrderAdapterLongLazyEntry extends LongLazyCache.Entry<OrderAdapter> {
        private OrderAdapterLongLazyEntry(LongLazyCache cache) {
            super(cache);
        }

        /**
         * Synchronized on the entry and double-checked, so concurrent callers for one id trigger a
         * single remote fetch. A closed order is returned but never stored.
         */
        synchronized OrderAdapter loadOrder(final long orderId) throws UnknownOrderException {
            OrderAdapter v = getValue();
            if (v != null) {
                return v;
            }
            try {
                Order order = orderProxy.getOrder(orderId);
                v = new OrderAdapter(order, getCurrencyPair(order));
                if (!v.getStatus().isClosed()) {
                    setValue(v);
                }
                return v;
            } finally {
                // Runs whether the fetch succeeds or throws.
                verify(orderId);
            }
        }
    }

    private final class OrderGroupLongLazyEntry extends LongLazyCache.Entry<List<OrderAdapter>> {
        private OrderGroupLongLazyEntry(LongLazyCache cache) {
            super(cache);
        }

        /**
         * Converts the remote group one adapter per order and stores it unconditionally.
         * getGrouppedOrderList then decides whether the group stays cached.
         */
        synchronized List<OrderAdapter> loadGroup(final long gid) throws UnknownGroupException {
            List<OrderAdapter> v = getValue();
            if (v != null) {
                return v;
            }
            try {
                v = convertOrderList(orderProxy.getOrderGroup(gid));
                setValue(v);
                return v;
            } finally {
                verify(gid);
            }
        }
    }

    private final class StringLongLazyEntry extends LongLazyCache.Entry<String> {
        private StringLongLazyEntry(LongLazyCache cache) {
            super(cache);
        }

        /**
         * Stores whatever the proxy returns for the order id, with the same double check under the
         * entry's monitor.
         */
        synchronized String loadEoid(final long orderId) throws UnknownOrderException {
            String v = getValue();
            if (v != null) {
                return v;
            }
            try {
                v = orderProxy.getExternalOrderId(orderId);
                setValue(v);
                return v;
            } finally {
                verify(orderId);
            }
        }
    }

    private final class LongListLazyEntry extends LazyCache.Entry<String, LongList> {
        private LongListLazyEntry(LazyCache<String, LongList> cache) {
            super(cache);
        }

        /**
         * Copies the remote long[] into a LongArrayList and stores it. An empty array yields an
         * empty stored list.
         */
        synchronized LongList load(final String eoid) throws UnknownOrderException {
            LongList v = getValue();
            if (v != null) {
                return v;
            }
            try {
                long[] oidx = orderProxy.getOrderIdList(eoid);
                v = new LongArrayList(oidx.length);
                for (long anOidx : oidx) {
                    v.add(anOidx);
                }
                setValue(v);
                return v;
            } finally {
                verify(eoid);
            }
        }
    }


    /**
     * Remote call returning unacknowledged messages for the current session user in the "order"
     * category. The result is read by the listener's onSuccess after doCall has completed.
     */
    private final class GetNotAcknowledgedMessagesCommand extends SlsbCallCommand {

        private IMessage[] result;

        private GetNotAcknowledgedMessagesCommand(TransportProxy transportProxy, CommandListener l) {
            super(transportProxy, l);
        }

        protected Class getHomeClass() {
            return MessageFacadeHome.class;
        }

        protected void doCall(EJBObject slsb) throws Throwable {
            MessageFacadeRemote mf = (MessageFacadeRemote) slsb;
            result = mf.getNotAcknowledgedMessages(getFacades().getCurrentSessionUserId(),
                    "order");
        }

        public IMessage[] getResult() {
            return result;
        }
    }


    /**
     * Topic callback. It queues two commands on the order thread pool: raw OrderMessage delivery
     * and full onOrderMessage processing. Both report the first order's account id as their id.
     */
    private class OrderMessageListener implements ShiftingMessageListener {
        public boolean onMessage(Message jmsMessage) {

            debug("orderListener MSG: " + jmsMessage);
            // Returning false tells the shifting adapter the message was not handled. Once
            // processing is attempted it returns true, even after an error.
            if (!isAvailable()) {
                log.debug("Can't process message now");
                return false;
            }
            try {
                final IMessage message = (IMessage) ((ObjectMessage) jmsMessage).getObject();
                final OrderMessage orderMessage = (OrderMessage) message.getData();
                final Order[] orders = orderMessage.getOcoGroup();
                // Reading element 0 assumes a non-empty OCO group. An empty one lands in the
                // generic Throwable handler below.
                final long accId = orders[0].getAccountId();
                final AbstractCommand orderMessageNotification = new AbstractCommand() {
                    public long getId() {
                        return accId;
                    }

                    @Override
                    protected void execute() throws Throwable {
                        final List<Listener<OrderMessage>> toNotifyOrderMessage = toNotifyOrderMessage();
                        for (Listener<OrderMessage> orderMessageListener : toNotifyOrderMessage) {
                            orderMessageListener.onEvent(orderMessage);
                        }
                    }
                };
                // The raw-message command is queued before the status-change command. When each
                // runs depends on the order thread pool.
                orderThreadPool.execute(orderMessageNotification, CommandExecutor.getInstance());
                final AbstractCommand notifyStatusChangedCommand = new AbstractCommand() {
                    public long getId() {
                        return accId;
                    }

                    protected void execute() throws Throwable {
                        onOrderMessage(message, toNotify());
                    }
                };
                orderThreadPool.execute(notifyStatusChangedCommand, CommandExecutor.getInstance());
            } catch (ClassCastException ex) {
                // A JMS message that is not an ObjectMessage, or one whose payload is not an
                // OrderMessage, is logged as unexpected.
                warn("Unexpected jms message: " + jmsMessage, ex);
            } catch (Throwable err) {
                error("Unexpected error", err);
            }
            return true;
        }

        /**
         * Evaluated inside the queued command, so listeners registered after arrival but before
         * execution are included.
         */
        protected List<OrderListener> toNotify() {
            return orderListenersList.getListeners();
        }

        protected List<Listener<OrderMessage>> toNotifyOrderMessage() {
            return rawOrderMessageListeners;
        }
    }

    private class OrderListenerManagedList extends ManagedListenerList<OrderListener> {
        /**
         * Called when notification starts. It sets up messaging, wraps a new topic listener and
         * picks a message selector by session mode, then subscribes. Integration and dealing-desk
         * sessions filter by market makers and issuer; others filter by business party, optionally
         * tightened by master or slave issuer filters.
         */
        protected void startNotificationImpl(List<OrderListener> listeners) {
            initOrderMessaging();
            orderListener = new ShiftingMessageListenerAdapter(new OrderMessageListener());
            String orderChangeTopic = "weblogic.fip.jms.CreateOrder";
            String messageSelector;

            final long bpid = getFacades().getBusinessPartyId();
            // Integration mode uses the not-pending selector unless the disabling system property
            // is set. Dealing-desk sessions always use the issuer-based selector.
            if (getFacades().isIntegrationMode() || getFacades().isSessionInDealingDesk()) {
                final List<Long> marketMakers = Longs.asList(getMarketMakers());
                final long currentSessionUserId = getFacades().getCurrentSessionUserId();
                if (getFacades().isIntegrationMode()) {
                    if (Boolean.getBoolean("fip.fxcoIntg.notPendingIssuerSelector.disabled")) {
                        messageSelector = issuerBasedMessageSelector(marketMakers, currentSessionUserId);
                    } else {
                        messageSelector = notPendingIssuerBasedSelector(marketMakers, currentSessionUserId);
                    }
                } else {
                    messageSelector = issuerBasedMessageSelector(marketMakers, currentSessionUserId);
                }
                debug("issue message selector: " + messageSelector);
            } else {
                debug("Subscribing on messages for BP#" + bpid + "." +
                        " Topic: " + orderChangeTopic);
                // For business party 77 this gives "IBID=77 or MTID=77", which the master or slave
                // variant may then wrap.
                messageSelector = "IBID" + "=" + bpid + " or " + "MTID" + "=" + bpid;
                if (Boolean.getBoolean("fip.issuerFilter.master")) {
                    final long currentSessionUserId = getFacades().getCurrentSessionUserId();
                    messageSelector = masterRtOrIbMessageSelector(messageSelector, currentSessionUserId);
                    debug("master issue based message selector: " + messageSelector);
                } else if (Boolean.getBoolean("fip.issuerFilter.slave")) {
                    final long currentSessionUserId = getFacades().getCurrentSessionUserId();
                    messageSelector = slaveRtOrIbMessageSelector(messageSelector, currentSessionUserId);
                    debug("slave issue based message selector: " + messageSelector);
                }
            }
            try {
                getTransportProxy().
                        addMessageListener(orderChangeTopic, orderListener, messageSelector);
            } catch (Exception ex) {
                // If subscription fails, the error is logged, startup stops here and no redelivery
                // of unacknowledged messages is attempted.
                error("Can't subscribe order listener to topic " + orderChangeTopic, ex);
                return;
            }
            // Replays unacknowledged messages only after a successful subscription. onResume also
            // replays them under the same config flag.
            if (getConfig().isMessageRedeliveredOnStartup()) {
                deliverAllNotAcknowledgedMessages();
            }
        }

        protected void onListenerAdding(OrderListener listener) {
        }

        protected void onListenerRemoving(OrderListener listener) {
        }

        /**
         * Stops the adapter before unsubscribing it, then clears the field and releases the thread
         * pool, linked market-maker map and monitor.
         */
        protected void stopNotificationImpl() {
            orderListener.stopNotification();
            getTransportProxy().removeMessageListener(orderListener);
            orderListener = null;
            cleanupOrderMessaging();
        }
    }
}
