package fip.ordprocessing.etier.orderhandler;

import fip.fxdeals.common.ticket.TicketNotFoundException;
import fip.orders.common.OrderParams;
import fip.orders.common.excp.OrderNotAccessibleException;
import fip.orders.common.excp.OrderWasNotAcceptedException;
import fip.orders.common.excp.TicketOperationNotAcceptedException;
import fip.ordprocessing.common.OfflineNotificationData;
import fip.quotes.common.IQuote;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * Remote business interface for order handling; every call may also throw RemoteException.
 */
public interface OrderHandlerRemote extends EJBObject {

    /**
     * Deprecated single-ticket and all-ticket close calls; the newer methods below are
     * closePosition and placeOrder.
     */
    @Deprecated
    public void closeTicketByAnother(long foreignClientId, long positionId) throws RemoteException, TicketNotFoundException;

    @Deprecated
    public void closeAllTickets(long ClientId, long foreignClientId) throws RemoteException, TicketNotFoundException, TicketOperationNotAcceptedException,
            OrderWasNotAcceptedException;

    @Deprecated
    public void closeAllTickets(long clientId) throws RemoteException, TicketNotFoundException, TicketOperationNotAcceptedException, OrderWasNotAcceptedException;

    @Deprecated
    public void closeTicket(long clientId) throws RemoteException, TicketNotFoundException, OrderWasNotAcceptedException;

    /**
     * Places order according to the passed parameters.
     *
     * @param params  to place order by
     * @param quote   the quote the order is placed with
     * @throws OrderWasNotAcceptedException
     */
    public void placeOrder(OrderParams params, IQuote quote) throws RemoteException, OrderWasNotAcceptedException;

    /**
     * Closes the position, completely or partly.
     *
     * @throws OrderWasNotAcceptedException
     * @throws fip.orders.common.excp.OrderNotAccessibleException
     */
    public void closePosition(long orderId, IQuote value, long positionId, boolean isAllPositions) throws RemoteException, OrderWasNotAcceptedException,
            OrderNotAccessibleException;

    /**
     * Offline variant of closePosition.
     * @param originalOpenPrice the price of the position being closed
     * @param amountToClose the amount that user wants to close
     */
    public void closePositionOffline(long clientId, long positionId, double originalOpenPrice, long amountToClose, boolean isAllPositions) throws RemoteException, OrderWasNotAcceptedException,
            OrderNotAccessibleException;

    /**
     * Activates the order.
     *
     * @param orderId
     * @param statusId
     * @throws OrderNotAccessibleException
     */
    public void triggerOrder(long orderId, long statusId) throws RemoteException, OrderNotAccessibleException;

    /**
     * Places an order without a quote, unlike placeOrder.
     */
    public void placeOfflineOrder(OrderParams orderParams) throws RemoteException,
            OrderWasNotAcceptedException;

    /**
     * Records an order under the given statusId without passing a quote.
     */
    public void registrateOrder(OrderParams orderParams, long statusId) throws RemoteException,
            OrderWasNotAcceptedException;

    public void cancelPendingOrder(long orderId, long tradeOpId) throws RemoteException, OrderNotAccessibleException;

    /**
     * Cancels every pending order of the client, using the supplied quote and statusId.
     */
    void cancelAllPendings(long clientId, IQuote quote, long statusId) throws RemoteException, OrderNotAccessibleException;

    /**
     * @return collection of offline notification data
     * @throws java.rmi.RemoteException
     */
    public Collection<OfflineNotificationData> getOfflineMessages(long statusId, long url) throws RemoteException;
}
