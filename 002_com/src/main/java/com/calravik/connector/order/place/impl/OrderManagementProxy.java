/*
 * Connects callers to the remote OrderManagement component in two ways. Reads such as getOrder or
 * getWorkingOrderList call the remote object on the caller's thread. They translate
 * UnknownEntityException into an order, group or account exception and RemoteException into
 * RecoverableException. Writes such as placing, modifying, cancelling and closing wrap their input
 * in a nested OrderManagementCommand subclass that makes one remote call in doCallImpl or
 * modifyImpl. That call object is queued with the CommandListener, and the public method returns
 * nothing. Every path asks the shared ServiceEnvironment for the transport proxy at call time, and
 * placeOrders alone may skip the outbound pool.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.concurrent.AbstractCommand;
import com.calravik.connector.core.concurrent.CommandExecutor;
import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.connector.order.common.UnknownGroupException;
import com.calravik.connector.order.common.UnknownOrderException;
import com.calravik.core.RecoverableException;
import com.calravik.core.UnknownEntityException;
import com.calravik.order.ejb.OrderManagement;
import com.calravik.order.ejb.OrderManagementHome;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Longs;

import fip.fxdeals.common.ticket.TicketNotFoundException;
import fip.orders.common.Order;
import fip.orders.common.OrderParams;
import fip.orders.common.command.CloseAllTicketsByCpCommand;
import fip.orders.common.command.CloseAllTicketsCommand;
import fip.orders.common.command.ClosePositionCommand;
import fip.orders.common.command.CloseTicketByAnotherCommand;
import fip.orders.common.command.CloseTicketCommand;
import fip.orders.common.command.CloseTicketsCommand;
import fip.orders.common.command.PlaceOrderCommand;
import fip.orders.common.command.PlaceOrdersCommand;
import fip.orders.common.excp.OrderNotAccessibleException;
import fip.orders.common.excp.TicketOperationNotAcceptedException;
import fip.orders.common.result.Result;
import fip.ordprocessing.common.ticket.ChangeEntryOrderCommand;
import fip.ordprocessing.common.ticket.ChangeLimitPendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangeStopPendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangeTicketCommand;
import fip.quotes.common.IQuote;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The job of the class is to perform remote calls and retrieve needed data from
 * IMS.
 */
public final class OrderManagementProxy {
	private static final Logger log = LoggerFactory
			.getLogger(OrderManagementProxy.class);

	/**
	 * Supplies both the transport proxy and the outbound pool; both are asked for on each use
	 * rather than cached here, so whatever the environment returns at call time is what gets used.
	 */
	private final ServiceEnvironment environment;
	/**
	 * Defaults to false. Only the PlaceOrdersCall overload of executeCommand reads it, so
	 * placeOrder and every other command go through the outbound pool whatever its value.
	 */
	private boolean theSameThread4Placing;

	public OrderManagementProxy(ServiceEnvironment environment) {
		this.environment = environment;
	}

	/**
	 * Like the other ticket operations, this returns once the call object has been handed to
	 * executeCommand; the remote result is not returned to the caller.
	 */
	public void closeTicketByAnother(CloseTicketByAnotherCommand command,
			CommandListener commandListener) {
		executeCommand(new CloseTicketByAnotherCall(getTransportProxy(),
				command, commandListener));
	}

	/**
	 * Java picks between the two closeAllTickets overloads by command type at compile time. The
	 * ByCp variant also sends the command's CpId to the remote side, while the plain one sends
	 * only the account ID and command ID.
	 */
	public void closeAllTickets(CloseAllTicketsByCpCommand command,
			CommandListener commandListener) {
		executeCommand(new CloseAllTicketsByCpCall(getTransportProxy(),
				command, commandListener));
	}

	public void closeAllTickets(CloseAllTicketsCommand command,
			CommandListener commandListener) {
		executeCommand(new CloseAllTicketsCall(getTransportProxy(), command,
				commandListener));
	}

