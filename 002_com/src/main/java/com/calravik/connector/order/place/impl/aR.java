/*
 * Service front for placing, modifying, cancelling and closing orders and tickets, and for reading
 * orders through a remote OrderManagement. Each write call wraps its command and listener in a
 * task bound to the current transport proxy and passes it to an executeCommand overload. That
 * overload queues the task and returns, so results reach the caller only through the listener.
 * Each read call looks up a new OrderManagement from the transport proxy. It turns
 * UnknownEntityException into the matching domain exception and RemoteException into
 * RecoverableException. The theSameThread4Placing flag changes only how a PlaceOrdersTask is
 * dispatched.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.connector.core.concurrent.CommandExecutor;
import com.calravik.connector.core.concurrent.AbstractCommand;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.order.common.UnknownGroupException;
import com.calravik.connector.order.common.UnknownOrderException;
import com.calravik.core.RecoverableException;
import com.calravik.core.UnknownEntityException;
import com.calravik.order.ejb.OrderManagement;
import com.calravik.order.ejb.OrderManagementHome;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Longs;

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
import fip.ordprocessing.common.ticket.ChangeEntryOrderCommand;
import fip.ordprocessing.common.ticket.ChangeLimitPendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangeStopPendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangeTicketCommand;
import fip.quotes.common.IQuote;

import java.rmi.RemoteException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of service, which allows to place/modify/cancel orders.
 */
@SuppressWarnings({"ClassHasNoToStringMethod", "HardCodedStringLiteral"})
public final class aR {

  private static final Logger log = LoggerFactory.getLogger(aR.class);
  // Supplies both the transport proxy and the thread pools, and is asked for them on every call
  // instead of having them cached.
  private final ServiceEnvironment environment;
  // False until setTheSameThread4Placing is called, so by default bulk placement goes through the
  // outbound pool like every other task.
  private boolean theSameThread4Placing;
  // Log and precondition messages are looked up by position, so changing the order of entries
  // changes which message each caller reports.
  private static final String [] strings = { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };

  /**
   * Creates instance of this class.
   *
   * @param env environment of this service.
   */
  public aR( final ServiceEnvironment env ) {
    environment = env;
  }

  // The overload of executeCommand is chosen from the static type of the new task at compile time.
  public void placeOrder( final PlaceOrderCommand cmd, final CommandListener listener ) {
    executeCommand(new PlaceOrderTask(getTransportProxy(), cmd, listener));
  }

  public void placeOrders( final PlaceOrdersCommand cmd, final CommandListener listener ) {
    executeCommand(new PlaceOrdersTask(getTransportProxy(), cmd, listener));
  }

  // When the flag is set, the task skips the outbound pool and goes straight to the shared
  // CommandExecutor. Otherwise the cast selects the AbstractCommand overload; without it, this
  // call would resolve back to this method and recurse endlessly.
  private void executeCommand( final PlaceOrdersTask task )
          throws RecoverableException {
    if (theSameThread4Placing) {
      log.debug(strings[0], task);
      CommandExecutor.getInstance().execute(task);
    } else {
      executeCommand((AbstractCommand) task);
    }
  }

  public void modifyOrder( final OrderParams params, final IQuote quote,
                           final CommandListener listener ) {
    // A null params or quote fails with NullPointerException before any task is built; the
    // listener is not checked.
    executeCommand(new ModifyOrderTask(getTransportProxy(),
            Preconditions.checkNotNull(params, strings[3]),
            Preconditions.checkNotNull(quote, strings[2]), listener));
  }

  // The three overloads that follow are picked by the command's static type, and each one rejects
  // a null command with its own message.
  public void modifyOrder( final ChangeEntryOrderCommand cmd,
                           final CommandListener listener ) {
    executeCommand(new ChangeEntryOrder(getTransportProxy(),
            Preconditions.checkNotNull(cmd, strings[10]), listener));
  }

  public void modifyOrder( final ChangeStopPendingOrderCommand cmd,
                           final CommandListener listener ) {
    executeCommand(new ChangeStopPendingOrder(getTransportProxy(),
            Preconditions.checkNotNull(cmd, strings[12]), listener));
  }

