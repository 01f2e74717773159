package com.calravik.order.ejb;

import com.calravik.core.UnknownEntityException;
import com.calravik.core.func.Pair;

import fip.accounts.common.AccountCheckType;
import fip.accounts.common.exceptions.AccountNotFoundException;
import fip.customers.common.AuthorizationException;
import fip.fxdeals.common.PositionNotFoundException;
import fip.fxdeals.common.ticket.TicketNotFoundException;
import fip.orders.common.ClientDealInfo;
import fip.orders.common.IExternalTrade;
import fip.orders.common.Order;
import fip.orders.common.OrderParams;
import fip.orders.common.TicketOperationResult;
import fip.orders.common.excp.CompositTicketOperationNotAcceptedException;
import fip.orders.common.excp.CompositeOrderWasNotAcceptedException;
import fip.orders.common.excp.OrderNotAccessibleException;
import fip.orders.common.excp.OrderWasNotAcceptedException;
import fip.orders.common.excp.TicketOperationNotAcceptedException;
import fip.orders.common.result.Result;
import fip.ordprocessing.common.DuplicateIdException;
import fip.ordprocessing.common.ticket.ChangeEntryOrderCommand;
import fip.ordprocessing.common.ticket.ChangeLimitPendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangePendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangeStopPendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangeTicketCommand;
import fip.quotes.common.IQuote;
import fip.vendorapi.common.RejectReason;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBObject;

/**
 * Facade for the computation and storage.
 *
 */
public interface OrderManagement extends EJBObject {

        /**
         * Performs the operation using the pair of tickets
         *
         * @param accountId an account Id to perform
         * @param ticketId the ticket to close
         * @param targetId the ticket to close by
         * @throws RemoteException                 if IO errors occures
         * @throws TicketNotFoundException         if id for ticket was not provided (or equals -1)
         * @throws TicketOperationNotAcceptedException if operation may not be applied on tickets.
         */
        @Deprecated
        void closeTicketByAnother(long accountId, long ticketId, long targetId) throws RemoteException,
                                TicketNotFoundException, TicketOperationNotAcceptedException;

        /**
         * Perform the operation on the pair of tickets: close the first by the second.
         * In fact, processing results in two order executions and has a synchronous character,
         * therefore returns the result of two orders execution.
         *
         * @param accountId  an account Id to perform
         * @param ticketId   an id of ticket to close
         * @param comment a comment of closing from cabinet.
         * @throws RemoteException                     on remote call
         * @throws TicketOperationNotAcceptedException is operation may not be applied on tickets.
         * @throws TicketNotFoundException             is there is wrong ticket id(s)
         */
        void closeTicketByAnother(long accountId, long ticketId, String comment) throws RemoteException,
                                TicketOperationNotAcceptedException, TicketNotFoundException;

        /**
         * Closes all account tickets for given symbol. Each open ticket results in separate execution,
         * since only using it, the full closing occurs.
         *
         * @param accountId an account ID to perform
         * @param symbolId  a symbol ID
         * @throws RemoteException        on EJB calls
         * @throws TicketNotFoundException     if there is no ticket for given Ids.
         * @throws OrderWasNotAcceptedException if market rejects closing order.
         */
        @Deprecated
        void closeAllTickets(long accountId, long symbolId) throws RemoteException, TicketNotFoundException,
                                TicketOperationNotAcceptedException, OrderWasNotAcceptedException;

        /**
         * Closes all account tickets with given symbol and with comment specified.
         * Each open ticket results in separate execution, since only using it, the full closing occurs.
         *
         * @param accountId an account ID to perform
         * @param symbolId  a symbol ID
         * @param comment the comment of closing from cabinet.
         * @throws RemoteException on EJB calls
         * @throws TicketOperationNotAcceptedException if operation is not accepted on ticket.
         */
        void closeAllTickets(long accountId, long symbolId, String comment) throws RemoteException,
                                            TicketOperationNotAcceptedException;

        /**
         * Closes all account open tickets. Each open ticket results in separate execution
         * for given symbol, since only using it, the full closing occurs.
         *
         * @param accountId an account ID to perform
         * @throws RemoteException          on EJB calls
         * @throws TicketNotFoundException      if there is no ticket for given Ids.
         * @throws OrderWasNotAcceptedException if market rejects closing order.
         */
        @Deprecated
        void closeAllTickets(long accountId) throws RemoteException, TicketNotFoundException,
                                                TicketOperationNotAcceptedException, OrderWasNotAcceptedException;

        /**
         * Closes all account open tickets with given comment. Each open ticket results in separate execution
         * for given symbol, since only using it, the full closing occurs.
         *
         * @param accountId an account ID to perform
         * @param comment the comment of closing from cabinet.
         * @throws RemoteException on EJB calls
         * @throws TicketOperationNotAcceptedException if operation is not accepted on ticket.
         */
        void closeAllTickets(long accountId, String comment) throws RemoteException,
                                            TicketOperationNotAcceptedException;