	/**
	 * Places the order
	 * 
	 * @param placeOrderCommand
	 *            the command which represents a routine to execute
	 */
	public void placeOrder(PlaceOrderCommand placeOrderCommand,
			CommandListener commandListener) {
		executeCommand(new PlaceOrderCall(getTransportProxy(),
				placeOrderCommand, commandListener));
	}

	/**
	 * Places the orders
	 * 
	 * @param command
	 *            the command which represents a routine to execute
	 */
	public void placeOrders(PlaceOrdersCommand command,
			CommandListener commandListener) {
		// The argument's static type is PlaceOrdersCall, so Java picks the more specific
		// executeCommand(PlaceOrdersCall) overload; this is the only route on which
		// theSameThread4Placing is checked.
		executeCommand(new PlaceOrdersCall(getTransportProxy(), command,
				commandListener));
	}

	/**
	 * With the flag on, the command goes straight to CommandExecutor.execute and bypasses the
	 * outbound pool; with it off, it takes the same route as every other command.
	 */
	private void executeCommand(PlaceOrdersCall cmd) {
		if (theSameThread4Placing) {
			log.debug("About to enqueue command: {}", cmd);
			CommandExecutor.getInstance().execute(cmd);
		} else {
			// The cast makes this call resolve to the AbstractCommand overload; without it the
			// method would call itself with the same argument and recurse until the stack
			// overflows.
			executeCommand((AbstractCommand) cmd);
		}
	}

	/**
	 * Modifies an order
	 */
	public void modifyOrder(OrderParams params, IQuote quote,
			CommandListener commandListener) {
		// Both arguments are checked before the command is built, so a null fails here with
		// NullPointerException on the caller's thread rather than later during the remote call;
		// commandListener is not checked.
		JustModifyOrderCommand cmd = new JustModifyOrderCommand(
				getTransportProxy(), Preconditions
						.checkNotNull(params, "params"), Preconditions
						.checkNotNull(quote, "quote"), commandListener);

		executeCommand(cmd);
	}

	/**
	 * The three overloads below differ only in the change-command type, which selects the matching
	 * ModifyOrderCommand subclass; each rejects a null command up front with the same message.
	 */
	public void modifyOrder(ChangeEntryOrderCommand changeEntryOrderCommand,
			CommandListener commandListener) {
		ModifyEntryOrderCommand cmd = new ModifyEntryOrderCommand(
				getTransportProxy(), Preconditions.checkNotNull(
						changeEntryOrderCommand, "Command can not be null"),
				commandListener);
		executeCommand(cmd);
	}

	public void modifyOrder(
			ChangeStopPendingOrderCommand changeStopPendingOrderCommand,
			CommandListener commandListener) {
		ModifyStopOrderCommand cmd = new ModifyStopOrderCommand(
				getTransportProxy(), Preconditions.checkNotNull(
						changeStopPendingOrderCommand,
						"Command can not be null"), commandListener);
		executeCommand(cmd);
	}

	public void modifyOrder(
			ChangeLimitPendingOrderCommand changeLimitPendingOrderCommand,
			CommandListener commandListener) {
		ModifyLimitOrderCommand cmd = new ModifyLimitOrderCommand(
				getTransportProxy(),
				Preconditions.checkNotNull(changeLimitPendingOrderCommand,
						"Command can not be null"), commandListener);
		executeCommand(cmd);
	}

	/**
	 * Looked up from the environment on every call and never stored in a field.
	 */
	private TransportProxy getTransportProxy() {
		return environment.getTransportProxy();
	}

	/**
	 * Cancels the order with the specified externalOrderId.
	 * 
	 * @param cancelRequestId
	 *            the ID of the cancel request
	 * @param originalExternalOrderId
	 *            the external ID of the order to work with
	 */
	public void cancelOrder(String cancelRequestId,
			String originalExternalOrderId, CommandListener listener) {
		// The null checks run in argument order, so when both IDs are null the reported message is
		// cancelRequestId=null.
		CancelOrderCommand cmd = new CancelOrderCommand(getTransportProxy(),
				Preconditions.checkNotNull(cancelRequestId,
						"cancelRequestId=null"), Preconditions.checkNotNull(
						originalExternalOrderId, "originalExternalOrderId=null"),
				listener);

		executeCommand(cmd);
	}

