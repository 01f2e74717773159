/*
 * Turns deal messages from the transport into Deal objects for registered listeners and serves
 * deal queries through a remote RDealRemote object. The service lifecycle drives notification:
 * start and resume register a PositionMessageListener wrapped in a ShiftingMessageListenerAdapter,
 * and stop and suspend remove it. The range queries check their arguments, fetch a total count
 * once and return a DealPagedList that is given this service as its data provider. loadDealPage
 * fetches one row window at a time. Deals whose currency pair the QuoteProviderImpl cannot resolve
 * are left out of every result.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.impl.PositionSnapshotImpl;
import com.calravik.connector.account.view.DealListener;
import com.calravik.connector.account.view.DealOrdering;
import com.calravik.connector.account.view.DealViewer;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.PagedList;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.ShiftingMessageListener;
import com.calravik.connector.core.ShiftingMessageListenerAdapter;
import com.calravik.connector.core.UnrecoverableException;
import com.calravik.connector.quote.common.CurrencyAmountImpl;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.view.QuoteProvider;
import com.calravik.connector.quote.view.impl.QuoteProviderImpl;
import com.google.common.base.Preconditions;

import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.calendar.common.ITradingSession;
import fip.calendar.common.SessionNotFoundException;
import fip.fxdeals.common.FxSpotDeal;
import fip.fxdeals.common.MakeDealValueObject;
import fip.fxdeals.etier.rdeal.RDealHome;
import fip.fxdeals.etier.rdeal.RDealRemote;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.jms.Message;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * transforms jms deal notfications into {@link com.calravik.connector.account.common.Deal} objects and fires them to
 * listeners. Also provides services for retrieving Deals.
 */
public class DealViewerImpl extends AbstractService implements DealViewer, DealPagedList.DataProvider {
    private static final Logger logger = LoggerFactory.getLogger(DealViewerImpl.class);
    /**
     * Maximum deals count in one page.
     */
    private static final int MAX_PAGE_SIZE = 500;
    //we need it just for creating DealImpl instances
    private final QuoteProviderImpl quoteProvider;
    /**
     * Plain list, so the same listener may be added twice. remove drops only its first occurrence.
     */
    private final List<DealListener> dealListeners = new ArrayList<DealListener>();
    /**
     * Non-null only while notification is on. stopNotification uses it to know what to unregister.
     */
    private ShiftingMessageListenerAdapter positionListener;

    /**
     * @param environment service environment
     */
    public DealViewerImpl(ServiceEnvironment environment) {
        super(environment);
        quoteProvider = getService(QuoteProvider.class,QuoteProviderImpl.class);
    }

    /**
     * When the deal carries no commission object, a CurrencyAmount is built from
     * getCommissionAmount(deal) so that DealImpl always gets a commission.
     */
    private static DealImpl createDealImpl(FxSpotDeal deal, CurrencyPair cp) {
        CurrencyAmount commission = deal.getCommission();
        if (commission == null) {
            commission = new CurrencyAmount("", deal.getCommissionAmount(deal));
        }
        return new DealImpl(deal.getDealID(),
                deal.getRDealID(),
                cp,
                deal.getAmount(),
                deal.getExecDate(),
                deal.getAccountID(),
                deal.getRate(),
                deal.getRealizedPLInDepositCurrency(),
                new CurrencyAmountImpl(commission.getCurrencyId(), commission.getAmount()));
    }