        /**
         * Closes ticket pointed by the parameter. Closing results in execution with full ticket opposite market.
         *
         * @param ticketId a ID of ticket to close
         * @throws RemoteException          on EJB calls
         * @throws TicketNotFoundException      if there is no ticket for given Ids.
         * @throws OrderWasNotAcceptedException if market rejects closing order.
         */
        @Deprecated
        void closeTicket(long ticketId) throws RemoteException, TicketNotFoundException, OrderWasNotAcceptedException;

        /**
         * Closes ticket pointed by the parameter. Closing results in execution
         * with full ticket amount opposite to ticket direction.
         *
         * @param ticketId an ID of ticket to close
         * @param comment the comment of closing from cabinet.
         * @throws TicketNotFoundException if there is no ticket for given Ids.
         * @throws TicketOperationNotAcceptedException on failed operation.
         * @throws RemoteException on EJB call
         */
        void closeTicket(long ticketId, String comment) throws RemoteException, TicketNotFoundException,
                                                            TicketOperationNotAcceptedException;

        /**
         * Closes ticket pointed by the parameter. Closing results in execution
         * with defined ticket amount opposite ticket direction.
         *
         * @param ticketId an ID of ticket to close.
         * @param amount amount to process.
         * @param comment the comment of closing from cabinet.
         * @throws TicketNotFoundException if there is no ticket for given Ids.
         * @throws TicketOperationNotAcceptedException on failed operation.
         * @throws RemoteException on EJB call
         */
        void closeTicket(long ticketId, double amount, String comment) throws RemoteException, TicketNotFoundException,
                                                                TicketOperationNotAcceptedException;

        /**
         * Perform closing for group of tickets. It is assumed that both sets of tickets have same direction and
         * are set on the same account.
         *
         * @param ticketIds ID's of tickets.
         * @throws RemoteException                     on a remote call
         * @throws TicketOperationNotAcceptedException is operation may not be applied on tickets.
         * @throws TicketNotFoundException             is there is no ticket for id (ID is less than 0)
         * @throws OrderWasNotAcceptedException        if there is attempt to close all tickets bypass resulted order.
         */
        @Deprecated
        void closeTickets(long[] ticketIds)
                throws RemoteException, TicketOperationNotAcceptedException,
                                TicketNotFoundException, OrderWasNotAcceptedException;

        /**
         * Perform closing for group of tickets. It is assumed that both sets of tickets have same direction and
         * are set on the same account. The comment parameter contains information, that were set from cabinet.
         *
         * @param ticketIds ID's of tickets.
         * @param  comment the comment of closing from cabinet.
         * @throws RemoteException on a remote call
         * @throws fip.orders.common.excp.CompositTicketOperationNotAcceptedException if any close operation was rejected.
         */
        void closeTickets(long[] ticketIds, String comment) throws RemoteException,
                                            CompositTicketOperationNotAcceptedException;

        /**
         * Constructs orders by given specification,
         * then put them for processing to system.
         * Interface processing is performed in debug mode.
         *
         * @param orderParams an order specification
         * @throws RemoteException              on a remote call
         * @throws OrderWasNotAcceptedException if the order is denied on the corresponding rule basis.
         */
        @Deprecated
        void placeOrder(OrderParams orderParams) throws OrderWasNotAcceptedException, RemoteException;

        /**
         * Constructs orders by given specification,
         * then put them for processing to system.
         * Interface processing is performed in debug mode.
         *
         * @param orderParams an order specification
         * @param comment the comment of closing from cabinet.
         * @throws RemoteException              on a remote call
         * @throws OrderWasNotAcceptedException if the order is denied on the corresponding rule basis.
         */
        void placeOrder(OrderParams orderParams, String comment) throws OrderWasNotAcceptedException, RemoteException;

        /**
         * Constructs orders by given specification,
         * then put them for processing to system.
         * Interface processing is performed in debug mode.
         *
         * @param orderParams an order specification
         * @throws RemoteException              on a remote call
         * @throws OrderWasNotAcceptedException if the order is denied on the corresponding rule basis.
         */
        @Deprecated
        void placeOrders(OrderParams[] orderParams) throws OrderWasNotAcceptedException, RemoteException;

        /**
         * Constructs orders by given specification,
         * then put them for processing to system.
         * Interface processing is performed in debug mode.
         *
         * @param orderParams an order specification
         * @param comment the comment of closing from cabinet.
         * @throws RemoteException on a remote call
         * @throws fip.orders.common.excp.CompositeOrderWasNotAcceptedException in case operation is not
         * accepted for any of given orders.
         */

        void placeOrders(OrderParams[] orderParams, String comment) throws CompositeOrderWasNotAcceptedException,
                                            RemoteException;