	/**
	 * Cancels the order with the specified ID.
	 * 
	 * @param orderId
	 *            the internal ID of the order to work with
	 */
	public void cancelOrder(String requestId, long orderId,
			CommandListener listener) {
		// Unlike the external-ID overload, requestId is not null-checked: it appears only in the
		// command's toString, and the remote cancel receives just orderId. The variable's static
		// type routes it to the AbstractCommand overload of executeCommand.
		OrderManagementCommand cancelCommand = new CancelByInternalIdCommand(
				getTransportProxy(), requestId, orderId, listener);
		executeCommand(cancelCommand);
	}

	public void cancelAllOrder(String requestId, long accountId,
			CommandListener listener) {
		// The constructor takes accountId before requestId. Whatever the remote cancelAllOrders
		// returns is kept on the command (see CancelAllCommand.getResults) and is not returned
		// from this method.
		OrderManagementCommand cancelAllCommand = new CancelAllCommand(
				getTransportProxy(), accountId, requestId, listener);
		executeCommand(cancelAllCommand);
	}

	/**
	 * Returns the order object corresponding to the specified ID.
	 */
	public Order getOrder(long orderId) throws UnknownOrderException {
		// Blocks the caller for the remote round trip. RecoverableException is not declared, so it
		// must be unchecked and reaches callers that only handle UnknownOrderException.
		try {
			return getOrderManagement().getOrder(orderId);
		} catch (UnknownEntityException e) {
			throw new UnknownOrderException(e.getMessage(), e);
		} catch (RemoteException e) {
			throw new RecoverableException(e.getMessage(), e);
		}
	}

	/**
	 * Returns the collection of the order objects of the same order group.
	 * 
	 * @param groupId
	 *            the order group ID
	 * @return the collection of the order objects
	 * @throws UnknownGroupException
	 *             in case <code>groupId</code> value is wrong.
	 */
	public List<Order> getOrderGroup(long groupId) throws UnknownGroupException {
		// Zero is rejected with IllegalArgumentException before any remote call. Every other
		// value, negative ones included, goes to the remote side, and its UnknownEntityException
		// becomes UnknownGroupException.
		Preconditions.checkArgument(groupId != 0, "groupId=0");

		try {
			return getOrderManagement().getOrderGroup(groupId);
		} catch (UnknownEntityException e) {
			throw new UnknownGroupException(e.getMessage(), e);
		} catch (RemoteException e) {
			throw new RecoverableException(e.getMessage(), e);
		}
	}

	/**
	 * Returns the external order ID corresponding to the specified ID.
	 */
	public String getExternalOrderId(long orderId) throws UnknownOrderException {
		// Same zero guard as getOrderGroup, applied before the remote lookup.
		Preconditions.checkArgument(orderId != 0, "orderId=0");
		try {
			return getOrderManagement().getExternalOrderId(orderId);
		} catch (UnknownEntityException e) {
			throw new UnknownOrderException(e.getMessage(), e);
		} catch (RemoteException e) {
			throw new RecoverableException(e.getMessage(), e);
		}
	}

	/**
	 * Returns the list of the order ID of the ticket specified.
	 * 
	 * @param ticketId
	 *            the ticket ID to get orders of.
	 * @return the list of the order ID of the ticket specified.
	 * @throws UnknownEntityException
	 *             if unknown ticket ID was specified.
	 * @see #getOrderIdList(String)
	 */
	public List<Long> getOrderIdListForTicket(long ticketId)
			throws UnknownEntityException {
		// Here UnknownEntityException is not translated: it propagates as declared, and only
		// RemoteException is wrapped.
		Preconditions.checkArgument(ticketId != 0, "ticketId=0");
		try {
			// Longs.asList gives a fixed-size List<Long> view backed by the returned long[].
			// Callers can't add or remove elements, and set writes through to the array.
			return Longs.asList(getOrderManagement().getOrderIdsForTicket(
					ticketId));
		} catch (RemoteException e) {
			throw new RecoverableException(e.getMessage(), e);
		}
	}

