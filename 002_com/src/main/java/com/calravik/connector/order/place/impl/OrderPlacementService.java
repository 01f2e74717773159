package com.calravik.connector.order.place.impl;

import com.calravik.connector.RecoverableCommandExecutorConfig;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ManagedListenerList;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.ShiftingMessageListenerAdapter;
import com.calravik.connector.core.collections.ExpiringLongMap;
import com.calravik.connector.core.collections.ExpiringMap;
import com.calravik.connector.core.collections.KeyCache;
import com.calravik.connector.core.collections.LongArrayList;
import com.calravik.connector.core.collections.LongCache;
import com.calravik.connector.core.collections.LongList;
import com.calravik.connector.core.collections.LongMap;
import com.calravik.connector.core.concurrent.DefaultExecutionControl;
import com.calravik.connector.core.concurrent.RecoverableExecutionControl;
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

public class OrderPlacementService extends AbstractService implements OrderNotifier {

    private static final long ID_EXPIRATION_TIMEOUT = 10 * 60 * 1000;
    private static final Logger log = LoggerFactory.getLogger(OrderPlacementService.class);
    private static final boolean STAT_DEBUG = Boolean.getBoolean(decode(prepare("")));

    public static int controlFlag;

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

    private final ManagedListenerList<OrderListener> orderListenersList = new OrderListenerList(this);
    private final List<Listener<OrderMessage>> rawOrderMessageListeners = new CopyOnWriteArrayList<Listener<OrderMessage>>();
    private final List<TicketOrderListener> ticketOrderListeners = new CopyOnWriteArrayList<TicketOrderListener>();

    private final OrderProxy orderProxy;

    private final LongMap<int[]> ordersBeingProcessed = new LongMap<int[]>();
    private final LongMap<OrderStateView> closedStates = new LongMap<OrderStateView>();

    private final LongCache<OrderCacheEntry> orders = new OrdersCache(this, new LongMap<>());
    private final LongCache<GroupCacheEntry> groups = new GroupsCache(this, new LongMap<>());
    private final KeyCache<String, LongList> ext2int = new ExtToIntCache(this, new ExpiringMap<>(new HashMap<>(), ID_EXPIRATION_TIMEOUT));
    private final LongCache<IntToExtCacheEntry> int2ext = new IntToExtCache(this, new ExpiringLongMap<>(new LongMap<>(), ID_EXPIRATION_TIMEOUT));

    private OrderMonitor orderMonitor;
    private ShiftingMessageListenerAdapter orderListener;
    private OrderThreadPool orderThreadPool;
    private Map<Long, LinkedMMInfo> linkedMMInfo;

    public OrderPlacementService(ServiceEnvironment env) {
        super(env);
        this.orderProxy = new OrderProxy(env);
    }

