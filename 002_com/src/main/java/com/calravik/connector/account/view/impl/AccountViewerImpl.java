/*
 * Exposes account, position and ticket data from remote account, deal and message services as
 * snapshot objects, and pushes live changes to registered account and ticket listeners. Each query
 * checks availability, asks the transport proxy for a remote bean and converts the returned legacy
 * objects into snapshot types. RemoteException is wrapped in RecoverableException, and
 * UnknownEntityException becomes UnknownAccountException or UnknownPositionException. Live updates
 * flow from JMS topic subscriptions, opened when the two managed listener lists start, into inner
 * listeners that decode ObjectMessages and enqueue events on one account queue and one ticket
 * queue. Messages can be acknowledged through the message facade with retries, and unacknowledged
 * ones can be replayed when notification starts.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.account.ejb.AccountManagement;
import com.calravik.account.ejb.AccountManagementHome;
import com.calravik.connector.Issuer;
import com.calravik.connector.RecoverableCommandExecutorConfig;
import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.AccountStatus;
import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.common.PositionSnapshot;
import com.calravik.connector.account.common.TicketSnapshot;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.account.common.UnknownPositionException;
import com.calravik.connector.account.impl.PositionSnapshotImpl;
import com.calravik.connector.account.impl.TicketSnapshotImpl;
import com.calravik.connector.account.view.AccountListener;
import com.calravik.connector.account.view.AccountViewer;
import com.calravik.connector.account.view.TicketListener;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.Event;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.ManagedListenerList;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.ShiftingMessageListener;
import com.calravik.connector.core.ShiftingMessageListenerAdapter;
import com.calravik.connector.core.SingleQueueEventNotifier;
import com.calravik.connector.core.Task;
import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.concurrent.AbstractCommand;
import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.connector.core.concurrent.RecoverableCommandExecutor;
import com.calravik.connector.core.concurrent.SlsbCallCommand;
import com.calravik.connector.quote.common.CurrencyAmountImpl;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.core.RecoverableException;
import com.calravik.core.UnknownEntityException;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import fip.accountmgmt.etier.accountmgmt.AccountManagementRemote;
import fip.accounts.common.IAccount;
import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.bparties.common.IAccountHolderInfo;
import fip.fxdeals.common.FxSpotDeal;
import fip.fxdeals.common.MakeDealValueObject;
import fip.fxdeals.common.ticket.Ticket;
import fip.fxdeals.etier.rdeal.RDealHome;
import fip.fxdeals.etier.rdeal.RDealRemote;
import fip.liquidation.common.AccountLiquidation;
import fip.liquidation.common.messaging.ClosePositionMessage;
import fip.liquidation.common.messaging.CloseTicketMessage;
import fip.liquidation.common.messaging.LiquidationMessage;
import fip.message.common.IMessage;
import fip.message.etier.messagefacade.MessageFacadeHome;
import fip.message.etier.messagefacade.MessageFacadeRemote;
import fip.utils.core.jms.property.selector.Selectors;
import fip.utils.core.rtier.DBErrorCode;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EJBObject;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * Implementation of AccountViewer.
 * <p/>
 *
 * @see AccountViewer
 */
public class AccountViewerImpl extends AbstractService implements AccountViewer {

    /**
     * Maps legacy short status codes to AccountStatus: 20 TRADING, 25 HOLDING, 30 MARGIN_CALL, 35
     * LIQUIDATION. A code outside these four has no entry, so its lookup yields null and that null
     * status is passed on into snapshots and status-change events. The map is filled once in the
     * static block and only read afterwards.
     */
    private static final Map<Short, AccountStatus> BY_LEGACY_CODE = new HashMap<Short, AccountStatus>();

    /**
     * Both lists route their start, stop and add/remove hooks into the inner classes below; those
     * hooks create and tear down the topic subscriptions and the event notifiers.
     */
    private final ManagedListenerList<TicketListener> ticketListenerList = new TicketListenerList();
    private final ManagedListenerList<AccountListener> accountListenerList = new AccountListenerList();
    /**
     * One position listener instance is reused across start and stop cycles; its market maker id
     * and dealer flag are refreshed each time its subscription is opened.
     */
    private final OwnPositionMessageListener ownPositionMessageListener = new OwnPositionMessageListener();
    /**
     * Shared by the account and ticket lists: its startNotification and stopNotification results
     * decide whether a call actually adds or removes the make-deal subscription.
     */
    private final ShiftingMessageListenerAdapter positionListener = new ShiftingMessageListenerAdapter(ownPositionMessageListener, false, true);

    /**
     * Read once from the system property fip.accountViewer.debug; when true, selectors and raw
     * messages are also logged at info level.
     */
    private final boolean extensiveDebug = Boolean.getBoolean("fip.accountViewer.debug");

    /**
     * Volatile so that a notifier created in a start hook is seen by other threads that enqueue
     * events from the message listeners. Null until the account list first starts; fire checks for
     * that null.
     */
    private volatile SingleQueueEventNotifier eventNotifier;
    /**
     * Stays null until the ticket list starts outside integration mode; the ticket list hooks and
     * fire check for null before using it.
     */
    private volatile SingleQueueEventNotifier ticketEventNotifier;
    /**
     * Set by AccountListenerList.startNotificationImpl and set back to null by its
     * stopNotificationImpl, together with the adapter below.
     */
    private ShiftingMessageListenerAdapter liquidationMessageListenerAdapter;
    /**
     * Created with the account list start and kept after stop; deliverAllNotAcknowledgedMessages
     * checks it for null before replaying liquidation messages.
     */
    private LiquidationMessageListener liquidationMessageListener;
    private ShiftingMessageListenerAdapter accountMessageListenerAdapter;
    private AccountMessageListener accountMessageListener;
    /**
     * Created when the ticket list starts outside integration mode, and removed and set to null
     * when it stops.
     */
    private ShiftingMessageListenerAdapter ticketChangeListener;

    public AccountViewerImpl(ServiceEnvironment environment) {
        super(environment);
    }

    static {
        // Codes other than these four stay unmapped on purpose of the lookup: get returns null for
        // them.
        BY_LEGACY_CODE.put((short) 20, AccountStatus.TRADING);
        BY_LEGACY_CODE.put((short) 25, AccountStatus.HOLDING);
        BY_LEGACY_CODE.put((short) 30, AccountStatus.MARGIN_CALL);
        BY_LEGACY_CODE.put((short) 35, AccountStatus.LIQUIDATION);
    }

    /**
     * Translates the legacy account status code into an AccountStatus.
     * <p/>
     *
     * @param account to translate
     * @return AccountSnapshot
     */
    public static AccountSnapshot toAccountSnapshot(IAccount account) {

        // Looks up the legacy status in BY_LEGACY_CODE; an unmapped code leaves the snapshot with
        // a null AccountStatus rather than failing.
        return new AccountSnapshotImpl(account, BY_LEGACY_CODE.get(account.getAccountStatus()));
    }

