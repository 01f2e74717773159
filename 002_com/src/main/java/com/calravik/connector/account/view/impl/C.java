/*
 * Serves read-only views of trading accounts, open positions, tickets and today's deals by calling
 * remote account-management and deal beans through the transport proxy and turning their results
 * into snapshot objects. Each query first calls checkIsAvailable, wraps a RemoteException in a
 * RecoverableException that is logged and rethrown, and most also map UnknownEntityException to
 * the viewer's own unknown-account or unknown-position exception. The account and ticket listener
 * lists follow the service lifecycle hooks. The own-position message listener is registered and
 * removed separately, with a selector built from the session's role. Message acknowledgement, the
 * event notifiers and other private state are shared with listener code through the package-level
 * members and static bridge methods near the end of the class.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.account.ejb.AccountManagement;
import com.calravik.account.ejb.AccountManagementHome;
import com.calravik.connector.Config;
import com.calravik.connector.RecoverableCommandExecutorConfig;
import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.AccountStatus;
import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.common.PositionSnapshot;
import com.calravik.connector.account.common.TicketSnapshot;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.account.common.UnknownPositionException;
import com.calravik.connector.account.view.AccountListener;
import com.calravik.connector.account.view.AccountViewer;
import com.calravik.connector.account.view.TicketListener;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.Event;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.ManagedListenerList;
import com.calravik.connector.core.facades.WMMakerFacade;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.ShiftingMessageListenerAdapter;
import com.calravik.connector.core.SingleQueueEventNotifier;
import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.quote.common.CurrencyAmountImpl;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.core.RecoverableException;
import com.calravik.core.UnknownEntityException;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import fip.accountmgmt.etier.accountmgmt.AccountManagementRemote;
import fip.accounts.common.IAccount;
import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.bparties.common.IAccountHolderInfo;
import fip.fxdeals.common.FxSpotDeal;
import fip.fxdeals.common.ticket.Ticket;
import fip.fxdeals.etier.rdeal.RDealHome;
import fip.fxdeals.etier.rdeal.RDealRemote;
import fip.message.etier.messagefacade.MessageFacadeHome;
import fip.message.etier.messagefacade.MessageFacadeRemote;
import fip.utils.core.jms.property.selector.Selectors;
import fip.utils.core.rtier.DBErrorCode;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;
import javax.jms.Message;

import org.slf4j.Logger;

/**
 * Account viewer service: account, position and ticket snapshots and account/ticket listeners.
 */
public class C extends AbstractService implements AccountViewer {

    public static int z;

