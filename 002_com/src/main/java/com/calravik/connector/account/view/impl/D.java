/*
 * Serves account deals by calling remote deal objects obtained from the transport proxy. Each
 * returned FxSpotDeal becomes an immutable DealImpl, with its currency pair resolved through the
 * quote provider. Paged queries make one remote count call and return a DealPagedList that calls
 * back into loadDealPage for each page, with D acting as its DataProvider. The start and resume
 * hooks register a message listener whose selector is built from the facades, and the stop and
 * suspend hooks remove it. Static accessor methods expose logging, facades, availability, deal
 * conversion and the listener list to other classes in the package.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.view.DealListener;
import com.calravik.connector.account.view.DealOrdering;
import com.calravik.connector.account.view.DealOrdering.Field;
import com.calravik.connector.account.view.DealViewer;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.PagedList;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.ShiftingMessageListenerAdapter;
import com.calravik.connector.core.UnrecoverableException;
import com.calravik.connector.quote.common.CurrencyAmountImpl;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.view.QuoteProvider;
import com.google.common.base.Preconditions;

import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.calendar.common.ITradingSession;
import fip.calendar.common.SessionNotFoundException;
import fip.fxdeals.common.FxSpotDeal;
import fip.fxdeals.etier.rdeal.RDealHome;
import fip.fxdeals.etier.rdeal.RDealRemote;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Viewer of account deals.
 * 
 */
public class D extends AbstractService implements DealViewer, DealPagedList.DataProvider {
    private static final Logger logger = LoggerFactory.getLogger(D.class);
    /**
     * Upper bound enforced by the precondition in getDeals(List, ...) and reported to callers
     * through getMaxPageSize.
     */
    private static final int MAX_PAGE_SIZE = 500;

    /**
     * Resolved once in the constructor and used to turn each deal's currency pair id into a
     * CurrencyPair.
     */
    private final com.calravik.connector.quote.view.impl.QuoteProviderImpl quoteProvider;
    
    /**
     * Mutated directly by add and removeDealListener with no synchronization, and the same
     * instance is handed out by _access$600.
     */
    private final List<DealListener> dealListeners = new ArrayList<DealListener>();

    /**
     * Set by startNotification and cleared by stopNotification, which uses null to mean nothing is
     * registered, so a second stop does nothing.
     */
    private ShiftingMessageListenerAdapter positionListener;

    public D(ServiceEnvironment environment) {
        super(environment);
        this.quoteProvider = getService(QuoteProvider.class, com.calravik.connector.quote.view.impl.QuoteProviderImpl.class);
    }

    /**
     * dealData.getDealID() becomes the deal id and getRDealID() becomes the position id. When the
     * deal has no commission object, one is built from strings[0] as the currency id and
     * getCommissionAmount(dealData) as the amount. The commission is then copied into the quote
     * package's CurrencyAmountImpl, because DealImpl takes that type rather than the accounts one.
     */
    private static DealImpl createDealImpl(FxSpotDeal dealData, CurrencyPair cp) {
        CurrencyAmount commission = dealData.getCommission();
        if (commission == null) {
            commission = new CurrencyAmount(strings[0], 
                    dealData.getCommissionAmount(dealData));
        }
        return new DealImpl(dealData.getDealID(), dealData.getRDealID(), cp, dealData.getAmount(), dealData.getExecDate(), 
                dealData.getAccountID(), dealData.getRate(), dealData.getRealizedPLInDepositCurrency(),
                new CurrencyAmountImpl(commission.getCurrencyId(), commission.getAmount()));
    }

    /**
     * Start and resume share one registration path, and stop and suspend share one removal path.
     */
    @Override
    protected synchronized void onStart() {
        startNotification();
    }

    @Override
    protected void onResume() {
        startNotification();
    }

    @Override
    protected void onStop() {
        stopNotification();
    }

    @Override
    protected void onSuspend() {
        stopNotification();
    }