        /**
         * Place order with corresponding quotes.
         *
         * @param orderParams    parameters of Order
         * @param quote its corresponding quote
         * @param comment the comment of closing from cabinet.
         * @throws RemoteException              on a remote call
         * @throws OrderWasNotAcceptedException if reject occurred.
         */
        @Deprecated
        void placeOrder(final OrderParams orderParams, final IQuote quote, String comment) throws
                                OrderWasNotAcceptedException, RemoteException;

        /**
         * Place order with corresponding quotes.
         *
         * @param orderParams    parameters of Order
         * @param quote its corresponding quote
         * @param comment the comment of closing from cabinet.
         * @throws RemoteException              on a remote call
         * @throws OrderWasNotAcceptedException if reject occurred.
         */
        void placeOfflineOrder(final OrderParams orderParams, final IQuote quote, String comment) throws
                                OrderWasNotAcceptedException, RemoteException;

        /**
         * Cancels the order by external order ID
         *
         * @param externalOrderId id of cancelable order
         * @param comment the comment of closing from cabinet.
         * @throws RemoteException              on a remote call
         * @throws OrderNotAccessibleException if it is too late to reject the order.
         */
        void cancelOrder(String externalOrderId, String comment) throws OrderNotAccessibleException, RemoteException;

        /**
         * Modifies pending order
         * @param orderParams an order parameter to modify
         * @param quote a quote to verify
         * @throws OrderWasNotAcceptedException is operation was not accepted
         * @throws RemoteException is remote exception was thrown.
         */
        void modifyOrder(OrderParams orderParams, IQuote quote) throws OrderWasNotAcceptedException, RemoteException;

        /**
         * Modifies pending order
         * @param command is a command to perform modifying
         * @throws OrderWasNotAcceptedException is operation was not accepted
         * @throws RemoteException is remote exception was thrown.
         * @throws UnknownEntityException if criteria was not recognized.
         */
        Order modifyOrder(ChangeLimitPendingOrderCommand command) throws OrderWasNotAcceptedException,
                                                        RemoteException, UnknownEntityException;

        /**
         * Modifies pending order and returns the resulting orders.
         *
         * @param orderParams an order parameter to modify
         * @param quote a quote to verify
         * @return the modified orders
         * @throws OrderWasNotAcceptedException is operation was not accepted
         * @throws RemoteException is remote exception was thrown.
         */
        Order[] modifyOrderAndReturn(OrderParams orderParams, IQuote quote) throws OrderWasNotAcceptedException, RemoteException;

        /**
         * Modifies stop pending order
         * @param command is a command to perform modifying
         * @throws OrderWasNotAcceptedException is operation was not accepted
         * @throws RemoteException is remote exception was thrown.
         * @throws UnknownEntityException if criteria was not recognized.
         */
        Order modifyOrder(ChangeStopPendingOrderCommand command) throws OrderWasNotAcceptedException,
                                                                RemoteException, UnknownEntityException;

        /**
         * Modifies entry order
         * @param command is a command to perform modifying
         * @throws OrderWasNotAcceptedException is operation was not accepted
         * @throws RemoteException is remote exception was thrown.
         * @throws UnknownEntityException if criteria was not recognized.
         */
        Order modifyOrder(ChangeEntryOrderCommand command) throws OrderWasNotAcceptedException,
                                                                        RemoteException, UnknownEntityException;
        /**
         * Modifies pending order
         *
         * @param command is a command to perform modifying
         * @throws fip.orders.common.excp.OrderWasNotAcceptedException if operation was not accepted
         * @throws java.rmi.RemoteException     is remote exception was thrown.
         * @throws com.calravik.core.UnknownEntityException if criteria was not recognized.
         */
        Order modifyOrder(ChangePendingOrderCommand command) throws OrderWasNotAcceptedException,
                                    RemoteException, UnknownEntityException;

        /**
         * Cancel order by its id
         *
         * @param orderId a unique order id
         * @throws UnknownEntityException  if an order wasn't found for the id
         * @throws OrderNotAccessibleException if it is too late to reject the order.
         * @throws RemoteException         on a remote call
         */
        void cancelOrder(long orderId) throws UnknownEntityException,
                OrderNotAccessibleException, RemoteException;

        /**
         * Cancel all Active orders for given user's account
         *
         * @param accountId an account Id for which all active order should be cancelled
         * @return the collection containing the results of the operations.
         * @throws RemoteException          on a remote call
         * @throws UnknownEntityException if an account wasm't found for the id
         */
        public Collection<Result<Long, Boolean, Exception>> cancelAllOrders(
                final long accountId) throws UnknownEntityException, RemoteException;

        /**
         * Get order by its id
         *
         * @param orderId a unique order id
         * @return an order instance or null if an order was not found for the id
         * @throws UnknownEntityException  if an order wasn't found for the id
         * @throws RemoteException on a remote call
         */
        Order getOrder(long orderId) throws UnknownEntityException, RemoteException;