    /**
     * Start and resume both register the listener, and stop and suspend both unregister it, so a
     * suspended service receives no deal messages.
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

    private void startNotification() {
        final String messageSelector;
        // The checks run in order. Integration mode matches any of the market makers, for example
        // ids 7 and 9 give "DDID=7 OR DDID=9". An introducing-broker session matches its business
        // party id. Every other session matches its market taker id.
        if (getFacades().isIntegrationMode()) {
            long[] mmIds = getMarketMakers();
            StringBuilder selector = new StringBuilder();
            String delimeter = "";
            for (long mmId : mmIds) {
                selector.append(delimeter).append("DDID").append("=").append(mmId);
                delimeter = " OR ";
            }
            messageSelector = selector.toString();
        } else if (getFacades().isSessionInIntroducingBroker()) {
            messageSelector = "brokerID=" + getFacades().getBusinessPartyId();
        } else {
            messageSelector = "MTID=" + getFacades().getMarketTakerId();
        }
        try {
            // The field is set before registration, so if addMessageListener throws, the adapter
            // is still held and a later stop will try to remove it.
            positionListener = new ShiftingMessageListenerAdapter(new PositionMessageListener());
            getTransportProxy().addMessageListener("weblogic.fip.jms.MakeDealTopic", positionListener, messageSelector);
        } catch (RuntimeException ex) {
            // A failure is logged and rethrown as UnrecoverableException, so the service does not
            // start half-registered without notice.
            RuntimeException ex1 = new UnrecoverableException("Cannot start AccountViewer service", ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        }
    }


    private void stopNotification() {
        // The null check makes a repeated stop harmless. The adapter is removed from the transport
        // before it is stopped, and clearing the field lets the next start build a fresh one.
        if(positionListener != null ) {
            getTransportProxy().removeMessageListener(positionListener);
            positionListener.stopNotification();
            positionListener=null;
        }
    }

    @Override
    public int getMaxPageSize() {
        return MAX_PAGE_SIZE;
    }

    @Override
    public PagedList<Deal> getDeals(long accountID, Date dateFrom, Date dateTill, int pageSize) {
        // The convenience overloads default to ID ordering with true as the flag. A single account
        // id is wrapped in a one-element list.
        return getDeals(accountID, dateFrom, dateTill, DealOrdering.getInstance(DealOrdering.Field.ID, true), pageSize);
    }

    @Override
    public PagedList<Deal> getDeals(long accountId, Date from, Date till, DealOrdering dealOrdering, int pageSize) {
        return getDeals(Collections.singletonList(accountId), from, till, dealOrdering, pageSize);
    }

    public PagedList<Deal> getDeals(List<Long> accountIds, Date startDate, Date endDate, DealOrdering dealOrdering, int pageSize) {
        // Rejects a pageSize above 500 and a start later than the end with
        // IllegalArgumentException. Equal dates are allowed, and both dates must be non-null.
        Preconditions.checkArgument(pageSize <= MAX_PAGE_SIZE, "Maximum page size %s is exceeded:pageSize=%s", MAX_PAGE_SIZE, pageSize);
        Preconditions.checkArgument((startDate.getTime() <= endDate.getTime()),"Start Time =%s is greater then End Time=%s;",startDate,endDate);
        long totalItems;
        try {
            // The total is counted once, here. Pages are loaded later through loadDealPage, and a
            // RemoteException becomes IllegalStateException.
            RDealRemote rDealRemote = (RDealRemote) getTransportProxy().createRemoteObject(RDealHome.class);
            totalItems = rDealRemote.getDealsCount(accountIds, startDate, endDate);
        } catch (RemoteException e) {
            throw new IllegalStateException("Cannot get deals count for A#" + accountIds, e);
        }
        logger.debug("DealViewerImpl.getDealsByTimeInterval(accountIds {}, startDate {}, endDate {}, pageSize {}", accountIds, startDate, endDate, pageSize);
        DealPagedList paged = new DealPagedList(this, accountIds, startDate, endDate, totalItems, pageSize, dealOrdering);
        return paged;
    }

    @Override
    public PagedList<Deal> getDealsDoneToday(long accountID, int pageSize) {
        try {
            // Today means the current FX session of the market maker id. Its start and finish
            // dates become the query range, and a missing session becomes IllegalStateException.
            ITradingSession session = getFacades().getCalendarFacade().getCurrentFXSession(getFacades().getMarketMakerId());
            return getDeals(accountID, session.getStartDate(), session.getFinishDate(), DealOrdering.getInstance(DealOrdering.Field.ID, true), pageSize);
        } catch (SessionNotFoundException e) {
            throw new IllegalStateException("No FX session found for the DD#" + getFacades().getMarketMakerId(), e);
        }
    }

    @Override
    public PagedList<Deal> getDealsDoneToday(List<Long> accountIds, int pageSize) {
        try {
            ITradingSession session = getFacades().getCalendarFacade().getCurrentFXSession(getFacades().getMarketMakerId());
            return getDeals(accountIds, session.getStartDate(), session.getFinishDate(), DealOrdering.getInstance(DealOrdering.Field.ID, true), pageSize);
        } catch (SessionNotFoundException e) {
            throw new IllegalStateException("No FX session found for the DD#" + getFacades().getMarketMakerId(), e);
        }
    }


    @Override
    public List<Deal> getDeals(long ticketId) {
        try {
            RDealRemote rDealRemote = (RDealRemote) getTransportProxy().createRemoteObject(RDealHome.class);
            List<FxSpotDeal> dealsByTicketId = rDealRemote.getDealsByTicketId(ticketId);
            List<Deal> result = new ArrayList<Deal>();
            // A null list from the remote call yields an empty result.
            if (dealsByTicketId != null) {
                // The currency pair is looked up from the first deal and reused for every later
                // deal in the ticket. A null lookup is retried on the next deal, and deals seen
                // while it is still null are skipped.
                CurrencyPair currencyPair = null;
                for (FxSpotDeal fxSpotDeal : dealsByTicketId) {
                    if (currencyPair == null)
                        currencyPair = quoteProvider.getCurrencyPair(fxSpotDeal.getCurrencyPairId());
                    if (currencyPair != null) {
                        result.add(createDealImpl(fxSpotDeal, currencyPair));
                    } else {
                        logger.warn("skip {} as {} is not supported", fxSpotDeal, currencyPair);
                    }
                }
            }
            return result;
        } catch (RemoteException e) {
            logger.error("Cannot getDealst for A#{}", ticketId, e);
            throw new IllegalStateException("Cannot getDealst for A#" + ticketId);
        }
    }

    @Override
    public void addDealListener(DealListener listener) {
        dealListeners.add(listener);
    }

    @Override
    public void removeDealListener(DealListener listener) {
        dealListeners.remove(listener);
    }

    @Override
    public DealPage loadDealPage(List<Long> accountIds, int pageNumber, Date start, Date end, long totalItems, int pageSize, DealOrdering dealOrdering) {
        // Rows are 1-based and inclusive. For example, pageNumber 2 with pageSize 50 gives
        // startRow 101 and endRow 150.
        int startRow = pageNumber * pageSize + 1;
        int endRow = startRow + pageSize - 1;
        int order = 0;

        // Maps the ordering field to the remote sort code: ID 0, TIMESTAMP 1, CURRENCY_PAIR 2,
        // DIRECTION 3. Any other field keeps 0.
        if (DealOrdering.Field.ID == dealOrdering.getOrder())
            order = 0;
        else if (DealOrdering.Field.TIMESTAMP == dealOrdering.getOrder()) {
            order = 1;
        } else if (DealOrdering.Field.CURRENCY_PAIR == dealOrdering.getOrder()) {
            order = 2;
        } else if (DealOrdering.Field.DIRECTION == dealOrdering.getOrder()) {
            order = 3;
        }
        List<Deal> deals;
        try {
            RDealRemote rDealRemote = (RDealRemote) getTransportProxy().createRemoteObject(RDealHome.class);
            Collection<FxSpotDeal> fxDeals = rDealRemote.getDealsInRange(accountIds, start, end, startRow, endRow, order, dealOrdering.isAscending());
            deals = new ArrayList<Deal>(fxDeals.size());

            for (FxSpotDeal position : fxDeals) {
                CurrencyPair cp = quoteProvider.getCurrencyPair(position.getCurrencyPairId());
                // Deals with an unresolved pair are dropped, so a page can hold fewer than
                // pageSize deals.
                if (cp != null) {
                    deals.add(createDealImpl(position, cp));
                } else {
                    logger.warn("filtered {} ", position);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        // The page records the requested row window, not the number of deals that survived
        // filtering.
        DealPage dealPage = new DealPage(accountIds,pageNumber,start,end,pageSize,startRow,endRow);
        dealPage.initDealPage(deals);
        return dealPage;
    }

    /**
     * Handles each deal message. It returns false when the service is unavailable or the deal's
     * pair is unknown. Otherwise it builds the deal and a position snapshot and hands both to each
     * listener in turn.
     */
    private class PositionMessageListener implements ShiftingMessageListener {
        @Override
        public boolean onMessage(Message message) {
            if (!isAvailable()) {
                return false;
            }
            try {
                // A message that is not an ObjectMessage holding a MakeDealValueObject fails the
                // casts and is handled by the catch below.
                ObjectMessage objectMessage = (ObjectMessage) message;
                MakeDealValueObject makeDealValueObject = (MakeDealValueObject) objectMessage.getObject();
                FxSpotDeal position = makeDealValueObject.getPosition();
                FxSpotDeal deal = makeDealValueObject.getNewDeal();
                CurrencyPair currencyPair = quoteProvider.getCurrencyPair(deal.getCurrencyPairId());
                if (currencyPair == null) {
                    logger.warn("Can't process such deal {} ", deal);
                    return false;
                }
                debug("NXCO-162, case three, deal.toString():<"+deal+">");
                DealImpl dealImpl = createDealImpl(deal,currencyPair);
                PositionSnapshotImpl pss = PositionSnapshotImpl.createPositionSnapshotImpl(position,currencyPair);
                for (DealListener listener : dealListeners) {
                    listener.onNewDeal(dealImpl, pss);
                }
            } catch (Exception ex) {
                error("Cannot process MSG: " + message, ex);
            }
            return true;
        }
    }
}
