package com.calravik.account.ejb;

import com.calravik.core.UnknownEntityException;
import com.calravik.core.func.Pair;

import fip.accountmgmt.common.NotUniqueExternalAccountIdException;
import fip.accountmgmt.common.RetailBuilder;
import fip.accounts.common.IAccount;
import fip.base.common.OrganizationType;
import fip.bparties.common.IAccountHolderInfo;
import fip.fxdeals.common.FxSpotDeal;
import fip.fxdeals.common.ticket.Ticket;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

/**
 * Remote business interface of the account management EJB; every call crosses the container
 * boundary, so each method declares RemoteException and arguments and results are passed by value.
 */
public interface AccountManagement extends EJBObject {

    @SuppressWarnings("unused")
    @Deprecated
    long createRetailTrader(long clientId, String baseCcy, String termCcy, String portfolioId)
            throws NotUniqueExternalAccountIdException, RemoteException;

    /**
     * Creates a retail trader from the builder's settings and returns its id;
     * NotUniqueExternalAccountIdException signals that the external account id is already taken.
     */
    long createRetailTrader(RetailBuilder retailBuilder) throws NotUniqueExternalAccountIdException, RemoteException;

    /**
     * Providing snapshot of account external facing information.
     *
     * @param accountHolderId internal accountHolderId
     * @return IAccount instance representing account information
     * @throws UnknownEntityException unable to find entity
     */
    @SuppressWarnings("unused")
    IAccount getAccountSnapshot(long accountHolderId) throws UnknownEntityException, RemoteException;

    /**
     * Provides a cached copy of the account data.
     */
    IAccount getCachedAccount(long accountHolderId) throws UnknownEntityException, RemoteException;

    /**
     * @param accountIds list of account Ids
     * @return Map of accountId to account holder info
     */
    Map<Long, IAccountHolderInfo> getAccountHolderInfoByAccountIds(List<Long> accountIds)
            throws UnknownEntityException, RemoteException;

    /**
     * Maps an external account id to the internal account id; UnknownEntityException when no
     * account matches.
     */
    long getAccountId(String externalAccountId) throws UnknownEntityException, RemoteException;

    /**
     * Inverse of getAccountId: internal account holder id to external account id.
     */
    String getExternalAccountId(long accountHolderId) throws UnknownEntityException, RemoteException;

    /**
     * Open spot deals of one account holder.
     */
    Collection<FxSpotDeal> getOpenPositionList(long accountHolderId) throws UnknownEntityException, RemoteException;

    /**
     * Open spot deals across several account holders, returned as one flat collection with no
     * grouping by holder.
     */
    Collection<FxSpotDeal> getOpenPositionList(List<Long> accountHolderIds)
            throws UnknownEntityException, RemoteException;

    Collection<Ticket> getOpenTicketList(long accountId) throws UnknownEntityException, RemoteException;

    /**
     * Single open ticket of an account, unlike getOpenTicketList, which returns them all.
     */
    Ticket getOpenTicket(long accountId) throws UnknownEntityException, RemoteException;

    /**
     * Null when the account has no open position with this deal id, rather than throwing.
     */
    @Nullable
    FxSpotDeal getOpenPosition(long accountId, long dealId)
            throws UnknownEntityException, RemoteException;

    /**
     * Updates the account's COD to newCOD; the remark travels with the change.
     */
    void changeCOD(long accountId, double newCOD, String remark) throws UnknownEntityException, RemoteException;

    /**
     * Organization type of the account holder; UnknownEntityException when the holder is not
     * found.
     */
    OrganizationType getOrganizationType(long accountHolderId) throws UnknownEntityException, RemoteException;

    /**
     * Return parent ticket for given DealId
     *
     * @param dealId id of the spot deal
     * @return parent ticket
     */
    Ticket getTicketByDealId(long dealId) throws UnknownEntityException, RemoteException;

    /**
     * The remote bulk implementation for {@link #getAccountSnapshot(long)}.<br/>
     *
     * @param keys map of (accountHolderName, baseCurrency) to accountHolderId
     * @return Map of accountHolderName to account snapshot
     */
    @Deprecated
    Map<String, IAccount> getAccountSnapshots(Map<Pair<String, String>, Long> keys)
            throws RemoteException;

    /**
     * <i>Bulk</i> version of {@link #getOpenTicketList(long)}
     *
     * @param keys <i>[(accountHolderName, baseCurrency) to accountId]</i>
     * @return map of (accountHolderName) to list of tickets
     */
    @Deprecated
    Map<String, List<Ticket>> getOpenTicketList(Map<Pair<String, String>, Long> keys)
            throws RemoteException;

    /**
     * <i>Bulk</i> version of {@link #getExternalAccountId(long)}
     *
     * @param keys map of (accountHolderName, baseCurrency) to accountHolderId
     * @return Map of AccountName to pair of values
     */
    @Deprecated
    Map<String, Pair<String, Long>> getExternalAccountIds(Map<Pair<String, String>, Long> keys)
            throws RemoteException;


    /**
     * <i>Bulk</i> version of {@link #getAccountId(String)}
     *
     * @param keys <i>[(accountHolderName, baseCurrency) to externalAccountId]</i>
     * @return map of (accountHolderName) to InternalAccountId
     */
    @Deprecated
    Map<String, Long> getAccountIds(Map<Pair<String, String>, String> keys) throws RemoteException;

}