	/**
	 * Returns the list of the order ID corresponding to the specified external
	 * ID.
	 */
	public long[] getOrderIdList(String externalOrderId)
			throws UnknownOrderException {
		try {
			// Returns the raw array, whereas getOrderIdListForTicket wraps its array in a list.
			return getOrderManagement().getOrderIdList(
					Preconditions.checkNotNull(externalOrderId,
							"externalOrderId=null"));
		} catch (UnknownEntityException e) {
			throw new UnknownOrderException(e.getMessage(), e);
		} catch (RemoteException e) {
			throw new RecoverableException(e.getMessage(), e);
		}
	}

	/**
	 * Returns the list of working orders for the specified account ID.
	 * 
	 * @param accountId
	 *            the account ID to get the orders of
	 */
	public List<Order> getWorkingOrderList(long accountId)
			throws UnknownAccountException {
		try {
			// An account the remote side does not know surfaces as UnknownAccountException.
			return getOrderManagement().getWorkingOrderList(accountId);
		} catch (UnknownEntityException e) {
			throw new UnknownAccountException(e.getMessage(), e);
		} catch (RemoteException e) {
			throw new RecoverableException(e.getMessage(), e);
		}
	}

	/**
	 * The default route for every command: it logs, then submits the command to the environment's
	 * outbound pool, passing the CommandExecutor singleton along with it.
	 */
	private void executeCommand(AbstractCommand cmd) {
		log.debug("About to enqueue command: {}", cmd);
		environment.getPools().getOutbound()
				.execute(cmd, CommandExecutor.getInstance());
	}

	public void changeTicket(ChangeTicketCommand command,
			CommandListener commandListener) {
		executeCommand(new ChangeTicketCall(getTransportProxy(), command,
				commandListener));
	}

	public void closeTicket(CloseTicketCommand command,
			CommandListener commandListener) {
		executeCommand(new CloseTicketCall(getTransportProxy(), command,
				commandListener));
	}

	public void closeTickets(CloseTicketsCommand command,
			CommandListener commandListener) {
		// CloseTicketsCall takes the listener before the command, the reverse order of its sibling
		// call classes.
		executeCommand(new CloseTicketsCall(getTransportProxy(),
				commandListener, command));
	}

	public void closePosition(ClosePositionCommand command,
			CommandListener commandListener) {
		executeCommand(new ClosePositionCall(getTransportProxy(), command,
				commandListener));
	}

	public List<Order> getOrdersForAccounts(List<Long> accountIds)
			throws UnknownAccountException {
		try {
			// accountIds goes to the remote side without any check here, so null or empty lists
			// are whatever the remote call makes of them.
			return getOrderManagement().getOrdersForAccounts(accountIds);
		} catch (UnknownEntityException e) {
			throw new UnknownAccountException(e.getMessage(), e);
		} catch (RemoteException e) {
			throw new RecoverableException(e.getMessage(), e);
		}
	}

	public List<Order> getPendingOrdersForAccounts(List<Long> accountIds)
			throws UnknownAccountException {
		try {
			return getOrderManagement().getPendingOrdersForAccounts(accountIds);
		} catch (UnknownEntityException e) {
			throw new UnknownAccountException(e.getMessage(), e);
		} catch (RemoteException e) {
			throw new RecoverableException(e.getMessage(), e);
		}
	}

	/**
	 * If this property is on, placeOrders commands are handed directly to the
	 * command executor instead of the outbound pool.
	 * 
	 * @param theSameThread4Placing
	 */
	public void setTheSameThread4Placing(boolean theSameThread4Placing) {
		// Only placeOrders calls made after this reflect the new value; other commands never read
		// it.
		this.theSameThread4Placing = theSameThread4Placing;
	}

	/**
	 * Every synchronous query does this lookup, asking the transport proxy for the
	 * OrderManagementHome remote object and casting it; nothing here keeps the result.
	 */
	private OrderManagement getOrderManagement() {
		return (OrderManagement) getTransportProxy().createRemoteObject(
				OrderManagementHome.class);
	}

