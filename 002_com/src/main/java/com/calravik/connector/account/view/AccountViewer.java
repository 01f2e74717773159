package com.calravik.connector.account.view;

import com.calravik.connector.Service;
import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.PositionSnapshot;
import com.calravik.connector.account.common.TicketSnapshot;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.account.common.UnknownPositionException;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;

import java.util.List;

/**
 * This service provide access to information about accounts' position and deal
 * status.
 */
public interface AccountViewer extends Service {
  /**
   * Finds account by <code>accountId</code> and returns {@link AccountSnapshot}
   * object that contains information about account status and balance
   *
   * @param accountId accountId
   *
   * @return account snapshot object
   *
   * @throws UnknownAccountException
   */
  AccountSnapshot getAccountSnapshot(long accountId) throws UnknownAccountException;

  /**
   * Get all accounts viewable by accountViewer
   *
   * @return accounts list
   */
  List<AccountSnapshot> getAccountsList();
  /**
   * Adds account listener. <code>listener</code> will be notified about
   * changes in account status and balance for all the accounts.
   *
   * @param listener
   */
  void addAccountListener(AccountListener listener);

  /**
   * Removes account listener.
   *
   * @param listener
   */
  void removeAccountListener(AccountListener listener);

  /**
   * Adds ticket listener.
   *
   * @param listener
   */
  void addTicketListener(TicketListener listener);

  /**
   * Removes ticket listener
   *
   * @param listener
   */
  void removeTicketListener(TicketListener listener);

  /**
   * Returns full list of positions for the account with <code>accountId</code>.
   * Closed positions won't be included.
   *
   * @param accountId
   *
   * @return list of positions
   * @throws UnknownAccountException
   */
  List<PositionSnapshot> getOpenPositionSnapshotList(long accountId) throws UnknownAccountException;

  /**
   * Returns full list of opened positions for given accounts
   *
   * @param accountIds accountIds that will be included into result snapshot list
   *
   * @return list of opened positions
   * @throws UnknownAccountException
   */
  List<PositionSnapshot> getOpenPositionSnapshotList(List<Long> accountIds) throws UnknownAccountException;

  /**
   *  Returns all open tickets associated with accountId
   */
  List<TicketSnapshot> getOpenTickets(final long accountId) throws UnknownAccountException;

  /**
   * Returns snapshot of the ticket with <code>ticketId</code>.
   *
   * @param ticketId
   *
   * @return snapshot of the ticket
   * @throws UnknownPositionException
   */
  TicketSnapshot getTicketSnapshot(long ticketId) throws UnknownPositionException;

  /**
   * Returns snapshot of the ticket which is connected with deal with <code>dealId</code>.
   * Deal <code>dealId</code> may be not the opener deal for ticket
   *
   * @param dealId
   *
   * @return snapshot of the ticket
   * @throws UnknownPositionException
   */
  TicketSnapshot getTicketSnapshotByDealId(long dealId) throws UnknownPositionException;

  /**
   * Returns position snapshot for given <code>currencyPair</code> and
   * <code>accountId</code>.
   *
   * @param accountId
   * @param currencyPair
   *
   * @return position snapshot
   * @throws UnknownAccountException
   * @throws UnknownCurrencyPairException
   */
  PositionSnapshot getPositionSnapshot(long accountId, CurrencyPair currencyPair)
    throws UnknownAccountException, UnknownCurrencyPairException;

  /**
   * Returns ordered list of position snapshots by <code>accountId</code>.
   * {@link PositionSnapshot} object contains positions states starting with
   * minimal one and ending by the last known one before current date.
   *
   * @param accountId
   *
   * @throws UnknownAccountException
   */
  List<PositionSnapshot> getIntradayPositionSnapshotList(long accountId) throws UnknownAccountException;


  /**
   * Delivers all messages that have not been acknowledged yet.
   */
  void deliverAllNotAcknowledgedMessages();
}
