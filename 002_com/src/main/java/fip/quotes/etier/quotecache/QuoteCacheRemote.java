/*
 * Remote EJB view of the quote cache: transformation sets by dealing desk or by desk and currency
 * pair, and last, day-open and previous-day-close quote data. It also serves last quotes and
 * high/low values per desk, cached currency pair details and quote lookup at a given date. Every
 * method declares RemoteException, which callers must handle.
 */
package fip.quotes.etier.quotecache;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.quotes.common.HighLowValues;
import fip.quotes.common.ICTQuote;
import fip.quotes.common.IQuote;
import fip.quotes.common.quotecache.LastQuotesData;
import fip.quotes.common.transformation.TSet;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

import javax.ejb.EJBObject;

public interface QuoteCacheRemote extends EJBObject
{
    public Collection<TSet> getTransformationSets(long dealingDeskId) throws RemoteException;

    public TSet loadTransformationSet(long dealingDeskId, long currencyPairId) throws RemoteException;

    /**
     * Returns last quotes data for given dealing desk currency pair.
     */
    public LastQuotesData getLastQuotesData(long dealingDeskId, long currencyPairId) throws RemoteException;

    /**
     * Unlike getLastQuotesData this takes only a currency pair, no dealing desk.
     */
    public LastQuotesData loadLastQuotesData(long currencyPairId) throws RemoteException;

    public int getMaxTransformationShift() throws RemoteException;

    public LastQuotesData[] loadAvailableMMQuotesData(long technicalUserId) throws RemoteException;

    public LastQuotesData[] loadAvailableAndSubordinatedMMQuotesData(long technicalUserId) throws RemoteException;

    public LastQuotesData loadCurrentDayOpenQuotesData(long currencyPairId) throws RemoteException;

    public LastQuotesData loadPreviousDayCloseQuotesData(long currencyPairId) throws RemoteException;

    public Collection<ICTQuote> getAllLastMTQuoteByClientTierId(long currencyPairId, long dealingDeskId) throws RemoteException;

    public Collection<IQuote> getAllLastMMQuote(long dealingDeskId) throws RemoteException;

    public Collection<HighLowValues> getAllMMHighLowValues(long dealingDeskId) throws RemoteException;

    public Collection<HighLowValues> getAllCTHighLowValues(long dealingDeskId) throws RemoteException;

    public IMMCurrencyPair getCurrencyPairFromCPCache(long dealingDeskId, long currencyPairId) throws RemoteException;

    public IQuote findQuote(long dealingDeskId, long currencyPairId, Date date) throws RemoteException;

    /**
     * Overload of findQuote that also narrows the lookup by client tier.
     */
    public IQuote findQuote(long dealingDeskId, long currencyPairId, long clientTierId, Date date) throws RemoteException;
}