        /**
         * Get orders for given accounts
         *
         * @param accountIds a list of account Ids to process
         * @return orders list
         * @throws RemoteException         on a remote call
         * @throws UnknownEntityException an account was not found by id
         */
        List<Order> getOrdersForAccounts(List<Long> accountIds) throws RemoteException, UnknownEntityException;

        /**
         * Get pending orders for given accounts
         *
         * @param accountIds a list of account Ids to process
         * @return orders list
         * @throws RemoteException         on a remote call
         * @throws UnknownEntityException an account was not found by id
         */
        List<Order> getPendingOrdersForAccounts(List<Long> accountIds) throws RemoteException, UnknownEntityException;

        /**
         * Get orders
         *
         * @param orderIds a list of order ids to process
         * @return orders list
         * @throws RemoteException         on a remote call
         */
        List<Order> getOrders(List<Long> orderIds) throws RemoteException;

        /**
         * Get orders group by root order id
         * @param rootOrderId a root order id. It is assumed that the order lineage was constructed,
         * and the root order was specified. Otherwise an empty list will be returned.
         * @return an order group.
         * @throws RemoteException         on a remote call
         * @throws UnknownEntityException an order was not found by id
         */
        List<Order> getOrderGroup(long rootOrderId) throws UnknownEntityException, RemoteException;

        /**
         * Get order's external id by its id
         *
         * @param orderId a unique order id
         * @return an external id of the order or null if an order was not found for the id
         * @throws UnknownEntityException if order was not registered for given id.
         * @throws RemoteException on remote call
         */
        String getExternalOrderId(long orderId) throws UnknownEntityException, RemoteException;

        /**
         * Get order ids for ticket id
         *
         * @param ticketId an id of a ticket to process
         * @return array of order ids
         * @throws UnknownEntityException if order was not registered for given id.
         * @throws RemoteException on remote call
         */
        long[] getOrderIdsForTicket(long ticketId) throws UnknownEntityException, RemoteException;

        /**
         * Get order id list for external id
         *
         * @param externalId an external order id to process
         * @return array of order ids
         * @throws UnknownEntityException if external Id was not stored.
         * @throws RemoteException on remote call
         */
        long[] getOrderIdList(String externalId) throws UnknownEntityException, RemoteException;

        /**
         * Get cancel request ids for external id
         *
         * @param externalId an external order id to process
         * @return list of cancel request ids
         * @throws RemoteException         on a remote call
         */
        List<String> getCancelRequestIdList(String externalId) throws RemoteException;

        /**
         * Get all existing working orders
         *
         * @return a list of all order
         * @throws RemoteException on remote call
         */
        List<Order> getWorkingOrderList() throws RemoteException;

        /**
         * Get all working orders for a certain account with the specified ID
         *
         * @param accountId the account ID
         * @return orders list containing all orders made for the account
         * @throws RemoteException         on a remote call
         * @throws UnknownEntityException an account was not found by ID.
         */
        List<Order> getWorkingOrderList(final long accountId) throws RemoteException, UnknownEntityException;

        /**
         * Register external deal done by given account
         *
         * @param accountId an account ID
         * @param orderParams an order prototype
         * @param externalDealInfo an additional data
         * @param date   an execution date/time
         * @param comment the comment of closing from cabinet.
         * @return a IExternalTrade instance which will be used for callbacks and further requests
         * @throws DuplicateIdException  if the passed constructed id was repeated
         * @throws OrderWasNotAcceptedException if account/user access denied
         * @throws RemoteException on remote call problems
         */
        IExternalTrade registerExternalTrade(final long accountId, final OrderParams orderParams,
                                             String externalDealInfo, final long date, String comment)
                        throws AuthorizationException, OrderWasNotAcceptedException, RemoteException, DuplicateIdException;

        /**
         * Register external or internal order.
         * The completed order must have execution details
         * (characteristics of deals)
         *
         * @param orderParams an order prototype to process
         * @param externalOrderId      external id
         * @param date     an order registration date
         * @throws OrderWasNotAcceptedException if order was rejected on the corresponding rule basis.
         * @throws RemoteException on remote call problems
         */
        void registerOrder(OrderParams orderParams, String externalOrderId, long date)
                        throws OrderWasNotAcceptedException, RemoteException;
        /**
         * Register external or internal order.
         * The completed order must have execution details
         * (characteristics of deals)
         *
         * @param orderParams an order prototype to process
         * @param amount an order amount
         * @param externalOrderId      external id
         * @param date     an order registration date
         * @throws OrderWasNotAcceptedException if order was rejected on the corresponding rule basis.
         * @throws RemoteException on remote call problems
         */
        void registerOrder(OrderParams orderParams, double amount, String externalOrderId, long date)
                        throws OrderWasNotAcceptedException, RemoteException;