	/**
	 * Like most call classes here, this stores the wrapped command at construction and, in
	 * doCallImpl, unpacks it into positional arguments of one remote method, with the command ID
	 * last.
	 */
	public static final class ClosePositionCall extends OrderManagementCommand {
		private final ClosePositionCommand command;

		public ClosePositionCall(TransportProxy tp,
				ClosePositionCommand command, CommandListener cl) {
			super(tp, cl);
			this.command = command;
		}

		@Override
		protected void doCallImpl(OrderManagement om) throws Throwable {
			// The arguments are account ID, currency pair ID, external order ID, then command ID.
			om.closePosition(command.getAccountId(),
					command.getCurrencyPairId(),
					command.getExternalOrderId(), command.getCommandId());
		}
	}

	public static final class CloseTicketCall extends OrderManagementCommand {
		private final CloseTicketCommand command;

		public CloseTicketCall(TransportProxy tp, CloseTicketCommand command,
				CommandListener cl) {
			super(tp, cl);
			this.command = command;
		}

		@Override
		protected void doCallImpl(OrderManagement om) throws RemoteException,
				TicketOperationNotAcceptedException, TicketNotFoundException {
			// Declares only the three exceptions that the remote closeTicket can raise, rather
			// than Throwable.
			om.closeTicket(command.getTicketId(), command.getCommandId());
		}
	}

	public static final class CloseTicketsCall extends OrderManagementCommand {
		private final CloseTicketsCommand command;

		public CloseTicketsCall(TransportProxy tp, CommandListener cl,
				CloseTicketsCommand command) {
			super(tp, cl);

			this.command = command;
		}

		@Override
		protected void doCallImpl(OrderManagement om) throws Throwable {
			om.closeTickets(command.getTicketIds(), command.getCommandId());
		}
	}

	public static final class ChangeTicketCall extends OrderManagementCommand {
		private final ChangeTicketCommand command;

		public ChangeTicketCall(TransportProxy tp, ChangeTicketCommand command,
				CommandListener cl) {
			super(tp, cl);
			this.command = command;
		}

		@Override
		protected void doCallImpl(OrderManagement om) throws Throwable {
			// Sends the whole ChangeTicketCommand to the remote side instead of unpacking its
			// fields.
			om.changeTicket(command);
		}
	}

	public static final class CloseTicketByAnotherCall extends
			OrderManagementCommand {
		private final CloseTicketByAnotherCommand command;

		public CloseTicketByAnotherCall(TransportProxy tp,
				CloseTicketByAnotherCommand command, CommandListener cl) {
			super(tp, cl);
			this.command = command;
		}

		@Override
		protected void doCallImpl(OrderManagement om) throws Throwable {
			// The target ticket goes first, then the ticket it is closed by, then the command ID.
			om.closeTicketByAnother(command.getTicketIdTarget(),
					command.getTicketIdBy(), command.getCommandId());
		}

		@Override
		public String toString() {
			// Appends the wrapped command to the base description, so log lines such as the
			// enqueue debug message can identify it.
			return super.toString() + " command:" + command;
		}
	}

	public static final class CloseAllTicketsCall extends
			OrderManagementCommand {
		private final CloseAllTicketsCommand command;

		public CloseAllTicketsCall(TransportProxy tp,
				CloseAllTicketsCommand command, CommandListener cl) {
			super(tp, cl);
			this.command = command;
		}

		@Override
		protected void doCallImpl(OrderManagement om) throws Throwable {
			om.closeAllTickets(command.getAccountId(), command.getCommandId());
		}

		@Override
		public String toString() {
			return super.toString() + " command:" + command;
		}
	}

