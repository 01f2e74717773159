package com.calravik.connector.account.view;

import com.calravik.connector.Service;
import com.calravik.connector.account.common.Deal;
import com.calravik.connector.core.PagedList;

import java.util.Date;
import java.util.List;

/**
 * This service provides access to deal information.
 */
public interface DealViewer extends Service {
  /**
   * Returns paged list of deals for given <tt> accountId </tt>. You can specify <tt>from </tt> and <tt>to</tt>
   * date and time to limit result list of deals. Always returns from the first result page.
   *
   * @param accountId
   *
   * @param from     date from when deals should be included into the paged list
   * @param to
   * @param pageSize maximum number of deals which can be included into any page of this list
   *
   * @return paged list of deals
   */
  PagedList<Deal> getDeals(long accountId, Date from, Date to, int pageSize);

  /**
   * Returns result paged list of deals for given <code>accountId</code>
   * sorted according to given ordering. Always returns from the first result page.
   *
   * @param accountId
   *
   * @param from     date from when deals should be included into the paged list
   * @param to
   * @param ordering specifies the order of the deals in the result paged list
   * @param pageSize maximum number of deals which can be included into any page of this list
   *
   * @return paged list of deals
   */
  PagedList<Deal> getDeals(long accountId, Date from, Date to, DealOrdering ordering, int pageSize);

  /**
   * Returns paged list of deals done today for the account.
   *
   * @param accountId
   * @param pageSize
   */
  PagedList<Deal> getDealsDoneToday(long accountId, int pageSize);

  /**
   * Returns paged list of deals done today for the accounts.
   *
   * @param accountIds
   * @param pageSize
   */
  PagedList<Deal> getDealsDoneToday(List<Long> accountIds, int pageSize);

  /**
   * Returns all deals for account. Impractical on large amount of deals. Use paged list if possible
   *
   * @param accountId
   *
   * @return deals for account
   */
  List<Deal> getDeals(long accountId);

  /**
   * Adds listener that will be notified about all the new deals
   *
   * @param listener
   */
  void addDealListener(DealListener listener);


  /**
   * Removes deal listener
   *
   * @param listener
   */
  void removeDealListener(DealListener listener);

  /**
   * Returns maximum size of a page {@linkplain PagedList} in DealViewer
   * implementation
   *
   * @return maximum page size for current implementation
   */
  int getMaxPageSize();
}