        /**
         * Register external or internal order split into parts.
         * The completed order must has execution details
         * (characteristics of deals)
         *
         * @param orderParams an order prototype to process
         * @param externalOrderId      external id
         * @param date     an order registration date
         * @throws OrderWasNotAcceptedException if order was rejected on the corresponding rule basis.
         * @throws RemoteException on remote call problems
         */
        void registerSplitOrder(OrderParams orderParams, String externalOrderId, long date)
                        throws OrderWasNotAcceptedException, RemoteException;
        /**
         * Register external or internal order split into parts.
         * The completed order must has execution details
         * (characteristics of deals)
         *
         * @param orderParams  an order prototype to process
         * @param orderDetails additional details of order split
         * @param externalOrderId       external id
         * @param date      an order registration date
         * @throws OrderWasNotAcceptedException if order was rejected on the corresponding rule basis.
         * @throws RemoteException on remote call problems
         */
        void registerSplitOrder(OrderParams orderParams, Collection<ClientDealInfo> orderDetails,
                                String externalOrderId, long date)
                        throws OrderWasNotAcceptedException, RemoteException;

        /**
         * Register external or internal order split into parts.
         * The completed order must has execution details
         * (characteristics of deals)
         *
         * @param orderParams  an order prototype to process
         * @param amount an order amount
         * @param externalOrderId       external id
         * @param date      an order registration date
         * @throws OrderWasNotAcceptedException if order was rejected on the corresponding rule basis.
         * @throws RemoteException on remote call problems
         */
        void registerSplitOrder(OrderParams orderParams, double amount, String externalOrderId, long date)
                        throws OrderWasNotAcceptedException, RemoteException;

        /**
         * Create order line for order with full amount of it rejected.
         * It is assumed that the client order was stored in advance.
         *
         * @param orderParams prototype for covering order.
         * @param accountId covering account.
         * @param amount amount of covering order.
         * @param time   date/time of order.
         * @param orderId an internal id of order in conjunction with prototype.
         * @param externalId an external order line id.
         * @throws OrderWasNotAcceptedException if order was rejected on the corresponding rule basis.
         * @throws RemoteException on remote call problems
         */
        void createCoveringChain(OrderParams orderParams, long accountId,
                                 double amount, long time, String orderId, long externalId)
                        throws RemoteException, OrderWasNotAcceptedException;

        /**
         * Covers the given order by full order chain (full execution).
         *
         * @param orderParams the details of full covering
         * @param accountId covering account. Value usually differs than client account in order instance.
         * @param amount value of covering lot.
         * @param costPrice price of covered order.
         * @param time   date/time when the covering executed.
         * @param orderId specifies the internal id to verify order.
         * @param externalId any Id which was assigned to order instance.
         * @throws OrderWasNotAcceptedException if order was rejected on the corresponding rule basis.
         * @throws RemoteException on remote call problems
         */
        void createCoveringChain(OrderParams orderParams, long accountId, double amount,
                                 double costPrice, long time, String orderId, long externalId)
                        throws RemoteException, OrderWasNotAcceptedException;

        /**
         * Create covering order for client order with full amount of it executed and booked.
         * Even the client order was present in system before the covering chain is part and return status of execution
         * of client order.
         *
         * @param orderParams prototype for covering order.
         * @param accountId covering account.
         * @param amount an order amount.
         * @param time date/time of order.
         * @param orderId an internal id of order in conjunction with prototype.
         * @param externalId an external order line id.
         * @throws OrderWasNotAcceptedException if order was rejected on the corresponding rule basis.
         * @throws OrderNotAccessibleException if it is too late to reject the corresponding order.
         * @throws RemoteException on remote call problems
         */
        void createCoveringChainAndExecuteClientOrder(OrderParams orderParams, long accountId,
                                                      double amount, long time, String orderId, long externalId)
                        throws RemoteException, OrderWasNotAcceptedException, OrderNotAccessibleException;

        /**
         * Create covering order for client order with order amount partially executed and booked.
         * Even the client order was present in system before the covering chain is part and return status of execution
         * of client order. Function behaves pretty same to function
         * createCoveringChainAndExecuteClientOrder,
         * but allows to execute on client order side in aspects of amount and price a bit differently than
         * in covering chain.
         *
         * @param orderParams prototype for covering order.
         * @param accountId covering account.
         * @param amount an order amount.
         * @param price a price of client order execution.
         * @param time date/time of order.
         * @param orderId an internal id of order in conjunction with prototype.
         * @param externalId an external order line id.
         * @throws OrderWasNotAcceptedException if order was rejected on the corresponding rule basis.
         * @throws OrderNotAccessibleException if it is too late to reject the corresponding order.
         * @throws RemoteException on remote call problems
         */
        void createCoveringChainAndSplitClientOrder(OrderParams orderParams, long accountId, double amount,
                                                    double price, long time, String orderId, long externalId)
                        throws RemoteException, OrderWasNotAcceptedException, OrderNotAccessibleException;