    /**
     * Builds the message selector and registers a fresh listener. In integration mode the selector
     * is one clause per market maker id, each clause strings[10] followed by the id, with
     * strings[12] between clauses. For ids {3, 7} this gives clause(3), separator, clause(7).
     * Outside integration mode, an introducing-broker session filters by business party id and any
     * other session filters by market taker id.
     */
    private void startNotification() {
        final String selector;
        if (getFacades().isIntegrationMode()) {
            long[] marketMakersId = getMarketMakers();
            StringBuilder builder = new StringBuilder();
            // The separator becomes strings[12] only after the first id is written, so it appears
            // between clauses and never before the first one.
            String separator = "";
            for (long id : marketMakersId) {
                builder.append(separator).append(strings[10]).append("").append(id);
                separator = strings[12];
            }
            selector = builder.toString();
        } else {
            if (getFacades().isSessionInIntroducingBroker()) {
                selector = strings[8] + getFacades().getBusinessPartyId();
            } else {
                selector = strings[9] + getFacades().getMarketTakerId();
            }
        }
        // Any RuntimeException during registration is wrapped in an UnrecoverableException, logged
        // through error, and rethrown so the start or resume fails.
        try {
            positionListener = new ShiftingMessageListenerAdapter(new NewDealListener(this));
            getTransportProxy().addMessageListener(strings[11], positionListener, selector);
        } catch (RuntimeException e) {
            UnrecoverableException ex = new UnrecoverableException(strings[7], e);
            error(ex.getMessage(), ex);
            throw ex;
        }
    }

    /**
     * The listener is removed from the transport before the adapter is stopped, and only then is
     * the field cleared.
     */
    private void stopNotification() {
        if (positionListener != null) {
            getTransportProxy().removeMessageListener(positionListener);
            positionListener.stopNotification();
            positionListener = null;
        }
    }

    @Override
    public int getMaxPageSize() {
        return MAX_PAGE_SIZE;
    }

    /**
     * Uses the ordering by Field.ID with flag true, the same default the getDealsDoneToday
     * variants use.
     */
    @Override
    public PagedList<Deal> getDeals(long accountId, Date startDate, Date finishDate,
            int pageSize) {
        return getDeals(accountId, startDate, finishDate, 
                DealOrdering.getInstance(Field.ID, true), pageSize);
    }
    
    @Override
    public PagedList<Deal> getDeals(long accountId, Date startDate, Date finishDate, DealOrdering dealOrdering, int pageSize) {
        return getDeals(Collections.singletonList(accountId), startDate, finishDate, dealOrdering, pageSize);
    }

    /**
     * Checks that pageSize is at most MAX_PAGE_SIZE and that the start date is not after the
     * finish date; equal dates pass, and null dates throw from getTime. It then makes one remote
     * count call. No deal data is fetched here. The count is fixed inside the returned
     * DealPagedList, so deals that arrive later do not change its size or pageCount.
     */
    public PagedList<Deal> getDeals(List<Long> accountIds, Date startDate, Date finishDate, DealOrdering dealOrdering, int pageSize) {
        Preconditions.checkArgument(pageSize <= MAX_PAGE_SIZE, strings[13], MAX_PAGE_SIZE, pageSize);
        Preconditions.checkArgument(startDate.getTime() <= finishDate.getTime(), 
                strings[15], startDate, finishDate);
        long dealsCount;
        try {
            dealsCount = ((RDealRemote) getTransportProxy().createRemoteObject(RDealHome.class)).getDealsCount(accountIds, startDate, finishDate);
        } catch (RemoteException e) {
            throw new IllegalStateException(strings[16] + accountIds, e);
        }
        logger.debug(strings[14], 
                accountIds, startDate, finishDate, pageSize);
        return new DealPagedList(this, accountIds, startDate, finishDate, 
                dealsCount /* countOfItems */, pageSize, dealOrdering);
    }

    /**
     * The date range is the market maker's current FX session from the calendar facade. When no
     * session is found, an IllegalStateException naming the market maker id is thrown.
     */
    @Override
    public PagedList<Deal> getDealsDoneToday(long accountId, int pageSize) {
        try {
            ITradingSession session = getFacades().getCalendarFacade().getCurrentFXSession(getFacades().getMarketMakerId());
            return getDeals(accountId, session.getStartDate(), session.getFinishDate(), 
                    DealOrdering.getInstance(Field.ID, true), pageSize);
        } catch (SessionNotFoundException ex) {
            throw new IllegalStateException(strings[4] + getFacades().getMarketMakerId(), ex);
        }
    }