  public void modifyOrder( final ChangeLimitPendingOrderCommand cmd,
                           final CommandListener listener ) {
    executeCommand(new ChangeLimitPendingOrder(getTransportProxy(),
            Preconditions.checkNotNull(cmd, strings[11]), listener));
  }

  // The proxy is read from the environment on each call, so a replaced proxy is used by the next
  // task or lookup.
  private TransportProxy getTransportProxy() {
    return environment.getTransportProxy();
  }

  public void cancelOrder( final String accountCode, final String orderId,
                           final CommandListener listener ) {
    // Both the account code and the external order id must be non-null, or NullPointerException is
    // thrown before any task is built.
    executeCommand(new CancelOrderByExternalId(getTransportProxy(),
            Preconditions.checkNotNull(accountCode, strings[8]), Preconditions.checkNotNull(orderId, strings[7]), listener));
  }

  public void cancelOrder( final String accountCode, final long orderId,
                           final CommandListener listener ) {
    // Unlike the external-id variant, the account code is not null-checked here.
    executeCommand(new CancelOrderById(getTransportProxy(), accountCode, orderId, listener));
  }

  public void cancelAllOrder( final String accountCode, final long orderId,
                              final CommandListener listener ) {
    // CancelAllOrders takes orderId before accountCode, which is the reverse of this method's
    // parameter order.
    executeCommand(new CancelAllOrders(getTransportProxy(), orderId, accountCode,
            listener));
  }

  public Order getOrder( final long orderId )
          throws UnknownOrderException {
      try {
          // No zero check is made here, unlike the group and external-id lookups, so id 0 goes to
          // the remote call.
          return getOrderManagement().getOrder(orderId);
      } catch (UnknownEntityException e) {
          throw new UnknownOrderException(e.getMessage(), e);
      } catch (RemoteException e) {
          throw new RecoverableException(e.getMessage(), e);
      }
  }

  public List<Order> getOrderGroup( final long orderId )
          throws UnknownGroupException {
    // Id 0 is rejected with IllegalArgumentException before any remote call is made.
    Preconditions.checkArgument(orderId != 0, strings[1]);
    try {
      return getOrderManagement().getOrderGroup(orderId);
    } catch (UnknownEntityException e) {
      throw new UnknownGroupException(e.getMessage(), e);
    } catch (RemoteException e) {
      throw new RecoverableException(e.getMessage(), e);
    }
  }

  public String getExternalOrderId( final long orderId )
          throws UnknownOrderException {
    Preconditions.checkArgument(orderId != 0, strings[9]);
    try {
      return getOrderManagement().getExternalOrderId(orderId);
    } catch (UnknownEntityException e) {
      throw new UnknownOrderException(e.getMessage(), e);
    } catch (RemoteException e) {
      throw new RecoverableException(e.getMessage(), e);
    }
  }

  // UnknownEntityException is not caught here, so it reaches the caller unchanged instead of being
  // translated.
  public List<Long> getOrderIdListForTicket( final long ticketId )
          throws UnknownEntityException {
    Preconditions.checkArgument(ticketId != 0, strings[5]);
    try {
      // Longs.asList returns a fixed-size list backed by the array: add or remove throws, while
      // set writes through to the array.
      return Longs.asList(getOrderManagement().getOrderIdsForTicket(ticketId));
    } catch (RemoteException e) {
      throw new RecoverableException(e.getMessage(), e);
    }
  }

  public long [] getOrderIdList( final String accountCode )
          throws UnknownOrderException {
    try {
        // A null account code fails before the remote lookup. The raw array is returned as is.
        return getOrderManagement().getOrderIdList(Preconditions.checkNotNull(accountCode, strings[6]));
    } catch (UnknownEntityException e) {
        throw new UnknownOrderException(e.getMessage(), e);
    } catch (RemoteException e) {
        throw new RecoverableException(e.getMessage(), e);
    }
  }

  public List<Order> getWorkingOrderList( final long accountId )
          throws UnknownAccountException {
    try {
        return getOrderManagement().getWorkingOrderList(accountId);
    } catch (UnknownEntityException e) {
        // An unknown account becomes UnknownAccountException, keeping the remote message and
        // cause.
        throw new UnknownAccountException(e.getMessage(), e);
    } catch (RemoteException e) {
        throw new RecoverableException(e.getMessage(), e);
    }
  }