    public static String issuerBasedMessageSelector(List<Long> accountIds, long ibId) {
        return String
            .format(
                STRINGS[66],
                STRINGS[63],
                ibId,
                STRINGS[68],
                STRINGS[70],
                Joiner.on(STRINGS[71]).join(Iterables.transform(accountIds, new IssuerOrderIdFunction())),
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

    public static String notPendingIssuerBasedSelector(List<Long> accountIds, long ibId) {
        return String
            .format(
                STRINGS[20],
                STRINGS[22],
                ibId,
                STRINGS[21],
                Joiner.on(STRINGS[24]).join(Iterables.transform(accountIds, new NotPendingOrderIdFunction())),
                STRINGS[19],
                "",
                STRINGS[23]
            );
    }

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

    private static void checkOID(long oid) throws UnknownOrderException {
        if (!(oid != 0)) {
            throw new UnknownOrderException(STRINGS[25] + oid);
        }
    }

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

    private static void logOrder(Order order, String blanks) {
        log.debug(blanks + STRINGS[52] + order.getOrderId() + STRINGS[51] + order.getExternalOrderId() + "" + STRINGS[53]
            + order.getOrderType() + STRINGS[54] + STRINGS[49] + order.getStatus() + STRINGS[50]);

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

    private CurrencyPair getCurrencyPair(Order order) {
        return CurrencyPair.getInstance(
            getFacades().getMMakerFacade().getMMCurrencyPairsCache()
                .getCurrencyPair(order.getCurrencyPairId()).getSymbol());
    }

    @Override
    protected void onStart() {
        orderListenersList.start();
    }

    @Override
    protected void onResume() {
        orderListenersList.resume();
        if (getConfig().isMessageRedeliveredOnStartup()) {
            deliverAllNotAcknowledgedMessages();
        }
    }

    @Override
    protected void onSuspend() {
        orderListenersList.stop();
    }

    @Override
    protected void onStop() {
        orderListenersList.stop();
    }

    @Override
    public void deliverAllNotAcknowledgedMessages() {
        debug(STRINGS[0]);

        RedeliveryCallback callback = new RedeliveryCallback(this);
        RedeliveryCommand command = new RedeliveryCommand(this, getTransportProxy(), callback);

        RecoverableCommandExecutorConfig cfg = getConfig().getRecoverableExecutorConfig();
        RecoverableExecutionControl ctl = new RecoverableExecutionControl(cfg);
        getOutboundPool().execute(command, ctl);
    }

    private void onOrderMessage(IMessage message, List<OrderListener> listeners) {
        OrderMessage orderMessage = (OrderMessage) message.getData();
        Order[] ocoGroup = orderMessage.getOcoGroup();

        String externalOrderId = orderMessage.getExternalOrderId() != null
                                 ? orderMessage.getExternalOrderId()
                                 : ocoGroup[0].getExternalOrderId();
        boolean modifyOrderMessage = orderMessage.isModifyOrderMessage();
        boolean changeOrderMessage = orderMessage.isChangeOrderMessage();

        logMessage(orderMessage, message.getId(), externalOrderId);

        int failureReason = orderMessage.getFailureReason();

        List<CachedOrder> cachedOrders;

        synchronized (this) {
            cachedOrders = new ArrayList<CachedOrder>(3);

            if (externalOrderId != null) {
                LongArrayList orderIds = new LongArrayList(3);
                cacheAndTraceOrdersInSync(ocoGroup, externalOrderId, orderIds, cachedOrders, message.getId(),
                    failureReason, modifyOrderMessage, changeOrderMessage, orderMessage.getTimestamp());
                log.debug(STRINGS[36] + externalOrderId + STRINGS[31] + orderIds);

                if (ext2int.containsKey(externalOrderId)) {
                    LongArrayList existingIntIds =
                        (LongArrayList) ((ExtToIntCacheEntry) ext2int.get(externalOrderId)).getValue();
                    if (existingIntIds != null) {
                        log.debug(STRINGS[37] + externalOrderId + STRINGS[32] + existingIntIds);
                        existingIntIds.removeAll(orderIds);
                        orderIds.addAll(existingIntIds);
                    } else {
                        log.warn(STRINGS[33] + externalOrderId + STRINGS[34]);
                    }
                }
                ext2int.put(externalOrderId, orderIds);
                log.debug(STRINGS[38] + externalOrderId + STRINGS[35] + ext2int.get(externalOrderId).getValue());

                if (controlFlag != 0) {
                    String masterOrderId = int2ext.get(ocoGroup[0].getOrderId()).getValue();
                    cacheOrdersInSync(ocoGroup, cachedOrders, message.getId(), failureReason, masterOrderId,
                        modifyOrderMessage, changeOrderMessage, orderMessage.getTimestamp());
                }
            } else {
                String masterOrderId = int2ext.get(ocoGroup[0].getOrderId()).getValue();
                cacheOrdersInSync(ocoGroup, cachedOrders, message.getId(), failureReason, masterOrderId,
                    modifyOrderMessage, changeOrderMessage, orderMessage.getTimestamp());
            }
        }

        // if order is solo, have close ticket operation and was rejected - notifying corresponding listeners
        if (ocoGroup.length == 1) {
            Order cachedOrder = ocoGroup[0];

            if (orderMessage.getAction() == 2 && cachedOrder.getTicketId() > 0 && cachedOrder.isRejected()) {
                OrderRejectReason rejectReason = CachedOrder.findByLegacyReason(orderMessage.getFailureReason());

                if (cachedOrder.getTicketIdPair() > 0) {
                    notifyCloseTicketByAnotherFailed(cachedOrder.getAccountId(), cachedOrder.getTicketId(),
                        cachedOrder.getTicketIdPair(), rejectReason.toString());
                } else {
                    notifyCloseTicketFail(cachedOrder.getTicketId(), rejectReason.toString());
                }
            }
        }
        notifyListeners(cachedOrders, listeners);
    }

    public com.calravik.connector.order.common.Order getOrder(long orderId) throws UnknownOrderException {
        checkOID(orderId);

        OrderCacheEntry ce;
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

    public List<OrderView> getGrouppedOrderList(long ocoGroupId) throws UnknownGroupException {
        if (!(ocoGroupId != 0)) {
            throw new UnknownGroupException(STRINGS[1] + ocoGroupId);
        }

        GroupCacheEntry ce;
        synchronized (this) {
            ce = groups.get(ocoGroupId);
        }

        List<OrderView> orderViews = ce.getValue();
        if (orderViews == null) {
            checkIsAvailable();
            orderViews = ce.loadGroup(ocoGroupId);

            boolean allCompleted = true;
            synchronized (this) {
                for (OrderView orderView : orderViews) {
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

    public List<OrderView> getWorkingOrderList(long accountId) throws UnknownAccountException {
        checkIsAvailable();
        if (Boolean.getBoolean(STRINGS[30])) {
            return convertOrderListWithOco(orderProxy.getWorkingOrderList(accountId));
        } else {
            return convertOrderList(orderProxy.getWorkingOrderList(accountId));
        }
    }

    public OrderState getOrderState(long orderId) throws UnknownOrderException {
        checkIsAvailable();
        checkOID(orderId);

        synchronized (this) {
            OrderStateView orderState = closedStates.get(orderId);
            if (orderState != null) {
                return orderState;
            }
        }

        Order legacyOrder = orderProxy.getOrder(orderId);

        OrderStateView orderState = new OrderStateView(legacyOrder, getCurrencyPair(legacyOrder));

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

        return orderState;
    }

    public String getExternalOrderId(long orderId) throws UnknownOrderException {
        checkOID(orderId);
        IntToExtCacheEntry ce;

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

    public long[] getOrderIdList(String orderId) throws UnknownOrderException {
        if (!(orderId != null)) {
            throw new UnknownOrderException(STRINGS[72]);
        }

        ExtToIntCacheEntry ce;

        synchronized (this) {
            ce = (ExtToIntCacheEntry) ext2int.get(orderId);
        }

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

    @Override
    public synchronized void addOrderListener(OrderListener orderListener) {
        orderListenersList.add(orderListener);
    }

    @Override
    public void removeOrderListener(OrderListener orderListener) {
        orderListenersList.remove(orderListener);
    }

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

    private void cacheAndTraceOrdersInSync(Order[] orders, String externalId, LongArrayList orderIds,
                                           List<CachedOrder> ordersToNotify, long notificationId, int rejectReason, boolean modifyOrder,
                                           boolean changeOrder, long serverTimeStamp) {
        assert (Thread.holdsLock(this));

        List<OrderView> grouppedOrders = null;
        if (orders.length > 1) {
            grouppedOrders = new ArrayList<OrderView>(2);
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

        if (grouppedOrders != null) {
            groups.put(orders[0].getOcoGroupId(), grouppedOrders);
        }
    }

    private void cacheOrdersInSync(Order[] orders, List<CachedOrder> ordersToNotify, long notificationId,
                                   int rejectReason, String externalId, boolean modifyOrder, boolean changeOrder, long serverTimeStamp) {
        assert (Thread.holdsLock(this));

        List<OrderView> grouppedOrders = null;
        if (orders.length > 1) {
            grouppedOrders = new ArrayList<OrderView>(2);
        }

        for (Order order : orders) {
            cacheOrderAndStateAndIncrementCounterInSync(order, grouppedOrders, ordersToNotify, notificationId,
                rejectReason, externalId, modifyOrder, changeOrder, serverTimeStamp);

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

    private void cacheOrderAndStateAndIncrementCounterInSync(Order order, List<OrderView> grouppedOrders,
                                                             List<CachedOrder> ordersToNotify, long notificationId, int rejectReason,
                                                             String externalId, boolean modifyOrder, boolean changeOrder, long serverTimeStamp) {
        assert (Thread.holdsLock(this));

        long orderId = order.getOrderId();

        int[] counter = ordersBeingProcessed.get(orderId);
        if (counter == null) {
            ordersBeingProcessed.put(orderId, counter = new int[1]);
        }
        ++counter[0];

        CachedOrder cached =
            new CachedOrder(order, getCurrencyPair(order), notificationId, rejectReason, externalId, modifyOrder,
                changeOrder, serverTimeStamp);

        orders.put(orderId, cached);

        if (cached.getStatus().isClosed()) {
            closedStates.put(orderId, cached);
        }

        if (grouppedOrders != null) {
            grouppedOrders.add(cached);
        }

        ordersToNotify.add(cached);
    }

    private List<OrderView> convertOrderList(List<Order> orderList) {
        List<OrderView> orderViews = new ArrayList<OrderView>(orderList.size());

        for (Order order : orderList) {
            orderViews.add(new OrderView(order, getCurrencyPair(order)));
            if (controlFlag != 0) {
                break;
            }
        }

        return orderViews;
    }

    private List<OrderView> convertOrderListWithOco(List<Order> orderList) {
        List<OrderView> orderViews = new ArrayList<OrderView>(orderList.size());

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
            if (entry.getKey() == 0) {
                for (Order order : entry.getValue()) {
                    orderViews.add(new OrderView(order, getCurrencyPair(order)));
                    if (controlFlag != 0) {
                        break;
                    }
                }
            } else {
                List<Order> group = entry.getValue();
                orderViews.add(new OrderView(group.toArray(new Order[group.size()]), getCurrencyPair(group.get(0))));
            }
            if (controlFlag != 0) {
                break;
            }
        }

        return orderViews;
    }

    void notifyListeners(String accountId, long orderId, String reason, OrderErrorCode errorCode) {
        List<OrderListener> listeners = orderListenersList.getListeners();
        NotifyListenersTask listenerTask = new NotifyListenersTask(this, listeners, accountId, orderId,
            reason, errorCode);
        getInboundPool().execute(listenerTask, DefaultExecutionControl.getInstance());
    }

    void notifyModificationFailed(String accountId, long orderId, String reason, OrderErrorCode errorCode) {
        List<OrderListener> listeners = orderListenersList.getListeners();
        NotifyModificationFailedTask task = new NotifyModificationFailedTask(this, listeners, accountId, orderId,
            reason, errorCode);
        getInboundPool().execute(task, DefaultExecutionControl.getInstance());
    }

    void notifyCloseTicketByAnotherFailed(long accountId, long ticketId, long ticketPairId, String reason) {
        List<TicketOrderListener> listeners = ticketOrderListeners;
        NotifyCloseTicketByAnotherFailedTask listenerTask =
            new NotifyCloseTicketByAnotherFailedTask(this, listeners, accountId, ticketId, ticketPairId, reason);
        getInboundPool().execute(listenerTask, DefaultExecutionControl.getInstance());
    }

    void notifyCloseAllTicketsFail(Result<CloseAllTicketsByCpCommand, ?, TicketOperationNotAcceptedException> result,
                                   CurrencyPair cp) {
        if (!result.isSuccess()) {
            CloseAllTicketsByCpCommand command = result.getCauseCommand();
            List<TicketOrderListener> listeners = ticketOrderListeners;
            NotifyCloseAllTicketsByCpFailTask listenerTask =
                new NotifyCloseAllTicketsByCpFailTask(this, listeners, command, cp, result);
            getInboundPool().execute(listenerTask, DefaultExecutionControl.getInstance());
        }
    }

    void notifyCloseAllTicketsFail(Result<CloseAllTicketsCommand, ?, TicketOperationNotAcceptedException> result) {
        if (!result.isSuccess()) {
            CloseAllTicketsCommand command = result.getCauseCommand();
            List<TicketOrderListener> listeners = ticketOrderListeners;
            NotifyCloseAllTicketsFailTask listenerTask =
                new NotifyCloseAllTicketsFailTask(this, listeners, command, result);
            getInboundPool().execute(listenerTask, DefaultExecutionControl.getInstance());
        }
    }

    void notifyClosePositionFail(ClosePositionCommand command, Throwable exception) {
        String externalOrderId = command.getExternalOrderId();

        long accountId = command.getAccountId();
        long cpId = command.getCurrencyPairId();

        if (exception instanceof PositionNotFoundException) {
            notifyListeners(externalOrderId, 0, STRINGS[84]
                                                + getFacades().getCurrencyPair(cpId) + STRINGS[83] + accountId,
                OrderErrorCode.ORDER_NOT_ACCESSIBLE);
        } else if (exception instanceof OrderWasNotAcceptedException) {
            OrderWasNotAcceptedException orderNotAccepted = (OrderWasNotAcceptedException) exception;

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
                        notifyClosePositionFail(externalOrderId,
                            STRINGS[86] + exception.toString(),
                            OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON);
                    }
            }
        } else {
            notifyClosePositionFail(externalOrderId,
                STRINGS[85] + exception.toString(),
                OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON);
        }
    }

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
            notifyListeners(externalOrderId, 0, STRINGS[4]
                                                + exception.getMessage(), OrderErrorCode.NO_ERROR_CODE);
        }
    }

    void notifyListeners(String accountId, String baseCurrencyCode, long id, String reason, OrderErrorCode errorCode) {
        List<OrderListener> listeners = orderListenersList.getListeners();
        NotifyListenersExtendedTask listenerTask = new NotifyListenersExtendedTask(this, listeners, accountId,
            baseCurrencyCode, id, reason, errorCode);
        getInboundPool().execute(listenerTask, DefaultExecutionControl.getInstance());
    }

    private void notifyListeners(List<CachedOrder> orders, List<OrderListener> listeners) {
        long maxNeId = 0;
        long lastAccountId = 0;

        int[] ordersBeingProcessedCount;
        synchronized (this) {
            ordersBeingProcessedCount = new int[]{orders.size()};
        }

        for (int i = 0, size = orders.size(); i < size; i++) {
            CachedOrder order = orders.get(i);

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

            if (OrderStatus.REJECTED.equals(order.getOrderStatus()) && orderMonitor != null) {
                orderMonitor.setLastRejectedOrder(order.getOrderId());
                orderMonitor.setLastRejectedTime(order.getStatusChangeTime());
            } else if (OrderStatus.EXECUTED.equals(order.getOrderStatus()) && orderMonitor != null) {
                orderMonitor.setLastExecutedOrder(order.getOrderId());
                orderMonitor.setLastExecutedTime(order.getStatusChangeTime());
            }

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
                if (--ordersBeingProcessedCount[0] <= 0) {
                    boolean clear = true;
                    for (CachedOrder cachedOrder : orders) {
                        long id = cachedOrder.getId();
                        int[] counter = ordersBeingProcessed.remove(id);
                        if (--counter[0] > 0) {
                            ordersBeingProcessed.put(id, counter);
                            clear = false;
                            if (controlFlag == 0) {
                                continue;
                            }
                        }
                        this.orders.remove(id);
                        groups.remove(cachedOrder.getGroupId());
                        clear &= closedStates.remove(id) != null;
                    }

                }
            }

            if (order != null) {
                maxNeId = order.getNotificationId();
                lastAccountId = order.getAccountId();
            }

            if (controlFlag != 0) {
                break;
            }
        }

        acknowledge(maxNeId, lastAccountId);
    }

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
                MessageFacadeRemote facade =
                    (MessageFacadeRemote) getTransportProxy().createRemoteObject(MessageFacadeHome.class);
                facade.acknowledge(getFacades().getCurrentSessionUserId(), maxNeId);
                if (debugEnabled()) debug(STRINGS[11] + maxNeId);
                return;
            } catch (Throwable e) {
                try {
                    int errorCode = ((SQLException) ((EJBException) e.getCause()).getCausedByException())
                        .getErrorCode();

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

    private boolean isAcknowledged(long accountId) {
        boolean forMm = getFacades().isSessionInDealingDesk();
        if (!forMm) {
            return true;
        } else if (linkedMMInfo != null) {
            return linkedMMInfo.get(accountId) != null;
        } else {
            throw new IllegalStateException(STRINGS[29]);
        }
    }

    void notifyCloseTicketFail(long ticketId, String reason) {
        List<TicketOrderListener> listeners = ticketOrderListeners;
        NotifyCloseTicketFailTask listenerTask =
            new NotifyCloseTicketFailTask(this, listeners, ticketId, reason);
        getInboundPool().execute(listenerTask, DefaultExecutionControl.getInstance());
    }

    private void notifyCloseTicketsFail(long[] ticketIds, String reason) {
        List<TicketOrderListener> listeners = ticketOrderListeners;
        NotifyCloseTicketsFailTask listenerTask =
            new NotifyCloseTicketsFailTask(this, listeners, ticketIds, reason);
        getInboundPool().execute(listenerTask, DefaultExecutionControl.getInstance());
    }

    void notifyCloseTicketsFail(Result<CloseTicketsCommand, ?, CompositTicketOperationNotAcceptedException> result) {

        if (!result.isSuccess()) {
            CloseTicketsCommand command = result.getCauseCommand();
            Throwable exception = result.getException();
            if (exception instanceof CompositTicketOperationNotAcceptedException) {
                TicketOperationResult[] operationResults =
                    ((CompositTicketOperationNotAcceptedException) exception).getResults();
                List<Long> failed = new ArrayList<Long>();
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

    public Map.Entry<com.calravik.connector.order.common.Order, OrderState> getOrderWithState(long orderId)
            throws UnknownOrderException {
        checkIsAvailable();
        checkOID(orderId);

        OrderStateView orderState;
        synchronized (this) {
            orderState = closedStates.get(orderId);
        }

        if (orderState != null) {
            com.calravik.connector.order.common.Order order = getOrder(orderId);
            return OrderWithStateEntry.create(order, orderState);
        } else {
            return getOrderWithStateFromLegacyOrder(orderProxy.getOrder(orderId));
        }
    }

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

    private void notifyClosePositionFail(String externalOrderId, String reason, OrderErrorCode errorCode) {
        NotifyClosePositionFailTask listenerTask =
            new NotifyClosePositionFailTask(this, externalOrderId, reason, errorCode);
        getInboundPool().execute(listenerTask, DefaultExecutionControl.getInstance());
    }

    private Map.Entry<com.calravik.connector.order.common.Order, OrderState> getOrderWithStateFromLegacyOrder(
            fip.orders.common.Order legacyOrder) {
        Pair<com.calravik.connector.order.common.Order, OrderState> pair = getOrderAndStateFromLegacyOrder(legacyOrder);
        return OrderWithStateEntry.create(pair.getFirst(), pair.getSecond());
    }

    private Pair<com.calravik.connector.order.common.Order, OrderState> getOrderAndStateFromLegacyOrder(
            fip.orders.common.Order legacyOrder) {
        OrderStateView orderState = new OrderStateView(legacyOrder, getCurrencyPair(legacyOrder));
        com.calravik.connector.order.common.Order order = new OrderView(legacyOrder, getCurrencyPair(legacyOrder));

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

    private void initOrderMessaging() {
        if (OrderMonitor.ORDER_MONITOR_ENABLED && orderMonitor == null) {
            orderMonitor = new OrderMonitor();
            orderMonitor.register();
        }

        synchronized (OrderPlacementService.class) {
            if (orderThreadPool == null) {
                log.debug(STRINGS[40]);

                orderThreadPool = new OrderThreadPool(10, 100, 10,
                    60000, 0.8f, STRINGS[39]);
                orderThreadPool.start();
            }
        }

        if (linkedMMInfo == null) {
            linkedMMInfo = getFacades().getMMakerFacade().getLinkedMMInfo();
        }
    }

    private void cleanupOrderMessaging() {
        synchronized (OrderPlacementService.class) {
            if (orderThreadPool != null) {
                log.debug(STRINGS[16]);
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

    // First step of decoding an entry of the string table
    private static char[] prepare(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x13;
        }
        return chars;
    }

    // Second step of decoding an entry of the string table
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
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
        return new String(chars).intern();
    }

}