    @Override
    public PagedList<Deal> getDealsDoneToday(List<Long> accountIds, int pageSize) {
        try {
            ITradingSession session = getFacades().getCalendarFacade().getCurrentFXSession(getFacades().getMarketMakerId());
            return getDeals(accountIds, session.getStartDate(), session.getFinishDate(), 
                    DealOrdering.getInstance(Field.ID, true) , pageSize);
        } catch (SessionNotFoundException ex) {
            throw new IllegalStateException(strings[5] + getFacades().getMarketMakerId(), ex);
        }
    }

    /**
     * Returns every deal recorded under one ticket id. A null remote result gives an empty list
     * rather than null.
     */
    @Override
    public List<Deal> getDeals(long dealId) {
        try {
            RDealRemote remoteObject = (RDealRemote) getTransportProxy().createRemoteObject(RDealHome.class);
            List<FxSpotDeal> dealsData = remoteObject.getDealsByTicketId(dealId);
            List<Deal> deals = new ArrayList<Deal>();
            if (dealsData != null) {
                com.calravik.connector.quote.common.CurrencyPair cp = null;
                for (FxSpotDeal deal : dealsData) {
                    // A failed lookup leaves cp null, so the lookup is retried on the next deal.
                    // Once a pair is found, later deals reuse it without their own currency pair
                    // id being checked.
                    if (cp == null) {
                        // the currency pair is looked up only once
                        cp = quoteProvider.getCurrencyPair(deal.getCurrencyPairId());
                    }
                    if (cp != null) {
                        deals.add(createDealImpl(deal, cp));
                    } else {
                        // Deals whose pair cannot be resolved are logged and left out of the
                        // result.
                        logger.warn(strings[2], deal, cp);
                    }
                }
            }
            return deals;
        } catch (RemoteException ex) {
            // The cause is only logged here; the IllegalStateException thrown next carries just
            // the ticket id.
            logger.error(strings[3], dealId, ex);
            throw new IllegalStateException(strings[1] + dealId);
        }
    }

    @Override
    public void addDealListener(DealListener dealListener) {
        dealListeners.add(dealListener);

    }

    @Override
    public void removeDealListener(DealListener dealListener) {
        dealListeners.remove(dealListener);
    }

