/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * com.calravik.order.ejb.OrderManagement, only the methods the connector calls.
 */
package tradingserver;

import com.calravik.core.UnknownEntityException;

import fip.orders.common.Order;
import fip.orders.common.OrderParams;
import fip.orders.common.excp.OrderNotAccessibleException;
import fip.orders.common.excp.OrderWasNotAcceptedException;
import fip.quotes.common.IQuote;

import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;

/**
 * Places, modifies and cancels orders in the book and looks them up.
 */
public final class OrderManagementBean {

    /** The most orders one placeOrders call may carry. */
    static final int MAX_ORDERS_IN_BATCH = 5;

    private final Book book;

    OrderManagementBean(TradingServer server) {
        this.book = server.book;
    }

    public void placeOrder(OrderParams orderParams, String comment) throws OrderWasNotAcceptedException, JMSException {
        book.place(orderParams);
    }

    /**
     * Moves a pending order to the rate and amount of the params; the quote the client saw is not
     * needed, the book checks against its own.
     */
    public void modifyOrder(OrderParams orderParams, IQuote quote) throws OrderWasNotAcceptedException, JMSException {
        book.modify(orderParams);
    }

    public void cancelOrder(long orderId) throws UnknownEntityException, OrderNotAccessibleException, JMSException {
        book.cancel(orderId);
    }

    public Order getOrder(long orderId) throws UnknownEntityException {
        return book.order(orderId);
    }

    public String getExternalOrderId(long orderId) throws UnknownEntityException {
        return book.order(orderId).getExternalOrderId();
    }

    public long[] getOrderIdList(String externalId) throws UnknownEntityException {
        List<Order> orders = book.ordersOf(externalId);
        if (orders.isEmpty()) {
            throw new UnknownEntityException("No order with external id " + externalId);
        }
        return orders.stream().mapToLong(Order::getOrderId).toArray();
    }

    /**
     * The orders whose deals opened or closed part of the ticket.
     */
    public long[] getOrderIdsForTicket(long ticketId) throws UnknownEntityException {
        List<Long> ids = new ArrayList<>();
        synchronized (book) {
            Book.Trade trade = book.trade(ticketId);
            for (Order order : book.orders.values()) {
                if (trade.dealIds.contains(order.getRdoId())) {
                    ids.add(order.getOrderId());
                }
            }
        }
        return ids.stream().mapToLong(Long::longValue).toArray();
    }

    public List<Order> getWorkingOrderList(long accountId) throws UnknownEntityException {
        return book.ordersOf(List.of(accountId), true);
    }

    public List<Order> getOrdersForAccounts(List<Long> accountIds) throws UnknownEntityException {
        return book.ordersOf(accountIds, false);
    }

    public List<Order> getPendingOrdersForAccounts(List<Long> accountIds) throws UnknownEntityException {
        return book.ordersOf(accountIds, true);
    }

    public int getMaxOrderInBatch() {
        return MAX_ORDERS_IN_BATCH;
    }
}