	public static final class CloseAllTicketsByCpCall extends
			OrderManagementCommand {
		private final CloseAllTicketsByCpCommand command;

		public CloseAllTicketsByCpCall(TransportProxy tp,
				CloseAllTicketsByCpCommand command, CommandListener cl) {
			super(tp, cl);
			this.command = command;
		}

		@Override
		protected void doCallImpl(OrderManagement om) throws Throwable {
			// Same remote method name as CloseAllTicketsCall, but with the CpId inserted between
			// the account ID and the command ID.
			om.closeAllTickets(command.getAccountId(), command.getCpId(),
					command.getCommandId());
		}

		@Override
		public String toString() {
			return super.toString() + " command:" + command;
		}
	}

	public static final class PlaceOrderCall extends OrderManagementCommand {
		private final PlaceOrderCommand command;

		public PlaceOrderCall(TransportProxy tp, PlaceOrderCommand command,
				CommandListener cl) {
			super(tp, cl);
			this.command = command;
		}

		@Override
		protected void doCallImpl(OrderManagement om) throws Throwable {
			om.placeOrder(command.getOrderParams(),
					command.getCommandId());
		}

		@Override
		public String toString() {
			// Labels the call with the external order ID taken from the order params.
			return super.toString() + ". EO#"
					+ command.getOrderParams().getExternalOrderId();
		}
	}

	public static final class PlaceOrdersCall extends OrderManagementCommand {
		private final PlaceOrdersCommand command;

		public PlaceOrdersCall(TransportProxy tp, PlaceOrdersCommand command,
				CommandListener cl) {
			super(tp, cl);
			this.command = command;
		}

		@Override
		protected void doCallImpl(OrderManagement om) throws Throwable {
			// The whole batch of order params goes in a single remote placeOrders call.
			om.placeOrders(command.getOrdersParams(), command.getCommandId());
		}

		@Override
		public String toString() {
			return super.toString() + "." + command;
		}
	}

	public static final class JustModifyOrderCommand extends
			OrderManagementCommand {
		private final OrderParams params;
		private final IQuote quote;

		public JustModifyOrderCommand(TransportProxy tp, OrderParams params,
				IQuote quote, CommandListener commandListener) {
			super(tp, commandListener);
			this.params = params;
			this.quote = quote;
		}

		@Override
		protected void doCallImpl(OrderManagement om) throws Throwable {
			// Passes params and quote unchanged, and this path keeps no result, unlike the
			// ModifyOrderCommand subclasses whose modifyImpl returns an Order.
			om.modifyOrder(params, quote);
		}

		@Override
		public String toString() {
			return super.toString() + " params:" + params;
		}
	}

	/**
	 * The three ModifyOrderCommand subclasses share one shape. modifyImpl sends the wrapped change
	 * command to the matching remote modifyOrder overload and returns the resulting Order, and
	 * getOrderId exposes that command's order ID.
	 */
	public static final class ModifyEntryOrderCommand extends
			ModifyOrderCommand {
		private final ChangeEntryOrderCommand changeEntryOrderCommand;

		public ModifyEntryOrderCommand(TransportProxy tp,
				ChangeEntryOrderCommand changeEntryOrderCommand,
				CommandListener commandListener) {
			super(tp, commandListener);
			this.changeEntryOrderCommand = changeEntryOrderCommand;
		}

		@Override
		protected Order modifyImpl(OrderManagement om) throws Throwable {
			return om.modifyOrder(changeEntryOrderCommand);
		}

		@Override
		protected long getOrderId() {
			return changeEntryOrderCommand.getOrderId();
		}

		@Override
		public String toString() {
			return super.toString() + " changeEntryOrderCommand:"
					+ changeEntryOrderCommand;
		}
	}

	public static final class ModifyStopOrderCommand extends
			ModifyOrderCommand {
		private final ChangeStopPendingOrderCommand changeStopPendingOrderCommand;

		public ModifyStopOrderCommand(TransportProxy tp,
				ChangeStopPendingOrderCommand stopPendingOrderCommand,
				CommandListener commandListener) {
			super(tp, commandListener);
			this.changeStopPendingOrderCommand = stopPendingOrderCommand;
		}

		@Override
		protected Order modifyImpl(OrderManagement om) throws Throwable {
			return om.modifyOrder(changeStopPendingOrderCommand);
		}

		@Override
		protected long getOrderId() {
			return changeStopPendingOrderCommand.getOrderId();
		}

		@Override
		public String toString() {
			return super.toString() + " changeStopPendingOrderCommand:"
					+ changeStopPendingOrderCommand;
		}
	}

