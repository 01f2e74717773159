/*
 * Gives the connector access to trader data held on remote EJB back ends. Each query obtains a
 * remote TraderManagement or BusinessPartiesFacade object from the transport proxy, calls it, and
 * converts the DTOs and numeric currency pair ids it returns into connector types such as
 * CurrencyPair, TradeVariant and AccountHolder. RemoteException becomes a logged
 * RecoverableException, and not-found errors become the connector's own checked exceptions.
 * onStart subscribes a JMS listener to trader change events, which fans each converted trade
 * variant out to every registered listener, and onStop unsubscribes it and clears a two-way
 * currency pair id cache.
 */
package com.calravik.connector.trader.impl;

import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.account.view.AccountViewer;
import com.calravik.connector.account.view.impl.AccountViewerImpl;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.QuoteProvider;
import com.calravik.connector.quote.view.impl.QuoteProviderImpl;
import com.calravik.connector.trader.ProcessingMode;
import com.calravik.connector.trader.TradeVariant;
import com.calravik.connector.trader.TradeVariantListener;
import com.calravik.connector.trader.TraderManagement;
import com.calravik.connector.trader.common.AccountHolder;
import com.calravik.connector.trader.common.CannotChangeTradeVariantException;
import com.calravik.connector.trader.common.Country;
import com.calravik.connector.user.common.UnknownRetailTraderException;
import com.calravik.core.RecoverableException;
import com.calravik.core.UnknownEntityException;
import com.calravik.trader.ejb.TraderManagementHome;
import com.google.common.base.Preconditions;

import fip.accountmgmt.common.TradeVariantDTO;
import fip.accountmgmt.common.TradeVariantMessage;
import fip.bparties.common.AccountHolderNotFoundException;
import fip.bparties.common.IAccountHolderInfo;
import fip.bparties.common.IRetailTraderInfo;
import fip.bparties.common.RetailTraderNotFoundException;
import fip.bparties.etier.BusinessPartiesFacadeHome;
import fip.bparties.etier.BusinessPartiesFacadeRemote;
import fip.utils.core.jms.property.selector.Selectors;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.ejb.EJBException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of service TM.
 *
 *
 */
public class TraderManagementImpl extends AbstractService implements TraderManagement {

    private static final Logger logger = LoggerFactory.getLogger(TraderManagementImpl.class);

    /**
     * Resolves currency pair ids for convertTradeVariant and fills the id cache on misses.
     */
    private final QuoteProviderImpl quoteProvider;
    /**
     * Supplies account snapshots, holder ids and bulk holder info; package-private so code in this
     * package can reach it.
     */
    final AccountViewerImpl accountViewer;

    /**
     * A copy-on-write list, so the JMS thread iterates a stable snapshot while other threads add
     * or remove listeners. Duplicates are kept, and a listener added twice is notified twice.
     */
    final List<TradeVariantListener> tradeVariantListeners = new CopyOnWriteArrayList<TradeVariantListener>();

    /**
     * Forward half of a two-way cache. It is written only together with idToCurrencyPairMap, so
     * both halves hold the same pairs.
     */
    private final ConcurrentMap<CurrencyPair, Long> currencyPairToIdMap = new ConcurrentHashMap<CurrencyPair, Long>();
    /**
     * Reverse half of the cache, read by getCurrencyPair when mapping server maps keyed by pair
     * id.
     */
    private final ConcurrentMap<Long, CurrencyPair> idToCurrencyPairMap = new ConcurrentHashMap<Long, CurrencyPair>();

    private final MessageListener messageListener = new MessageListener() {
        @Override
        public void onMessage(Message msg) {
            // Assumes every message on the subscribed topic is an ObjectMessage.
            final ObjectMessage message = (ObjectMessage) msg;
            try {
                // Messages carrying any other payload are ignored.
                if (message.getObject() instanceof TradeVariantMessage) {
                    final TradeVariantMessage object = (TradeVariantMessage) message.getObject();
                    // Converts once per message, so every listener and account receives the same
                    // TradeVariant instance.
                    final TradeVariant tradeVariant = convertTradeVariant(object.getTradeVariant());
                    // The change is reported once per account the viewer currently lists. For
                    // example, 3 accounts and 2 listeners give 6 calls, account by account.
                    final List<AccountSnapshot> accountSnapshots = accountViewer.getAccountsList();
                    for (AccountSnapshot accountSnapshot : accountSnapshots) {
                        for (TradeVariantListener listener : tradeVariantListeners) {
                            // This loop does not catch exceptions from a listener, so one that
                            // throws ends delivery of this message to the remaining listeners and
                            // accounts.
                            listener.onTradeVarantChange(accountSnapshot.getId(), tradeVariant);
                        }
                    }
                }
            } catch (JMSException e) {
                // JMS read failures are logged and dropped, so the transport does not see them.
                logger.error("exception, parsing msg ={} ", msg, e);
            }
        }
    };