    /**
     * Builds the deal passed to listeners. When the deal carries no commission object, one is made
     * in USD from getCommissionAmount(deal); for example a null commission with amount 2.5 becomes
     * CurrencyAmountImpl("USD", 2.5). The commission is always copied into a CurrencyAmountImpl.
     */
    private static DealImpl createDealImpl(FxSpotDeal deal, CurrencyPair cp) {
        CurrencyAmount commission = deal.getCommission();
        if (commission == null) {
            commission = new CurrencyAmount("USD", deal.getCommissionAmount(deal));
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
     * Starting the account list opens the account, liquidation and (outside integration mode)
     * position subscriptions; the ticket list then opens its own and may find the position
     * subscription already open.
     */
    @Override
    protected void onStart() {
        accountListenerList.start();
        ticketListenerList.start();
    }

    /**
     * Suspend tears down the same things as stop, via each list's stop; resume brings them back
     * through the lists.
     */
    @Override
    protected void onSuspend() {
        accountListenerList.stop();
        ticketListenerList.stop();
    }

    @Override
    protected void onResume() {
        accountListenerList.resume();
        ticketListenerList.resume();
    }

    @Override
    protected void onStop() {
        accountListenerList.stop();
        ticketListenerList.stop();
    }

    /**
     * Called from both lists' stop hooks; the adapter's stopNotification result decides whether
     * this call is the one that removes the make-deal subscription.
     */
    protected final void stopOwnPositionMessageListener() {
        if (positionListener.stopNotification()) {
            getTransportProxy().removeMessageListener(positionListener);
        }
    }

    /**
     * Uses the non-integration selector, which filters by the session's dealing desk, broker or
     * market taker id.
     */
    protected final void startOwnPositionMessageListenerIfNeed() {
        startOwnPositionMessageListenerIfNeed(computeMessageSelector(false));
    }

    /**
     * The listener's market maker id and dealer flag are set before the subscription is added, so
     * the first delivered message is filtered with the current session's values. Nothing happens
     * when startNotification reports false.
     */
    protected final void startOwnPositionMessageListenerIfNeed(String messageSelector) {
        if (positionListener.startNotification()) {
            Facades facades = getFacades();
            ownPositionMessageListener.setMarketMakerId(facades.getMarketMakerId());
            ownPositionMessageListener.setDealer(facades.isSessionInDealingDesk());
            getTransportProxy().addMessageListener("weblogic.fip.jms.MakeDealTopic", positionListener, messageSelector);
        }
    }

    @Override
    public AccountSnapshot getAccountSnapshot(long accountId) throws UnknownAccountException {
        // Throws before any remote call when the service is not available.
        checkIsAvailable();
        try {
            IAccount legacy = getAccountManagement().getAccountSnapshot(accountId);
            return toAccountSnapshot(legacy);
        } catch (RemoteException ex) {
            // Remote failures are logged here and rethrown as RecoverableException, an unchecked
            // exception, so callers see no checked RemoteException.
            RuntimeException ex1 = new RecoverableException("Cannot get account snapshot. A#" + accountId, ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        } catch (UnknownEntityException ex) {
            // The service reports a missing account through UnknownEntityException; it is logged
            // at debug level only and translated to the interface's UnknownAccountException.
            debug("Got EntityNotFoundException (account)", ex);
            throw new UnknownAccountException(ex.getMessage());
        }
    }

    /**
     * Passes the ids straight to the remote service and returns its map unchanged;
     * UnknownEntityException is not translated here and reaches the caller as is.
     */
    public Map<Long, IAccountHolderInfo> getAccountHolderInfoByAccountIds(List<Long> accountIds) throws UnknownEntityException {
        checkIsAvailable();
        try {
            return getAccountManagement().getAccountHolderInfoByAccountIds(accountIds);
        } catch (RemoteException ex) {
            RuntimeException ex1 = new RecoverableException("Cannot get account snapshot. A#" + accountIds, ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        }
    }

    /**
     * Picks the query by session role: an introducing broker session gets every account tied to
     * that broker id, any other session gets the accounts of its business party. Returns a new
     * list, empty when the service returns no accounts.
     */
    @Override
    public List<AccountSnapshot> getAccountsList() {
        checkIsAvailable();
        List<AccountSnapshot> accounts = new ArrayList<AccountSnapshot>();

        // Read before the try so the error message can include it.
        long businessPartyId = getFacades().getBusinessPartyId();
        Collection<IAccount> accountCollection = Collections.emptyList();
        try {
            if (getFacades().isSessionInIntroducingBroker()){
                // Uses the account-management bean from the etier package, not the one used by the
                // snapshot queries.
                accountCollection = getAccountManagementSlsb().getAllAccountsByIBID(businessPartyId);
            } else {
                accountCollection = getAccountManagementSlsb().getAccounts(businessPartyId);
            }
            for (IAccount account : accountCollection) {
                accounts.add(toAccountSnapshot(account));
            }
            return accounts;
        } catch (RemoteException ex) {
            RuntimeException ex1 = new RecoverableException("Cannot get account snapshot fir business party #"+businessPartyId, ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        }
    }

    @Override
    public void addAccountListener(AccountListener listener) {
        // A null listener fails fast with NullPointerException and is never stored.
        Preconditions.checkNotNull(listener, "listener can not be null here");
        accountListenerList.add(listener);
    }

    @Override
    public void removeAccountListener(AccountListener listener) {
        // Removal of null is only logged, so callers can pass null without an exception.
        if (listener == null) {
            logger.error("Forbidden to add (and thus remove) null account listener, we just ignore it.");
        } else {
            accountListenerList.remove(listener);
        }
    }

    @Override
    public void addTicketListener(TicketListener listener) {
        Preconditions.checkNotNull(listener, "listener can not be null here");
        ticketListenerList.add(listener);
    }

    @Override
    public void removeTicketListener(TicketListener listener) {
        // The listener is passed to the list as given, without a null check.
        ticketListenerList.remove(listener);
    }

    @Override
    public List<TicketSnapshot> getOpenTickets(long accountId) throws UnknownAccountException {
        checkIsAvailable();
        try {
            // Each ticket's currency pair is resolved separately through the market maker facade
            // before the snapshot is built.
            Collection<Ticket> ticketList = getAccountManagement().getOpenTicketList(accountId);

            // No tickets returns the immutable empty list instead of a new ArrayList.
            if (ticketList.size() <= 0) {
                return Collections.emptyList();
            }

            ArrayList<TicketSnapshot> result = new ArrayList<TicketSnapshot>(ticketList.size());
            for (Ticket ticket : ticketList) {
                CurrencyPair cp = getFacades().getMMakerFacade().getCurrencyPair(ticket.getCurrencyPairId());
                result.add(TicketSnapshotImpl.createTicketSnapshotImpl(ticket, cp));
            }

            return result;
        } catch (RemoteException ex) {
            RuntimeException ex1 = new RecoverableException("Cannot get ticket snapshot list. A#" + accountId, ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        } catch (UnknownEntityException ex) {
            debug("Got EntityNotFoundException (account)", ex);
            throw new UnknownAccountException(ex.getMessage());
        }
    }

    @Override
    public List<PositionSnapshot> getOpenPositionSnapshotList(long accountId) throws UnknownAccountException {
        // Wraps the single id in a one-element list so both overloads share one remote call and
        // one error mapping.
        return getOpenPositionSnapshotList(Collections.singletonList(accountId));
    }

    @Override
    public List<PositionSnapshot> getOpenPositionSnapshotList(List<Long> accountIds) throws UnknownAccountException {
        checkIsAvailable();
        try {
            // Unlike getOpenTickets there is no empty shortcut: an empty collection produces an
            // empty ArrayList.
            Collection<FxSpotDeal> positions = getAccountManagement().getOpenPositionList(accountIds);

            ArrayList<PositionSnapshot> result = new ArrayList<PositionSnapshot>(positions.size());
            for (FxSpotDeal position : positions) {
                CurrencyPair cp = getFacades().getMMakerFacade().getCurrencyPair(position.getCurrencyPairId());
                result.add(PositionSnapshotImpl.createPositionSnapshotImpl(position, cp));
            }

            return result;
        } catch (RemoteException ex) {
            RuntimeException ex1 = new RecoverableException("Cannot get position snapshot list. A#" + accountIds, ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        } catch (UnknownEntityException ex) {
            debug("Got EntityNotFoundException (account)", ex);
            throw new UnknownAccountException(ex.getMessage());
        }
    }

    @Override
    public TicketSnapshot getTicketSnapshot(long ticketId) throws UnknownPositionException {
        checkIsAvailable();
        try {
            // The open ticket is looked up by ticket id; a missing ticket surfaces as
            // UnknownPositionException rather than UnknownAccountException.
            Ticket ticket = getAccountManagement().getOpenTicket(ticketId);
            CurrencyPair cp = getFacades().getMMakerFacade().getCurrencyPair(ticket.getCurrencyPairId());
            return TicketSnapshotImpl.createTicketSnapshotImpl(ticket, cp);
        } catch (RemoteException ex) {
            RuntimeException ex1 = new RecoverableException("Cannot get ticket snapshot. P#" + ticketId, ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        } catch (UnknownEntityException ex) {
            debug("Got EntityNotFoundException (ticket)", ex);
            throw new UnknownPositionException(ex.getMessage());
        }
    }

    @Override
    public TicketSnapshot getTicketSnapshotByDealId(long dealId) throws UnknownPositionException {
        checkIsAvailable();
        try {
            // Same conversion as getTicketSnapshot, but the ticket is found from one of its deals.
            Ticket ticket = getAccountManagement().getTicketByDealId(dealId);
            CurrencyPair cp = getFacades().getMMakerFacade().getCurrencyPair(ticket.getCurrencyPairId());
            return TicketSnapshotImpl.createTicketSnapshotImpl(ticket, cp);
        } catch (RemoteException ex) {
            RuntimeException ex1 = new RecoverableException("Cannot get ticket snapshot. Deal#" + dealId, ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        } catch (UnknownEntityException ex) {
            debug("Got EntityNotFoundException (ticket)", ex);
            throw new UnknownPositionException(ex.getMessage());
        }
    }

    @Override
    public PositionSnapshot getPositionSnapshot(long accountId, CurrencyPair currencyPair) throws UnknownCurrencyPairException, UnknownAccountException {
        checkIsAvailable();

        // An id of zero or below gives IllegalArgumentException and a null pair gives
        // NullPointerException, both before any remote call.
        Preconditions.checkArgument(accountId > 0, "Account ID must be positive");
        Preconditions.checkNotNull(currencyPair, "Currency pair can't be null");

        // The pair id lookup sits outside the try, so any exception it throws is not wrapped or
        // translated.
        long cpId = getFacades().getMMakerFacade().getCurrencyPairId(currencyPair);

        try {

            // The caller's CurrencyPair object, not a re-resolved one, is given to the snapshot.
            FxSpotDeal fxSpotDeal = getAccountManagement().getOpenPosition(accountId, cpId);

            return PositionSnapshotImpl.createPositionSnapshotImpl(fxSpotDeal, currencyPair);

        } catch (RemoteException e) {
            RuntimeException ex = new RecoverableException("Cannot get " + currencyPair + " position snapshot for A#" + accountId, e);
            error(ex.getMessage(), ex);
            throw ex;
        } catch (UnknownEntityException ex) {
            debug("Got EntityNotFoundException (account)", ex);
            throw new UnknownAccountException(ex.getMessage());
        }
    }

    /**
     * Builds the JMS selector for the liquidation topic. In integration mode every market maker id
     * becomes an MMID term joined with or; for ids 3 and 5 the result is "MMID=3 or MMID=5".
     * Otherwise the session role picks one term: dealing desk MMID from the business party id,
     * retail trader MTID from the market taker id, introducing broker brokerID from the business
     * party id. Any other role leaves the selector null.
     */
    private String computeLiquidationMessageSelector(boolean integrationMode) {
        String liquidationMessageSelector = null;
        if (integrationMode) {
            List<String> marketMakers = transformMarketMakers(new Function<Long, String>() {
                @Override
                public String apply(Long input) {
                    return "MMID=" + input;
                }
            });
            liquidationMessageSelector = Joiner.on(" or ").join(marketMakers);
            if (extensiveDebug) {
                info("lms=" + liquidationMessageSelector);
            }
        } else {
            // The order of checks matters when a session matches several roles: dealing desk wins
            // over retail trader, which wins over introducing broker.
            if (getFacades().isSessionInDealingDesk()) {
                liquidationMessageSelector = "MMID=" + getFacades().getBusinessPartyId();
            } else if (getFacades().isSessionInRetailTrader()) {
                liquidationMessageSelector = "MTID=" + getFacades().getMarketTakerId();
            } else if (getFacades().isSessionInIntroducingBroker()){
                liquidationMessageSelector = "brokerID=" + getFacades().getBusinessPartyId();
            } else {
                if (extensiveDebug) {
                    info("lms=null bpartyId=" + getFacades().getBusinessPartyId() + " useId=" + getFacades().getCurrentSessionUserId());
                }
            }
        }
        return liquidationMessageSelector;
    }

    /**
     * Builds the selector for the account-status, ticket-change and make-deal topics. In
     * integration mode each market maker id becomes a DDID term, joined with OR and restricted to
     * MESSAGE_TYPE 9; ids 3 and 5 give "(DDID=3 OR DDID=5) AND MESSAGE_TYPE=9", the type that the
     * account listener treats as a status change. Outside integration mode the session role
     * selects one filter.
     */
    protected String computeMessageSelector(boolean integrationMode) {
        String messageSelector;
        if (integrationMode) {
            List<String> marketMakers = transformMarketMakers(new Function<Long, String>() {
                @Override
                public String apply(Long input) {
                    return "DDID=" + input;
                }
            });

            messageSelector = "(" + Joiner.on(" OR ").join(marketMakers) + ") AND " +
                    "MESSAGE_TYPE" +
                    "=" +
                    9;

        } else {
            if (getFacades().isSessionInDealingDesk()) {
                // A dealing desk session matches messages whose DDID or MTID equals its market
                // maker id.
                messageSelector = Selectors.builder()
                        .ddid(getFacades().getMarketMakerId())
                        .or()
                        .mtid(getFacades().getMarketMakerId())
                        .build();
            } else if (getFacades().isSessionInIntroducingBroker()) {
                messageSelector = "brokerID=" + getFacades().getBusinessPartyId();

            } else {

                // Any session that is neither dealing desk nor introducing broker is filtered by
                // its market taker id.
                messageSelector = "MTID=" + getFacades().getMarketTakerId();
            }
        }
        return messageSelector;
    }

    @Override
    public void deliverAllNotAcknowledgedMessages() {
        debug("About to get unacknowledged account messages");

        CommandListener listener = new CommandListener() {

            public void onSuccess(AbstractCommand command) {
                GetNotAcknowledgedMessagesCommand cmd = (GetNotAcknowledgedMessagesCommand) command;

                // The result array is filled by the command's doCall before onSuccess runs.
                IMessage[] mx = cmd.getResult();

                debug("AccountViewerImpl Got " + mx.length + " undelivered messages");

                // The loop stops as soon as the service becomes unavailable; messages not yet
                // reached stay unacknowledged for a later replay.
                for (int i = 0; i < mx.length && isAvailable(); i++) {
                    debug("Send " + (i + 1) + "/" + mx.length);

                    ObjectMessage objectMessage = (ObjectMessage) mx[i].getData();
                    debug("Got account message:" + objectMessage);
                    try {
                        // A message is acknowledged only after its handler returned without
                        // throwing; a failing message is logged and left unacknowledged, and the
                        // loop moves on.
                        Object obj = objectMessage.getObject();
                        // Liquidation, close-position and close-ticket messages go to the liquidation
                        // listener with isOffline=true. When that listener is not yet created they are
                        // skipped but still acknowledged.
                        if (obj instanceof LiquidationMessage || obj instanceof ClosePositionMessage || obj instanceof CloseTicketMessage) {
                            if (liquidationMessageListener != null) {
                                // isOffline true tells liquidation listeners the event is a replay
                                // rather than a live message.
                                liquidationMessageListener.onMessage(objectMessage, true);
                            }
                        } else {
                            // The account handler also tries to acknowledge by the MESSAGE_ID
                            // property and returns false without processing when the service is
                            // unavailable.
                            accountMessageListener.onMessage(objectMessage);
                        }
                        // ignoreConnectorState is true, so the acknowledgement is attempted even
                        // if availability changed after handling.
                        acknowledge(mx[i].getId(), true);
                    } catch (Exception e) {
                        error("Exception processing redelivered account messages:" + objectMessage + " Exception:" + e, e);
                    }
                }
            }

            public void onCancel(AbstractCommand command) {
                warn("Can't get not acknowledged order messages - command canceled");
            }

            public void onFail(AbstractCommand command) {
                error("Can't get not acknowledged order messages", command.getError());
            }
        };

        GetNotAcknowledgedMessagesCommand command = new GetNotAcknowledgedMessagesCommand(getTransportProxy(), listener, "account");

        // A fresh executor is built from the configured recovery settings for each replay request.
        RecoverableCommandExecutorConfig executorConfig = getConfig().getRecoverableExecutorConfig();
        RecoverableCommandExecutor executor = new RecoverableCommandExecutor(executorConfig);

        getOutboundPool().execute(command, executor);
    }

    /**
     * A new remote reference is requested from the transport proxy on every call, so no bean
     * reference is cached in this class.
     */
    private AccountManagement getAccountManagement() {
        return (AccountManagement) getTransportProxy().createRemoteObject(AccountManagementHome.class);
    }

    private AccountManagementRemote getAccountManagementSlsb() {
        return (AccountManagementRemote) getTransportProxy().createRemoteObject(fip.accountmgmt.etier.accountmgmt.AccountManagementHome.class);
    }

    private RDealRemote getRDeal() {
        return (RDealRemote) getTransportProxy().createRemoteObject(RDealHome.class);
    }

    /**
     * Returns at once when acknowledgement is disabled by configuration, or when
     * ignoreConnectorState is false and the service is unavailable. Otherwise it loops: each pass
     * creates a new message facade and acknowledges for the current session user. The loop ends on
     * success, on one of three database error codes that make a retry pointless, or when the
     * service is unavailable after a failure.
     */
    private void acknowledge(long msgId, boolean ignoreConnectorState) {
        if (!getConfig().isMessageAcknowledgementRequired()) {
            if (debugEnabled()) {
                debug("Account message acknowledge disabled by configuration. MSG#" + msgId);
            }
            return;
        }
        if (!ignoreConnectorState && !isAvailable()) {
            if (debugEnabled()) {
                debug("Message acknowledge disabled. MSG#" + msgId);
            }
            return;
        }

        while (true) {
            try {
                MessageFacadeRemote mf = (MessageFacadeRemote) getTransportProxy().createRemoteObject(MessageFacadeHome.class);
                mf.acknowledge(getFacades().getCurrentSessionUserId(), msgId);
                debug("Acknowledged. MSG#" + msgId);
                return;
            } catch (Throwable err) {

                try {
                    // Check vendor specific codes to stop retrying:
                    // 1. We don't know this message
                    // 2. This user has already acknowledged this message.
                    // 3. No such user.
                    int code = ((SQLException) ((EJBException) err.getCause()).getCausedByException()).getErrorCode();
                    if (DBErrorCode.MESSAGE_HAS_BEEN_READ.hasCode(code) ||
                            DBErrorCode.NO_SUCH_MESSAGE.hasCode(code) ||
                            DBErrorCode.NO_SUCH_USER.hasCode(code)) {
                        logger.info("Cannot acknowledge MSG# {} . No retry. {}", msgId, err.getMessage());
                        return;
                    }
                } catch (ClassCastException | NullPointerException ignore) {
                    // no database error code available, fall through to retry
                }

                // While the service stays available every failure is logged as an error and
                // retried at once on the next pass.
                if (isAvailable()) {
                    error("Cannot acknowledge MSG#" + msgId + ". Retrying...", err);
                } else {
                    debug("Cannot acknowledge MSG#" + msgId + ". Connector is offline, give up trying");
                    return;
                }
            }


        }
    }

    /**
     * Acknowledges the message by its MESSAGE_ID property.
     *
     * @param message Message
     */
    private void acknowledge(Message message) {
        // Only messages carrying a MESSAGE_ID property are acknowledged; the id is sent with
        // ignoreConnectorState true. Every exception is swallowed so an acknowledgement problem
        // never stops the caller from processing the message.
        try {
            if (message.propertyExists("MESSAGE_ID")) {
                long messageId = message.getLongProperty("MESSAGE_ID");
                acknowledge(messageId, true);
                debug("Acknowledge liquidation message ID:" + messageId);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public List<PositionSnapshot> getIntradayPositionSnapshotList(long accountId) throws UnknownAccountException {
        checkIsAvailable();
        try {

            // Asks for today's deals of the session's market maker and the account, with
            // Integer.MAX_VALUE as the last argument. The raw collection is cast element by
            // element to FxSpotDeal.
            Collection deals = getRDeal().getDealsDoneToday(getFacades().getMarketMakerId(), accountId, Integer.MAX_VALUE);

            // No deals returns the immutable empty list.
            if (deals.size() <= 0) {
                return Collections.emptyList();
            }

            ArrayList<PositionSnapshot> result = new ArrayList<PositionSnapshot>(deals.size());
            for (Object deal : deals) {
                FxSpotDeal position  = (FxSpotDeal) deal;
                CurrencyPair cp = getFacades().getMMakerFacade().getCurrencyPair(position.getCurrencyPairId());
                result.add(PositionSnapshotImpl.createPositionSnapshotImpl(position, cp));
            }

            return result;
        } catch (RemoteException ex) {
            RuntimeException ex1 = new RecoverableException("Cannot get position snapshot list. A#" + accountId, ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        }
    }

    /**
     * Remote call wrapped as a command: getHomeClass names the message facade home, and doCall
     * stores the facade's answer in result. The result field stays null until doCall has run, and
     * the success listener reads it through getResult.
     */
    private final class GetNotAcknowledgedMessagesCommand extends SlsbCallCommand {

        private final String subscription;
        private IMessage[] result;

        private GetNotAcknowledgedMessagesCommand(TransportProxy transportProxy, CommandListener l, String subscription) {
            super(transportProxy, l);
            this.subscription = subscription;
        }

        protected Class getHomeClass() {
            return MessageFacadeHome.class;
        }

        protected void doCall(EJBObject ejbObject) throws Throwable{
            MessageFacadeRemote mf = (MessageFacadeRemote) ejbObject;
            // Fetches the messages the current session user has not acknowledged for the given
            // subscription name.
            result = mf.getNotAcknowledgedMessages(getFacades().getCurrentSessionUserId(), subscription);
        }

        public IMessage[] getResult() {
            return result;
        }
    }

    /**
     * Decodes messages from the liquidation topic into three kinds of events: a liquidation status
     * change, a closed position and a closed ticket. Subclasses decide where each event goes. The
     * one-argument onMessage is the live path and passes isOffline false; the replay path calls
     * the two-argument form with true.
     */
    private abstract class LiquidationMessageListener implements ShiftingMessageListener {
        private final boolean needAcknowledge;

        protected LiquidationMessageListener(boolean needAcknowledge) {
            this.needAcknowledge = needAcknowledge;
        }

        public boolean onMessage(Message message) {
            return onMessage(message, false);
        }

        protected abstract void notifyTicketLiquidated(CloseTicketMessage closeTicketMessage, boolean isOffline, DealImpl liquidationDeal);

        protected abstract void notifyPositionLiquidated(ClosePositionMessage closePositionMessage, boolean isOffline, DealImpl liquidationDeal);

        protected abstract void notifyLiquidationStatusChange(AccountLiquidation accountLiquidation, boolean isOffline);

        public boolean onMessage(Message message, boolean isOffline) {

            // Returns false without acknowledging or decoding when the service is unavailable;
            // every other path returns true, including decoding errors and unknown payloads.
            if (!isAvailable()) {
                return false;
            }

            try {
                if (extensiveDebug) {
                    info("message = " + message);
                }
                // Acknowledgement happens before any type check, so a message that is later
                // rejected as malformed is still acknowledged.
                if (needAcknowledge) {
                    acknowledge(message);
                }
                if (!(message instanceof ObjectMessage)) {
                    error("Unexpected MSG: " + message, new IllegalArgumentException("Message should be ObjectMessage instance!"));
                    return true;
                }
                Object msg = ((ObjectMessage) message).getObject();
                if (msg instanceof LiquidationMessage) {
                    AccountLiquidation accountLiquidation = ((LiquidationMessage) msg).getAccountLiquidation();
                    if (extensiveDebug) {
                        info("LiquidationMessageListener = " + accountLiquidation);
                    }
                    if (debugEnabled()) {
                        debug("LiquidationMessageListener accountLiquidation:" + accountLiquidation);
                    }
                    notifyLiquidationStatusChange(accountLiquidation, isOffline);
                    return true;

                } else if (msg instanceof ClosePositionMessage) {
                    ClosePositionMessage closePositionMessage = (ClosePositionMessage) msg;
                    long liquidationId = closePositionMessage.getLiquidationId();
                    // The close-position payload's deal is cast to FxSpotDeal before conversion.
                    FxSpotDeal fxDeal = (FxSpotDeal) closePositionMessage.getFxDeal();
                    if (debugEnabled()) {
                        debug("ClosePositionMessageListener liquidationId:" + liquidationId);
                        debug("ClosePositionMessageListener fxDeal:" + fxDeal);
                    }
                    DealImpl liquidationDeal = convert(fxDeal);
                    if (extensiveDebug) {
                        info("LiquidationMessageListener = " + liquidationId + " " + fxDeal);
                    }
                    notifyPositionLiquidated(closePositionMessage, isOffline, liquidationDeal);
                    return true;
                } else if (msg instanceof CloseTicketMessage) {
                    CloseTicketMessage closeTicketMessage = (CloseTicketMessage) msg;
                    // For a closed ticket the liquidation deal is taken directly as an FxSpotDeal
                    // and converted with its own currency pair.
                    FxSpotDeal liquidationDeal = closeTicketMessage.getLiquidationDeal();
                    DealImpl convert = convert(liquidationDeal);
                    if (debugEnabled()) {
                        debug("CloseTicketMessage:" + closeTicketMessage);
                    }
                    notifyTicketLiquidated(closeTicketMessage, isOffline, convert);
                    return true;
                } else {
                    // Unknown payload types are logged with an IllegalArgumentException and
                    // reported as handled.
                    error("Unexpected MSG: " + message, new IllegalArgumentException("Dont know how process messages of this type!"));
                    return true;
                }
            } catch (JMSException e) {
                error("Cannot process MSG: " + message, e);
            }
            return true;
        }

        /**
         * Runs once per listener inside a queued event. Status "E" calls onLiquidationCompleted
         * with the finish time, "B" calls onLiquidationStarted with the start time; any other
         * status is only logged as a warning and the listener receives nothing.
         */
        protected void notifyLiquidationStatusChange(AccountListener listener, AccountLiquidation accountLiquidation, boolean isOffline) {
            if (accountLiquidation.getLiquidationStatus().equals("E")) {
                listener.onLiquidationCompleted(accountLiquidation.getAccountId(), accountLiquidation.getId(), accountLiquidation.getFinishTime(), isOffline);
            } else if (accountLiquidation.getLiquidationStatus().equals("B")) {
                listener.onLiquidationStarted(accountLiquidation.getAccountId(), accountLiquidation.getId(), accountLiquidation.getStartTime(), isOffline);
            } else {
                warn("Unexpected liquidation status " + accountLiquidation.getLiquidationStatus());
            }
        }

        /**
         * Resolves the deal's currency pair through the market maker facade and builds the same
         * DealImpl as createDealImpl, including the USD commission fallback.
         */
        private DealImpl convert(final FxSpotDeal fxDeal) {
            CurrencyPair cp = getFacades().getMMakerFacade().getCurrencyPair(fxDeal.getCurrencyPairId());

            return createDealImpl(fxDeal, cp);
        }
    }

    /**
     * Acknowledges each message (needAcknowledge true) and routes closed tickets to the ticket
     * queue and everything else to the account queue.
     */
    private class OwnLiquidationMessageListener extends LiquidationMessageListener {

        private OwnLiquidationMessageListener() {
            super(true);
        }

        @Override
        protected void notifyTicketLiquidated(final CloseTicketMessage closeTicketMessage, final boolean isOffline, final DealImpl liquidationDeal) {
            ticketEventNotifier.enqueueEvent(new Event<TicketListener>() {
                @Override
                public void notifyListener(TicketListener listener) {
                    // The execution date comes from the message's own liquidation deal, not from
                    // the converted DealImpl.
                    listener.onTicketLiquidated(
                            closeTicketMessage.getLiquidationId(),
                            closeTicketMessage.getTicket().getTicketId(),
                            liquidationDeal,
                            closeTicketMessage.getLiquidationDeal().getExecDate(), isOffline);
                }
            });
        }

        @Override
        protected void notifyPositionLiquidated(final ClosePositionMessage closePositionMessage, final boolean isOffline, final DealImpl liquidationDeal) {
            // Enqueued directly on eventNotifier, which the account list creates before it
            // subscribes to the liquidation topic.
            eventNotifier.enqueueEvent(new Event<AccountListener>() {
                @Override
                public void notifyListener(AccountListener listener) {
                    listener.onPositionLiquidated(
                            closePositionMessage.getLiquidationId(), liquidationDeal, closePositionMessage.getFxDeal().getExecDate(), isOffline);
                }
            });
        }

        @Override
        protected void notifyLiquidationStatusChange(final AccountLiquidation accountLiquidation, final boolean isOffline) {
            eventNotifier.enqueueEvent(new Event<AccountListener>() {
                @Override
                public void notifyListener(AccountListener listener) {
                    // This three-argument call resolves to the base-class method that picks
                    // completed or started; it does not call this two-argument override again.
                    notifyLiquidationStatusChange(listener, accountLiquidation, isOffline);
                }
            });
        }
    }

    /**
     * Decodes account-status topic messages whose payload is an IAccount. The long MESSAGE_TYPE
     * property chooses the event: 9 is a status change with the status mapped through
     * BY_LEGACY_CODE, so possibly null, and any other value is a COD change. Returns false only
     * when the service is unavailable.
     */
    private abstract class AccountMessageListener implements ShiftingMessageListener {
        private final boolean needAcknowledge;

        protected AccountMessageListener(boolean needAcknowledge) {
            this.needAcknowledge = needAcknowledge;
        }

        protected abstract void notifyStatusChange(IAccount account, AccountStatus status);

        protected abstract void notifyCodChange(IAccount account);

        @Override
        public boolean onMessage(Message message) {

            if (!isAvailable()) {
                return false;
            }


            try {

                if (needAcknowledge) {
                    // As with liquidation messages, acknowledgement comes before validation, so
                    // rejected messages are acknowledged as well.
                    acknowledge(message);
                }

                if (!(message instanceof ObjectMessage)) {
                    error("Unexpected MSG: " + message, new IllegalArgumentException("Message should be ObjectMessage instance!"));
                    return true;
                }
                ObjectMessage msg = (ObjectMessage) message;
                // The payload is cast to Serializable before the IAccount check; the check then
                // rejects any other payload with a logged error.
                Serializable msgObject = (Serializable) msg.getObject();
                if (msgObject instanceof IAccount) {
                    IAccount account = (IAccount) msgObject;

                    // message type 9 is an account status change, anything else is a COD change
                    long eventType = message.getLongProperty("MESSAGE_TYPE");
                    if (eventType == 9L) {
                        // An unmapped legacy code passes a null status to listeners.
                        notifyStatusChange(account, BY_LEGACY_CODE.get(account.getAccountStatus()));
                    } else {
                        notifyCodChange(account);
                    }

                } else {
                    error("Unexpected MSG: " + message, new IllegalArgumentException("Message should contain IAccount instance!"));
                    return true;
                }
                return true;
            } catch (JMSException e) {
                error("Cannot process MSG: " + message, e);
            }
            return true;
        }
    }

    /**
     * Acknowledges each message and queues status and COD events on the account queue.
     */
    private class OwnAccountMessageListener extends AccountMessageListener {
        private OwnAccountMessageListener() {
            super(true);
        }

        @Override
        protected void notifyStatusChange(final IAccount account, final AccountStatus status) {
            if (debugEnabled()) {
                debug("accountListener A#" + account.getAccountId() + " V#" + account.getVersion() + " S#" + status);
            }

            // The account object is captured in the event and its getters are read when each
            // listener is notified, not when the message arrives.
            eventNotifier.enqueueEvent(new Event<AccountListener>() {
                public void notifyListener(AccountListener listener) {
                    listener.onStatusChange(account.getAccountId(), status, account.getVersion());
                }
            });
        }

        @Override
        protected void notifyCodChange(final IAccount account) {
            if (debugEnabled()) {
                debug("accountListener A#" + account.getAccountId() + " V#" + account.getVersion());
            }
            eventNotifier.enqueueEvent(new Event<AccountListener>() {
                public void notifyListener(AccountListener listener) {
                    // COD and last adjustment are both passed in deposit currency, together with
                    // the account version from the same message.
                    listener.onCodChange(account.getAccountId(), account.getCODInDepositCurrency(), account.getLastAdjustmentAmountInDepositCurrency(), account.getVersion());
                }
            });
        }
    }

    /**
     * Decodes ticket-change topic messages whose payload is a Ticket into a rate-change event with
     * an issuer. Unlike the account and liquidation listeners it never acknowledges. Returns false
     * only when the service is unavailable.
     */
    private abstract class TicketSnapshotChangeMessageListener implements ShiftingMessageListener {

        protected abstract void notifyTicketRateChange(TicketSnapshot ticketSnapshot, Issuer issuer);

        @Override
        public boolean onMessage(Message message) {
            if (!isAvailable()) {
                return false;
            }
            if (!(message instanceof ObjectMessage)) {
                error("Unexpected MSG: " + message, new IllegalArgumentException("TicketListener can process only ObjectMessages"));
                return true;
            }
            try {
                ObjectMessage msg = (ObjectMessage) message;
                Serializable msgObject = (Serializable) msg.getObject();
                if (msgObject instanceof Ticket) {
                    Ticket ticket = (Ticket) msgObject;

                    // A missing ISSUER property defaults to Issuer.USER; a value that is not an
                    // Issuer constant makes valueOf throw IllegalArgumentException, which the
                    // catch below logs, and no event is sent.
                    String issuerProp = msg.getStringProperty("ISSUER");
                    Issuer issuer = Issuer.USER;
                    if (issuerProp != null) {
                        issuer = Issuer.valueOf(issuerProp);
                    }

                    CurrencyPair cp = getFacades().getMMakerFacade().getCurrencyPair(ticket.getCurrencyPairId());
                    TicketSnapshotImpl tss = TicketSnapshotImpl.createTicketSnapshotImpl(ticket, cp);

                    notifyTicketRateChange(tss, issuer);

                    return true;
                } else {
                    error("Unexpected MSG: " + message, new IllegalArgumentException("TicketListener can process only Tickets"));
                }
                return true;
            } catch (Exception ex) {
                error("Cannot process MSG: " + message, ex);
            }
            return true;
        }
    }

    /**
     * Decodes make-deal topic messages carrying a MakeDealValueObject into a position-change event
     * and, when a ticket snapshot exists, a ticket-amount event. All snapshots and the deal use
     * the currency pair of the position.
     */
    private abstract class PositionMessageListener implements ShiftingMessageListener {

        protected abstract void notifyPositionChange(AccountSnapshot accountSnapshot, Deal deal, PositionSnapshot positionSnapshot);

        protected abstract void notifyTicketAmountChange(AccountSnapshot accountSnapshot, TicketSnapshot ticketSnapshot, Deal deal);

        @Override
        public boolean onMessage(Message message) {
            if (!isAvailable()) {
                return false;
            }
            if (!(message instanceof ObjectMessage)) {
                error("Unexpected MSG: " + message, new IllegalArgumentException("PositionMessageListener can process only ObjectMassages"));
                return true;
            }
            try {
                ObjectMessage msg = (ObjectMessage) message;
                Serializable msgObject = (Serializable) msg.getObject();
                MakeDealValueObject makeDealValueObject;
                if (msgObject instanceof MakeDealValueObject) {
                    makeDealValueObject = (MakeDealValueObject) msgObject;

                    // The position, the ticket and the new deal all come from the same value
                    // object, so the events describe one deal.
                    FxSpotDeal position = makeDealValueObject.getPosition();
                    Ticket ticket = makeDealValueObject.getTicket();
                    FxSpotDeal newDeal = makeDealValueObject.getNewDeal();

                    long currencyPairId = position.getCurrencyPairId();
                    CurrencyPair cp = getFacades().getMMakerFacade().getCurrencyPair(currencyPairId);

                    if (debugEnabled()) {
                        logger.debug("positionListener-{} positionVersion#{}  valueObject#{}", this, position.getVersion(), makeDealValueObject);
                    }

                    AccountSnapshot ass = toAccountSnapshot(makeDealValueObject.getAccount());
                    Deal deal = createDealImpl(newDeal, cp);
                    TicketSnapshotImpl tss = TicketSnapshotImpl.createTicketSnapshotImpl(ticket, cp);
                    PositionSnapshotImpl pss = PositionSnapshotImpl.createPositionSnapshotImpl(position, cp);

                    // The position event is issued before the ticket event; a snapshot of null
                    // skips only the ticket event.
                    notifyPositionChange(ass, deal, pss);
                    if (tss != null) {
                        notifyTicketAmountChange(ass, tss, deal);
                    }
                } else {
                    error("Something strange" + msgObject + " in message " + msg, new IllegalArgumentException("PositionMessageListener can process only MakeDealValueObjects"));
                }

                return true;
            } catch (Exception ex) {
                error("Cannot process MSG: " + message, ex);
            }
            return true;
        }
    }

    /**
     * Holds the session's market maker id and dealer flag, both set by
     * startOwnPositionMessageListenerIfNeed before the subscription is opened. They are volatile
     * because they are written there and read when messages arrive.
     */
    private class OwnPositionMessageListener extends PositionMessageListener {

        private volatile long marketMakerId;
        private volatile boolean isDealer;

        @Override
        protected void notifyPositionChange(final AccountSnapshot accountSnapshot, final Deal deal, final PositionSnapshot positionSnapshot) {

            // A dealer session gets an account event only for accounts of its own market maker and
            // hands all others to notifyDealer. For example, with market maker id 7, an account
            // whose MM id is 7 is queued and one whose MM id is 8 goes to notifyDealer. A
            // non-dealer session always queues the event.
            if (isDealer) {

                if (marketMakerId == accountSnapshot.getMMId()) {
                    fire(eventNotifier, createEvent(accountSnapshot, Collections.singletonList(deal), positionSnapshot));
                } else {
                    notifyDealer(accountSnapshot, Collections.singletonList(deal), positionSnapshot);
                }
            } else {

                fire(eventNotifier, createEvent(accountSnapshot, Collections.singletonList(deal), positionSnapshot));
            }
        }

        /**
         * The single deal is wrapped in a one-element list to match the listener signature.
         */
        private Event<AccountListener> createEvent(final AccountSnapshot accountSnapshot, final List<Deal> deal, final PositionSnapshot positionSnapshot) {
            return new Event<AccountListener>() {
                public void notifyListener(AccountListener listener) {
                    listener.onPositionChange(accountSnapshot, positionSnapshot, deal);
                }
            };
        }

        @Override
        protected void notifyTicketAmountChange(final AccountSnapshot accountSnapshot, final TicketSnapshot ticketSnapshot, final Deal deal) {
            // Uses fire, so the event is dropped when the ticket queue does not exist, as in
            // integration mode where the ticket list never creates it.
            fire(ticketEventNotifier, new Event<TicketListener>() {
                @Override
                public void notifyListener(TicketListener listener) {
                    listener.onTicketAmountChange(accountSnapshot, ticketSnapshot, deal);
                }
            });
        }

        public void setMarketMakerId(long marketMakerId) {
            this.marketMakerId = marketMakerId;
        }

        public void setDealer(boolean dealer) {
            isDealer = dealer;
        }
    }

    /**
     * Null-tolerant enqueue: when the notifier has not been created yet the event is silently
     * dropped.
     */
    protected final void fire(SingleQueueEventNotifier theNotifier, Event<?> event) {
        if (theNotifier != null) {
            theNotifier.enqueueEvent(event);
        }
    }

    /**
     * In this class it throws UnsupportedOperationException; inside
     * PositionMessageListener.onMessage that exception is caught and logged, so a dealer's
     * other-market-maker position events reach no listener unless a subclass overrides this
     * method.
     */
    protected void notifyDealer(AccountSnapshot accountSnapshot, List<Deal> deal, PositionSnapshot positionSnapshot) {
        throw new UnsupportedOperationException("notifyDealer");

    }

    private class OwnTicketSnapshotChangeMessageListener extends TicketSnapshotChangeMessageListener {

        @Override
        protected void notifyTicketRateChange(final TicketSnapshot ticketSnapshot, final Issuer issuer) {
            // Enqueued directly on ticketEventNotifier, without the null check that fire performs.
            ticketEventNotifier.enqueueEvent(new Event<TicketListener>() {
                public void notifyListener(TicketListener listener) {
                    listener.onTicketRateChange(ticketSnapshot, issuer);
                }
            });
        }
    }

    /**
     * Keeps the ticket queue in step with the managed list: listeners added after start go
     * straight to the queue, and the ones present at start are handed over in
     * startNotificationImpl.
     */
    private class TicketListenerList extends ManagedListenerList<TicketListener> {

        @Override
        protected void onListenerAdding(TicketListener listener) {
            if (ticketEventNotifier != null) {
                ticketEventNotifier.addListener(listener);
            }
        }

        @Override
        protected void onListenerRemoving(TicketListener listener) {
            if (ticketEventNotifier != null) {
                ticketEventNotifier.removeListener(listener);
            }
        }

        /**
         * Does nothing when the ticket queue was never created. Otherwise it schedules the queue
         * to stop, removes the ticket-change subscription and releases the shared position
         * subscription. The queue field itself is kept.
         */
        @Override
        protected void stopNotificationImpl() {
            if (ticketEventNotifier != null) {
                ticketEventNotifier.scheduleStop();
                getTransportProxy().removeMessageListener(ticketChangeListener);
                ticketChangeListener = null;
                stopOwnPositionMessageListener();
            }
        }

        @Override
        protected void startNotificationImpl(List<TicketListener> listeners) {
            // In integration mode the ticket list opens no subscription and creates no queue.
            if (!getFacades().isIntegrationMode()) {

                // The position subscription is requested first; if the account list already opened
                // it, this call does nothing.
                startOwnPositionMessageListenerIfNeed();

                ticketChangeListener = new ShiftingMessageListenerAdapter(new OwnTicketSnapshotChangeMessageListener());
                // Ticket changes use the non-integration selector, matching the mode check above.
                getTransportProxy().addMessageListener("weblogic.fip.jms.TicketChangeStatus", ticketChangeListener, computeMessageSelector(false));

                // A new queue is created on each start, filled with the current listeners and then
                // run as a task.
                ticketEventNotifier = new SingleQueueEventNotifier("TicketEventNotifier");
                for (TicketListener ticketListener : listeners) {
                    ticketEventNotifier.addListener(ticketListener);
                }

                Task.runTask(ticketEventNotifier);
            }
        }
    }

    /**
     * Keeps the account queue in step with the managed list and owns the account-status and
     * liquidation subscriptions.
     */
    private class AccountListenerList extends ManagedListenerList<AccountListener> {

        @Override
        protected void startNotificationImpl(List<AccountListener> listeners) {
            // In integration mode the position subscription is skipped, and both selectors switch
            // to the market-maker-wide form.
            boolean integrationMode = getFacades().isIntegrationMode();
            if (!integrationMode) {
                startOwnPositionMessageListenerIfNeed();
            }

            // The queue is created, filled and running before any subscription is added, so
            // account and liquidation events always find a queue to enqueue on.
            eventNotifier = new SingleQueueEventNotifier("AccountEventNotifier");
            for (AccountListener listener : listeners) {
                eventNotifier.addListener(listener);
            }
            Task.runTask(eventNotifier);

            // The selector may be null for sessions of no known role, and the liquidation
            // subscription is then added with that null selector.
            String liquidationMessageSelector = computeLiquidationMessageSelector(integrationMode);

            liquidationMessageListener = new OwnLiquidationMessageListener();

            liquidationMessageListenerAdapter = new ShiftingMessageListenerAdapter(liquidationMessageListener);
            getTransportProxy().addMessageListener("weblogic.fip.jms.AccountLiquidateTopic", liquidationMessageListenerAdapter, liquidationMessageSelector);

            // Both listeners are assigned before the optional replay below, which calls them
            // directly.
            accountMessageListener = new OwnAccountMessageListener();

            accountMessageListenerAdapter = new ShiftingMessageListenerAdapter(accountMessageListener);
            getTransportProxy().addMessageListener("weblogic.fip.jms.AccountStatusTopic", accountMessageListenerAdapter, computeMessageSelector(integrationMode));

            if (getConfig().isMessageRedeliveredOnStartup()) {

                // Replay is asynchronous and uses the listeners just created; replayed liquidation
                // messages reach listeners with isOffline true.
                deliverAllNotAcknowledgedMessages();
            }
        }

        @Override
        protected void stopNotificationImpl() {
            // Nothing is torn down when the queue was never created. Otherwise the account queue
            // is scheduled to stop and both adapters are removed and stopped. The account adapter
            // is removed before being stopped, while the liquidation adapter is stopped before
            // being removed. Finally the shared position subscription is released.
            if (eventNotifier != null) {
                eventNotifier.scheduleStop();

                getTransportProxy().removeMessageListener(accountMessageListenerAdapter);
                accountMessageListenerAdapter.stopNotification();
                accountMessageListenerAdapter = null;

                liquidationMessageListenerAdapter.stopNotification();
                getTransportProxy().removeMessageListener(liquidationMessageListenerAdapter);
                liquidationMessageListenerAdapter = null;

                stopOwnPositionMessageListener();
            }
        }

        @Override
        protected void onListenerAdding(AccountListener listener) {
            // Forwards the added listener to the account queue.
            eventNotifier.addListener(listener);
        }

        @Override
        protected void onListenerRemoving(AccountListener listener) {
            eventNotifier.removeListener(listener);
        }
    }
}