	public static final class ModifyLimitOrderCommand extends
			ModifyOrderCommand {
		private final ChangeLimitPendingOrderCommand changeLimitPendingOrderCommand;

		public ModifyLimitOrderCommand(TransportProxy tp,
				ChangeLimitPendingOrderCommand changeLimitPendingOrderCommand,
				CommandListener commandListener) {
			super(tp, commandListener);
			this.changeLimitPendingOrderCommand = changeLimitPendingOrderCommand;
		}

		@Override
		protected Order modifyImpl(OrderManagement om) throws Throwable {
			return om.modifyOrder(changeLimitPendingOrderCommand);
		}

		@Override
		protected long getOrderId() {
			return changeLimitPendingOrderCommand.getOrderId();
		}

		@Override
		public String toString() {
			return super.toString() + " changeLimitPendingOrderCommand:"
					+ changeLimitPendingOrderCommand;
		}
	}

	/**
	 * The constructor is private, so only cancelOrder(String, String) in the enclosing class
	 * creates this command.
	 */
	private static final class CancelOrderCommand extends
			OrderManagementCommand {
		private final String cancelRequestId;
		private final String externalOrderId;

		private CancelOrderCommand(TransportProxy tp, String cancelRequestId,
				String externalOrderId, CommandListener listener) {
			super(tp, listener);
			this.cancelRequestId = cancelRequestId;
			this.externalOrderId = externalOrderId;
		}

		@Override
		protected void doCallImpl(OrderManagement om)
				throws OrderNotAccessibleException, RemoteException {
			// Sends the new cancel request ID together with the external ID of the order being
			// cancelled.
			om.cancelOrder(cancelRequestId, externalOrderId);
		}

		@Override
		public String toString() {
			// In this label, EO# shows the cancel request ID and OEO# the external ID of the order
			// being cancelled.
			return super.toString() + ". EO#" + cancelRequestId + ". OEO#"
					+ externalOrderId;
		}
	}

	private static class CancelByInternalIdCommand extends
			OrderManagementCommand {
		private final String requestId;
		private final long orderId;

		private CancelByInternalIdCommand(TransportProxy transportProxy,
				String requestId, long orderId, CommandListener listener) {
			super(transportProxy, listener);
			this.requestId = requestId;
			this.orderId = orderId;
		}

		@Override
		protected void doCallImpl(OrderManagement om) throws Throwable {
			om.cancelOrder(orderId);
		}

		@Override
		public String toString() {
			return super.toString() + ". O#" + orderId + ", request ID - "
					+ requestId;
		}
	}

	/**
	 * The only command here that keeps the remote reply: cancelAllOrders returns a collection of
	 * Result values, which is stored for later reading.
	 */
	protected static class CancelAllCommand extends OrderManagementCommand {
		private final long accountId;
		private final String requestId;
		/**
		 * Stays null until doCallImpl stores the remote reply. It is volatile so that a thread
		 * other than the one running the call sees the collection once it has been written.
		 */
		private volatile Collection<Result<Long, Boolean, Exception>> results;

		private CancelAllCommand(TransportProxy tp, long accountId,
				String requestId, CommandListener listener) {
			super(tp, listener);
			this.accountId = accountId;
			this.requestId = requestId;
		}

		@Override
		protected void doCallImpl(OrderManagement om) throws Throwable {
			results = om.cancelAllOrders(accountId);
		}

		@Override
		public String toString() {
			return super.toString() + ". Account#" + accountId
					+ ", request ID - " + requestId;
		}

		/**
		 * Returns null if read before the remote call has completed; otherwise it returns the
		 * stored collection itself, exactly as the remote side returned it.
		 */
		public Collection<Result<Long, Boolean, Exception>> getResults() {
			return results;
		}
	}
}