        /**
         * Register an order that was executed as covering for another order.
         * This method must be used in case covering order is already registered in system.
         *
         * @param orderParams the details of full covering
         * @param accountId account ID.
         * @param amount value of covering lot
         * @param time date/time when the covering executed.
         * @param externalId any Id which was assigned to order instance.
         * @throws OrderNotAccessibleException if it is too late to register coverage.
         * @throws RemoteException on remote call problems
         */
        void registerCoveringExecution(OrderParams orderParams, long accountId, double amount,
                                       long time, String externalId)
                        throws RemoteException, OrderNotAccessibleException;

        /**
         * Registers rejected order
         * @param accountId account Id to whom covering node belongs.
         * @param amount amount of rejected covering order
         * @param rejectReason rejection reason.
         * @param time rejecting date/time/
         * @param externalId an external id to perform reject,
         * @throws RemoteException on remote call problems
         * @throws com.calravik.core.UnknownEntityException if unknown object of reject reason determined.
         * @throws OrderNotAccessibleException if it is too late to backend order.
         */
        @Deprecated
        void rejectOrder(long accountId, int amount, int rejectReason, long time, String externalId) throws
                                RemoteException, UnknownEntityException, OrderNotAccessibleException;
        /**
         * Registers rejected order
         * @param accountId account Id to whom covering node belongs.
         * @param amount amount of rejected covering order
         * @param rejectReason rejection reason.
         * @param time rejecting date/time/
         * @param comment a comment of rejection.
         * @param externalId an external id to perform reject,
         * @throws RemoteException on remote call problems
         * @throws com.calravik.core.UnknownEntityException if unknown object of reject reason determined.
         * @throws OrderNotAccessibleException if it is too late to backend order.
         */
        void rejectOrder(long accountId, int amount, int rejectReason, long time, String comment, String externalId) throws
                                RemoteException, UnknownEntityException, OrderNotAccessibleException;

        /**
         * Registers rejected order for account and order details
         *
         * @param externalId the corresponding covering order id.
         * @param accountId an account which covering order rejected.
         * @param rejectReason rejection reason.
         * @param date date/time of rejection execution.
         * @param orderExtId external id of reject.
         * @throws RemoteException on remote call problems
         * @throws com.calravik.core.UnknownEntityException if unknown object of reject reason determined.
         * @throws OrderNotAccessibleException if it is too late to backend order.
         */
        void registerRejectCoveringOrder(long externalId, long accountId,
                                         RejectReason rejectReason, long date, String orderExtId)
                        throws RemoteException, UnknownEntityException, OrderNotAccessibleException;

        /**
         * Register external deal done by given account
         *
         * @param accountId an account ID
         * @param orderParams an order prototype
         * @param externalDealInfo an additional data
         * @param date   an execution date/time
         * @param comment a comment associated with deal
         * @param marketAmount default market amount.
         * @return a IExternalTrade instance which will be used for callbacks and further requests
         * @throws DuplicateIdException  if the passed constructed id was repeated
         * @throws OrderWasNotAcceptedException if account/user access denied
         * @throws RemoteException on remote call problems
         */
        IExternalTrade registerExternalTrade(final long accountId, final OrderParams orderParams,
                                             String externalDealInfo, final long date,
                                             String comment, double marketAmount)
                        throws AuthorizationException, OrderWasNotAcceptedException, RemoteException, DuplicateIdException;

        /**
         *
         * @param accountId an account to perform
         * @param checkIfMarginRequired is margin check required on account.
         * @return a margin check flag.
         * @throws RemoteException on remote call
         * @throws fip.customers.common.AuthorizationException if there is no such account in DB.
         */
        @Deprecated
        boolean changeMarginCheckRequired(long accountId, boolean checkIfMarginRequired)
                                throws AuthorizationException, AccountNotFoundException, RemoteException;

        /**
         * Performs account check type change for given account.
         *
         * @param accountId an account ID to set
         * @param checkType a type of check to set
         * @return previously set account check type
         * @throws RemoteException if remote call error is happen
         * @throws AccountNotFoundException if account is not recognized
         * @throws com.calravik.core.UnknownEntityException if an account wasn't found for the id
         */
        AccountCheckType changeAccountCheckType(long accountId, AccountCheckType checkType) throws UnknownEntityException,
                                            AccountNotFoundException, RemoteException;

        /**
         * Places order as market order but with execution on fixed price from parameters.
         * @param orderParams the specification for order.
         * @throws RemoteException on remote call
         * @throws OrderWasNotAcceptedException in case anything goes wrong
         */
        @Deprecated
        void placeMarketWithFixedPrice(OrderParams orderParams) throws OrderWasNotAcceptedException, RemoteException;

        /**
         * Adds new registered order. It is assumed that FOREX market or its simulation will be used for execution.
         *
         * @param orderParams the full specification for order
         * @throws RemoteException on remote call
         * @throws OrderWasNotAcceptedException in case anything goes wrong
         */
        void registrateOrder(OrderParams orderParams) throws OrderWasNotAcceptedException, RemoteException;

