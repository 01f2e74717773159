/*
 * Remote EJB interface for reading order data by account: MT tickets and pending orders, MM
 * pending orders optionally narrowed to one currency pair, a slice of MM pending orders selected
 * by index bounds and currency ids, and the set of order categories. Every call can fail with
 * RemoteException.
 */
package fip.orders.etier.orderfacade;

import fip.fxdeals.common.ticket.Ticket;
import fip.orders.common.Order;
import fip.orders.common.OrderCategory;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.ejb.EJBObject;

public interface OrderFacadeRemote extends EJBObject {


    List<Ticket> getMTTickets(long accountId) throws RemoteException;

    Set<OrderCategory> getOrderCategories() throws RemoteException;

    Collection<Order> getMTPendingOrdersCollection(long accountId) throws RemoteException;

    Collection<Order> getMTPendingOrders(long accountId) throws RemoteException;

    Collection<Order> getMMPendingOrders(long accountId) throws RemoteException;

    Collection<Order> getMMPendingOrders(long accountId, long currencyPairId) throws RemoteException;

    Collection<Order> getLastMMPendingOrders(int startIndex, int finishIndex, long accoundId, long[] currencyIds) throws RemoteException;
}