  // Logs the command at debug level, then hands it to the outbound pool together with the shared
  // CommandExecutor instead of running it in the caller's thread.
  private void executeCommand( final AbstractCommand cmd ) {
    log.debug(strings[4], cmd);
    environment.getPools().getOutbound().execute(cmd, CommandExecutor.getInstance());
  }

  public void changeTicket( final ChangeTicketCommand cmd, final CommandListener listener ) {
    executeCommand(new ChangeTicket(getTransportProxy(), cmd, listener));
  }

  public void closeTicket( final CloseTicketCommand cmd, final CommandListener listener ) {
    executeCommand(new CloseTicketOperation(getTransportProxy(), cmd, listener));
  }

  public void closeTickets( final CloseTicketsCommand cmd, final CommandListener listener ) {
    // CloseTicketsTask takes the listener before the command, which differs from the other task
    // constructors.
    executeCommand(new CloseTicketsTask(getTransportProxy(), listener, cmd));
  }

  public void closePosition( final ClosePositionCommand cmd, final CommandListener listener ) {
    executeCommand(new ClosePositionOperation(getTransportProxy(), cmd, listener));
  }

  public void closeTicketByAnother( final CloseTicketByAnotherCommand cmd,
                                    final CommandListener listener ) {
    executeCommand(new CloseTicketByAnotherOperation(getTransportProxy(), cmd, listener));
  }

  // The two closeAllTickets overloads are told apart only by the command type, by counterparty or
  // for all tickets.
  public void closeAllTickets( final CloseAllTicketsByCpCommand cmd,
                               final CommandListener listener ) {
    executeCommand(new CloseAllTicketsByCpOperation(getTransportProxy(), cmd, listener));
  }

  public void closeAllTickets( final CloseAllTicketsCommand cmd,
                               final CommandListener listener ) {
    executeCommand(new CloseAllTicketsOperation(getTransportProxy(), cmd, listener));
  }

  public List<Order> getOrdersForAccounts( final List<Long> accountIds )
          throws UnknownAccountException {
    try {
      // The id list is passed on unchecked, so a null or empty list is handled by the remote side.
      return getOrderManagement().getOrdersForAccounts(accountIds);
    } catch (UnknownEntityException e) {
      throw new UnknownAccountException(e.getMessage(), e);
    } catch (RemoteException e) {
      throw new RecoverableException(e.getMessage(), e);
    }
  }

  public List<Order> getPendingOrdersForAccounts( final List<Long> accountIds )
          throws UnknownAccountException  {
    try {
      return getOrderManagement().getPendingOrdersForAccounts(accountIds);
    } catch (UnknownEntityException e) {
      throw new UnknownAccountException(e.getMessage(), e);
    } catch (RemoteException e) {
      throw new RecoverableException(e.getMessage(), e);
    }
  }

  // The value is read on each later bulk placement. Tasks that are already dispatched are not
  // affected.
  public void setTheSameThread4Placing( final boolean theSame ) {
    theSameThread4Placing = theSame;
  }

  private OrderManagement getOrderManagement() {
    // Creates a remote object through its home interface on every lookup. None is kept between
    // calls.
    return getTransportProxy().createRemoteObject(OrderManagementHome.class);
  }

    private static char [] toChars(String str) {
        final char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 17);
        }
        return chars;
    }

    private static String decode(char[] chars) {
        // Same scheme as in the other classes: each char is XORed with one of five constants
        // chosen by index modulo 5, and the result is interned.
        for (int i = 0, length = chars.length; i < length; i++) {
            final char c = chars[i];
            switch(i % 5) {
                case 0: chars[i] = (char) (c ^ 51); break;
                case 1: chars[i] = (char) (c ^ 43); break;
                case 2: chars[i] = (char) (c ^ 7); break;
                case 3: chars[i] = (char) (c ^ 87); break;
                default: chars[i] = (char) (c ^ 17);
            }
        }
        return new String(chars).intern();
    }
}
