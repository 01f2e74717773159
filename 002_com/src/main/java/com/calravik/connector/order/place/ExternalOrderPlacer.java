package com.calravik.connector.order.place;

import com.calravik.connector.Service;
import com.calravik.connector.order.common.CannotCancelException;
import com.calravik.connector.order.common.DuplicateIdException;
import com.calravik.connector.order.common.LimitOrder;
import com.calravik.connector.order.common.OrderRejectedException;
import com.calravik.connector.order.common.SingleOrder;
import com.calravik.connector.order.common.StopOrder;
import com.calravik.connector.order.group.PlaceOrderResult;
import com.calravik.connector.quote.common.CurrencyPair;
import com.google.common.util.concurrent.ListenableFuture;

import fip.orders.common.excp.OrderWasNotAcceptedException;
import fip.orders.common.result.Result;
import fip.ordprocessing.common.ticket.ChangeEntryOrderCommand;
import fip.ordprocessing.common.ticket.ChangeLimitPendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangeStopPendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangeTicketCommand;

import java.util.List;
import java.util.Map;

/**
 * Sends orders and ticket operations to the external trading system.
 */
public interface ExternalOrderPlacer extends Service {
	/**
	 * Close a ticket by another ticket.
	 * @param ticketId internal id of the ticket
	 * @param anotherTicketId internal id of the other ticket
	 */
	void closeTicketByAnother(long ticketId, long anotherTicketId);

	/**
	 * Closes only the account's tickets in the given currency pair.
	 */
	void closeAllTickets(long accountId, CurrencyPair currencyPair);

	/**
	 * Takes both the external and the internal account id.
	 */
	void closePosition(String externalAccountId, long accountId, CurrencyPair currencyPair);

	/**
	 * Closes each ticket whose internal id is listed.
	 */
	void closeTickets(long[] ticketIds);

	/**
	 * Close a ticket.
	 * @param ticketId internal ticket id
	 */
	void closeTicket(long ticketId);

    /**
     * Closes all account's tickets.
     * @param accountId account identifier.
     */
    void closeAllTickets(long accountId);

	/**
	 * Applies a ticket change described by the command.
	 */
	void changeTicket(ChangeTicketCommand command);

    /**
     * Place an order to external trading environment.
     * @param order single order, a group order or an OCO group
     */
    void placeOrder(AbstractOrderValue order, String trackingId) throws OrderRejectedException, DuplicateIdException;
    /**
     * Same as the tracked variant but returns the outcome of placement.
     */
    PlaceOrderResult placeOrder(AbstractOrderValue order) throws OrderRejectedException, DuplicateIdException;

    /**
     * Places several orders at once; results are keyed by a String per order.
     */
    Map<String, PlaceOrderResult> placeOrders(List<AbstractOrderValue> orders);

    /**
     * Modify an order previously sent to external trading environment.
     * @param order single order, a group order or an OCO group.
     */
    void modifyOrder(AbstractOrderValue order) throws OrderRejectedException;

	/**
	 * Result arrives asynchronously; failure is given as OrderWasNotAcceptedException inside the
	 * result rather than thrown.
	 */
	ListenableFuture<Result<ChangeEntryOrderCommand, SingleOrder, OrderWasNotAcceptedException>> modifyOrder(ChangeEntryOrderCommand command);

	/**
	 * Asynchronous change of a stop pending order.
	 */
	ListenableFuture<Result<ChangeStopPendingOrderCommand, StopOrder, OrderWasNotAcceptedException>> modifyOrder(ChangeStopPendingOrderCommand command);

	/**
	 * Asynchronous change of a limit pending order.
	 */
	ListenableFuture<Result<ChangeLimitPendingOrderCommand, LimitOrder, OrderWasNotAcceptedException>> modifyOrder(ChangeLimitPendingOrderCommand command);


    /**
     * Cancel a waiting order which was previously sent to external trading environment.
     * @param externalId Order id for which cancellation would be requested
     */
    void cancelOrder(String externalAccountId, String externalId) throws CannotCancelException, DuplicateIdException;


	/**
	 *
	 * @param externalAccountId external account id
	 * @param orderId internal order id
	 */
	void cancelOrder(String externalAccountId, long orderId);

	/**
	 * Cancels every pending order of the account.
	 */
	void cancelAllOrders(String externalAccountId, long accountId);
}