    /**
     * Creates new instance with specified environment.
     *
     * @param environment the service environment
     */
    public TraderManagementImpl(ServiceEnvironment environment) {
        super(environment);
        // Dependencies are looked up from the environment through getService, keyed by interface
        // and implementation class.
        quoteProvider = getService(QuoteProvider.class, QuoteProviderImpl.class);
        accountViewer = getService(AccountViewer.class, AccountViewerImpl.class);
    }

    @Override
    protected void onStart() {
        // The trader change subscription is only active between onStart and onStop.
        initFxTraderChangeTopicReceiver();
    }

    @Override
    protected void onStop() {
        // Clearing both cache maps here means a restarted service resolves ids again through the
        // quote provider.
        currencyPairToIdMap.clear();
        idToCurrencyPairMap.clear();
        // Removes the same listener instance that initFxTraderChangeTopicReceiver registered.
        getTransportProxy().removeMessageListener(messageListener);
    }

    /**
     * Connect topic for event about trader change
     */
    private void initFxTraderChangeTopicReceiver() {
        final String messageSelector;
        // The selector limits delivery to events for this session. A dealing desk session filters
        // only on the market maker id. Any other session matches either its dealing desk id with
        // its business party id, or the same two values as market maker id and market taker id.
        if (getFacades().isSessionInDealingDesk()) {
            messageSelector = Selectors.ddid(getFacades().getMarketMakerId()).build();
        } else {
            long ddId = getTransportProxy().getSession().getDealingDeskId();
            long mtId = getTransportProxy().getSession().getBusinessPartyId();
            messageSelector = Selectors.ddid(ddId)
                    .and().bpartyId(mtId)
                    .OR(Selectors.mmid(ddId).and().mtid(mtId)).build();

        }
        // The listener receives only messages from this topic that match the selector built above.
        getTransportProxy().addMessageListener("weblogic.fip.jms.FxTraderChangeTopic", messageListener, messageSelector);

    }

    /**
     * Each call asks the transport proxy for a remote object, and no field keeps the result. Its
     * RemoteException and UnknownEntityException are translated by each caller.
     */
    private com.calravik.trader.ejb.TraderManagement getTraderManagement() {
        return (com.calravik.trader.ejb.TraderManagement) getTransportProxy()
                .createRemoteObject(TraderManagementHome.class);
    }

    /**
     * Used by both account holder lookups. A new remote object is requested per call.
     */
    private BusinessPartiesFacadeRemote getBusinessPartiesFacadeRemote() {
        return (BusinessPartiesFacadeRemote) getTransportProxy().createRemoteObject(BusinessPartiesFacadeHome.class);
    }


    @Override
    public AccountHolder getAccountHolderInfoByAccountId(long accountId) throws UnknownAccountException {
        // An unknown account id surfaces from the viewer as UnknownAccountException before any
        // remote call is made.
        AccountSnapshot accountSnapShot = accountViewer.getAccountSnapshot(accountId);
        final long accountHolderId = accountSnapShot.getHolderId();
        // A holder id of 0 returns null without calling the back end.
        if (accountHolderId == 0) {
            return null;
        }
        final IAccountHolderInfo accountHolderInfo;
        try {
            accountHolderInfo = getBusinessPartiesFacadeRemote().getAccountHolderInfoByAccountHolderId(accountHolderId);
        } catch (RemoteException e) {
            // Network failures are logged and rethrown as the unchecked RecoverableException,
            // keeping the remote exception as cause.
            RuntimeException ex = new RecoverableException("Can't getAccountHolderInfoByAccountId. accountID:" + accountId, e);
            error(ex.getMessage(), ex);
            throw ex;
        } catch (AccountHolderNotFoundException e) {
            // Not-found on the remote side is mapped to the account exception, with the account id
            // in the message and no cause attached.
            throw new UnknownAccountException("Account holder can not be found. accountID:" + accountId);
        }
        AccountHolder result = null;
        // A null reply from the facade also yields null rather than an exception.
        if (accountHolderInfo != null) {
            // The country stays optional: an empty Optional from the holder info gives an empty
            // Optional here.
            Optional<Country> country = accountHolderInfo.getCountry().map(c -> new Country(c.getCode(), c.getFullName()));
            result = new AccountHolder(accountHolderInfo.getTitle(), accountHolderInfo.getFirstName(),
                    accountHolderInfo.getLastName(), accountHolderInfo.getMiddleName(),
                    accountHolderInfo.getEmail(), country, accountHolderInfo.getDealingDeskID());
        }
        return result;

    }