    /**
     * Turns the zero-based page number into a 1-based inclusive row range. With pageSize 50, page
     * 0 gives rows 1..50 and page 2 gives rows 101..150.
     */
    @Override
    public DealPage loadDealPage(List<Long> accountIds, int pageNumber, Date startDate, Date finishDate, 
            long totalItems, int pageSize, DealOrdering dealOrdering) {
        final int startRow = pageNumber * pageSize + 1;
        final int endRow = startRow + pageSize - 1;
        // Maps the ordering field to the remote sort code: ID 0, TIMESTAMP 1, CURRENCY_PAIR 2,
        // DIRECTION 3. Any other field falls back to 0.
        int orderField = 0;
        if (Field.ID == dealOrdering.getOrder()) {
            orderField = 0;
        } else if (Field.TIMESTAMP == dealOrdering.getOrder()) {
            orderField = 1;
        } else if (Field.CURRENCY_PAIR == dealOrdering.getOrder()) {
            orderField = 2;
        } else if (Field.DIRECTION == dealOrdering.getOrder()) {
            orderField = 3;
        }
        final List<Deal> dealList;
        try {
            RDealRemote remoteObject = (RDealRemote) getTransportProxy().createRemoteObject(RDealHome.class);
            Collection<FxSpotDeal> deals = remoteObject.getDealsInRange(accountIds, startDate, finishDate,
                    startRow, endRow, orderField, dealOrdering.isAscending());
            dealList = new ArrayList<Deal>(deals.size());
            for (FxSpotDeal dealData : deals) {
                // Unlike getDeals(long), the currency pair is looked up for every deal, so pages
                // may mix pairs.
                com.calravik.connector.quote.common.CurrencyPair cp = quoteProvider.getCurrencyPair(dealData.getCurrencyPairId());
                if (cp != null) {
                    dealList.add(createDealImpl(dealData, cp));
                } else {
                    logger.warn(strings[6], dealData);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The page is created and filled only after the fetch succeeds, so it is already
        // initialized when DealPagedList caches it.
        DealPage dealPage = new DealPage(accountIds, pageNumber, startDate, finishDate, pageSize, startRow, endRow);
        dealPage.initDealPage(dealList);
        return dealPage;
    }
    
 @SuppressWarnings("all")
private static final String str11=D.decode(D.toChars(""));
 @SuppressWarnings("all")
private static final String str1=D.decode(D.toChars(""));
 @SuppressWarnings("all")
private static final String str2=D.decode(D.toChars(""));
 @SuppressWarnings("all")
private static final String str3=D.decode(D.toChars(""));
 @SuppressWarnings("all")
private static final String str4=D.decode(D.toChars(""));
 @SuppressWarnings("all")
private static final String str5=D.decode(D.toChars(""));
 @SuppressWarnings("all")
private static final String str6=D.decode(D.toChars(""));
 @SuppressWarnings("all")
private static final String str7=D.decode(D.toChars(""));
 @SuppressWarnings("all")
private static final String str8=D.decode(D.toChars(""));
 @SuppressWarnings("all")
private static final String str9=D.decode(D.toChars(""));
 @SuppressWarnings("all")
private static final String str10=D.decode(D.toChars(""));
 @SuppressWarnings("all")
private static final String str12=D.decode(D.toChars(""));
 @SuppressWarnings("all")
private static final String str13=D.decode(D.toChars(""));
 @SuppressWarnings("all")
private static final String str14=D.decode(D.toChars(""));
 @SuppressWarnings("all")
private static final String str15=D.decode(D.toChars(""));
 @SuppressWarnings("all")
private static final String str16=D.decode(D.toChars(""));
 @SuppressWarnings("all")
private static final String str17=D.decode(D.toChars(""));
 /**
  * Array positions do not follow the field names. strings[0] is str11, strings[10] is str10, and
  * strings[11] is str12.
  */
 @SuppressWarnings("all")
private static final String[] strings = {
		str11,
		str1,
		str2,
		str3,
		str4,
		str5,
		str6,
		str7,
		str8,
		str9,
		str10,
		str12,
		str13,
		str14,
		str15,
		str16,
		str17};
	@SuppressWarnings("all")
	 private static char[] toChars(String str) {
		 char[] cs = str.toCharArray();
		 if (cs.length < 2) {
		 	cs[0] ^= '\u0029';
		 }
		 return cs;
	 }
	 /**
	  * XORs each character in place with one of five keys chosen by index modulo 5, then returns
	  * the interned String.
	  */
	 @SuppressWarnings("all")
	 private static String decode(char[] cs) {
	 	for (int i = 0, len = cs.length; i < len; ++i)
	 		cs[i] ^= (char)switch (i % 5) {
	 		default: yield '\u0029';
	 		case 0: yield '\u0038';
	 		case 1: yield '\u0061';
	 		case 2: yield '\u0062';
	 		case 3: yield '\u0016';
	 		};
		return new String(cs).intern();
	}

    // Accessors for NewDealListener.
    static boolean _access$100(D d) {
        return d.isAvailable();
    }

    static Facades _access$200(D d) {
        return d.getFacades();
    }

    static Logger _access$300() {
        return logger;
    }

    static void _access$400(D d, String message) {
        d.debug(message);
    }

    static DealImpl _access$500(FxSpotDeal deal, CurrencyPair cp) {
        return createDealImpl(deal, cp);
    }

    /**
     * Returns the live listener list that add and removeDealListener change, not a copy.
     */
    static List<DealListener> _access$600(D d) {
        return d.dealListeners;
    }

    static void _access$700(D d, String message, Exception e) {
        d.error(message, e);
    }
}
