/*
 * Remote EJB view for querying spot deals and tickets: open tickets, open positions, deals done
 * today and deals within a date range. Lookups are by account, market maker or market taker id.
 * Every method can fail with RemoteException because calls go over RMI. Results come back as
 * collections of Ticket, FxSpotDeal or SocialFxSpotDeal.
 */
package fip.fxdeals.etier.rdeal;

import fip.fxdeals.common.FxSpotDeal;
import fip.fxdeals.common.SocialFxSpotDeal;
import fip.fxdeals.common.ticket.Ticket;
import fip.mtmm.common.ProcessingMode;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBObject;

public interface RDealRemote extends EJBObject
{
	/**
	 * Takes a market maker account id and a market taker account id together, unlike the single-id
	 * ticket lookups below.
	 */
	public Collection<Ticket> getMmOpenTicketsByCpId(long mmAccountId, long mtAccountId) throws RemoteException;
	
    public Collection<Ticket> getOpenTickets(long accountId) throws RemoteException;
    public Collection<Ticket> getMtOpenTickets(long mtAccountId) throws RemoteException;
    
    public Collection<FxSpotDeal> getOpenPositionsFromCache() throws RemoteException;
    /**
     * currencyId is an array, so several currencies can be passed in one call; the NoI variant
     * takes the same arguments.
     */
    public Collection<FxSpotDeal> getOpenPositionsByMMId(long mmAccountId, long[] currencyId) throws RemoteException;
    public Collection<FxSpotDeal> getOpenPositionsByMMIdNoI(long mmAccountId, long[] currencyId) throws RemoteException;
    public Collection<FxSpotDeal> getOpenPositions(long accountId) throws RemoteException;
    public Collection<FxSpotDeal> getMtOpenPositions(long mtAccountId) throws RemoteException;

    public Collection<FxSpotDeal> getOpenPositionsFromPositionCache(long accountId) throws RemoteException;
    public Collection<Ticket> getOpenTicketsFromPositionCache(long accountId) throws RemoteException;

    /**
     * mmSwiftCode is an array of long values, not strings; the NoI overload mirrors this
     * signature.
     */
    public Collection<FxSpotDeal> getDealsDoneToday(long accountId, long[] mmSwiftCode) throws RemoteException;
    public Collection<FxSpotDeal> getDealsDoneTodayNoI(long accountId, long[] mmSwiftCode) throws RemoteException;
    public Collection<FxSpotDeal> getMtDealsDoneToday(long mtAccountId, long mmAccountId) throws RemoteException;
    public Collection<SocialFxSpotDeal> getDealsDoneTodayForSocialTraders(long accountId, ProcessingMode pm) throws RemoteException;

    
    /**
     * Overload keyed by one currency code and an int direction instead of an array of codes.
     */
    public Collection<FxSpotDeal> getDealsDoneToday(long accountId, long currencyCode, int direction) throws RemoteException;
    
    /**
     * Returns an untyped Object-to-Object map, so callers must know which key and value types to
     * expect.
     */
    public Map<Object, Object> getFXTraderInitDataByAccountsIdsArray(long[] accountIdsArray, long currencyCode, int direction) throws RemoteException;
    
    /**
     * offset and limit page through the range. getDealsCount takes the same accounts and dates but
     * no paging, direction or cfd arguments, so its total can differ from what filtered pages add
     * up to.
     */
    public Collection<FxSpotDeal> getDealsInRange(List<Long> accountIds, Date from, Date to, int offset, int limit, int direction, boolean cfd) throws RemoteException;
    
    public long getDealsCount(List<Long> accountIds, Date from, Date to) throws RemoteException;
    
    public List<FxSpotDeal> getDealsByTicketId(long ticketId) throws RemoteException;
    
}