    @Override
    public Map<Long, IAccountHolderInfo> getAccountHolderInfoByAccountIds(List<Long> accountIds) throws UnknownAccountException {
        try {
            // Delegates directly to the account viewer and only translates UnknownEntityException
            // into UnknownAccountException.
            return accountViewer.getAccountHolderInfoByAccountIds(accountIds);
        } catch (UnknownEntityException e) {
            throw new UnknownAccountException("Error on getAccountHolderInfoByAccountIds accountIds=" + accountIds, e);
        }
    }

    @Override
    public AccountHolder getAccountHolderByRetailTrader(long retailTraderId) throws UnknownRetailTraderException {
        try {
            // Only introducing broker sessions may call this. The UnsupportedOperationException is
            // unchecked and is not caught by the clauses below, so it reaches the caller.
            if (!getFacades().isSessionInIntroducingBroker()) {
                throw new UnsupportedOperationException("This functionality is not supported for this type of connector");
            }
            // The session's own business party id is sent as the broker id for the lookup.
            long brokerId = getFacades().getBusinessPartyId();
            IRetailTraderInfo retailTraderInfo = getBusinessPartiesFacadeRemote().getRetailTraderInfo(retailTraderId, brokerId);
            // A null reply is treated the same as RetailTraderNotFoundException.
            if (retailTraderInfo == null) {
                throw new UnknownRetailTraderException("Account holder can not be found. retailTraderId:" + retailTraderId);
            }
            Optional<Country> country = retailTraderInfo.getCountry().map(c -> new Country(c.getCode(), c.getFullName()));
            // Unlike the account based lookup, the dealing desk id placed in the result is this
            // session's market maker id, not a value from the trader info.
            return new AccountHolder(retailTraderInfo.getTitle(), retailTraderInfo.getFirstName(),
                    retailTraderInfo.getLastName(), retailTraderInfo.getMiddleName(),
                    retailTraderInfo.getEMail(), country, getFacades().getMarketMakerId());
        } catch (RemoteException e) {
            RuntimeException ex = new RecoverableException("Can't getAccountHolderByRetailTrader. retailTraderId:" + retailTraderId, e);
            error(ex.getMessage(), ex);
            throw ex;
        } catch (RetailTraderNotFoundException e) {
            throw new UnknownRetailTraderException("Account holder can not be found. retailTraderId:" + retailTraderId);
        }

    }

    /**
     * Translates the DTO's maps keyed by pair id into maps keyed by CurrencyPair, dropping ids the
     * quote provider cannot resolve and logging a warning for each. For example, lot sizes {5:
     * 1000.0, 9: 500.0} with only id 5 known give a one-entry map. This reads the quote provider
     * directly and does not touch the local id cache.
     */
    TradeVariant convertTradeVariant(TradeVariantDTO tv) {
        Map<CurrencyPair, Double> lotSizes = new HashMap<>(tv.getLotSizes().size());
        for (Map.Entry<Long, Double> e : tv.getLotSizes().entrySet()) {
            final CurrencyPair cp = quoteProvider.getCurrencyPair(e.getKey());
            if (cp != null) {//CpId can be absent on client side
                lotSizes.put(cp, e.getValue());
            } else {
                logger.warn("filtered {}", e.getKey());
            }

        }

        Map<CurrencyPair, Double> leverages = new HashMap<>(tv.getLeverages().size());
        for (Map.Entry<Long, Double> e : tv.getLeverages().entrySet()) {
            try {
                final CurrencyPair cp = quoteProvider.getCurrencyPair(e.getKey());
                // A missing pair fails the precondition, and the catch below drops that leverage
                // entry. The result matches the explicit null check used for lot sizes.
                Preconditions.checkArgument(cp != null);//CpId can be absent on client side
                leverages.put(cp, e.getValue());
            } catch (IllegalArgumentException ex) {
                logger.warn("filtered {}", e.getKey());
            }
        }

        // The result is a TradeVariantImpl carrying the server id, which setCurrentTradeVariant
        // relies on later.
        return new TradeVariantImpl(tv.getId(), tv.getName(), lotSizes, leverages, tv.getDescription());

    }