    /**
     * Every log text, property name and selector fragment below is taken from this array by index,
     * so reordering or removing an entry silently shifts the meaning of every STRINGS[n]
     * reference. Each entry is built once, at class load, by passing a literal through toChars and
     * then decode.
     */
    private static final String[] STRINGS = {decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))};

    private final ManagedListenerList<TicketListener> ticketListenerList = new TicketListenerList(this, null);
    private final ManagedListenerList<AccountListener> accountListenerList = new AccountListenerList(this, null);
    private final OwnDealMessageListener ownPositionMessageListener = new OwnDealMessageListener(this, null);
    /**
     * This adapter, not ownPositionMessageListener itself, is what gets registered with the
     * transport proxy. Its startNotification and stopNotification results decide whether
     * registration or removal actually happens.
     */
    private final ShiftingMessageListenerAdapter positionListener = new ShiftingMessageListenerAdapter(
            ownPositionMessageListener, false, true);
    /**
     * Read once per instance at construction. Boolean.getBoolean is true only when the system
     * property named by STRINGS[35] exists and equals "true", ignoring case. It gates the extra
     * info logging in computeLiquidationMessageSelector and is exposed through _access$1600.
     */
    private final boolean extensiveDebug = Boolean.getBoolean(STRINGS[35]);
    /**
     * Stays null until _access$3502 assigns it. It is volatile so that a notifier assigned on one
     * thread is seen by threads that later read it through getMCollector or _access$3500.
     */
    private volatile SingleQueueEventNotifier eventNotifier;
    /**
     * Same life cycle as eventNotifier, but assigned through _access$3402 and read through
     * getMTicketCollector or _access$3400.
     */
    private volatile SingleQueueEventNotifier ticketEventNotifier;
    /**
     * These four fields have no initializer and are written only through the _access$...02 setters
     * below, so they are null until those are called.
     */
    private ShiftingMessageListenerAdapter liquidationMessageListenerAdapter;
    private LiquidationMessageListener liquidationMessageListener;
    private ShiftingMessageListenerAdapter accountMessageListenerAdapter;
    private AccountMessageListener accountMessageListener;
    private ShiftingMessageListenerAdapter ticketChangeListener;

    /**
     * Maps the short status code held on an IAccount to AccountStatus. Codes that are not keys
     * yield null from get, and that null is passed into the snapshot as is.
     */
    private static final Map<Short, AccountStatus> BY_LEGACY_CODE = new HashMap<>();

    static {
        // Only four codes are known. For example, an account with code 25 becomes HOLDING, while
        // code 40 finds no entry and gets a null status.
        BY_LEGACY_CODE.put((short) 20, AccountStatus.TRADING);
        BY_LEGACY_CODE.put((short) 25, AccountStatus.HOLDING);
        BY_LEGACY_CODE.put((short) 30, AccountStatus.MARGIN_CALL);
        BY_LEGACY_CODE.put((short) 35, AccountStatus.LIQUIDATION);
    }

    public C(ServiceEnvironment
                     environment) {
        super(environment);
    }

    /**
     * Static, so it needs no service instance. The status is resolved through BY_LEGACY_CODE at
     * conversion time.
     */
    public static AccountSnapshot toAccountSnapshot(final IAccount account) {
        return new AccountSnapshotImpl(
                account, BY_LEGACY_CODE.get(account.getAccountStatus()));
    }

    /**
     * When the deal carries no commission object, a fallback amount is built from the currency in
     * STRINGS[38] and deal.getCommissionAmount(deal). The commission's currency id and amount are
     * then copied into a CurrencyAmountImpl. That value goes to v's constructor together with the
     * deal id, its RDeal id, the pair, amount, execution date, account id, rate and realized P/L
     * in deposit currency.
     */
    private static v createDealImpl(final FxSpotDeal deal, final CurrencyPair currencyPair) {
        CurrencyAmount currencyAmount = deal.getCommission();
        if (currencyAmount == null) {
            currencyAmount = new CurrencyAmount(
                    STRINGS[38], deal.getCommissionAmount(deal));
        }
        return new v(deal.getDealID(), deal.getRDealID(),
                currencyPair, deal.getAmount(), deal.getExecDate(), deal.getAccountID(), deal.getRate(),
                deal.getRealizedPLInDepositCurrency(),
                new CurrencyAmountImpl(currencyAmount.getCurrencyId(), currencyAmount.getAmount()));
    }

    @Override
    protected void onStart() {
        accountListenerList.start();
        ticketListenerList.start();
    }

    /**
     * Suspend makes the same stop calls as onStop. Only onResume calls resume on the lists.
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
     * The registration is removed only when stopNotification reports true. Repeated stop calls
     * therefore do not ask the transport proxy to remove the listener again.
     */
    protected final void stopOwnPositionMessageListener() {
        if (positionListener.stopNotification()) {
            getTransportProxy().removeMessageListener(positionListener);
        }
    }

    /**
     * Uses the selector built for the non-single-market-maker case.
     */
    protected final void startOwnPositionMessageListenerIfNeed() {
        startOwnPositionMessageListenerIfNeed(computeMessageSelector(false));
    }

    /**
     * When startNotification reports true, the market maker id and the dealing-desk flag are
     * copied into the listener before registration. That way they are in place before any message
     * for destination STRINGS[47] can reach it. When it reports false, nothing is registered and
     * the selector is ignored.
     */
    protected final void startOwnPositionMessageListenerIfNeed(
            final String messageSelector) {
        if (positionListener.startNotification()) {
            final Facades facades = getFacades();
            ownPositionMessageListener.setMarketMakerId(facades.getMarketMakerId());
            ownPositionMessageListener.setDealer(facades.isSessionInDealingDesk());
            getTransportProxy().addMessageListener(
                    STRINGS[47], positionListener, messageSelector);
        }
    }

    /**
     * Pattern shared by the queries below: remote failures become a RecoverableException carrying
     * the id, which is logged at error level and rethrown. An unknown account is logged only at
     * debug level and rethrown as UnknownAccountException with the original message.
     */
    @Override
    public AccountSnapshot getAccountSnapshot(final long accountId)
            throws UnknownAccountException {
        checkIsAvailable();
        try {
            return toAccountSnapshot(getAccountManagement().getAccountSnapshot(accountId));
        } catch (RemoteException e) {
            final RuntimeException ex = new RecoverableException(
                    STRINGS[34] + accountId, e);
            error(ex.getMessage(), ex);
            throw ex;
        } catch (UnknownEntityException e) {
            debug(STRINGS[33], e);
            throw new UnknownAccountException(e.getMessage());
        }
    }

    /**
     * Only RemoteException is caught here, so an UnknownEntityException from the bean reaches the
     * caller unchanged, and the bean's map is returned as is.
     */
    public Map<Long, IAccountHolderInfo> getAccountHolderInfoByAccountIds(List<Long> tradingAccountIds) throws UnknownEntityException {
        checkIsAvailable();
        try {
            return getAccountManagement().getAccountHolderInfoByAccountIds(tradingAccountIds);
        } catch (RemoteException e) {
            final RuntimeException ex = new RecoverableException(
                    STRINGS[0] + tradingAccountIds, e);
            error(ex.getMessage(), ex);
            throw ex;
        }
    }

    /**
     * Uses the account-management bean from getAccountManagementSlsb, unlike the other queries. In
     * an introducing-broker session the business party id is treated as an IB id, and every
     * account under that broker is listed. Otherwise only the party's own accounts are listed.
     * Each account is converted with toAccountSnapshot.
     */
    @Override
    public List<AccountSnapshot> getAccountsList() {
        checkIsAvailable();
        //TODO возвращать ли здесь LinkedList?
        final List<AccountSnapshot> result = new ArrayList<AccountSnapshot>();
        final long bpid = getFacades().getBusinessPartyId();
        Collection<IAccount> accounts = Collections.emptyList();
        try {
            if (getFacades().isSessionInIntroducingBroker()) {
                accounts = getAccountManagementSlsb().getAllAccountsByIBID(bpid);
            } else {
                accounts = getAccountManagementSlsb().getAccounts(bpid);
            }
            for (IAccount account : accounts) {
                result.add(toAccountSnapshot(account));
            }
        } catch (RemoteException e) {
            final RuntimeException ex = new RecoverableException(
                    STRINGS[37] + bpid, e);
            error(ex.getMessage(), ex);
            throw ex;
        }
        return result;
    }

    @Override
    public void addAccountListener(AccountListener accountListener) {
        // A null listener fails at once with a NullPointerException carrying STRINGS[18], before
        // the list is touched.
        Preconditions.checkNotNull(accountListener, STRINGS[18]);
        accountListenerList.add(accountListener);
    }

    @Override
    public void removeAccountListener(AccountListener accountListener) {
        // Unlike addAccountListener, a null argument here is only logged at error level and
        // ignored, with no exception thrown.
        if (accountListener == null) {
            logger.error(STRINGS[27]);
            return;
        }
        accountListenerList.remove(accountListener);
    }

    @Override
    public void addTicketListener(TicketListener ticketListener) {
        Preconditions.checkNotNull(ticketListener, STRINGS[41]);
        ticketListenerList.add(ticketListener);
    }

    @Override
    public void removeTicketListener(TicketListener ticketListener) {
        // No null check is made here; the argument goes straight to the list.
        ticketListenerList.remove(ticketListener);
    }

    /**
     * An empty result returns the shared immutable Collections.emptyList(), so callers must not
     * add to it. Otherwise the list is presized, and each ticket's currency pair is looked up
     * through the market-maker facade one ticket at a time.
     */
    @Override
    public List<TicketSnapshot> getOpenTickets(final long accountId)
            throws UnknownAccountException {
        checkIsAvailable();
        try {
            final Collection<Ticket> tickets = getAccountManagement().getOpenTicketList(accountId);
            if (tickets.size() <= 0) {
                return Collections.emptyList();
            }
            final List<TicketSnapshot> snapshots = new ArrayList<TicketSnapshot>(
                    tickets.size());
            for (final Ticket ticket : tickets) {
                snapshots.add(com.calravik.connector.account.impl.TicketSnapshotImpl.createTicketSnapshotImpl(ticket, getFacades()
                        .getMMakerFacade().getCurrencyPair(ticket.getCurrencyPairId())));
            }
            return snapshots;
        } catch (RemoteException e) {
            final RuntimeException ex = new RecoverableException(
                    STRINGS[29] + accountId, e);
            error(ex.getMessage(), ex);
            throw ex;
        } catch (UnknownEntityException e) {
            debug(STRINGS[28], e);
            throw new UnknownAccountException(e.getMessage());
        }
    }

    /**
     * Delegates to the list variant with a one-element list, so error handling and messages are
     * those of the list variant.
     */
    @Override
    public List<PositionSnapshot> getOpenPositionSnapshotList(final long accountId)
            throws UnknownAccountException {
        return getOpenPositionSnapshotList(Collections.singletonList(accountId));
    }

    /**
     * All ids go to the bean in a single remote call. With no open positions this returns a new
     * empty ArrayList rather than Collections.emptyList().
     */
    @Override
    public List<PositionSnapshot> getOpenPositionSnapshotList(
            final List<Long> accountIds) throws UnknownAccountException {
        checkIsAvailable();
        try {
            final Collection<FxSpotDeal> deals = getAccountManagement()
                    .getOpenPositionList(accountIds);
            final List<PositionSnapshot> snapshots = new ArrayList<PositionSnapshot>(
                    deals.size());
            for (final FxSpotDeal deal : deals) {
                snapshots.add(com.calravik.connector.account.impl.PositionSnapshotImpl.createPositionSnapshotImpl(deal, getFacades().getMMakerFacade().getCurrencyPair(deal.getCurrencyPairId())));
            }
            return snapshots;
        } catch (RemoteException e) {
            final RuntimeException ex = new RecoverableException(
                    STRINGS[32] + accountIds, e);
            error(ex.getMessage(), ex);
            throw ex;
        } catch (UnknownEntityException e) {
            debug(STRINGS[31], e);
            throw new UnknownAccountException(e.getMessage());
        }
    }

    /**
     * An unknown ticket id is reported as UnknownPositionException, not UnknownAccountException.
     */
    @Override
    public TicketSnapshot getTicketSnapshot(final long ticketId)
            throws UnknownPositionException {
        checkIsAvailable();
        try {
            final Ticket ticket = getAccountManagement().getOpenTicket(ticketId);
            return com.calravik.connector.account.impl.TicketSnapshotImpl.createTicketSnapshotImpl(
                    ticket, getFacades().getMMakerFacade().getCurrencyPair(ticket.getCurrencyPairId()));
        } catch (RemoteException e) {
            final RuntimeException ex = new RecoverableException(
                    STRINGS[48] + ticketId, e);
            error(ex.getMessage(), ex);
            throw ex;
        } catch (UnknownEntityException e) {
            debug(STRINGS[49], e);
            throw new UnknownPositionException(e.getMessage());
        }
    }

    /**
     * Same flow as getTicketSnapshot, but the ticket is located by the id of one of its deals.
     */
    @Override
    public TicketSnapshot getTicketSnapshotByDealId(long dealId)
            throws UnknownPositionException {
        checkIsAvailable();
        try {
            Ticket ticket = getAccountManagement().getTicketByDealId(dealId);

            return com.calravik.connector.account.impl.TicketSnapshotImpl.createTicketSnapshotImpl(
                    ticket, getFacades().getMMakerFacade().getCurrencyPair(ticket.getCurrencyPairId()));

        } catch (RemoteException e) {
            final RuntimeException ex = new RecoverableException(
                    STRINGS[1] + dealId, e);
            error(ex.getMessage(), ex);
            throw ex;
        } catch (UnknownEntityException e) {
            debug(STRINGS[2], e);
            throw new UnknownPositionException(e.getMessage());
        }
    }

    /**
     * Arguments are checked before any remote call: an accountID of 0 or below fails checkArgument
     * with IllegalArgumentException, and a null pair fails with NullPointerException. The
     * pair-to-id lookup sits outside the try block, so UnknownCurrencyPairException and any other
     * failure from it propagate unwrapped.
     */
    @Override
    public PositionSnapshot getPositionSnapshot(final long accountID, final CurrencyPair currencyPair)
            throws UnknownCurrencyPairException, UnknownAccountException {
        checkIsAvailable();
        Preconditions.checkArgument(accountID > 0, STRINGS[46]);
        Preconditions.checkNotNull(currencyPair, STRINGS[42]);
        final long currencyPairId = getFacades().getMMakerFacade().getCurrencyPairId(currencyPair);
        try {
            return com.calravik.connector.account.impl.PositionSnapshotImpl.createPositionSnapshotImpl(getAccountManagement().getOpenPosition(accountID, currencyPairId), currencyPair);
        } catch (RemoteException e) {
            final RuntimeException ex = new RecoverableException(
                    STRINGS[44] + currencyPair +
                            STRINGS[43] + accountID
                    , e);
            error(ex.getMessage(), ex);
            throw ex;
        } catch (UnknownEntityException e) {
            debug(STRINGS[45], e);
            throw new UnknownAccountException(e.getMessage());
        }
    }

    /**
     * With singleMarketMaker set, the labels returned by transformMarketMakers through
     * IdLabelFunction are joined with STRINGS[8]. Otherwise the branches are tried in order
     * (dealing desk, retail trader, introducing broker), so a session matching more than one gets
     * the first. A session matching none yields null, which callers must handle.
     */
    private String computeLiquidationMessageSelector(
            final boolean singleMarketMaker) {
        String liquidationSelector = null;
        if (singleMarketMaker) {
            List<?> marketMakers = transformMarketMakers(new IdLabelFunction(this));
            liquidationSelector = Joiner.on(STRINGS[8]).join(marketMakers);
            if (extensiveDebug) {
                info(STRINGS[11] + liquidationSelector);
            }
        } else if (getFacades().isSessionInDealingDesk()) {
            liquidationSelector = STRINGS[10] + getFacades().getBusinessPartyId();
        } else if (getFacades().isSessionInRetailTrader()) {
            liquidationSelector = STRINGS[7] + getFacades().getMarketTakerId();
        } else if (getFacades().isSessionInIntroducingBroker()) {
            liquidationSelector = STRINGS[9] + getFacades().getBusinessPartyId();
        } else {
            if (extensiveDebug) {
                info(STRINGS[12] + getFacades().getBusinessPartyId() + STRINGS[6]
                        + getFacades().getCurrentSessionUserId());
            }
        }
        return liquidationSelector;
    }

    /**
     * Unlike the liquidation selector, this never returns null: any session that is neither
     * single-market-maker, dealing desk nor introducing broker falls through to the market-taker
     * form. In the single-market-maker case the int 9 is appended to the joined labels as the text
     * "9".
     */
    protected String computeMessageSelector(final boolean singleMarketMaker) {
        if (singleMarketMaker) {
            List<?> marketMakers = transformMarketMakers(new OtherIdLabelFunction(this));
            return Joiner.on(STRINGS[14]).join(marketMakers) + STRINGS[17] + STRINGS[13] + 9;
        }
        if (getFacades().isSessionInDealingDesk()) {
            // The dealing-desk selector matches either the ddid or the mtid property, both
            // compared with the market maker id.
            return Selectors.builder().ddid(getFacades().getMarketMakerId()).or()
                    .mtid(getFacades().getMarketMakerId()).build();
        }
        if (getFacades().isSessionInIntroducingBroker()) {
            return STRINGS[16] + getFacades().getBusinessPartyId();
        }
        return STRINGS[15] + getFacades().getMarketTakerId();
    }

    protected void notifyDealer(
            final AccountSnapshot accountImpl,
            final List<Deal> deals,
            final PositionSnapshot positionSnapshot) {
        throw new UnsupportedOperationException(STRINGS[36]);
    }

    /**
     * A new RecoverableCommandExecutor is built from the current config on every call, so no
     * executor state carries over between calls. The acknowledge job and that executor are handed
     * together to the outbound pool.
     */
    @Override
    public void deliverAllNotAcknowledgedMessages() {
        debug(STRINGS[39]);
        final MessageResultHandler acknowledgeTask = new MessageResultHandler(this);
        final NotAcknowledgedMessagesCall acknowledgeJob = new NotAcknowledgedMessagesCall(this,
                getTransportProxy(), acknowledgeTask, STRINGS[40]);
        final RecoverableCommandExecutorConfig recoverableExecutorConfig = getConfig().getRecoverableExecutorConfig();
        final com.calravik.connector.core.concurrent.RecoverableCommandExecutor executor =
                new com.calravik.connector.core.concurrent.RecoverableCommandExecutor(recoverableExecutorConfig);
        getOutboundPool().execute(acknowledgeJob, executor);
    }

    /**
     * Nothing is cached in this class: each call asks the transport proxy for the remote object
     * again.
     */
    private AccountManagement getAccountManagement() {
        return (AccountManagement) getTransportProxy().createRemoteObject(AccountManagementHome.class);
    }

    private AccountManagementRemote getAccountManagementSlsb() {
        return (AccountManagementRemote) getTransportProxy()
                .createRemoteObject(fip.accountmgmt.etier.accountmgmt.AccountManagementHome.class);
    }

    private RDealRemote getRDeal() {
        return (RDealRemote) getTransportProxy().createRemoteObject(RDealHome.class);
    }

    /**
     * Acknowledges the message with the given ID, unless acknowledgement is not required
     * or the service is unavailable and the message was not found.
     * While the service stays available, a failed acknowledgement is retried.
     */
    private void acknowledge(final long messageId, final boolean messageToAcknowledgeWasFound) {
        // When acknowledgement is turned off in the config, this returns without any remote call,
        // logging the id only if debug is enabled.
        if (!getConfig().isMessageAcknowledgementRequired()) {
            if (debugEnabled()) {
                debug(STRINGS[20] + messageId);
            }
            return;
        }

        if (!messageToAcknowledgeWasFound && !isAvailable()) {
            // остался на очереди
            if (debugEnabled()) {
                debug(STRINGS[21] + messageId);
            }
            return;
        }

        // Repeats until the acknowledge call succeeds, the database reports one of the three codes
        // below, or the service becomes unavailable. While it stays available there is no pause
        // and no attempt limit between retries.
        while (true) {
            try {
                ((MessageFacadeRemote) getTransportProxy().createRemoteObject(MessageFacadeHome.class))
                        .acknowledge(getFacades().getCurrentSessionUserId(), messageId);
                debug(STRINGS[19] + messageId);
                return;
            } catch (Throwable e) {
                try {
                    // Expects the failure's cause to be an EJBException wrapping an SQLException.
                    // Any other shape throws ClassCastException or NullPointerException, which is
                    // ignored, so the failure is then handled like any other error by the
                    // availability check below.
                    final SQLException sqlEx = (SQLException) ((EJBException) e.getCause()).getCausedByException();
                    int errorCode = sqlEx.getErrorCode();
                    if (DBErrorCode.MESSAGE_HAS_BEEN_READ.hasCode(errorCode)
                            || DBErrorCode.NO_SUCH_MESSAGE.hasCode(errorCode)
                            || DBErrorCode.NO_SUCH_USER.hasCode(errorCode)) {
                        // этого сообщения нет на очереди - не заливаем эксепшн в лог
                        logger.info(STRINGS[23], messageId, e.getMessage());
                        return;
                    }
                } catch (ClassCastException | NullPointerException ignore) {
                }

                // While the service is available the failure is logged at error level and the call
                // is tried again. Once it is unavailable the failure is logged at debug level and
                // the method gives up.
                if (isAvailable()) {
                    error(STRINGS[22] + messageId + STRINGS[25], e);
                } else {
                    debug(STRINGS[26] + messageId + STRINGS[24]);
                    return;
                }
            }
        }
    }

    /**
     * Messages without the property named by STRINGS[3] are left alone. The id is read from
     * STRINGS[5] and passed with found set to true, so the unavailable-service shortcut in
     * acknowledge(long, boolean) is skipped. Every exception is swallowed, so a listener calling
     * this is never interrupted by an acknowledgement failure.
     */
    private void acknowledge(final Message message) {
        try {
            if (!message.propertyExists(STRINGS[3])) {
                return;
            }
            final long messageId = message.getLongProperty(STRINGS[5]);
            acknowledge(messageId, true);
            debug(STRINGS[4] + messageId);
        } catch (Exception ignore) {
        }
    }

    /**
     * Asks the deal bean for the current market maker's deals done today for one account, with
     * Integer.MAX_VALUE as the third argument. An empty result returns the shared immutable empty
     * list, and UnknownEntityException is not translated here.
     */
    @Override
    public List<PositionSnapshot> getIntradayPositionSnapshotList(long accountId) throws UnknownAccountException {
        checkIsAvailable();
        try {
            final Collection<FxSpotDeal> deals = getRDeal().getDealsDoneToday(getFacades().getMarketMakerId(),
                    accountId, Integer.MAX_VALUE);
            if (deals.size() <= 0) {
                return Collections.emptyList();
            }
            final List<PositionSnapshot> snapshots = new ArrayList<PositionSnapshot>(deals.size());
            for (final FxSpotDeal deal : deals) {
                snapshots.add(com.calravik.connector.account.impl.PositionSnapshotImpl.createPositionSnapshotImpl(deal,
                        getFacades().getMMakerFacade().getCurrencyPair(deal.getCurrencyPairId())));
            }
            return snapshots;
        } catch (RemoteException e) {
            final RuntimeException ex = new RecoverableException(STRINGS[30]
                    + accountId, e);
            error(ex.getMessage(), ex);
            throw ex;
        }
    }

    /**
     * A null notifier means the event is silently dropped. Both notifiers start out null until set
     * through the bridges.
     */
    protected final void fire(final SingleQueueEventNotifier notifier,
                              final Event<?> event) {
        if (notifier != null) {
            notifier.enqueueEvent(event);
        }
    }

    // Members the message listeners of this viewer call.
    boolean isEnabled() {
        // Listeners see the service's availability under this name.
        return isAvailable();
    }

    /**
     * All four log getters return the same service logger, so output from every category goes to
     * one place.
     */
    Logger getMLog() {
        return logger;
    }

    Logger getMErrorLog() {
        return logger;
    }

    Logger getMDebugLog() {
        return logger;
    }

    Logger getMUserInterfaceLog() {
        return logger;
    }

    boolean getMDebug() {
        return logger.isDebugEnabled();
    }

    boolean getMTrace() {
        return logger.isTraceEnabled();
    }

    /**
     * May return null until _access$3502 has set the notifier, so callers should pass it through
     * fire rather than enqueue on it directly.
     */
    SingleQueueEventNotifier getMCollector() {
        return eventNotifier;
    }

    SingleQueueEventNotifier getMTicketCollector() {
        return ticketEventNotifier;
    }

    WMMakerFacade getMMakerFacade() {
        return getFacades().getMMakerFacade();
    }

    void acknowledgeMessage(Message message) {
        acknowledge(message);
    }

    /**
     * Same conversion as _access$3300; both forward to createDealImpl.
     */
    static v convert(FxSpotDeal deal, CurrencyPair currencyPair) {
        return createDealImpl(deal, currencyPair);
    }

    /**
     * Each static _access method takes a C instance (or none) and forwards to exactly one private
     * or inherited member, or reads one field. Several numbers share the same target, for example
     * debug, error or isAvailable. Those whose number ends in 02 assign a field and return the
     * value just assigned, so a caller can use the assignment in an expression.
     */
    static void _access$300(C c1, String s1) {
        c1.debug(s1);
    }

    static boolean _access$400(C c1) {
        return c1.isAvailable();
    }

    static void _access$500(C c1, String s1) {
        c1.debug(s1);
    }

    static void _access$600(C c1, String s1) {
        c1.debug(s1);
    }

    /**
     * Returns null until _access$702 has stored a listener.
     */
    static LiquidationMessageListener _access$700(C c1) {
        return c1.liquidationMessageListener;
    }

    static AccountMessageListener _access$800(C c1) {
        return c1.accountMessageListener;
    }

    static void _access$900(C c1, long l, boolean found) {
        c1.acknowledge(l, found);
    }

    static void _access$1000(C c1, String s1, Throwable e1) {
        c1.error(s1, e1);
    }

    static void _access$1100(C c1, String s1) {
        c1.warn(s1);
    }

    static void _access$1200(C c1, String s1, Throwable e1) {
        c1.error(s1, e1);
    }

    static Facades _access$1400(C c1) {
        return c1.getFacades();
    }

    static boolean _access$1500(C c1) {
        return c1.isAvailable();
    }

    static boolean _access$1600(C c1) {
        return c1.extensiveDebug;
    }

    static void _access$1700(C c1, String s1) {
        c1.info(s1);
    }

    static void _access$1800(C c1, Message message) {
        c1.acknowledge(message);
    }

    static void _access$1900(C c1, String s1, Throwable e1) {
        c1.error(s1, e1);
    }

    static void _access$2000(C c1, String s1) {
        c1.info(s1);
    }

    static boolean _access$2100(C c1) {
        return c1.debugEnabled();
    }

    static void _access$2200(C c1, String s1) {
        c1.debug(s1);
    }

    static boolean _access$2300(C c1) {
        return c1.debugEnabled();
    }

    static void _access$2400(C c1, String s1) {
        c1.debug(s1);
    }

    static void _access$2500(C c1, String s1) {
        c1.debug(s1);
    }

    static void _access$2600(C c1, String s1) {
        c1.info(s1);
    }

    static boolean _access$2700(C c1) {
        return c1.debugEnabled();
    }

    static void _access$2800(C c1, String s1) {
        c1.debug(s1);
    }

    static void _access$2900(C c1, String s1, Throwable e1) {
        c1.error(s1, e1);
    }

    static void _access$3000(C c1, String s1, Throwable e1) {
        c1.error(s1, e1);
    }

    static void _access$3100(C c1, String s1) {
        c1.warn(s1);
    }

    static Facades _access$3200(C c1) {
        return c1.getFacades();
    }

    static v _access$3300(FxSpotDeal deal, CurrencyPair pair) {
        return createDealImpl(deal, pair);
    }

    static SingleQueueEventNotifier _access$3400(C c1) {
        return c1.ticketEventNotifier;
    }

    static SingleQueueEventNotifier _access$3500(C c1) {
        return c1.eventNotifier;
    }

    static boolean _access$3600(C c1) {
        return c1.isAvailable();
    }

    static void _access$3700(C c1, String s1, Throwable e1) {
        c1.error(s1, e1);
    }

    /**
     * Returns the live status map, not a copy, so a put through it changes what toAccountSnapshot
     * returns for every later conversion.
     */
    static Map _access$3800() {
        return BY_LEGACY_CODE;
    }

    static void _access$3900(C c1, String s1, Throwable e1) {
        c1.error(s1, e1);
    }

    static void _access$4000(C c1, String s1, Throwable e1) {
        c1.error(s1, e1);
    }

    static boolean _access$4100(C c1) {
        return c1.isAvailable();
    }

    static void _access$4200(C c1, String s1, Throwable e1) {
        c1.error(s1, e1);
    }

    static Facades _access$4300(C c1) {
        return c1.getFacades();
    }

    static void _access$4400(C c1, String s1, Throwable e1) {
        c1.error(s1, e1);
    }

    static void _access$4500(C c1, String s1, Throwable e1) {
        c1.error(s1, e1);
    }

    static boolean _access$4600(C c1) {
        return c1.isAvailable();
    }

    static void _access$4700(C c1, String s1, Throwable e1) {
        c1.error(s1, e1);
    }

    static Facades _access$4800(C c1) {
        return c1.getFacades();
    }

    static boolean _access$4900(C c1) {
        return c1.debugEnabled();
    }

    static Logger _access$5000(C c1) {
        return c1.logger;
    }

    static void _access$5100(C c1, String s1, Throwable e1) {
        c1.error(s1, e1);
    }

    static void _access$5200(C c1, String s1, Throwable e1) {
        c1.error(s1, e1);
    }

    static boolean _access$5500(C c1) {
        return c1.debugEnabled();
    }

    static void _access$5600(C c1, String s1) {
        c1.debug(s1);
    }

    static boolean _access$5700(C c1) {
        return c1.debugEnabled();
    }

    static void _access$5800(C c1, String s1) {
        c1.debug(s1);
    }

    static ShiftingMessageListenerAdapter _access$5900(C c1) {
        return c1.ticketChangeListener;
    }

    static TransportProxy _access$6000(C c1) {
        return c1.getTransportProxy();
    }

    /**
     * Stores the ticket change adapter; _access$5900 reads it back.
     */
    static ShiftingMessageListenerAdapter _access$5902(C c1, ShiftingMessageListenerAdapter ticketChangeListener) {
        c1.ticketChangeListener = ticketChangeListener;
        return ticketChangeListener;
    }

    static Facades _access$6100(C c1) {
        return c1.getFacades();
    }

    static TransportProxy _access$6300(C c1) {
        return c1.getTransportProxy();
    }

    /**
     * Writes the volatile ticket notifier that fire and getMTicketCollector depend on.
     */
    static SingleQueueEventNotifier _access$3402(C c1, SingleQueueEventNotifier ticketEventNotifier) {
        c1.ticketEventNotifier = ticketEventNotifier;
        return ticketEventNotifier;
    }

    static Facades _access$6400(C c1) {
        return c1.getFacades();
    }

    /**
     * Writes the volatile account notifier returned by getMCollector and _access$3500.
     */
    static SingleQueueEventNotifier _access$3502(C c1, SingleQueueEventNotifier eventNotifier) {
        c1.eventNotifier = eventNotifier;
        return eventNotifier;
    }

    /**
     * Exposes the private selector builder; it may return null when no session branch matches.
     */
    static String _access$6500(C c1, boolean singleMarketMaker) {
        return c1.computeLiquidationMessageSelector(singleMarketMaker);
    }

    /**
     * This setter and the three that follow fill the liquidation and account listener fields; the
     * matching getters return whatever was last stored.
     */
    static LiquidationMessageListener _access$702(C c1, LiquidationMessageListener liquidationMessageListener) {
        c1.liquidationMessageListener = liquidationMessageListener;
        return liquidationMessageListener;
    }

    static ShiftingMessageListenerAdapter _access$6702(C c1,
            ShiftingMessageListenerAdapter liquidationMessageListenerAdapter) {
        c1.liquidationMessageListenerAdapter = liquidationMessageListenerAdapter;
        return liquidationMessageListenerAdapter;
    }

    static ShiftingMessageListenerAdapter _access$6700(C c1) {
        return c1.liquidationMessageListenerAdapter;
    }

    static TransportProxy _access$6800(C c1) {
        return c1.getTransportProxy();
    }

    static AccountMessageListener _access$802(C c1, AccountMessageListener accountMessageListener) {
        c1.accountMessageListener = accountMessageListener;
        return accountMessageListener;
    }

    static ShiftingMessageListenerAdapter _access$7002(C c1,
            ShiftingMessageListenerAdapter accountMessageListenerAdapter) {
        c1.accountMessageListenerAdapter = accountMessageListenerAdapter;
        return accountMessageListenerAdapter;
    }

    static ShiftingMessageListenerAdapter _access$7000(C c1) {
        return c1.accountMessageListenerAdapter;
    }

    static TransportProxy _access$7100(C c1) {
        return c1.getTransportProxy();
    }

    static Config _access$7200(C c1) {
        return c1.getConfig();
    }

    static TransportProxy _access$7300(C c1) {
        return c1.getTransportProxy();
    }

    static TransportProxy _access$7400(C c1) {
        return c1.getTransportProxy();
    }

    /**
     * Converts the text to a fresh char array. Only when the text has exactly one character is
     * that character XORed with 0x10; longer or empty texts pass through unchanged.
     */
    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x10;
        }
        return chars;
    }

    // XOR with a repeating five-value key
    private static String decode(char[] chars) {
        // The array is modified in place. The key is chosen by position modulo 5, for example
        // index 7 gives 7 % 5 = 2 and key 111, and index 10 wraps back to key 90. Because XOR
        // undoes itself, running decode twice on the same array restores the input.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 90;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 123;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the pooled instance, so equal decoded texts share one String object.
        return new String(chars).intern();
    }
}