        /**
         * Changes stop loss and take profit levels.
         *
         * @param ticketId   the ticket id to change
         * @param stopLoss   the stop loss level
         * @param takeProfit the take profit level
         * @throws RemoteException                     on A remote call
         * @throws OrderWasNotAcceptedException        on a non transient error while changing is tried to be performed
         * @throws TicketOperationNotAcceptedException if cannot apply operation for given ticket by some reason
         * @throws TicketNotFoundException             if ticket was not found for given id
         */
        @Deprecated
        void changeTicketStopParams(long ticketId, double stopLoss, double takeProfit)
                                throws RemoteException, TicketNotFoundException, TicketOperationNotAcceptedException,
                                                OrderWasNotAcceptedException;

        /**
         * Changes ticket take profit using take profit rate as parameter
         *
         * @param ticketId       the ticket id
         * @param takeProfitRate a take profit rate.
         * @throws RemoteException                     on A remote call
         * @throws TicketOperationNotAcceptedException if cannot apply operation for given ticket by some reason
         * @throws TicketNotFoundException             if ticket was not found for given id
         */
        @Deprecated
        void changeTicketTakeProfitRate(long ticketId, double takeProfitRate)
                                throws RemoteException, TicketNotFoundException, TicketOperationNotAcceptedException;

        /**
         * Changes price, stop loss and take profit of the ticket.
         *
         * @param ticketId   the ticket id to change
         * @param stopLoss   the stop loss level
         * @param takeProfit the take profit level
         * @param price      the price of the ticket
         * @throws RemoteException                     on A remote call
         * @throws TicketNotFoundException             if ticket was not found for given id
         * @throws TicketOperationNotAcceptedException if cannot apply operation for given ticket by some reason
         */
        @Deprecated
        void changeTicketParams(long ticketId, double stopLoss, double takeProfit, double price) throws RemoteException,
                                            TicketNotFoundException, TicketOperationNotAcceptedException;

        /**
         * Change ticket params.
         *
         * @param command the ticket change request
         * @throws RemoteException                     on remote call
         * @throws TicketNotFoundException             if ticket for a given ID is not found
         * @throws TicketOperationNotAcceptedException if applying rule for ticket was rejected.
         */
        void changeTicket(ChangeTicketCommand command) throws RemoteException, TicketNotFoundException,
                                            TicketOperationNotAcceptedException;

        /**
         * Closes position (user should provide position IF for certain account.
         *
         * @param accountId a corresponded account ID
         * @param id        a position Id
         * @throws RemoteException              on remote call
         * @throws PositionNotFoundException    if position was not found by given Id
         * @throws OrderWasNotAcceptedException if order was rejected on the corresponding rule basis.
         */
        @Deprecated
        void closePosition(long accountId, long id, String comment) throws RemoteException, PositionNotFoundException,
                                                OrderWasNotAcceptedException;

        /**
         * Closes position (user should provide position IF for certain account.
         *
         * @param accountId a corresponded account ID
         * @param id        a position Id
         * @throws RemoteException              on remote call
         * @throws PositionNotFoundException    if position was not found by given Id
         * @throws OrderWasNotAcceptedException if order was rejected on the corresponding rule basis.
         */
        void closePosition(long accountId, long id, String comment, String externalId) throws RemoteException,
                                            PositionNotFoundException, OrderWasNotAcceptedException;

        /**
         * Constructs orders by given specification of orders map according
         * with external order id, then put them for processing to system.
         * Interface processing is performed in debug mode.
         *
         * @param orders an order specification
         * @throws RemoteException                     on a remote call
         * @throws com.calravik.core.UnknownEntityException   if unknown object throws
         * @throws CompositeOrderWasNotAcceptedException, if target or at lest one of type of order was not set or incorrect
         * @throws OrderWasNotAcceptedException        if the order is denied on the corresponding rule base
         */
        @Deprecated
        void placeOrders(Map<Pair<String, String>, OrderParams> orders)
                                throws RemoteException, UnknownEntityException,
                                                CompositeOrderWasNotAcceptedException,
                                                OrderWasNotAcceptedException;

        /**
         * Constructs orders by given specification of orders map according
         * with external order id, then put them for processing to system.
         * Interface processing is performed in debug mode.
         *
         * @param orders an order specification
         * @param comment the comment of closing from cabinet.
         * @throws RemoteException                     on a remote call
         * @throws CompositeOrderWasNotAcceptedException, if target or at lest one of type of order was not set or incorrect
         */
        void placeOrders(Map<Pair<String, String>, OrderParams> orders, String comment)
                        throws RemoteException, CompositeOrderWasNotAcceptedException;