    @Override
    public void addTradeVariantListener(TradeVariantListener tradeVariantListener) {
        tradeVariantListeners.add(tradeVariantListener);
    }

    @Override
    public void removeTradeVariantListener(TradeVariantListener listener) {
        Preconditions.checkNotNull(listener, "TradeVariantListener can not be null!");
        // Removes one occurrence, so a listener added twice stays registered once.
        tradeVariantListeners.remove(listener);
    }

    @Override
    public List<TradeVariant> getTradeVariantList(long retailTraderId) throws UnknownRetailTraderException {

        try {
            // Checked inside the try; whatever it throws is caught only if it is one of the two
            // exception types below.
            checkIsAvailable();
            // Variants are fetched for the given retail trader under this session's market maker
            // id, and each one is converted with unknown pairs filtered out.
            final List<TradeVariantDTO> dtos = getTraderManagement().getTradeVariantList(retailTraderId, getFacades()
                    .getMarketMakerId());
            final List<TradeVariant> tvl = new ArrayList<>(dtos.size());
            for (TradeVariantDTO dto : dtos) {
                tvl.add(convertTradeVariant(dto));
            }
            return tvl;
        } catch (RemoteException ex) {
            RuntimeException ex1 = new RecoverableException("getTradeVariantList = fail", ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        } catch (UnknownEntityException ex) {
            // Not-found is logged at debug level only, then rethrown with its message but without
            // a cause.
            debug("Got EntityNotFoundException (retail trader)", ex);
            throw new UnknownRetailTraderException(ex.getMessage());
        }
    }

    @Override
    public TradeVariant getCurrentTradeVariant(long retailTraderId) throws UnknownRetailTraderException {
        try {
            checkIsAvailable();
            // A single variant goes through the same DTO conversion as the list method.
            final TradeVariantDTO dto = getTraderManagement().getCurrentTradeVariant(retailTraderId, getFacades().getMarketMakerId());
            return convertTradeVariant(dto);
        } catch (RemoteException ex) {
            RuntimeException ex1 = new RecoverableException("getCurrentTradeVariant = fail", ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        } catch (UnknownEntityException ex) {
            debug("Got EntityNotFoundException (retail trader)", ex);
            throw new UnknownRetailTraderException(ex.getMessage());
        }
    }

    @Override
    public void setCurrentTradeVariant(long retailTraderId, TradeVariant tradeVariant)
            throws CannotChangeTradeVariantException {
        Preconditions.checkNotNull(tradeVariant, "Trade variant can't be null");

        // The cast requires a variant built by this service, such as one from getTradeVariantList
        // or getCurrentTradeVariant, so the server id can be read from it.
        long variantId = ((TradeVariantImpl) tradeVariant).getId();

        // A variant without a server id is rejected before any remote call.
        if (variantId == TradeVariantImpl.ID_UNDEFINED) {
            throw new CannotChangeTradeVariantException("Unknown trade variant: " + tradeVariant);
        }

        try {
            checkIsAvailable();
            // The change is applied on the server under this session's market maker id.
            getTraderManagement().setCurrentTradeVariant(retailTraderId, getFacades().getMarketMakerId(), variantId);
        } catch (RemoteException ex) {
            Throwable cause = ex.getCause();
            // A RemoteException wrapping an EJBException is treated as a refused change and
            // reported as CannotChangeTradeVariantException with the EJB message. The log text
            // names open positions as the reason. Any other remote failure becomes a
            // RecoverableException.
            if (cause instanceof EJBException) {
                logger.error("Can't change trade variant, open positions", ex);
                throw new CannotChangeTradeVariantException(cause.getMessage());
            } else {
                RuntimeException ex1 = new RecoverableException("setCurrentTradeVariant = fail", ex);
                error(ex1.getMessage(), ex1);
                throw ex1;
            }

        } catch (UnknownEntityException ex) {
            logger.error("Can't change trade variant", ex);
            throw new CannotChangeTradeVariantException(ex.getMessage());

        }

    }

    @Override
    public ProcessingMode getProcessingMode(long retailTraderId) throws UnknownRetailTraderException {
        try {
            // Only the retail trader id is sent here, with no market maker id.
            return convert(getTraderManagement().getProcessingMode(retailTraderId));
        } catch (RemoteException e) {
            RuntimeException ex = new RecoverableException("Can't obtain processing mode", e);
            error(ex.getMessage(), ex);
            throw ex;
        } catch (UnknownEntityException ex) {
            debug("Got EntityNotFoundException (retail trader)", ex);
            throw new UnknownRetailTraderException(ex.getMessage());
        }
    }

    @Override
    public ProcessingMode getProcessingMode() {
        try {
            // Uses this session's market taker id, so an unknown id is reported as
            // RecoverableException rather than a checked exception.
            return convert(getTraderManagement().getProcessingMode(getFacades().getMarketTakerId()));
        } catch (RemoteException | UnknownEntityException e) {
            RuntimeException ex = new RecoverableException("Can't obtain processing mode", e);
            error(ex.getMessage(), ex);
            throw ex;
        }
    }


    /**
     * Only the two known back-end modes map to connector values. Null or any other value throws an
     * unchecked RuntimeException.
     */
    private ProcessingMode convert(fip.mtmm.common.ProcessingMode mode) {
        if (mode != null && fip.mtmm.common.ProcessingMode.POSITION_MODE.equals(mode)) {
            return ProcessingMode.POSITION_BASED;
        } else if (mode != null && fip.mtmm.common.ProcessingMode.TICKET_MODE.equals(mode)) {
            return ProcessingMode.TICKET_BASED;
        } else {
            throw new RuntimeException("Can't recognize processing mode '" + mode + "'");
        }
    }


    @Override
    public double minOrderAmount(CurrencyPair currencyPair) throws RecoverableException, UnknownCurrencyPairException {
        try {
            // Resolves the pair id through the cache first; an unresolvable pair propagates as
            // UnknownCurrencyPairException.
            return getTraderManagement().minOrderAmount(getCurrencyPairId(currencyPair));
        } catch (RemoteException e) {
            logger.error(e.getMessage(), e);
            // The cause is logged here but not attached to the RecoverableException thrown to the
            // caller.
            throw new RecoverableException("Server is not available at the moment");
        }
    }

    @Override
    public double maxOrderAmount(CurrencyPair currencyPair) throws RecoverableException, UnknownCurrencyPairException {
        try {
            // Same pattern as minOrderAmount: the id lookup goes through the cache, and a remote
            // failure is logged and becomes a RecoverableException without a cause.
            return getTraderManagement().maxOrderAmount(getCurrencyPairId(currencyPair));
        } catch (RemoteException e) {
            logger.error(e.getMessage(), e);
            throw new RecoverableException("Server is not available at the moment");
        }
    }

    @Override
    public Map<CurrencyPair, Double> getCpToMinOrderAmountMap() {
        try {
            Map<CurrencyPair, Double> result = new HashMap<>();
            // Converts the server's map keyed by pair id into one keyed by CurrencyPair. Ids
            // unknown to the quote provider are skipped silently, so the result can have fewer
            // entries than the server map.
            Map<Long, Double> cpToMinOrderAmountMap = getTraderManagement().getCpToMinOrderAmountMap();
            for (Map.Entry<Long, Double> entry : cpToMinOrderAmountMap.entrySet()) {
                long cpId = entry.getKey();
                double minAmount = entry.getValue();
                // Looks up through the cache, so each resolved id is stored in both directions for
                // later calls.
                CurrencyPair currencyPair = getCurrencyPair(cpId);
                if (currencyPair != null) {
                    result.put(currencyPair, minAmount);
                }

            }
            return result;
        } catch (RemoteException e) {
            logger.error(e.getMessage(), e);
            throw new RecoverableException("Server is not available at the moment");
        }
    }

    @Override
    public Map<CurrencyPair, Double> getCpToMaxOrderAmountMap() {
        try {
            Map<CurrencyPair, Double> result = new HashMap<>();
            // Same conversion as getCpToMinOrderAmountMap, applied to maximum amounts.
            Map<Long, Double> cpToMaxOrderAmountMap = getTraderManagement().getCpToMaxOrderAmountMap();
            for (Map.Entry<Long, Double> entry : cpToMaxOrderAmountMap.entrySet()) {
                long cpId = entry.getKey();
                double maxAmount = entry.getValue();
                CurrencyPair currencyPair = getCurrencyPair(cpId);
                if (currencyPair != null) {
                    result.put(currencyPair, maxAmount);
                }

            }
            return result;
        } catch (RemoteException e) {
            logger.error(e.getMessage(), e);
            throw new RecoverableException("Server is not available at the moment");
        }
    }

    @Override
    public Map<CurrencyPair, Boolean> getCpToIsOrderAmountDivisibleMap() {

        try {
            Map<CurrencyPair, Boolean> result = new HashMap<>();
            // Same id-to-pair conversion with silent skipping. The Boolean value is copied as
            // received from the server.
            Map<Long, Boolean> cpToIsOrderAmountDivisibleMap = getTraderManagement().getCpToIsOrderAmountDivisibleMap();
            for (Map.Entry<Long, Boolean> entry : cpToIsOrderAmountDivisibleMap.entrySet()) {
                long cpId = entry.getKey();
                Boolean isDivisible = entry.getValue();
                CurrencyPair currencyPair = getCurrencyPair(cpId);
                if (currencyPair != null) {
                    result.put(currencyPair, isDivisible);
                }
            }
            return result;
        } catch (RemoteException e) {
            logger.error(e.getMessage(), e);
            throw new RecoverableException("Server is not available at the moment");
        }
    }

    @Override
    public boolean isOrderAmountDivisible(CurrencyPair currencyPair) throws RecoverableException, UnknownCurrencyPairException {
        try {
            // The divisibility flag comes from the server per call; only the pair id is cached.
            return getTraderManagement().isOrderAmountDivisible(getCurrencyPairId(currencyPair));
        } catch (RemoteException e) {
            logger.error(e.getMessage(), e);
            throw new RecoverableException("Server is not available at the moment");
        }
    }

    @Override
    public boolean isOrderAmountValid(CurrencyPair currencyPair, double orderAmount) throws RecoverableException, UnknownCurrencyPairException {
        try {
            // Validity is decided on the server for the resolved pair id and the given amount.
            return getTraderManagement().isOrderAmountValid(getCurrencyPairId(currencyPair), orderAmount);
        } catch (RemoteException e) {
            logger.error(e.getMessage(), e);
            throw new RecoverableException("Server is not available at the moment");
        }
    }

    /**
     * Returns the cached id when present. Otherwise it asks the quote provider and stores the pair
     * in both maps. Two threads missing at once may both query the provider and write the same
     * mapping.
     */
    private Long getCurrencyPairId(CurrencyPair currencyPair) throws UnknownCurrencyPairException {
        Long currencyPairId = currencyPairToIdMap.get(currencyPair);
        if (currencyPairId == null) {
            currencyPairId = quoteProvider.getCurrencyPairId(currencyPair);
            currencyPairToIdMap.put(currencyPair, currencyPairId);
            idToCurrencyPairMap.put(currencyPairId, currencyPair);
        }
        return currencyPairId;
    }

    /**
     * Reverse lookup with the same fill rule. A null from the quote provider is returned but not
     * cached, so that id is looked up again on the next call.
     */
    private CurrencyPair getCurrencyPair(long currencyPairId) {
        CurrencyPair currencyPair = idToCurrencyPairMap.get(currencyPairId);
        if (currencyPair == null) {
            currencyPair = quoteProvider.getCurrencyPair(currencyPairId);
            if (currencyPair != null) {
                currencyPairToIdMap.put(currencyPair, currencyPairId);
                idToCurrencyPairMap.put(currencyPairId, currencyPair);
            }
        }
        return currencyPair;
    }
}