        /**
         * Cancels the order by external order ID
         *
         * @param externalOrderId id of cancelable order
         * @param comment the comment of closing from cabinet.
         * @param accountId external id (external account) for which order should be cancelled.
         * @throws RemoteException if remote call errors occurred.
         * @throws OrderNotAccessibleException if order is not accessible by some reason.
         * @throws UnknownEntityException if external id or passed account id is unknown.
         */
        void cancelOrder(final String externalOrderId, final String comment, long accountId)
                        throws UnknownEntityException, OrderNotAccessibleException, RemoteException;

        /**
         * Cancels the pending order for external account and given external order ID
         * This method can be used for deactivating pending order as well.
         *
         * @param externalOrderId id for which orders should be canceled or deactivated. In order to avoid
         * error when getting order at once, this id should be unique for external account id. In case
         * there will be found more than one order with given external, external account id and type of order, appropriate
         * exception will be thrown.
         * @param comment the comment of closing from cabinet.
         * @param externalAccountId external id (external account) for which order should be cancelled.
         * @param orderTypeName the order type name (STOP_PENDING, LIMIT_PENDING, ENTRY_PENDING) for which
         * order must be cancelled or deactivated.
         * @throws RemoteException if remote call errors occurred.
         * @throws fip.orders.common.excp.OrderNotAccessibleException if order is not accessible by some cause.
         * @throws com.calravik.core.UnknownEntityException if passed account Id (external) or external order id is unknown.
         */
        void cancelOrder(final String externalOrderId, final String comment,
                         final String externalAccountId, final String orderTypeName)
                        throws UnknownEntityException, OrderNotAccessibleException, RemoteException;

        /**
         * Get all working orders for a certain account with the specified ID
         *
         * @param accounts the set of external account IDs we want to process.
         * The map is mapper account ids with additional information about their purposes
         * @return map with list of orders for corresponding account ids with additional information about them
         * @throws RemoteException on remote call errors occurred.
         */
        @Deprecated
        Map<String, List<Order>> getWorkingOrderList(Map<Pair<String, String>, Long> accounts)
                                throws RemoteException;


        /**
         * Batch modification keyed by pairs of strings; if any order is refused, the refusal is
         * reported through CompositeOrderWasNotAcceptedException.
         */
        @Deprecated
        void modifyOrder(Map<Pair<String, String>, OrderParams> orders)
                throws UnknownEntityException, CompositeOrderWasNotAcceptedException, RemoteException;

        /**
         * Closes ticket pointed by the parameter. Closing results in execution
         * with defined ticket amount opposite ticket direction.
         *
         * @param ticketIds collection of ticket ids to close.
         * The map is mapper account ids with additional information about them
         * @throws CompositTicketOperationNotAcceptedException if any close operation was rejected.
         * @throws RemoteException On Remote call error happened.
         */
        @Deprecated
        void closeTickets(Map<Pair<String, String>, Long> ticketIds) throws RemoteException,
                                            CompositTicketOperationNotAcceptedException;

        /**
         * Batch close keyed by pairs of strings with a cabinet comment; if any close is rejected,
         * the rejection is reported through CompositTicketOperationNotAcceptedException.
         */
        @Deprecated
        void closeTickets(Map<Pair<String, String>, Long> tickets, String comment)
                        throws CompositTicketOperationNotAcceptedException, RemoteException;


        /**
         * Batch ticket change returning one result per operation rather than throwing on
         * individual rejections.
         */
        @Deprecated
        Collection<TicketOperationResult> modifyTickets(final Map<Pair<String, String>, ChangeTicketCommand> tickets)
                        throws RemoteException;

        /**
         * Changes pending orders by given commands.
         *
         * @param tickets commands to apply
         * @return the results of the operations
         * @throws RemoteException on remote call
         */
        @Deprecated
        Collection<Result<ChangePendingOrderCommand, Order, OrderWasNotAcceptedException>> changeOrders(
                final Map<Pair<String,String>, ChangePendingOrderCommand> tickets)
                                throws RemoteException;
        /**
         * Get order ids for the given external ids.
         *
         * @param externalIds external order ids to process
         * @return order ids
         * @throws RemoteException on remote call
         */
        @Deprecated
        Map<String, long[]> getOrderIdList(Map<Pair<String, String>, List<String>> externalIds) throws RemoteException;

        /**
         * Get Order's external ids by theirs ids for account ID
         *
         * @param orderIds ids for which we want to obtain external ids for each account in collection.
         * should be confirmed of unique or null if an order was not found for the id
         * @return an external ids of the orders or null if an orders was not found for the ids by special
         * account key.
         * @throws RemoteException on remote call
         */
        @Deprecated
        Map<Long, String> getExternalOrderId(Map<Pair<String, String>, List<Long>> orderIds) throws RemoteException;

        /**
         * Upper bound on how many orders a single batch call should carry; read it before
         * splitting large batches.
         */
        int getMaxOrderInBatch() throws RemoteException;
}
